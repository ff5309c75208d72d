package com.syvanex.environment.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.activity.SendTopicActivity;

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

/** The topic tab (TabTopicFragment): feed, hot tags, search, new and deleted topics. */
@RunWith(RobolectricTestRunner.class)
public class TabTopicFragmentTest {
    private ActivityController<FragmentActivity> c;
    private FragmentActivity a;
    private TabTopicFragment f = new TabTopicFragment();

    @Before
    public void setUp() {
        TestServer.get().reset();
        c = Robolectric.buildActivity(FragmentActivity.class).setup();
        a = c.get();
    }

    @After
    public void tearDown() {
        c.pause().stop().destroy();
    }

    private void show() {
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestServer.idle();
    }

    private String topics() {
        return Lists.texts(a.findViewById(R.id.topic_rv), R.id.topic_title);
    }

    @Test
    public void feedTagsSearchAndOpen() {
        show();
        assertEquals("采样时的注意事项|园区垃圾分类怎么推|车间节能改造小结|新人求推荐课程", topics());
        RecyclerView tags = a.findViewById(R.id.hot_tag_rv);
        assertEquals("热门话题:|水污染|垃圾分类|节能减排|经验交流", Lists.texts(tags, R.id.hot_tag_tv));
        Lists.tap(Lists.row(tags, 2));
        assertEquals("垃圾分类", text(a, R.id.search_et));
        assertEquals("园区垃圾分类怎么推", topics());
        Lists.tap(Lists.row(a.findViewById(R.id.topic_rv), 0));
        assertEquals("2", next(a).getStringExtra("articleId"));
    }

    @Test
    public void newTopicNeedsLoginAndReloadsDeletedOneLeaves() {
        show();
        click(a, R.id.add_topic_img);
        assertNull(next(a));
        TestServer.login("13800000002");
        click(a, R.id.add_topic_img);
        assertEquals(SendTopicActivity.class.getName(), next(a).getComponent().getClassName());

        TestServer.get().db().table("topics").get(3).addProperty("title", "新人求推荐课程（已解决）");
        EventBus.getDefault().post(new SendTopciSuccessEvent());
        TestServer.idle();
        assertTrue(topics().endsWith("新人求推荐课程（已解决）"));
        EventBus.getDefault().post(new DeleteTopicEvent("2"));
        assertEquals("采样时的注意事项|车间节能改造小结|新人求推荐课程（已解决）", topics());
    }

    @Test
    public void deletedTopicBeforeTheTabWasShownIsIgnored() {
        f.setUserVisibleHint(false);
        show();
        assertNull(((RecyclerView) a.findViewById(R.id.topic_rv)).getAdapter());
        f.onEventMainThread(new DeleteTopicEvent("1"));
    }
}
