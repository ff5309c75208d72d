package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CourseSearchActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TabShopFragmentTest {
    private FragmentActivity a;

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.get().reset();
        a = Lists.start(FragmentActivity.class, null).get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabShopFragment()).commitNow();
        TestServer.idle();
    }

    @Test
    public void oneTabACategoryWhosePageListsItsCoursesUnderTheHeader() throws Exception {
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("环境监测", pager.getAdapter().getPageTitle(0));
        View page = Lists.page(pager, 0);
        RecyclerView rv = page.findViewById(R.id.course_rv);
        assertEquals("水质监测|大气监测", texts(row(rv, 0).findViewById(R.id.category_rv), R.id.category_name));
        String courses = "水质采样与保存|大气颗粒物监测|环保入门第一课|水质指标速查|VOCs治理手册";
        assertEquals(courses, texts(rv, R.id.course_title));

        // pulling to refresh gives the same rows again
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(page.findViewById(R.id.swipe))).onRefresh();
        TestServer.idle();
        assertEquals(courses, texts(rv, R.id.course_title));

        tap(row(rv, 1).findViewById(R.id.course_content_layout));
        Intent next = Screen.next(a);
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("courseId"));
    }

    @Test
    public void theSearchBoxOpensTheSearch() {
        Screen.click(a, R.id.search_et);
        assertEquals(CourseSearchActivity.class.getName(), Screen.next(a).getComponent().getClassName());
    }
}
