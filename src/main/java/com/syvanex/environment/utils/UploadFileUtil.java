/*
 * Uploads a local file to an OSS bucket under a random key and hands the resulting public URL, or
 * a failure, to a listener on the main thread. getClient builds one shared client lazily and
 * rebuilds it only when the resolved endpoint changes, so setting the oss.endpoint property, as
 * the tests do, takes effect on the next upload. upload derives the key and starts an asynchronous
 * put, and each SDK callback posts back to the main looper.
 */
package com.syvanex.environment.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syvanex.environment.App;
import com.syvanex.environment.listener.OssUploadFileListener;

import java.io.File;
import java.util.UUID;

/**
 * Uploads a file to OSS and reports its public URL on the main thread.
 */
public class UploadFileUtil {

    public static final String OSS_ENDPOINT = "https://oss.server.example";
    private static final String BUCKET = "environment";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_SECRET";

    /**
     * ossClient and clientEndpoint are changed together, and only inside the synchronized
     * getClient, so the cached client always belongs to clientEndpoint.
     */
    private static OSSClient ossClient;
    private static String clientEndpoint;

    /**
     * The endpoint is the system property oss.endpoint, else OSS_ENDPOINT. An IP endpoint (such as
     * 127.0.0.1:port) gets path-style URLs: endpoint/bucket/key.
     */
    private static synchronized OSSClient getClient() {
        String endpoint = System.getProperty("oss.endpoint", OSS_ENDPOINT);
        if (ossClient == null || !endpoint.equals(clientEndpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            // With zero retries, one failed attempt goes straight to onFailure.
            conf.setMaxErrorRetry(0);
            ossClient = new OSSClient(App.get(), endpoint,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
            clientEndpoint = endpoint;
        }
        return ossClient;
    }

    public static void upload(File file, OssUploadFileListener listener) {
        String name = file.getName();
        // The key is the upload/ prefix, 32 hex digits and the file's last extension: "a.tar.gz"
        // keeps only ".gz", and a name without a dot gets no extension.
        String objectKey = "upload/" + UUID.randomUUID().toString().replace("-", "")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        // The client is captured once, so the callback presigns with the same client that
        // uploaded, even if getClient later rebuilds the shared one.
        OSSClient client = getClient();
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, file.getAbsolutePath());
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                String url = client.presignPublicObjectURL(BUCKET, objectKey);
                // Posting to the main looper means the listener runs on the UI thread, whatever
                // thread the SDK calls back on.
                new Handler(Looper.getMainLooper()).post(() -> listener.uploadSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // The exceptions are dropped, so the listener learns only that the upload failed.
                new Handler(Looper.getMainLooper()).post(listener::uploadFailure);
            }
        });
    }
}
