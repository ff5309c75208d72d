/*
 * Lets the user pick a login type, reports the choice over EventBus and closes. phone_login_tv
 * posts LoginTypeEvent(0) and account_phone_tv posts LoginTypeEvent(1), each followed by finish.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.LoginTypeEvent;

import de.greenrobot.event.EventBus;

public class CompanyAccountActivity extends BaseActivity {

    /**
     * Every close, including after a choice, plays the exit animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.hd_dialog_view_out_anim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_account;
    }

    @Override
    protected void init() {

    }

    /**
     * The post comes before finish so the choice is sent while this screen is still open.
     */
    @OnClick({R.id.phone_login_tv, R.id.account_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login_tv:
                EventBus.getDefault().post(new LoginTypeEvent(0));
                finish();
                break;
            case R.id.account_phone_tv:
                EventBus.getDefault().post(new LoginTypeEvent(1));
                finish();
                break;
        }
    }
}
