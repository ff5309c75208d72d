/*
 * Shows the user's coin balances and a rule page. init first loads the rule page into the web
 * view, then requests the account info; the success callback fills the current and total balance
 * views.
 */
package com.syvanex.environment.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

public class MyCoinActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.coin_current_tv)
    TextView coinCurrentTv;
    @BindView(R.id.coin_all_tv)
    TextView coinAllTv;
    @BindView(R.id.coin_get_rule_tv)
    MyWebView webViewRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void init() {
        // The rule page comes from one fixed address, and nothing in this class reloads it.
        webViewRule.loadUrl("https://edu.example/article_info?id=9&type=3");
        getUserInfo();
    }


    private void getUserInfo() {
        // Only onSuccess is overridden, so when the request fails the two balance views keep
        // whatever text they already had.
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean bean) {
                coinAllTv.setText(bean.getTotalIntegral());
                coinCurrentTv.setText(bean.getIntegral());
            }
        });
    }
}
