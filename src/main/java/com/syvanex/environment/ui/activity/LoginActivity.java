/*
 * Password login screen that also hosts RegisterFragment behind a second tab. init restores
 * remembered credentials, adds the fragment and wires the tabs, and login() checks both fields
 * before calling AccountApi.login. On success it stores or clears the remembered values, resets
 * the app session with the returned bean, and posts UpdateUserInfoEvent before finishing.
 * LoginTypeEvent, received while registered on EventBus between init and onDestroy, switches the
 * wording between phone and account modes.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LoginTypeEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.fragment.RegisterFragment;
import com.syvanex.environment.utils.SpUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

/**
 * 登录: password login (phone or account, chosen in CompanyAccountActivity) and the register page.
 */
public class LoginActivity extends BaseActivity {
    private EditText accountEt;
    private EditText pswEt;
    private CheckBox rememberCb;
    private TextView loginTypeTv;
    private TextView loginTabTv;
    private TextView registerTabTv;
    /**
     * 0 means phone and 1 means account. It starts at 0 until a LoginTypeEvent arrives. It changes
     * only wording, because login() sends the account text the same way in both modes.
     */
    private int loginType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        accountEt = findViewById(R.id.account_et);
        pswEt = findViewById(R.id.login_psw_et);
        rememberCb = findViewById(R.id.remember_cb);
        loginTypeTv = findViewById(R.id.login_type_tv);
        loginTabTv = findViewById(R.id.login_tab_tv);
        registerTabTv = findViewById(R.id.register_tab_tv);
        // Restores only when the remember flag is set, and the saved values are the trimmed ones
        // login() stored.
        if ((boolean) SpUtil.getParam(mContext, SpUtil.KEY_REMEMBER_ACCOUNT, false)) {
            rememberCb.setChecked(true);
            accountEt.setText((String) SpUtil.getParam(mContext, SpUtil.KEY_PHONE, ""));
            pswEt.setText((String) SpUtil.getParam(mContext, SpUtil.KEY_PSW, ""));
        }
        // Added once here. showRegister only toggles its container's visibility, so the fragment
        // keeps its input across tab switches.
        getSupportFragmentManager().beginTransaction().add(R.id.register_layout, new RegisterFragment()).commit();
        loginTabTv.setOnClickListener(v -> showRegister(false));
        registerTabTv.setOnClickListener(v -> showRegister(true));
        loginTypeTv.setOnClickListener(v -> startActivity(new Intent(mContext, CompanyAccountActivity.class)));
        findViewById(R.id.forget_psw_tv).setOnClickListener(v -> startActivity(new Intent(mContext, PhoneCodeActivity.class)));
        findViewById(R.id.login_tv).setOnClickListener(v -> login());
    }

    private void showRegister(boolean register) {
        // With register true, login_layout is hidden and register_layout shown, the register tab
        // turns main_color and the login tab color_333333. With false, the reverse applies.
        findViewById(R.id.login_layout).setVisibility(register ? View.GONE : View.VISIBLE);
        findViewById(R.id.register_layout).setVisibility(register ? View.VISIBLE : View.GONE);
        int on = ContextCompat.getColor(mContext, R.color.main_color);
        int off = ContextCompat.getColor(mContext, R.color.color_333333);
        loginTabTv.setTextColor(register ? off : on);
        registerTabTv.setTextColor(register ? on : off);
    }

    private void login() {
        String account = accountEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(loginType == 0 ? "请输入手机号" : "请输入帐号");
            return;
        }
        // Trimmed like the account, so surrounding spaces never reach the server or the remembered
        // values.
        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        Api.getService(AccountApi.class).login(account, psw).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                boolean remember = rememberCb.isChecked();
                SpUtil.setParam(mContext, SpUtil.KEY_REMEMBER_ACCOUNT, remember);
                // When unchecked, empty strings are stored, so a later init finds neither the flag
                // nor stale values.
                SpUtil.setParam(mContext, SpUtil.KEY_PHONE, remember ? account : "");
                SpUtil.setParam(mContext, SpUtil.KEY_PSW, remember ? psw : "");
                // logout runs before refreshUserInfo, so the new bean is applied after whatever
                // logout clears. In the reverse order, logout would act on the fresh login.
                App.get().logout();
                App.get().refreshUserInfo(bean);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                finish();
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                // super handles the error first, then the server's message is shown as a toast.
                super.onApiError(code, msg, data);
                showToast(msg);
            }
        });
    }

    /**
     * From CompanyAccountActivity: 0 phone login, 1 account login.
     */
    public void onEventMainThread(LoginTypeEvent event) {
        // greenrobot EventBus 2 delivers to methods named onEventMainThread on the main thread,
        // which these view updates need. showRegister(false) brings the login form forward in the
        // new mode.
        loginType = event.type;
        showRegister(false);
        loginTypeTv.setText(loginType == 0 ? "手机号登录 ▾" : "帐号登录 ▾");
        accountEt.setHint(loginType == 0 ? "请输入手机号" : "请输入帐号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which uses them to complete its social SDK
        // flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init, so EventBus stops delivering LoginTypeEvent to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
