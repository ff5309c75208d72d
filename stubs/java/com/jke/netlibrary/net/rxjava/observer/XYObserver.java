// Stand-in for the unserved com.jke.netlibrary helper: the observer of an XYCall, called on the main thread.
package com.jke.netlibrary.net.rxjava.observer;

import android.app.Application;

import com.jke.netlibrary.net.event.LoginFailureEvent;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public abstract class XYObserver<T> {

    public abstract void onSuccess(T data);

    public void onApiError(int code, String msg, String body) {
        if (code == 401) {
            EventBus.getDefault().post(new LoginFailureEvent());
        }
        ToastUtil.showToast(application(), msg);
    }

    public void onFailure(Throwable e) {
        ToastUtil.showToast(application(), "网络异常，请稍后重试");
    }

    public void onComplete() {
    }

    public final void dispatchSuccess(T data) {
        onSuccess(data);
        onComplete();
    }

    public final void dispatchApiError(int code, String msg, String body) {
        onApiError(code, msg, body);
        onComplete();
    }

    public final void dispatchFailure(Throwable e) {
        onFailure(e);
        onComplete();
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
