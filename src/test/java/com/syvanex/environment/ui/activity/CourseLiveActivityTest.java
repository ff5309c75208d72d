package com.syvanex.environment.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.syvanex.environment.ui.Lists.dialog;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseLiveActivityTest {
    private ActivityController<CourseLiveActivity> controller;
    private CourseLiveActivity a;
    private FastVideoPlayer player;

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.get().reset();
    }

    private void open(String courseId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseLiveActivity.class).putExtra("courseId", courseId);
        controller = Lists.start(CourseLiveActivity.class, i);
        a = controller.get();
        player = a.findViewById(R.id.video_player);
    }

    private RecyclerView catalog() {
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        TestServer.idle();
        return Lists.page(pager, 1).findViewById(R.id.catalog_rv);
    }

    private static void pass(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        TestServer.idle();
    }

    private static JsonObject user(String id) {
        return TestServer.get().db().find("users", "userId", id);
    }

    @Test
    public void aPaidCourseShowsItsPricesAndKeepsItsLessonsLocked() {
        TestServer.login("13800000001");
        open("5");
        assertEquals("¥79.00·年/¥159.00·永久", Screen.text(a, R.id.course_price_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.course_join_btn).getVisibility());

        tap(row(catalog(), 1));
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        tap(player);
        pass(Duration.ofSeconds(3));
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void payingWithCoinsDeductsThemAndUnlocksTheCourse() {
        TestServer.login("13800000001");
        open("5");
        Screen.click(a, R.id.course_buy_btn);
        tap(dialog().findViewById(R.id.buy_tv));

        assertEquals("421", user("1").get("integral").getAsString());
        assertNotNull(stored("myCourses", "userId", "1", "courseId", "5"));
        assertEquals("购买成功", ((TextView) dialog().findViewById(R.id.select_message)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.buy_layout).getVisibility());

        tap(row(catalog(), 1));
        pass(Duration.ofSeconds(3));
        assertEquals(3000, player.getCurrentPosition());
    }

    @Test
    public void tooFewCoinsLeaveTheCourseLocked() {
        TestServer.login("13800000004");
        open("2");
        Screen.click(a, R.id.course_buy_btn);
        tap(dialog().findViewById(R.id.buy_tv));

        assertEquals("学习币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("50", user("4").get("integral").getAsString());
        assertNull(stored("myCourses", "userId", "4", "courseId", "2"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void weChatAndAlipayOrdersStayUnpaid() {
        TestServer.login("13800000001");
        open("5");
        Screen.click(a, R.id.course_buy_btn);
        tap(dialog().findViewById(R.id.wx_layout));
        tap(dialog().findViewById(R.id.buy_tv));
        tap(dialog().findViewById(R.id.zfb_layout));
        tap(dialog().findViewById(R.id.buy_tv));

        assertEquals("0", stored("orders", "userId", "1", "productId", "5", "payType", "wxpay").get("status").getAsString());
        assertEquals("0", stored("orders", "userId", "1", "productId", "5", "payType", "alipay").get("status").getAsString());
        assertNull(stored("myCourses", "userId", "1", "courseId", "5"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void aQuizStopsTheVideoUntilItIsAnsweredRight() {
        TestServer.login("13800000001");
        open("1");
        tap(player);
        pass(Duration.ofSeconds(30));
        Dialog quiz = dialog();
        assertTrue(quiz.isShowing());
        RecyclerView answers = quiz.findViewById(R.id.answer_rv);

        tap(row(answers, 1));
        tap(quiz.findViewById(R.id.answer_commit));
        assertTrue(quiz.isShowing());
        assertEquals("正确答案：A.", ((TextView) quiz.findViewById(R.id.answer_true)).getText().toString());
        assertEquals("再次提交", ((TextView) quiz.findViewById(R.id.answer_commit)).getText().toString());
        pass(Duration.ofSeconds(5));
        assertEquals(30000, player.getCurrentPosition());

        tap(row(answers, 0));
        tap(quiz.findViewById(R.id.answer_commit));
        assertFalse(quiz.isShowing());
        assertEquals("恭喜你，答对了！", ShadowToast.getTextOfLatestToast());
        pass(Duration.ofSeconds(5));
        assertEquals(35000, player.getCurrentPosition());
    }

    @Test
    public void thePlayerIconsFavouriteAndShareOnlyWhenLoggedIn() {
        open("1");
        tap(((ViewGroup) player.getChildAt(3)).getChildAt(1));
        assertNull(ShadowDialog.getLatestDialog());

        TestServer.login("13800000001");
        open("1");
        View collect = ((ViewGroup) player.getChildAt(3)).getChildAt(0);
        View share = ((ViewGroup) player.getChildAt(3)).getChildAt(1);
        tap(collect);
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "1"));
        tap(collect);
        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "1"));
        tap(share);
        assertNotNull(dialog().findViewById(R.id.weixin_icon));
    }

    @Test
    public void joiningAFreeCourseAddsItToMyCourses() {
        TestServer.login("13800000001");
        open("3");
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_join_btn).getVisibility());
        Screen.click(a, R.id.course_join_btn);

        assertNotNull(stored("myCourses", "userId", "1", "courseId", "3"));
        assertEquals(View.GONE, a.findViewById(R.id.course_join_btn).getVisibility());
        assertNotNull(dialog().findViewById(R.id.select_ok));
    }

    @Test
    public void aTrialPlaysItsMinutesThenOffersTheCourse() {
        TestServer.login("13800000001");
        open("5");
        Screen.click(a, R.id.video_try_img);
        pass(Duration.ofMinutes(2));

        assertEquals(View.VISIBLE, a.findViewById(R.id.video_try_img).getVisibility());
        assertEquals("试听结束，购买享听完整版", ((TextView) dialog().findViewById(R.id.select_message)).getText().toString());
        tap(dialog().findViewById(R.id.select_ok));
        assertNotNull(dialog().findViewById(R.id.buy_tv));
    }

    @Test
    public void watchingEarnsCoinsAndLeavingRecordsTheTime() {
        TestServer.login("13800000004");
        open("5");
        tap(player);
        pass(Duration.ofMinutes(5));
        assertEquals("51", user("4").get("integral").getAsString());

        controller.pause().stop().destroy();
        TestServer.idle();
        JsonObject record = stored("studyRecords", "userId", "4", "courseId", "5");
        assertEquals("501", record.get("catalogId").getAsString());
        assertEquals(300, record.get("seconds").getAsInt());
    }
}
