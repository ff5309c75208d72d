/*
 * Checks PlanListActivity's three tabs of plans. The keyword search filters the list on the shown
 * tab, and a row opens ArticleDetailActivity with its article id. The second test clicks search
 * from the callback given to start, before the tabs have arrived, and then only needs the pager to
 * still end with its three pages.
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
public class PlanListActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void tabsOfPlansSearchTheShownTabAndOpenAnArticle() {
        PlanListActivity a = start(PlanListActivity.class, null);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("全部|治理方案|案例分享", pager.getAdapter().getPageTitle(0) + "|" + pager.getAdapter().getPageTitle(1)
                + "|" + pager.getAdapter().getPageTitle(2));
        // page returns the view of tab 0; its news_rv is the list the search below acts on while
        // that tab is shown.
        View all = page(pager, 0).findViewById(R.id.news_rv);
        assertEquals("工业园区污水治理方案|某化工厂VOCs治理案例|农村生活垃圾处理方案", texts(all, R.id.news_title));

        type(a, R.id.search_et, "治理");
        click(a, R.id.search_tv);
        // The keyword drops the row whose title lacks it, leaving two rows on the shown tab.
        assertEquals("工业园区污水治理方案|某化工厂VOCs治理案例", texts(all, R.id.news_title));

        click(row(all, 1));
        Intent next = next(a);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the filtered list is article 7.
        assertEquals("7", next.getStringExtra("articleId"));
    }

    @Test
    public void searchBeforeTheTabsArriveDoesNothing() {
        // start's third argument receives the activity early, and search is clicked there before
        // any tab exists.
        PlanListActivity a = start(PlanListActivity.class, null, early -> early.findViewById(R.id.search_tv).performClick());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
