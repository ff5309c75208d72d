/*
 * Collects a phone number and a verification code for the password-change flow. Tapping the code
 * label requests an SMS code through AccountApi and starts a 60-second countdown on that label.
 * The next button checks that both fields are filled, passes them to ChangePswActivity as the
 * "phone" and "code" extras, and closes this screen. The countdown is a CodeRunnable posted on the
 * label's own message queue, and onDestroy removes any pending post so no tick runs after the
 * screen is gone.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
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

public class PhoneCodeActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.phone_code_tv)
    TextView getCodeTv;
    /**
     * Holds the latest countdown so onDestroy can cancel it. Each getCode call replaces it, which
     * the locked label limits to one live countdown at a time.
     */
    private CodeRunnable codeRunnable;

    @OnClick({R.id.next_tv, R.id.phone_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                next();
                break;
            case R.id.phone_code_tv:
                getCode();
                break;
        }
    }

    private void getCode() {
        // The number is trimmed, so input of only spaces counts as empty and sends no request.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }
        // The start text is set here because the runnable first writes after one second, by which
        // time it has already counted down to 59.
        codeRunnable = new CodeRunnable(getCodeTv);
        getCodeTv.setText("重发验证码(60)");
        // Locked at once, so a second tap before the first tick sends no second code.
        getCodeTv.setClickable(false);
        getCodeTv.postDelayed(codeRunnable, 1000);
        // The request runs alongside the countdown. Success and API errors only show a toast and
        // leave the label alone, so the countdown continues in both cases.
        Api.getService(AccountApi.class).getCode(phone).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(mContext, "已发送验证码");
            }

            @Override
            public void onApiError(int code, String message, String detail) {
                // The base handling runs first, then the server's message is shown as a toast.
                super.onApiError(code, message, detail);
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void next() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }
        // No request is made here, and the code is passed on exactly as typed. finish removes this
        // screen, so pressing back from the next screen does not return to it.
        Intent intent = new Intent(mContext, ChangePswActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checks cover a screen closed before any code was requested and a label reference
        // that has been cleared.
        if (codeRunnable != null && getCodeTv != null) {
            getCodeTv.removeCallbacks(codeRunnable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected void init() {

    }

    /**
     * Static, and holds the label only through a weak reference, so a pending post keeps neither
     * the activity nor the label alive. If the label has been collected, run returns without
     * reposting and the countdown ends.
     */
    private static class CodeRunnable implements Runnable {
        private WeakReference<TextView> sendCodeWeakReference;
        /**
         * Seconds left. It starts at 60 and is reduced by one before each write.
         */
        private int time = 60;

        CodeRunnable(TextView getCodeTv) {
            sendCodeWeakReference = new WeakReference<>(getCodeTv);
        }

        @Override
        public void run() {
            if (sendCodeWeakReference == null || sendCodeWeakReference.get() == null) {
                return;
            }
            // The first run, one second after the tap, writes 59 and reposts. The run that reaches
            // 0 writes "(0)", then at once replaces it with the plain label and re-enables clicks,
            // so about 60 runs end the lock roughly a minute after the tap.
            time--;
            sendCodeWeakReference.get().setText("重发验证码(" + time + ")");
            if (time > 0) {
                sendCodeWeakReference.get().setClickable(false);
                sendCodeWeakReference.get().postDelayed(this, 1000);
            } else {
                sendCodeWeakReference.get().setClickable(true);
                sendCodeWeakReference.get().setText("重发验证码");
            }

        }
    }
}
