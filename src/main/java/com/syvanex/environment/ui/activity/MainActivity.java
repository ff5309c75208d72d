/*
 * Hosts the app's five main tabs in a non-swiping pager driven by a RadioGroup, and handles
 * app-wide events posted through EventBus. The study and me tabs need a token; without one,
 * checking them opens LoginActivity and moves the check back to the radio button of the current
 * page. init also shows a TipDialog until agree_rule is true, loads user info when a token exists,
 * and checks for a newer version. isStartLogin links the LoginFailureEvent and UpdateUserInfoEvent
 * handlers so each token loss opens only one login screen.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.MainPagerAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.dialog.TipDialog;
import com.syvanex.environment.dialog.UpdateDialog;
import com.syvanex.environment.event.AppFinishEvent;
import com.syvanex.environment.event.ShowShopEvent;
import com.syvanex.environment.event.StudyShowEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.fragment.TabHomeFragment;
import com.syvanex.environment.ui.fragment.TabMeFragment;
import com.syvanex.environment.ui.fragment.TabShopFragment;
import com.syvanex.environment.ui.fragment.TabStudyFragment;
import com.syvanex.environment.ui.fragment.TabTopicFragment;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.SpUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.event.LoginFailureEvent;
import com.jke.netlibrary.net.event.LogoutEvent;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_pager)
    NoScrollViewPager mainPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.study_tv)
    TextView studyTv;
    private long clickTime;//记录第一次点击的时间
    /**
     * Set when a LoginFailureEvent opens the login screen and cleared by the next login, so only
     * the first of several failures opens it.
     */
    private boolean isStartLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        radioGroup.setOnCheckedChangeListener(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TabHomeFragment());
        fragments.add(new TabShopFragment());
        fragments.add(new TabStudyFragment());
        fragments.add(new TabTopicFragment());
        fragments.add(new TabMeFragment());
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 5 keeps all five tab fragments alive, so switching tabs does not recreate
        // them.
        mainPager.setOffscreenPageLimit(5);
        mainPager.setAdapter(pagerAdapter);
        // The tip dialog appears on every start until true is stored under agree_rule.
        boolean isAgree = (boolean) SpUtil.getParam(mContext, "agree_rule", false);
        if (!isAgree) {
            new TipDialog(mContext).show();
        }
        getUserInfo();
        checkVersion();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset first so that only a successful study branch leaves the label highlighted.
        studyTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        switch (checkedId) {
            case R.id.tab_home:
                // Pager indexes follow the fragment order in init: 0 home, 1 shop, 2 study, 3
                // topic, 4 me; false turns off the page animation.
                mainPager.setCurrentItem(0, false);
                break;
            case R.id.tab_shop:
                mainPager.setCurrentItem(1, false);
                break;
            case R.id.tab_study:
                // TextUtils.isEmpty treats both a null and an empty token as not logged in.
                if (!TextUtils.isEmpty(App.get().getToken())) {
                    mainPager.setCurrentItem(2, false);
                    studyTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    // On the shop page (item 1), tapping study without a token opens login, keeps
                    // item 1 and re-checks radio child 1, which calls this listener again with the
                    // shop id; this relies on the group's children being the radio buttons in page
                    // order.
                    mainPager.setCurrentItem(mainPager.getCurrentItem(), false);
                    ((RadioButton) group.getChildAt(mainPager.getCurrentItem())).setChecked(true);
                }

                break;
            case R.id.tab_topic:
                mainPager.setCurrentItem(3, false);
                break;
            case R.id.tab_me:
                if (!TextUtils.isEmpty(App.get().getToken())) {
                    mainPager.setCurrentItem(4, false);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    mainPager.setCurrentItem(mainPager.getCurrentItem(), false);
                    ((RadioButton) group.getChildAt(mainPager.getCurrentItem())).setChecked(true);
                }
                break;
        }
    }

    /**
     * Skipped when there is no token; on success the returned user is handed to
     * App.refreshUserInfo.
     */
    private void getUserInfo() {
        if (!TextUtils.isEmpty(App.get().getToken())) {
            Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
                @Override
                public void onSuccess(UserInfoBean.UserBean bean) {
                    App.get().refreshUserInfo(bean);
                }
            });
        }
    }

    private void checkVersion() {
        // Only onSuccess is overridden, so a failed check is left to XYObserver's own handling.
        Api.getService(AccountApi.class).checkVersion("android").startSub(new XYObserver<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean bean) {
                // The dialog appears only when getAppId() is above the installed version code.
                if (bean.getAppId() > Utils.getVersionCode(mContext)) {
                    new UpdateDialog(mContext, bean.getUrl()).show();
                }
            }
        });
    }

    /**
     * Skips this class's double-press check and goes straight to the base back handling.
     */
    public void onEventMainThread(AppFinishEvent message) {
        super.onBackPressed();
    }

    /**
     * Clears the token through tokenLose and opens LoginActivity from the current top activity
     * rather than from this one.
     */
    public void onEventMainThread(LoginFailureEvent message) {
        if (!isStartLogin) {
            isStartLogin = true;
            App.get().tokenLose();
            Activity topActivity = App.get().getCurrentActivity();
            topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
        }
    }

    /**
     * Posted after a login, so a later token loss opens the login screen again.
     */
    public void onEventMainThread(UpdateUserInfoEvent message) {
        isStartLogin = false;
    }

    /**
     * Moves both the radio group and the pager back to the home tab.
     */
    public void onEventMainThread(LogoutEvent message) {
        radioGroup.check(R.id.tab_home);
        mainPager.setCurrentItem(0, false);
    }

    /**
     * Relies on radio child 2 being the study button; setChecked also runs onCheckedChanged before
     * the pager and label are set here.
     */
    public void onEventMainThread(StudyShowEvent message) {
        ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        mainPager.setCurrentItem(2, false);
        studyTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
    }

    /**
     * Does for the shop tab at index 1 what the study handler does for study, and sets the study
     * label back to its normal color.
     */
    public void onEventMainThread(ShowShopEvent message) {
        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        mainPager.setCurrentItem(1, false);
        studyTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
    }

    /**
     * clickTime starts at 0, so the first press always shows the toast; if that press is at t, a
     * second press at t+1500 ms exits, while one at t+2500 ms shows the toast again and restarts
     * the window.
     */
    @Override
    public void onBackPressed() {
        // 判断时间间隔
        if (System.currentTimeMillis() - clickTime > 2000) {
            Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unregisters the subscriber that init registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
