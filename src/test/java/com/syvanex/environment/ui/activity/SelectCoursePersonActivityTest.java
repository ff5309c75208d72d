/*
 * Opens SelectCoursePersonActivity with a courseIds extra and assigns those courses to selected
 * staff. The list alternates department headers and staff, so row 1 is the first department's
 * member and row 3 the second's. Confirming with nobody selected must do nothing. Selecting all
 * and then tapping row 3 leaves only userId 2, who gets course 2 with the company as deptName.
 * Course 5 is refused with a toast and stores nothing.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectCoursePersonActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private SelectCoursePersonActivity a;
    private RecyclerView rv;

    /**
     * Starts the activity for the given course ids and keeps its person list for the row taps.
     */
    private void open(String courseIds) {
        a = start(SelectCoursePersonActivity.class, new Intent().putExtra("courseIds", courseIds));
        rv = a.findViewById(R.id.person_rv);
    }

    @Test
    public void givesTheCoursesToTheSelectedStaffAndNothingWithoutOne() {
        open("2");
        assertEquals("技术部|市场部", texts(rv, R.id.dept_name_tv));
        assertEquals("李强|王芳", texts(rv, R.id.staff_name_tv));
        // With nobody selected, confirming keeps the screen open and writes no myCourses row.
        click(a, R.id.sure_distribute_tv);
        assertFalse(a.isFinishing());
        assertNull(stored("myCourses", "courseId", "2", "userId", "2"));

        // right_tv selects every staff row, and its label changes to the cancel-all text.
        click(a, R.id.right_tv);
        assertEquals("取消全选", text(a, R.id.right_tv));
        // Row 3 is the second department's member; tapping it deselects them, so userId 2 is the
        // only one left selected.
        click(row(rv, 3));
        click(a, R.id.sure_distribute_tv);
        assertEquals("分配成功", toast());
        assertTrue(a.isFinishing());
        // The stored row carries the company name as deptName, not the member's department.
        assertNotNull(stored("myCourses", "courseId", "2", "userId", "2", "deptName", "绿源环保科技"));
    }

    @Test
    public void aRefusedDistributionShowsWhyAndStays() {
        // Course 5 is refused by the server: its reason appears as a toast, the screen stays, and
        // no row is stored.
        open("5");
        click(row(rv, 1));
        click(a, R.id.sure_distribute_tv);
        assertEquals("只能分配已购买的课程", toast());
        assertFalse(a.isFinishing());
        assertNull(stored("myCourses", "courseId", "5", "userId", "2"));
    }
}
