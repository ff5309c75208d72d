/*
 * Handles account creation by company name, phone, password and SMS code, and also sign-in through
 * WeChat authorization. Clicks arrive through onViewClicked, which routes them to getCode,
 * register or the WeChat authorization request. authListener receives that authorization and
 * passes the user id to thirdLogin. Both kinds of successful login replace the stored user,
 * broadcast an UpdateUserInfoEvent and close the hosting activity. getCode starts a CodeRunnable
 * countdown that keeps the code button unclickable for 60 seconds.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.BindPhoneActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RegisterFragment extends LazyFragment {

    @BindView(R.id.company_et)
    EditText companyEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.psw_again_et)
    EditText pswAgainEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    /**
     * Countdown for the code button, replaced by a new instance on each getCode call.
     */
    private CodeRunnable codeRunnable;
    /**
     * Receives the result of the WeChat platform-info request started from onViewClicked. On
     * completion, the uid from the returned map becomes the openId passed to thirdLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openId = data.get("uid");
            String accessToken = data.get("accessToken");
            String province = data.get("province");
            thirdLogin(openId, accessToken, province);
            // The platform authorization is removed right after its data is read, so the next
            // WeChat tap asks for authorization again.
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), platform, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getActivity(), "授权失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    private void thirdLogin(String openId, String accessToken, String province) {
        // Only the openId is sent to the login call.
        Api.getService(AccountApi.class).loginByWx(openId).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // The previous session is cleared before the new user is stored, and the event
                // tells other screens to reload user data.
                App.get().logout();
                App.get().refreshUserInfo(bean);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                getActivity().finish();
                // An account whose phone number is empty is sent on to the phone-binding screen.
                if (TextUtils.isEmpty(bean.getUser().getPhone())) {
                    startActivity(new Intent(getActivity(), BindPhoneActivity.class));
                }
            }

            @Override
            public void onApiError(int code, String msg, String apiName) {
                super.onApiError(code, msg, apiName);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @OnClick({R.id.get_code_tv, R.id.register_tv, R.id.weixin_tv})
    public void onViewClicked(View view) {
        // Each id handled here must also be listed in the @OnClick annotation, since only those
        // views get a click listener.
        switch (view.getId()) {
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.register_tv:
                register();
                break;
            case R.id.weixin_tv:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }
        // The countdown starts before the request is sent, so it runs for the full 60 seconds
        // whether or not sending succeeds.
        codeRunnable = new CodeRunnable(getCodeTv);
        getCodeTv.setText("重发验证码(60)");
        // Locked at once, so a second tap before the first tick sends no second code.
        getCodeTv.setClickable(false);
        // The first tick runs one second later and lowers the label from 60 to 59.
        getCodeTv.postDelayed(codeRunnable, 1000);
        Api.getService(AccountApi.class).getCode(phone).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast(getActivity(), "已发送验证码");
            }

            @Override
            public void onApiError(int code, String msg, String apiName) {
                super.onApiError(code, msg, apiName);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so each attempt shows
     * one toast. All values are trimmed, so a password of only spaces counts as empty, and the two
     * passwords are compared after trimming.
     */
    private void register() {
        String company = companyEt.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showToast(getActivity(), "请输入公司名称");
            return;
        }
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }
        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showToast(getActivity(), "请输入密码");
            return;
        }
        String pswAgain = pswAgainEt.getText().toString().trim();
        if (TextUtils.isEmpty(pswAgain)) {
            ToastUtil.showToast(getActivity(), "请再次输入密码");
            return;
        }
        if (!psw.equals(pswAgain)) {
            ToastUtil.showToast(getActivity(), "两次输入的密码不一致");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
            return;
        }
        Api.getService(AccountApi.class).register(company, phone, psw, code).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                App.get().logout();
                App.get().refreshUserInfo(bean);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                getActivity().finish();
                // After registering, the user lands on MainActivity instead of the screen that
                // opened this one.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }

            @Override
            public void onApiError(int code, String msg, String apiName) {
                super.onApiError(code, msg, apiName);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Static, so it holds no reference to the fragment. The label is held only weakly: once the
     * view is collected, the next tick does nothing and the chain of posts stops.
     */
    private static class CodeRunnable implements Runnable {

        private WeakReference<TextView> sendCodeWeakReference;
        /**
         * Seconds left. Each tick lowers it by one before showing it.
         */
        private int time = 60;

        CodeRunnable(TextView v) {
            sendCodeWeakReference = new WeakReference<>(v);
        }

        @Override
        public void run() {
            if (sendCodeWeakReference != null && sendCodeWeakReference.get() != null) {
                time--;
                sendCodeWeakReference.get().setText("重发验证码(" + time + ")");
                // Sixty ticks take time from 60 to 0. Ticks 1 to 59 show the count and post again.
                // The sixtieth tick makes the button clickable and replaces the label, which
                // removes the brief zero.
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
}
