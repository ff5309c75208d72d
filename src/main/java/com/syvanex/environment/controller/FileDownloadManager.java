/*
 * Process-wide singleton that fetches one url per call with a shared OkHttpClient and streams the
 * body to a file named after the url's last path segment. The call is enqueued, so the method
 * returns at once. OkHttp runs its callbacks on a background thread, and each outcome shown here
 * is posted back to the main looper before the listener sees it.
 */
package com.syvanex.environment.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvanex.environment.App;
import com.syvanex.environment.listener.DownloadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads course and news files into the app's external files dir (files dir when there is
 * none) and reports the local path on the main thread.
 */
public class FileDownloadManager {
    private static final FileDownloadManager INSTANCE = new FileDownloadManager();
    /**
     * One client serves every download, so OkHttp's connection pool and dispatcher threads are
     * reused across calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloadManager get() {
        return INSTANCE;
    }

    public void downCourseFile(String url, DownloadFileListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url. That
            // failure is still posted, so even this early error reaches the listener
            // asynchronously on the main thread like the others.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            new Handler(Looper.getMainLooper()).post(listener::downloadFail);
            return;
        }
        Context context = App.get();
        // getExternalFilesDir returns null when shared storage is unavailable, and the same
        // download folder name is then used under the internal files dir.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // The name is the text after the last '/': a url ending in /docs/report.pdf gives
        // report.pdf. With no '/', lastIndexOf is -1, so the whole url is used. A second download
        // with the same name overwrites the first.
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(listener::downloadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body, on every path,
                // including the thrown non-2xx case.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // Nothing above creates the fallback folder under getFilesDir, so mkdirs runs
                    // before the output stream is opened.
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when its
                    // path is handed over.
                    new Handler(Looper.getMainLooper()).post(() -> listener.downloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Removes a partial or empty file so a failed download does not leave one
                    // behind.
                    file.delete();
                    new Handler(Looper.getMainLooper()).post(listener::downloadFail);
                }
            }
        });
    }
}
