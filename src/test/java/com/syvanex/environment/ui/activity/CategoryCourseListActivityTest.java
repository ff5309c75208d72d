/*
 * Reaches CategoryCourseListActivity the way a user does, from the first category in the shop's
 * header row. It then checks the category title and its course list. Pulling to refresh and
 * letting the server finish must leave the same three courses, with no rows added twice.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.fragment.ShopCourseFragment;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryCourseListActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void theShopHeaderOpensACategoryWhoseListRefreshesWithoutRepeats() {
        FragmentActivity shop = show(ShopCourseFragment.getInstance("1"));
        // The header is row 0 of course_rv and holds its own category_rv; the row clicked is that
        // inner list's row 0.
        click(row(row(shop.findViewById(R.id.course_rv), 0).findViewById(R.id.category_rv), 0));

        // Started from the intent the shop fired, so the category extras are the ones the shop
        // wrote.
        CategoryCourseListActivity a = start(CategoryCourseListActivity.class, next(shop));
        assertEquals("水质监测", text(a, R.id.title_tv));
        View rv = a.findViewById(R.id.course_rv);
        assertEquals("水质采样与保存|环保入门第一课|水质指标速查", texts(rv, R.id.course_title));

        ((SwipeRecyclerView) rv).refresh();
        TestServer.idle();
        assertEquals("水质采样与保存|环保入门第一课|水质指标速查", texts(rv, R.id.course_title));
    }
}
