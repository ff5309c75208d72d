/*
 * Starts CourseAllActivity with courseType 1. It checks the title, the five courses listed in
 * order, and that a row hides its course_index view.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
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
public class CourseAllActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void listsAllCoursesOfOneKind() {
        // The courseType extra picks both the title and which courses are listed.
        CourseAllActivity a = start(CourseAllActivity.class, new Intent().putExtra("courseType", 1));

        assertEquals("图文课程", text(a, R.id.title_tv));
        View rv = a.findViewById(R.id.all_course_rv);
        assertEquals("水质指标速查|垃圾分类指南|环保法规汇编|VOCs治理手册|许可证填报图解", texts(rv, R.id.course_title));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.course_index).getVisibility());
    }
}
