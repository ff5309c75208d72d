/*
 * Tests CourseManageActivity, whose view pager holds one course list per category, and how courses
 * reach the next screen in a comma-separated courseIds extra. A row's own distribute button sends
 * one id. In edit mode, clicking rows selects them, and the bottom button sends the ids chosen
 * across all tabs, or starts nothing when none are chosen.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;
import com.syvanex.environment.ui.fragment.CourseManageFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CourseManageActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private CourseManageActivity a;
    private ViewPager pager;

    @Before
    public void setUp() {
        // A fresh activity per test, so edit mode and selections never carry over between tests.
        a = start(CourseManageActivity.class, null);
        pager = a.findViewById(R.id.viewpager);
    }

    private RecyclerView tab(int i) {
        return page(pager, i).findViewById(R.id.course_rv);
    }

    @Test
    public void aCourseOfACategoryTabIsDistributedByItsButton() {
        assertEquals("环境监测", pager.getAdapter().getPageTitle(0));
        RecyclerView rv = tab(0);
        assertEquals("水质采样与保存|大气颗粒物监测|环保入门第一课|水质指标速查|VOCs治理手册", texts(rv, R.id.course_title));
        // Row 2 of tab 0 is course 3, so its button sends just "3".
        click(row(rv, 2).findViewById(R.id.course_distribute));
        assertEquals("3", next(a).getStringExtra("courseIds"));
    }

    @Test
    public void editModeDistributesTheCoursesSelectedInAllTabs() {
        // right_tv switches to edit mode and shows the bottom distribute button.
        click(a, R.id.right_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_distribute_tv).getVisibility());
        click(a, R.id.course_distribute_tv);
        // With nothing selected, distributing starts no activity.
        assertNull(next(a));

        RecyclerView first = tab(0);
        click(row(first, 0));
        click(row(first, 1));
        click(row(tab(1), 0));
        click(a, R.id.course_distribute_tv);
        // Selections from two tabs are combined: rows 0 and 1 of tab 0 and row 0 of tab 1 give
        // "1,2,4".
        assertEquals("1,2,4", next(a).getStringExtra("courseIds"));
    }

    @Test
    public void theManageListSendsIdsThatSplitBackIntoSingleOnes() {
        // A category 9 fragment in edit mode is added straight onto the activity's content view,
        // outside the pager. commitNow makes its view exist before its rows are read.
        CourseManageFragment f = CourseManageFragment.getInstance(9);
        f.setEdit(true);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.getView().findViewById(R.id.course_rv);
        click(row(rv, 0));
        click(row(rv, 1));
        click(a, R.id.course_distribute_tv);
        // Two selected rows must give exactly two ids after splitting on commas.
        assertEquals(2, next(a).getStringExtra("courseIds").split(",").length);
    }
}
