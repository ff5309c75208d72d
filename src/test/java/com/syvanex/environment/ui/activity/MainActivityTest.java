/*
 * Tests the main screen from app start. setUp logs out and marks the rules as agreed. launch
 * starts MainActivity from the manifest's launch intent, page reads the pager's current tab, and
 * nextActivity names the next started activity or returns null. The tests cover the home tab
 * filled from the server, tabs that need a login, the agreement dialog, the profile refresh and
 * update offer, double back to exit, and EventBus events that switch tabs, log out, open login and
 * finish the screen.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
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
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.SpUtil;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private MainActivity main;

    @Before
    public void setUp() {
        App.get().logout();
        // With agree_rule true no agreement dialog opens, which lets the no-update test expect no
        // dialog at all.
        SpUtil.setParam(App.get(), "agree_rule", true);
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvanex.environment");
        // Fails if the manifest's launcher is not MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return main = start(MainActivity.class, intent);
    }

    private int page() {
        return ((NoScrollViewPager) main.findViewById(R.id.main_pager)).getCurrentItem();
    }

    private String nextActivity() {
        Intent next = next(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startFillsTheHomeTabFromTheServer() {
        launch();
        assertEquals(0, page());
        // The first title in the seeded notices table must appear somewhere in the window's text.
        String notice = TestServer.get().db().table("notices").get(0).get("title").getAsString();
        assertTrue(text(main.getWindow().getDecorView()).contains(notice));
    }

    @Test
    public void studyAndMeNeedATokenOthersDoNot() {
        launch();
        main.findViewById(R.id.tab_shop).performClick();
        assertEquals(1, page());
        // Without a token the study tab opens login, and the pager stays on the shop tab with its
        // button still checked.
        main.findViewById(R.id.tab_study).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity());
        assertEquals(1, page());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_shop)).isChecked());

        // Logging in during the test is enough for the me tab, page 4, to open without a login
        // screen.
        TestServer.login("13800000001");
        main.findViewById(R.id.tab_me).performClick();
        assertNull(nextActivity());
        assertEquals(4, page());
    }

    @Test
    public void agreementShowsUntilAgreed() {
        SpUtil.setParam(App.get(), "agree_rule", false);
        launch();
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.tip_agree).performClick();
        assertEquals(true, SpUtil.getParam(App.get(), "agree_rule", false));
    }

    @Test
    public void startRefreshesTheProfileAndOffersANewVersion() {
        // appId 2 on the server's Android version row offers an update unless the installed
        // versionCode is also 2, as the next test sets.
        TestServer.get().db().find("versions", "platform", "android").addProperty("appId", 2);
        String token = TestServer.get().tokenFor("13800000002");
        // The token is saved and App.onCreate is run again, so start-up refreshes the profile with
        // it and gives the phone checked below.
        SpUtil.saveToken(App.get(), token);
        App.get().onCreate();
        launch();
        assertEquals("13800000002", App.get().getUserInfo().getUser().getPhone());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void noUpdateIsOfferedWhenTheInstalledVersionIsCurrent() {
        TestServer.get().db().find("versions", "platform", "android").addProperty("appId", 2);
        // An installed versionCode of 2 matches the server's row, so no dialog opens.
        shadowOf(App.get().getPackageManager()).getInternalMutablePackageInfo(App.get().getPackageName()).versionCode = 2;
        launch();
        assertNull(dialog());
    }

    @Test
    public void doubleBackLeaves() {
        launch();
        // The first back only shows a toast; the second, straight after, finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", toast());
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
        // The study tab's label takes the main colour once that tab is shown.
        assertEquals(main.getResources().getColor(R.color.main_color),
                ((TextView) main.findViewById(R.id.study_tv)).getCurrentTextColor());
        EventBus.getDefault().post(new ShowShopEvent());
        assertEquals(1, page());
        EventBus.getDefault().post(new LogoutEvent());
        assertEquals(0, page());
        // A login failure clears the token to an empty string and opens login.
        EventBus.getDefault().post(new LoginFailureEvent());
        assertEquals("", App.get().getToken());
        assertEquals(LoginActivity.class.getName(), nextActivity());
        EventBus.getDefault().post(new AppFinishEvent());
        assertTrue(main.isFinishing());
    }
}
