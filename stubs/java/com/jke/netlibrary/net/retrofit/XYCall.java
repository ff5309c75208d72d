// Stand-in for the unserved com.jke.netlibrary helper: the call type every API method returns.
package com.jke.netlibrary.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XYCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    public XYCall(Call<T> call) {
        this.call = call;
    }

    public void startSub() {
        startSub(new XYObserver<T>() {
            @Override
            public void onSuccess(T data) {
            }
        });
    }

    public void startSub(final XYObserver<T> observer) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (response.isSuccessful()) {
                    final T data = response.body();
                    MAIN.post(() -> observer.dispatchSuccess(data));
                } else {
                    deliverError(observer, httpError(response));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                deliverError(observer, t);
            }
        });
    }

    private void deliverError(final XYObserver<T> observer, final Throwable t) {
        MAIN.post(() -> {
            if (t instanceof ApiException) {
                ApiException e = (ApiException) t;
                observer.dispatchApiError(e.code, e.getMessage(), e.body);
            } else {
                observer.dispatchFailure(t);
            }
        });
    }

    // An HTTP error status: the envelope's code and msg if the body carries one, else the status.
    private static ApiException httpError(Response<?> response) {
        String body = "";
        int code = response.code();
        String msg = response.message();
        try {
            body = response.errorBody() == null ? "" : response.errorBody().string();
            JsonObject o = new JsonParser().parse(body).getAsJsonObject();
            if (o.has("code")) {
                code = o.get("code").getAsInt();
            }
            if (o.has("msg") && !o.get("msg").isJsonNull()) {
                msg = o.get("msg").getAsString();
            }
        } catch (Exception ignored) {
        }
        return new ApiException(code, msg, body);
    }
}
