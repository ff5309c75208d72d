/*
 * Lets the user link a phone number to the account. Tapping the code button checks the phone
 * field, starts a 60-second countdown on that button and requests a verification code. Tapping
 * next sends the phone and code to the bind call and closes the screen on success. A CodeRunnable
 * drives the countdown: it is posted to the button once a second and holds the button only weakly.
 * onDestroy removes the pending tick, and the companion _ViewBinding class routes both buttons'
 * clicks to onViewClicked.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.phone_code_tv)
    TextView getCodeTv;
    /**
     * The latest countdown; each code request replaces it, and onDestroy can remove only this one.
     */
    private CodeRunnable codeRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {

    }


    @OnClick({R.id.phone_code_tv, R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_code_tv:
                getCode();
                break;
            case R.id.next_tv:
                bindPhone();
                break;
        }
    }

    /**
     * An empty phone stops before the countdown or request. The countdown starts before the
     * request is sent and keeps running if the request fails.
     */
    private void getCode() {
        String phoneStr = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号");
            return;
        }
        // 重新计时
        codeRunnable = new CodeRunnable(getCodeTv);
        // 处理获取验证码
        getCodeTv.setText("重发验证码(60)");
        // Locked at once, so a second tap before the first tick starts no second countdown.
        getCodeTv.setClickable(false);
        // The label is set to 60 first because each tick decrements before it shows the value. The
        // display therefore runs 60, 59 … 1 and then shows the plain label.
        getCodeTv.postDelayed(codeRunnable, 1000);
        Api.getService(AccountApi.class).getCode(phoneStr).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(mContext, "已发送验证码");
            }

            @Override
            public void onApiError(int code, String msg, String toast) {
                super.onApiError(code, msg, toast);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Both fields are trimmed and required, with the phone checked first. Only a successful
     * response closes the screen; an API error shows the server message and keeps the screen open.
     */
    private void bindPhone() {
        String phoneStr = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }

        String codeStr = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }
        Api.getService(AccountApi.class).bindPhone(phoneStr, codeStr).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String response) {
                showToast("绑定成功");
                finish();
            }

            @Override
            public void onApiError(int code, String msg, String toast) {
                super.onApiError(code, msg, toast);
                showToast(msg);
            }
        });
    }

    /**
     * The class is static and holds the button through a WeakReference, so a queued tick keeps
     * neither the activity nor the button alive.
     */
    private static class CodeRunnable implements Runnable {

        private WeakReference<TextView> sendCodeWeakReference;
        /**
         * Starts at 60 and counts down one per tick. After the 60th tick it reaches 0, which
         * re-enables the button.
         */
        private int time = 60;

        CodeRunnable(TextView textView) {
            sendCodeWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void run() {
            // If the button has been collected, the chain stops here without posting another tick.
            if (sendCodeWeakReference == null || sendCodeWeakReference.get() == null)
                return;
            time--;
            sendCodeWeakReference.get().setText("重发验证码(" + time + ")");

            // Above zero it keeps the button locked and queues the next tick one second later. At
            // zero it unlocks the button and restores the plain label.
            if (time > 0) {
                sendCodeWeakReference.get().setClickable(false);
                sendCodeWeakReference.get().postDelayed(this, 1000);
            } else {
                sendCodeWeakReference.get().setClickable(true);
                sendCodeWeakReference.get().setText("重发验证码");
            }
        }
    }

    /**
     * The queued tick is removed so the countdown stops when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeRunnable != null && getCodeTv != null) {
            getCodeTv.removeCallbacks(codeRunnable);
        }
    }
}
