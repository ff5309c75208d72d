/*
 * Exercises CourseLiveActivity, the video course screen, against TestServer. It covers prices and
 * buying, locked lessons, a quiz that pauses the video, trials, the player's favourite and share
 * icons, joining free courses, and study records. pass moves the main looper forward by a Duration
 * and then idles the server, so playback positions can be checked. Most tests call
 * TestServer.login before open, because the rule here has no phone. Results are checked both on
 * screen and in the server tables through user and stored.
 */
package com.syvanex.environment.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseLiveActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private CourseLiveActivity a;
    private FastVideoPlayer player;

    /**
     * Keeps the activity and its player in fields, so helpers and assertions work on the same
     * screen.
     */
    private void open(String courseId) {
        a = start(CourseLiveActivity.class, new Intent().putExtra("courseId", courseId));
        player = a.findViewById(R.id.video_player);
    }

    /**
     * The catalog list is on the second page of the view pager.
     */
    private View catalog() {
        return page(a.findViewById(R.id.viewpager), 1).findViewById(R.id.catalog_rv);
    }

    private static void pass(Duration d) {
        // The clock is moved first so delayed playback and timer work runs. The server is idled
        // after that so requests started by that work complete.
        shadowOf(Looper.getMainLooper()).idleFor(d);
        TestServer.idle();
    }

    @Test
    public void aPaidCourseShowsItsPricesAndKeepsItsLessonsLocked() {
        TestServer.login("13800000001");
        open("5");
        // Course 5 shows a yearly and a lifetime price and, as a paid course, offers buying
        // instead of joining.
        assertEquals("¥79.00·年/¥159.00·永久", text(a, R.id.course_price_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.course_join_btn).getVisibility());

        click(row(catalog(), 1));
        assertEquals("请先购买课程", toast());
        // Clicking the player on an unbought course plays nothing: 3 seconds later the position is
        // still 0.
        click(player);
        pass(Duration.ofSeconds(3));
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void payingWithCoinsDeductsThemAndUnlocksTheCourse() {
        TestServer.login("13800000001");
        open("5");
        click(a, R.id.course_buy_btn);
        // No payment row is picked before buy_tv, so the dialog's default is used. The lower
        // balance and the new myCourses row show it was coins.
        click(dialog().findViewById(R.id.buy_tv));

        assertEquals("421", user("13800000001", "integral"));
        assertNotNull(stored("myCourses", "userId", "1", "courseId", "5"));
        assertEquals("购买成功", text(dialog().findViewById(R.id.select_message)));
        assertEquals(View.GONE, a.findViewById(R.id.buy_layout).getVisibility());

        click(row(catalog(), 1));
        pass(Duration.ofSeconds(3));
        // Once bought, the second lesson plays: after 3 seconds the player is at 3000 ms.
        assertEquals(3000, player.getCurrentPosition());
    }

    @Test
    public void aLessonPickedBeforeTheCourseArrivesStaysLocked() {
        // The callback given to start posts an empty CourseCatalogBean on the EventBus while the
        // activity starts up. The checks require that this lesson pick is refused and that the buy
        // bar stays.
        a = start(CourseLiveActivity.class, new Intent().putExtra("courseId", "5"),
                early -> EventBus.getDefault().post(new CourseCatalogBean()));
        assertEquals("请先购买课程", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void tooFewCoinsLeaveTheCourseLocked() {
        TestServer.login("13800000004");
        open("2");
        click(a, R.id.course_buy_btn);
        click(dialog().findViewById(R.id.buy_tv));

        // User 4 cannot afford course 2, so the balance stays at 50 and no course row is added.
        assertEquals("学习币不足", toast());
        assertEquals("50", user("13800000004", "integral"));
        assertNull(stored("myCourses", "userId", "4", "courseId", "2"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void weChatAndAlipayOrdersStayUnpaid() {
        TestServer.login("13800000001");
        open("5");
        click(a, R.id.course_buy_btn);
        // The WeChat and Alipay choices each leave an order row with status 0, and neither unlocks
        // the course.
        click(dialog().findViewById(R.id.wx_layout));
        click(dialog().findViewById(R.id.buy_tv));
        click(dialog().findViewById(R.id.zfb_layout));
        click(dialog().findViewById(R.id.buy_tv));

        assertEquals("0", stored("orders", "userId", "1", "productId", "5", "payType", "wxpay").get("status").getAsString());
        assertEquals("0", stored("orders", "userId", "1", "productId", "5", "payType", "alipay").get("status").getAsString());
        assertNull(stored("myCourses", "userId", "1", "courseId", "5"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void aQuizStopsTheVideoUntilItIsAnsweredRight() {
        TestServer.login("13800000001");
        open("1");
        click(player);
        // After 30 seconds of playback the quiz dialog is showing.
        pass(Duration.ofSeconds(30));
        Dialog quiz = dialog();
        assertTrue(quiz.isShowing());
        RecyclerView answers = quiz.findViewById(R.id.answer_rv);

        // A wrong answer keeps the dialog open, shows the right answer and relabels the button.
        // The video stays paused: 5 more seconds leave it at 30000 ms.
        click(row(answers, 1));
        click(quiz.findViewById(R.id.answer_commit));
        assertTrue(quiz.isShowing());
        assertEquals("正确答案：A.", text(quiz.findViewById(R.id.answer_true)));
        assertEquals("再次提交", text(quiz.findViewById(R.id.answer_commit)));
        pass(Duration.ofSeconds(5));
        assertEquals(30000, player.getCurrentPosition());

        // The right answer closes the dialog and playback resumes, so 5 seconds later it is at
        // 35000 ms.
        click(row(answers, 0));
        click(quiz.findViewById(R.id.answer_commit));
        assertFalse(quiz.isShowing());
        assertEquals("恭喜你，答对了！", toast());
        pass(Duration.ofSeconds(5));
        assertEquals(35000, player.getCurrentPosition());
    }

    @Test
    public void thePlayerIconsFavouriteAndShareOnlyWhenLoggedIn() {
        open("1");
        // The player's fourth child holds its icons: child 0 is favourite and child 1 is share.
        // Signed out, share opens no dialog.
        click(((ViewGroup) player.getChildAt(3)).getChildAt(1));
        assertNull(dialog());

        TestServer.login("13800000001");
        open("1");
        View collect = ((ViewGroup) player.getChildAt(3)).getChildAt(0);
        View share = ((ViewGroup) player.getChildAt(3)).getChildAt(1);
        click(collect);
        // A favourite is stored under kind 4 with the course id as target, and a second click
        // removes it.
        assertNotNull(stored("collects", "userId", "1", "kind", 4, "targetId", "1"));
        click(collect);
        assertNull(stored("collects", "userId", "1", "kind", 4, "targetId", "1"));
        click(share);
        assertNotNull(dialog().findViewById(R.id.weixin_icon));
    }

    @Test
    public void joiningAFreeCourseAddsItToMyCourses() {
        TestServer.login("13800000001");
        open("3");
        // Course 3 is free, so a join button shows instead of the buy bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_join_btn).getVisibility());
        click(a, R.id.course_join_btn);

        assertNotNull(stored("myCourses", "userId", "1", "courseId", "3"));
        assertEquals(View.GONE, a.findViewById(R.id.course_join_btn).getVisibility());
        assertNotNull(dialog().findViewById(R.id.select_ok));
    }

    @Test
    public void aTrialPlaysItsMinutesThenOffersTheCourse() {
        TestServer.login("13800000001");
        open("5");
        click(a, R.id.video_try_img);
        // Two minutes end the trial: the trial button shows again and a dialog offers the course.
        // Confirming it opens the buy dialog.
        pass(Duration.ofMinutes(2));

        assertEquals(View.VISIBLE, a.findViewById(R.id.video_try_img).getVisibility());
        assertEquals("试听结束，购买享听完整版", text(dialog().findViewById(R.id.select_message)));
        click(dialog().findViewById(R.id.select_ok));
        assertNotNull(dialog().findViewById(R.id.buy_tv));
    }

    @Test
    public void watchingEarnsCoinsAndLeavingRecordsTheTime() {
        TestServer.login("13800000004");
        open("5");
        click(player);
        pass(Duration.ofMinutes(5));
        // Five minutes of watching raise user 4's balance by one, from 50 to 51.
        assertEquals("51", user("13800000004", "integral"));

        // Closing the screen stores the study record: lesson 501 and 300 seconds, the five minutes
        // watched.
        close();
        JsonObject record = stored("studyRecords", "userId", "4", "courseId", "5");
        assertEquals("501", record.get("catalogId").getAsString());
        assertEquals(300, record.get("seconds").getAsInt());
    }
}
