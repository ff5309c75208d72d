/*
 * Exercises ArticleDetailActivity for news articles and topics against the in-process TestServer.
 * Each test opens the screen from a bare host activity, reads texts off its views, and checks what
 * the server's tables hold afterwards. setUp signs out first, so every test starts anonymous and
 * signs in with TestServer.login only where it needs an account. Likes and favourites reach the
 * server without the screen waiting for them, so their checks poll the options table before
 * asserting.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A news article or a topic (ArticleDetailActivity) with its comments and the emoji keyboard. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Before
    public void setUp() {
        // Runs before every test, so any login must happen after this and before open.
        App.get().logout();
    }

    /**
     * Opens the screen the way the app does. It calls the static starter on a bare host, takes the
     * intent that was fired with next, and starts the activity from it, so the extras the starters
     * write are covered too. News also gets a page URL on the test server built from the id; for
     * example, id 3 gives <server>/h5/article/3.
     */
    private ArticleDetailActivity open(boolean news, String id) {
        Activity host = start(Activity.class, null);
        if (news) {
            ArticleDetailActivity.startFromNews(host, id, TestServer.get().url() + "/h5/article/" + id);
        } else {
            ArticleDetailActivity.start(host, id);
        }
        return start(ArticleDetailActivity.class, next(host));
    }

    /** Waits for the fire-and-forget request, then checks the server's count. */
    private void assertOptions(int n, String kind, String target, int type, String user) {
        // The second assertEquals only gives a readable failure showing the real count.
        await(() -> options(kind, target, type, user) == n);
        assertEquals(n, options(kind, target, type, user));
    }

    /**
     * Counts rows of the options table that match all four of kind, targetId, type and userId.
     * These tests use type 1 for likes, 2 for comments and 4 for favourites.
     */
    private int options(String kind, String target, int type, String user) {
        int n = 0;
        for (com.google.gson.JsonObject o : TestServer.get().db().table("options")) {
            if (o.get("kind").getAsString().equals(kind) && o.get("targetId").getAsString().equals(target)
                    && o.get("type").getAsInt() == type && o.get("userId").getAsString().equals(user)) {
                n++;
            }
        }
        return n;
    }

    private static String comments(ArticleDetailActivity a) {
        // Reads the comment_content text of each row of the comment list, in display order, joined
        // with |.
        return texts(a.findViewById(R.id.comment_rv), R.id.comment_content);
    }

    @Test
    public void newsShowsItsHeaderAndOpensAttachments() {
        ArticleDetailActivity a = open(true, "3");
        assertEquals("新版排污许可政策解读", text(a, R.id.news_title_tv));
        assertEquals("生态环境部", text(a, R.id.news_author_tv));
        assertEquals("阅读量135", text(a, R.id.news_see_tv));
        // Without a login, news shows no delete menu.
        assertEquals(View.GONE, a.findViewById(R.id.menu_delete).getVisibility());
        assertEquals("policy.png", text(row(a.findViewById(R.id.file_rv), 0).findViewById(R.id.news_file_name)));
        // An image attachment opens ShowImageActivity with its full server URL.
        row(a.findViewById(R.id.file_rv), 0).findViewById(R.id.news_file_name).performClick();
        Intent show = next(a);
        assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/files/policy.png", show.getStringArrayListExtra("imgs").get(0));

        // Article 2's attachment is a PDF. Its ACTION_VIEW intent is fired asynchronously, hence
        // the await on next.
        ArticleDetailActivity pdf = open(true, "2");
        row(pdf.findViewById(R.id.file_rv), 0).findViewById(R.id.news_file_name).performClick();
        Intent[] view = new Intent[1];
        await(() -> (view[0] = next(pdf)) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
    }

    @Test
    public void anAttachmentThatNoAppOpensIsToldOf() {
        ArticleDetailActivity pdf = open(true, "2");
        // With checkActivities(true), Robolectric fails any start for which no activity resolves.
        // The PDF view intent then has nowhere to go, and the screen must show its toast instead.
        shadowOf(App.get()).checkActivities(true);
        row(pdf.findViewById(R.id.file_rv), 0).findViewById(R.id.news_file_name).performClick();
        await(() -> toast() != null);
        assertEquals("没有可以打开此文件的应用", toast());
    }

    @Test
    public void likeFavouriteAndShareWhenLoggedIn() {
        ArticleDetailActivity a = open(true, "1");
        click(a, R.id.menu_share);
        // Signed out, share opens no dialog.
        assertNull(dialog());

        TestServer.login("13800000001");
        // Reopened after login so the screen loads with the account.
        a = open(true, "1");
        assertEquals("1", text(a, R.id.news_zan_tv));
        // The like count goes from 1 to 2 and back to 1, and the server row appears and then
        // disappears, so the button toggles.
        click(a, R.id.news_zan_tv);
        assertEquals("2", text(a, R.id.news_zan_tv));
        assertOptions(1, "news", "1", 1, "1");
        click(a, R.id.news_zan_tv);
        assertEquals("1", text(a, R.id.news_zan_tv));
        assertOptions(0, "news", "1", 1, "1");
        // The first press leaves no favourite row and the second leaves one, so for user 1 on news
        // 1 the first press un-favourites.
        click(a, R.id.menu_collect);
        assertOptions(0, "news", "1", 4, "1");
        click(a, R.id.menu_collect);
        assertOptions(1, "news", "1", 4, "1");
        click(a, R.id.menu_share);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void commentsListPostWithEmojiAndDeleteMine() {
        TestServer.login("13800000002");
        ArticleDetailActivity a = open(true, "1");
        assertEquals("希望继续改善|数据很有参考价值", comments(a));

        click(a, R.id.kb_send);
        assertEquals("请输入内容", toast());
        type(a, R.id.kb_input, "好文章");
        ((EditText) a.findViewById(R.id.kb_input)).setSelection(3);
        click(a, R.id.kb_emoji);
        row(a.findViewById(R.id.kb_emoji_rv), 0).performClick();
        // The first emoji row inserts code point 0x1F319. It lies outside the 16-bit range, so
        // Character.toChars builds the two-char form the input holds.
        String text = "好文章" + new String(Character.toChars(0x1f319));
        assertEquals(text, text(a, R.id.kb_input));
        click(a, R.id.kb_send);
        // The new comment is listed first, ahead of the two already there.
        assertEquals(text + "|希望继续改善|数据很有参考价值", comments(a));
        // After one post, user 2 has two comment rows on news 1, so one existed before.
        assertEquals(2, options("news", "1", 2, "2"));

        // Row 1 is another user's comment and hides its delete button. Row 2 is user 2's older
        // one; deleting it and confirming removes it from the list and removes option 1 from the
        // server.
        assertEquals(View.GONE, row(a.findViewById(R.id.comment_rv), 1).findViewById(R.id.delete_tv).getVisibility());
        row(a.findViewById(R.id.comment_rv), 2).findViewById(R.id.delete_tv).performClick();
        click(dialog().findViewById(R.id.select_ok));
        assertEquals(text + "|希望继续改善", comments(a));
        assertNull(TestServer.get().db().find("options", "optionId", "1"));
    }

    @Test
    public void topicPictureOpensAllPicturesAtItsIndex() {
        // A topic is opened through the starter that takes only the id.
        ArticleDetailActivity a = open(false, "1");
        ViewGroup imgs = a.findViewById(R.id.topic_img_layout);
        // Clicking the second picture must pass the whole list plus index 1, so the viewer can
        // page through all of them.
        click(imgs.getChildAt(1));
        Intent show = next(a);
        assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
        String url = TestServer.get().url() + "/files/";
        assertEquals(Arrays.asList(url + "topic1-1.png", url + "topic1-2.png"), show.getStringArrayListExtra("imgs"));
        assertEquals(1, show.getIntExtra("index", -1));
    }

    @Test
    public void topicShowsItsCommentsAndItsAuthorDeletesIt() {
        TestServer.login("13800000001");
        ArticleDetailActivity a = open(false, "2");
        // Topic 2 shows this user no delete menu. Topic 1 below does, and deleting it removes the
        // server row and finishes the screen.
        assertEquals(View.GONE, a.findViewById(R.id.menu_delete).getVisibility());
        assertEquals("我们园区也在做", comments(a));

        a = open(false, "1");
        // Topics hide the news header view.
        assertEquals(View.GONE, a.findViewById(R.id.news_detail_view).getVisibility());
        assertEquals("采样时的注意事项", text(a, R.id.topic_title_tv));
        assertEquals("学到了，谢谢分享", comments(a));
        click(a, R.id.menu_delete);
        click(dialog().findViewById(R.id.select_ok));
        assertNull(TestServer.get().db().find("topics", "talkId", "1"));
        assertTrue(a.isFinishing());
    }
}
