/*
 * Shows TabTopicFragment and checks its topic feed and hot tags from TestServer, and that a tag
 * filters the feed. It checks that adding a topic needs a login. It also checks that the
 * posted-topic event reloads the list and the deleted-topic event trims it. topics joins the shown
 * titles with | so that each check is a single string compare.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.event.DeleteTopicEvent;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.SendTopicActivity;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** The topic tab (TabTopicFragment): feed, hot tags, search, new and deleted topics. */
@RunWith(RobolectricTestRunner.class)
public class TabTopicFragmentTest {
    @Rule
    public final Screen screen = new Screen();
    private FragmentActivity a;
    /**
     * Created with the field so that the last test can set its visibility hint before show and
     * call its event method directly.
     */
    private TabTopicFragment f = new TabTopicFragment();

    private String topics() {
        return texts(a.findViewById(R.id.topic_rv), R.id.topic_title);
    }

    @Test
    public void feedTagsSearchAndOpen() {
        a = show(f);
        assertEquals("采样时的注意事项|园区垃圾分类怎么推|车间节能改造小结|新人求推荐课程", topics());
        RecyclerView tags = a.findViewById(R.id.hot_tag_rv);
        assertEquals("热门话题:|水污染|垃圾分类|节能减排|经验交流", texts(tags, R.id.hot_tag_tv));
        // Tag row 0 holds the label, so rows 1 and 2 are the first two tags; tapping one also
        // writes it into the search box.
        click(row(tags, 1));
        assertEquals("采样时的注意事项", topics());
        click(row(tags, 2));
        assertEquals("垃圾分类", text(a, R.id.search_et));
        assertEquals("园区垃圾分类怎么推", topics());
        click(row(a.findViewById(R.id.topic_rv), 0));
        assertEquals("2", next(a).getStringExtra("articleId"));
    }

    @Test
    public void newTopicNeedsLoginAndReloadsDeletedOneLeaves() {
        a = show(f);
        click(a, R.id.add_topic_img);
        // While logged out, the add button starts nothing.
        assertNull(next(a));
        TestServer.login("13800000002");
        click(a, R.id.add_topic_img);
        assertEquals(SendTopicActivity.class.getName(), next(a).getComponent().getClassName());

        // Retitling the fourth stored topic shows that the success event makes the fragment fetch
        // the list again.
        TestServer.get().db().table("topics").get(3).addProperty("title", "新人求推荐课程（已解决）");
        EventBus.getDefault().post(new SendTopciSuccessEvent());
        TestServer.idle();
        assertTrue(topics().endsWith("新人求推荐课程（已解决）"));
        // The deleted topic leaves the shown list without any idle, so no server answer is needed.
        EventBus.getDefault().post(new DeleteTopicEvent("2"));
        assertEquals("采样时的注意事项|车间节能改造小结|新人求推荐课程（已解决）", topics());
    }

    @Test
    public void deletedTopicBeforeTheTabWasShownIsIgnored() {
        // With the hint false the fragment sets no adapter, and the delete event must then be
        // ignored without throwing.
        f.setUserVisibleHint(false);
        a = show(f);
        assertNull(((RecyclerView) a.findViewById(R.id.topic_rv)).getAdapter());
        f.onEventMainThread(new DeleteTopicEvent("1"));
    }
}
