/*
 * Shows TabHomeFragment alone and checks what it fills from TestServer's seeded tables: banner
 * pages, the ticker's first notice, the news tab titles and the first page of news rows. The same
 * test then checks that a tapped news row and each shortcut start the expected activity. The
 * second test grows the article table past one page and appends an unreadable row so the next page
 * fails. It then checks that tapping the footer asks for that page again.
 */
package com.syvanex.environment.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.CourseRankActivity;
import com.syvanex.environment.ui.activity.FaListActivity;
import com.syvanex.environment.ui.activity.LiveListActivity;
import com.syvanex.environment.ui.activity.NewsListActivity;
import com.syvanex.environment.ui.activity.NoticeActivity;
import com.syvanex.environment.ui.activity.PlanListActivity;
import com.syvanex.environment.ui.view.marqueeView.MarqueeView;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** The home tab (TabHomeFragment): banners, the notice ticker, news tabs and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void fillsFromTheServerAndOpensTheShortcuts() {
        FragmentActivity a = show(new TabHomeFragment());

        AutoViewPager banner = a.findViewById(R.id.top_banner);
        // The banner's inner pager reports three banners plus two more pages, so a change to the
        // seeded banners or to the pager's paging breaks this count.
        assertEquals(3 + 2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        MarqueeView marquee = a.findViewById(R.id.notice_marquee);
        assertEquals("年度会员限时优惠", text(marquee.getChildAt(0)));
        ViewPager news = a.findViewById(R.id.viewpager);
        assertEquals(3, news.getAdapter().getCount());
        assertEquals("行业动态", news.getAdapter().getPageTitle(1));
        View all = a.findViewById(R.id.rv);
        // All five seeded articles appear under rv, joined with | by texts.
        assertEquals("全国空气质量持续改善|固废资源化利用新进展|长江流域水质监测年报发布|新版排污许可政策解读|碳排放核算要点",
                texts(all, R.id.news_title));
        click(row(all, 1));
        // The tapped row passes its article's id as a string extra.
        assertEquals("5", next(a).getStringExtra("articleId"));

        // Each pair is a view id and the activity its click must start; the null check after the
        // loop shows that no started intent was left unread.
        Object[][] shortcuts = {{R.id.home_live_tv, LiveListActivity.class}, {R.id.home_plan_tv, PlanListActivity.class},
                {R.id.home_fa_tv, FaListActivity.class}, {R.id.home_rank_tv, CourseRankActivity.class},
                {R.id.more_news_tv, NewsListActivity.class}, {R.id.search_et, NewsListActivity.class},
                {R.id.more_notice_tv, NoticeActivity.class}, {R.id.notice_img, NoticeActivity.class}};
        for (Object[] s : shortcuts) {
            click(a, (Integer) s[0]);
            assertEquals(((Class<?>) s[1]).getName(), next(a).getComponent().getClassName());
        }
        assertNull(next(a));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aNewsPageThatFailsIsAskedAgainFromTheFooter() {
        List<JsonObject> articles = TestServer.get().db().table("articles");
        // Five seeded articles plus sixteen copies make twenty-one, one more than the twenty a
        // first page holds, so a second page exists: twenty rows plus the footer.
        for (int i = 0; i < 16; i++) {
            JsonObject copy = articles.get(0).deepCopy();
            copy.addProperty("articleId", String.valueOf(100 + i));
            articles.add(copy);
        }
        View all = show(new TabHomeFragment()).findViewById(R.id.rv);
        assertEquals(20 + 1, count(all));
        // a row the server can't read: it fails the next page
        ((List) articles).add("broken");
        // Fetching row 20 binds the footer, which asks for page two; idle lets the server answer
        // with the failure.
        row(all, 20);
        TestServer.idle();
        assertEquals("加载失败，请点我重试", text(row(all, 20)));

        // With the bad row gone, the tap clears the failure and binding the footer again fetches
        // the one remaining article: 21 rows plus the footer.
        articles.remove(articles.size() - 1);
        click(row(all, 20));
        row(all, 20);
        TestServer.idle();
        assertEquals(21 + 1, count(all));
    }
}
