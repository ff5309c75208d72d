/*
 * Checks that a keyword padded with spaces filters the course search once the test server is idle,
 * and that tapping a result's description area opens the picture-text course page with that
 * course's id as a string.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {
    @Rule
    public final Screen screen = new Screen();

    @Test
    public void aKeywordShowsJustTheMatchingCoursesAndOneOpens() {
        CourseSearchActivity a = start(CourseSearchActivity.class, null);
        type(a, R.id.search_et, " 水质 ");
        // No search button is clicked, so typing alone starts the search, and idle lets its
        // response arrive before rows are read.
        TestServer.idle();

        View rv = a.findViewById(R.id.search_rv);
        assertEquals("水质采样与保存|水质指标速查", texts(rv, R.id.course_title));
        click(row(rv, 1).findViewById(R.id.course_des_layout));
        Intent next = next(a);
        assertEquals(CoursePictureTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("courseId"));
    }
}
