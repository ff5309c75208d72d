/*
 * Shows TabStudyFragment for a logged-in account and checks the study totals and the account's
 * course list. It filters that list through the company and type choices, deletes an own course
 * after the confirm dialog, and follows the shop link of an empty list. pick taps a filter view,
 * chooses an item in the newest AlertDialog and lets TestServer answer. ShopAsked counts
 * ShowShopEvent posts while it is registered on the default EventBus.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.ShowShopEvent;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabStudyFragmentTest {
    @Rule
    public final Screen screen = new Screen();
    private FragmentActivity a;
    private View rv;

    /**
     * EventBus finds onEventMainThread by its name, so it must keep that name; a post from the
     * main thread calls it at once, so times can be read right after the click.
     */
    public static class ShopAsked {
        int times;

        public void onEventMainThread(ShowShopEvent event) {
            times++;
        }
    }

    private void open(String phone) {
        TestServer.login(phone);
        a = show(new TabStudyFragment());
        rv = a.findViewById(R.id.my_course_rv);
    }

    private void pick(int id, int item) {
        click(a, id);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestServer.idle();
    }

    @Test
    public void showsTheTotalsAndMyCoursesFilteredByCompanyAndType() {
        open("13800000002");
        assertEquals("3|1|1|25分钟|5分钟", text(a, R.id.total_course_num) + "|" + text(a, R.id.finish_course_num) + "|"
                + text(a, R.id.study_course_num) + "|" + text(a, R.id.all_study_time) + "|" + text(a, R.id.today_study_time));
        assertEquals("环保入门第一课|水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
        // Only the first course's price and the second course's progress are checked.
        assertEquals("免费|已学：100%", texts(rv, R.id.course_price).split("\\|")[0] + "|" + texts(rv, R.id.course_speaker).split("\\|")[1]);

        // Company item 1 narrows the list to two courses, and type item 2 then leaves one.
        pick(R.id.course_company_tv, 1);
        assertEquals("绿源环保科技", text(a, R.id.course_company_tv));
        assertEquals("水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
        pick(R.id.course_type_tv, 2);
        assertEquals("水质指标速查", texts(rv, R.id.course_title));

        click(row(rv, 0));
        Intent next = next(a);
        assertEquals(CoursePictureTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("courseId"));
    }

    @Test
    public void removesAnOwnCourseAfterAskingButNotACompanyOne() {
        open("13800000002");
        // Row 1 is a company course, so its delete icon is hidden; row 0 is the account's own
        // course and can be deleted.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.course_delete_img).getVisibility());
        click(row(rv, 0).findViewById(R.id.course_delete_img));
        click(dialog().findViewById(R.id.select_ok));

        // The stored link between user 2 and course 3 must be gone, not just hidden from the list.
        assertNull(stored("myCourses", "userId", "2", "courseId", "3"));
        assertEquals("水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
    }

    @Test
    public void anEmptyListLeadsToTheShop() {
        open("13800000003");
        // Type item 2 leaves this account's list empty, which offers the go_shop link.
        pick(R.id.course_type_tv, 2);
        ShopAsked shop = new ShopAsked();
        // Registered only around the click, so only posts from that click are counted, and
        // unregistered before the assertion so it does not outlive the test.
        EventBus.getDefault().register(shop);
        click(a, R.id.go_shop_tv);
        EventBus.getDefault().unregister(shop);
        assertEquals(1, shop.times);
    }
}
