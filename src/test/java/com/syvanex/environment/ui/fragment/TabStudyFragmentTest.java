package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.event.ShowShopEvent;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;

import static com.syvanex.environment.ui.Lists.dialog;
import static com.syvanex.environment.ui.Lists.in;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabStudyFragmentTest {
    private FragmentActivity a;
    @After
    public void tearDown() {
        Lists.closeAll();
    }

    private RecyclerView rv;

    public static class ShopAsked {
        int times;

        public void onEventMainThread(ShowShopEvent event) {
            times++;
        }
    }

    private void open(String phone) {
        TestServer.get().reset();
        TestServer.login(phone);
        a = Lists.start(FragmentActivity.class, null).get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabStudyFragment()).commitNow();
        TestServer.idle();
        rv = in(a.findViewById(R.id.my_course_rv));
    }

    private void pick(int id, int item) {
        Screen.click(a, id);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestServer.idle();
    }

    @Test
    public void showsTheTotalsAndMyCoursesFilteredByCompanyAndType() {
        open("13800000002");
        assertEquals("3|1|1|25分钟|5分钟", Screen.text(a, R.id.total_course_num) + "|" + Screen.text(a, R.id.finish_course_num) + "|"
                + Screen.text(a, R.id.study_course_num) + "|" + Screen.text(a, R.id.all_study_time) + "|" + Screen.text(a, R.id.today_study_time));
        assertEquals("环保入门第一课|水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
        assertEquals("免费|已学：100%", texts(rv, R.id.course_price).split("\\|")[0] + "|" + texts(rv, R.id.course_speaker).split("\\|")[1]);

        pick(R.id.course_company_tv, 1);
        assertEquals("绿源环保科技", Screen.text(a, R.id.course_company_tv));
        assertEquals("水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
        pick(R.id.course_type_tv, 2);
        assertEquals("水质指标速查", texts(rv, R.id.course_title));

        tap(row(rv, 0));
        Intent next = Screen.next(a);
        assertEquals(CoursePictureTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("courseId"));
    }

    @Test
    public void removesAnOwnCourseAfterAskingButNotACompanyOne() {
        open("13800000002");
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.course_delete_img).getVisibility());
        tap(row(rv, 0).findViewById(R.id.course_delete_img));
        tap(dialog().findViewById(R.id.select_ok));

        assertNull(stored("myCourses", "userId", "2", "courseId", "3"));
        assertEquals("水质指标速查|水质采样与保存", texts(rv, R.id.course_title));
    }

    @Test
    public void anEmptyListLeadsToTheShop() {
        open("13800000003");
        pick(R.id.course_type_tv, 2);
        ShopAsked shop = new ShopAsked();
        EventBus.getDefault().register(shop);
        Screen.click(a, R.id.go_shop_tv);
        EventBus.getDefault().unregister(shop);
        assertEquals(1, shop.times);
    }
}
