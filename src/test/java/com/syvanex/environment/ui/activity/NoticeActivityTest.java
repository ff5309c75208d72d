/*
 * Checks the notice screen's three pages: system notices, like and comment notices, and my topics.
 * setUp starts NoticeActivity, and each test reaches the RecyclerView of its page through shown.
 * It compares row texts and the red-dot string from dots with TestServer records: noticeReads rows
 * for system notices and the isread flag of newsNotices. Tapping a row marks it read and opens its
 * target, and right_tv marks everything read. A DeleteTopicEvent posted on the default EventBus
 * must drop the topic from my topics.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.fragment.MyTopicFragment;
import com.syvanex.environment.ui.fragment.NewsNoticeChildFragment;
import com.syvanex.environment.ui.fragment.SystemNoticeFragment;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** The notice centre (NoticeActivity): system notices, like and comment notices, my topics. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private NoticeActivity a;

    @Before
    public void setUp() {
        a = start(NoticeActivity.class, null);
    }

    /**
     * For each top-level fragment, child fragments of the wanted type are checked first and one is
     * taken only if its user-visible hint is set, since a pager holds several pages. A top-level
     * fragment of that type is returned as is. With no match the call fails with the type's simple
     * name.
     */
    private RecyclerView shown(Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getUserVisibleHint()) {
                    return list(child.getView());
                }
            }
            if (type.isInstance(f)) {
                return list(f.getView());
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * One character per row: 1 for a visible red dot, 0 for a hidden one, and nothing when the row
     * has no red_oval view. For example, three rows with the first two unread give 110.
     */
    private String dots(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View dot = row(rv, i).findViewById(R.id.red_oval);
            s.append(dot == null ? "" : dot.getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return s.toString();
    }

    /**
     * A system notice counts as read once a noticeReads row exists for userId 1 and that notice
     * id.
     */
    private boolean read(String noticeId) {
        return stored("noticeReads", "userId", "1", "noticeId", noticeId) != null;
    }

    /**
     * The isread value of the newsNotices row with this optionId; the tests expect 1 after it is
     * read.
     */
    private int newsNoticeRead(String optionId) {
        return TestServer.get().db().find("newsNotices", "optionId", optionId).get("isread").getAsInt();
    }

    @Test
    public void systemNoticeTurnsReadAndOpensItsPage() {
        RecyclerView rv = shown(SystemNoticeFragment.class);
        assertEquals("年度会员限时优惠|新课上线：污水处理工艺|平台升级公告", texts(rv, R.id.notice_title));
        // Rows 0 and 1 start unread. Row 0 is notice 3, as the read check and the URL below show.
        assertEquals("110", dots(rv));
        click(row(rv, 0));
        assertTrue(read("3"));
        assertEquals("010", dots(rv));
        Intent web = next(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is built from the server's base URL plus the notice id.
        assertEquals(TestServer.get().url() + "/h5/notice/3", web.getStringExtra("url"));
    }

    @Test
    public void likeNoticeTurnsReadAndOpensTheTopic() {
        // Page 1 of the viewpager holds the like and comment notices, and its single row is option
        // 7.
        page(a.findViewById(R.id.viewpager), 1);
        RecyclerView rv = shown(NewsNoticeChildFragment.class);
        assertEquals("李工", texts(rv, R.id.notice_name));
        assertEquals("1", dots(rv));
        click(row(rv, 0));
        assertEquals(1, newsNoticeRead("7"));
        assertEquals("0", dots(rv));
        assertEquals("1", next(a).getStringExtra("articleId"));
    }

    @Test
    public void allReadMarksEverythingRead() {
        click(a, R.id.right_tv);
        // One tap on right_tv marks both system notices and both news notices read.
        assertTrue(read("2") && read("3"));
        assertEquals(1, newsNoticeRead("7"));
        assertEquals(1, newsNoticeRead("8"));
        assertEquals("000", dots(shown(SystemNoticeFragment.class)));
    }

    @Test
    public void myTopicsDropADeletedOne() {
        page(a.findViewById(R.id.viewpager), 2);
        RecyclerView rv = shown(MyTopicFragment.class);
        assertEquals("采样时的注意事项", texts(rv, R.id.topic_title));
        // The event alone must update the list; topic 1 is its only row, so the list ends empty.
        EventBus.getDefault().post(new DeleteTopicEvent("1"));
        assertEquals("", texts(rv, R.id.topic_title));
    }
}
