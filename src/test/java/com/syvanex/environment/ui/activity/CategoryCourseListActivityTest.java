package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.fragment.ShopCourseFragment;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Lists.in;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryCourseListActivityTest {

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Test
    public void theShopHeaderOpensACategoryWhoseListRefreshesWithoutRepeats() {
        TestServer.get().reset();
        FragmentActivity shop = Lists.start(FragmentActivity.class, null).get();
        shop.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShopCourseFragment.getInstance("1")).commitNow();
        TestServer.idle();
        RecyclerView grid = row(in(shop.findViewById(R.id.course_rv)), 0).findViewById(R.id.category_rv);
        tap(row(grid, 0));
        Intent intent = shadowOf(shop).getNextStartedActivity();

        CategoryCourseListActivity a = Lists.start(CategoryCourseListActivity.class, intent).get();
        assertEquals("水质监测", Screen.text(a, R.id.title_tv));
        RecyclerView rv = in(a.findViewById(R.id.course_rv));
        assertEquals("水质采样与保存|环保入门第一课|水质指标速查", texts(rv, R.id.course_title));

        ((SwipeRecyclerView) a.findViewById(R.id.course_rv)).refresh();
        TestServer.idle();
        assertEquals("水质采样与保存|环保入门第一课|水质指标速查", texts(rv, R.id.course_title));
    }
}
