package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.fragment.MyTopicFragment;
import com.syvanex.environment.ui.fragment.NewsNoticeChildFragment;
import com.syvanex.environment.ui.fragment.SystemNoticeFragment;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** The notice centre (NoticeActivity): system notices, like and comment notices, my topics. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private ActivityController<NoticeActivity> c;
    private NoticeActivity a;

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        c = Robolectric.buildActivity(NoticeActivity.class).setup();
        a = c.get();
        TestServer.idle();
    }

    @After
    public void tearDown() {
        c.pause().stop().destroy();
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getUserVisibleHint()) {
                    return Lists.in(child.getView());
                }
            }
            if (type.isInstance(f)) {
                return Lists.in(f.getView());
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private String dots(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View dot = Lists.row(rv, i).findViewById(R.id.red_oval);
            s.append(dot == null ? "" : dot.getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return s.toString();
    }

    private boolean read(String noticeId) {
        for (JsonObject r : TestServer.get().db().table("noticeReads")) {
            if (r.get("userId").getAsString().equals("1") && r.get("noticeId").getAsString().equals(noticeId)) {
                return true;
            }
        }
        return false;
    }

    private int newsNoticeRead(String optionId) {
        return TestServer.get().db().find("newsNotices", "optionId", optionId).get("isread").getAsInt();
    }

    @Test
    public void systemNoticeTurnsReadAndOpensItsPage() {
        RecyclerView rv = list(SystemNoticeFragment.class);
        assertEquals("年度会员限时优惠|新课上线：污水处理工艺|平台升级公告", Lists.texts(rv, R.id.notice_title));
        assertEquals("110", dots(rv));
        Lists.tap(Lists.row(rv, 0));
        assertTrue(read("3"));
        assertEquals("010", dots(rv));
        Intent web = next(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/h5/notice/3", web.getStringExtra("url"));
    }

    @Test
    public void likeNoticeTurnsReadAndOpensTheTopic() {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestServer.idle();
        RecyclerView rv = list(NewsNoticeChildFragment.class);
        assertEquals("李工", Lists.texts(rv, R.id.notice_name));
        assertEquals("1", dots(rv));
        Lists.tap(Lists.row(rv, 0));
        assertEquals(1, newsNoticeRead("7"));
        assertEquals("0", dots(rv));
        assertEquals("1", next(a).getStringExtra("articleId"));
    }

    @Test
    public void allReadMarksEverythingRead() {
        a.findViewById(R.id.right_tv).performClick();
        TestServer.idle();
        assertTrue(read("2") && read("3"));
        assertEquals(1, newsNoticeRead("7"));
        assertEquals(1, newsNoticeRead("8"));
        assertEquals("000", dots(list(SystemNoticeFragment.class)));
    }

    @Test
    public void myTopicsDropADeletedOne() {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        TestServer.idle();
        RecyclerView rv = list(MyTopicFragment.class);
        assertEquals("采样时的注意事项", Lists.texts(rv, R.id.topic_title));
        EventBus.getDefault().post(new DeleteTopicEvent("1"));
        assertEquals("", Lists.texts(rv, R.id.topic_title));
    }
}
