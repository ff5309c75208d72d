/*
 * Callback pair for an upload: a url on success, nothing on failure.
 */
package com.syvanex.environment.listener;

public interface OssUploadFileListener {
    void uploadSuccess(String url);

    void uploadFailure();
}
