/*
 * Final step of a password reset. The phone and code arrive as extras from an earlier screen, and
 * the user types the new password twice. On tap, both entries are trimmed, required and must match
 * before forgetPsw is called with the phone, new password and code. Success shows a toast and
 * closes the screen; an API error shows the server message.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.psw_again_et)
    EditText pswAgainEt;
    /**
     * Read from the extras in init; each is null if its extra is missing and is sent as it is.
     */
    private String phone;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }


    @OnClick(R.id.take_psw_tv)
    public void onViewClicked() {
        String pswStr = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(pswStr)) {
            ToastUtil.showToast(mContext, "请输入密码");
            return;
        }
        String pswAgainStr = pswAgainEt.getText().toString().trim();
        if (TextUtils.isEmpty(pswAgainStr)) {
            ToastUtil.showToast(mContext, "请再次输入密码");
            return;
        }
        // The entries are compared after trimming, so "abc " and "abc" count as equal, and the
        // trimmed value is sent.
        if (!pswStr.equals(pswAgainStr)) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            return;
        }

        Api.getService(AccountApi.class).forgetPsw(phone, pswStr, code).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(mContext, "修改密码成功");
                finish();
            }

            // This parameter named code hides the field of the same name inside this callback.
            @Override
            public void onApiError(int code, String msg, String toast) {
                super.onApiError(code, msg, toast);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
