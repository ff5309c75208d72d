/*
 * Callback pair that FileDownloadManager calls on the main thread with a path or failure.
 */
package com.syvanex.environment.listener;

public interface DownloadFileListener {
    void downloadSuccess(String filePath);

    void downloadFail();
}
