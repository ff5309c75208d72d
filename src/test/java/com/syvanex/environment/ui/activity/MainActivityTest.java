package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jke.netlibrary.net.event.LoginFailureEvent;
import com.jke.netlibrary.net.event.LogoutEvent;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.AppFinishEvent;
import com.syvanex.environment.event.ShowShopEvent;
import com.syvanex.environment.event.StudyShowEvent;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.SpUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.get().reset();
        App.get().logout();
        SpUtil.setParam(App.get(), "agree_rule", true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvanex.environment");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        TestServer.idle();
        return main;
    }

    private int page() {
        return ((NoScrollViewPager) main.findViewById(R.id.main_pager)).getCurrentItem();
    }

    private String nextActivity() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startFillsTheHomeTabFromTheServer() {
        launch();
        assertEquals(0, page());
        String notice = TestServer.get().db().table("notices").get(0).get("title").getAsString();
        assertTrue(textShown(main.getWindow().getDecorView(), notice));
    }

    @Test
    public void studyAndMeNeedATokenOthersDoNot() {
        launch();
        main.findViewById(R.id.tab_shop).performClick();
        assertEquals(1, page());
        main.findViewById(R.id.tab_study).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity());
        assertEquals(1, page());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_shop)).isChecked());

        TestServer.login("13800000001");
        main.findViewById(R.id.tab_me).performClick();
        assertNull(nextActivity());
        assertEquals(4, page());
    }

    @Test
    public void agreementShowsUntilAgreed() {
        SpUtil.setParam(App.get(), "agree_rule", false);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_agree).performClick();
        assertEquals(true, SpUtil.getParam(App.get(), "agree_rule", false));
    }

    @Test
    public void startRefreshesTheProfileAndOffersANewVersion() {
        TestServer.get().db().find("versions", "platform", "android").addProperty("appId", 2);
        String token = TestServer.get().tokenFor("13800000002");
        SpUtil.saveToken(App.get(), token);
        App.get().onCreate();
        launch();
        assertEquals("13800000002", App.get().getUserInfo().getUser().getPhone());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doubleBackLeaves() {
        launch();
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eventsSwitchTabsOpenLoginAndClose() {
        TestServer.login("13800000001");
        launch();
        EventBus.getDefault().post(new StudyShowEvent());
        assertEquals(2, page());
        assertEquals(main.getResources().getColor(R.color.main_color),
                ((TextView) main.findViewById(R.id.study_tv)).getCurrentTextColor());
        EventBus.getDefault().post(new ShowShopEvent());
        assertEquals(1, page());
        EventBus.getDefault().post(new LogoutEvent());
        assertEquals(0, page());
        EventBus.getDefault().post(new LoginFailureEvent());
        assertEquals("", App.get().getToken());
        assertEquals(LoginActivity.class.getName(), nextActivity());
        EventBus.getDefault().post(new AppFinishEvent());
        assertTrue(main.isFinishing());
    }

    static boolean textShown(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (textShown(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
