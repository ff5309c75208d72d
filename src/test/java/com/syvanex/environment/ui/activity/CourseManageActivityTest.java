package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CourseManageActivityTest {
    private CourseManageActivity a;
    private ViewPager pager;

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        a = Lists.start(CourseManageActivity.class, null).get();
        pager = a.findViewById(R.id.viewpager);
    }

    private RecyclerView tab(int i) {
        pager.setCurrentItem(i);
        TestServer.idle();
        return Lists.page(pager, i).findViewById(R.id.course_rv);
    }

    @Test
    public void aCourseOfACategoryTabIsDistributedByItsButton() {
        assertEquals("环境监测", pager.getAdapter().getPageTitle(0));
        RecyclerView rv = tab(0);
        assertEquals("水质采样与保存|大气颗粒物监测|环保入门第一课|水质指标速查|VOCs治理手册", texts(rv, R.id.course_title));
        tap(row(rv, 2).findViewById(R.id.course_distribute));
        assertEquals("3", Screen.next(a).getStringExtra("courseIds"));
    }

    @Test
    public void editModeDistributesTheCoursesSelectedInAllTabs() {
        Screen.click(a, R.id.right_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_distribute_tv).getVisibility());
        Screen.click(a, R.id.course_distribute_tv);
        assertNull(Screen.next(a));

        RecyclerView first = tab(0);
        tap(row(first, 0));
        tap(row(first, 1));
        tap(row(tab(1), 0));
        Screen.click(a, R.id.course_distribute_tv);
        assertEquals("1,2,4", Screen.next(a).getStringExtra("courseIds"));
    }
}
