/*
 * Runs Alipay SDK payment and authorization calls on worker threads and hands their result maps
 * back to the thread that created the object. pay and auth each start a new Thread that builds a
 * PayTask or AuthTask from the weakly held activity and blocks on the SDK call. They then send a
 * Message tagged with SDK_PAY_FLAG or SDK_AUTH_FLAG. handleMessage wraps the map in PayResult or
 * AuthResult, and a payment whose status is 9000 posts a PaySuccessEvent on the default EventBus.
 */
package com.syvanex.environment.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.syvanex.environment.event.PaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class AliPay {

    /**
     * Holds the activity weakly so a pending SDK call does not keep a finished activity alive;
     * get() returns null once it has been collected.
     */
    protected Reference<Activity> mActivityRef;

    /**
     * Values of msg.what that tell handleMessage which result type msg.obj carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;



    public AliPay(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }


    /**
     * The no-argument Handler is created during construction, so it binds to the constructing
     * thread's Looper. Build AliPay on the main thread so that handleMessage and the EventBus post
     * run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void pay(final String orderInfo) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivityRef.get());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // payV2 blocks until the payment flow ends, so the map is handed to mHandler
                // instead of being handled on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付宝授权
     */
    public void auth(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mActivityRef.get());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
