/*
 * Tests the regulation list screen, whose pager holds three tabs. A search filters only the tab on
 * show, and tapping an article opens its detail page by id. The second test clicks search from a
 * hook that runs before the tabs load, and checks that the screen still builds all three tabs.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FaListActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void tabsOfRegulationsSearchTheShownTabAndOpenAnArticle() {
        FaListActivity a = start(FaListActivity.class, null);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("国家法规", pager.getAdapter().getPageTitle(1));
        View all = page(pager, 0).findViewById(R.id.news_rv);
        String laws = "某省水污染防治条例|大气污染防治法|中华人民共和国环境保护法";
        assertEquals(laws, texts(all, R.id.fa_title));

        // Asking for page 1 makes the national tab current, so the search below filters that tab
        // while the first tab keeps all three laws.
        View national = page(pager, 1).findViewById(R.id.news_rv);
        type(a, R.id.search_et, "大气");
        click(a, R.id.search_tv);
        assertEquals("大气污染防治法", texts(national, R.id.fa_title));
        assertEquals(laws, texts(all, R.id.fa_title));

        click(row(all, 0));
        Intent next = next(a);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("articleId"));
    }

    @Test
    public void searchBeforeTheTabsArriveDoesNothing() {
        // The third argument runs on the activity before its tabs arrive, so the click reaches
        // search while there is no tab list yet.
        FaListActivity a = start(FaListActivity.class, null, early -> early.findViewById(R.id.search_tv).performClick());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
