/*
 * Starts MainActivity for a logged-in account and switches to the me tab through open. The tests
 * then check the profile texts and which menu each account gets, and that an UpdateUserInfoEvent
 * reloads the profile from TestServer. They also check that each menu entry starts its activity
 * and that the version entry reports being up to date.
 */
package com.syvanex.environment.ui.fragment;

import android.view.View;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.*;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab, shown in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TabMeFragmentTest {
    @Rule
    public final Screen screen = new Screen();
    /**
     * Set by open, so every test must call open before touching it.
     */
    private MainActivity main;

    private void open(String phone) {
        SpUtil.setParam(App.get(), "agree_rule", true);
        TestServer.login(phone);
        main = start(MainActivity.class, null);
        click(main, R.id.tab_me);
    }

    @Test
    public void managerSeesProfileAndManagerMenu() {
        open("13800000001");
        assertEquals("张经理", text(main, R.id.me_name_tv));
        assertEquals("绿源环保科技", text(main, R.id.me_company_tv));
        // For this account the deadline text is the stored end time followed by a renewal prompt.
        assertEquals(user("13800000001", "endTime") + "到期,立即续费", text(main, R.id.me_vip_deadline));
        // The age is computed, so only its shape is checked: digits followed by the age unit.
        assertTrue(text(main, R.id.me_age_tv).matches("\\d+岁"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.manager_menu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.staff_menu).getVisibility());
        // The stored nickname changes first, so the new text can only come from the reload that
        // the event starts; idle lets the server's answer arrive.
        TestServer.get().db().find("users", "phone", "13800000001").addProperty("nickName", "张总");
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        TestServer.idle();
        assertEquals("张总", text(main, R.id.me_name_tv));
    }

    @Test
    public void staffSeesStaffMenuAndStudyEntry() {
        open("13800000002");
        // This account shows the buy prompt in place of an end time.
        assertEquals("去购买会员", text(main, R.id.me_vip_deadline));
        assertEquals(View.GONE, main.findViewById(R.id.manager_menu).getVisibility());
        click(main, R.id.me_study_layout);
        // The study entry switches MainActivity's pager to page 2 instead of starting an activity.
        assertEquals(2, ((NoScrollViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        open("13800000001");
        // ids and screens are parallel arrays: the view at each index must start the activity at
        // the same index, so both must be edited together.
        int[] ids = {R.id.qrcode_img, R.id.me_company_layout, R.id.my_coin_tv, R.id.my_collect_tv, R.id.me_course_layout,
                R.id.me_staff_layout, R.id.me_invite_record_layout, R.id.me_subscribe_layout, R.id.me_help_layout,
                R.id.me_feedback_layout, R.id.me_invoice_layout, R.id.me_vip_deadline};
        Class<?>[] screens = {ShareCodeActivity.class, PersonalActivity.class, MyCoinActivity.class, MyCollectActivity.class,
                CourseManageActivity.class, StaffManageActivity.class, InviteRecordActivity.class, MySubscribeActivity.class,
                HelpActivity.class, FeedBackActivity.class, InvoiceActivity.class, VipActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void manualUpdateCheckSaysUpToDate() {
        open("13800000002");
        click(main, R.id.me_version_layout);
        assertEquals("已经是最新版本", toast());

        // With the server's appId and the installed versionCode both set to 2, the same up-to-date
        // message is expected; ShadowToast.reset clears the first toast so the second check sees a
        // new one.
        TestServer.get().db().find("versions", "platform", "android").addProperty("appId", 2);
        shadowOf(App.get().getPackageManager()).getInternalMutablePackageInfo(App.get().getPackageName()).versionCode = 2;
        ShadowToast.reset();
        click(main, R.id.me_version_layout);
        assertEquals("已经是最新版本", toast());
    }
}
