package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Lists.in;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Test
    public void aKeywordShowsJustTheMatchingCoursesAndOneOpens() {
        TestServer.get().reset();
        CourseSearchActivity a = Lists.start(CourseSearchActivity.class, null).get();
        Screen.type(a, R.id.search_et, " 水质 ");
        TestServer.idle();

        RecyclerView rv = in(a.findViewById(R.id.search_rv));
        assertEquals("水质采样与保存|水质指标速查", texts(rv, R.id.course_title));
        tap(row(rv, 1).findViewById(R.id.course_des_layout));
        Intent next = Screen.next(a);
        assertEquals(CoursePictureTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("courseId"));
    }
}
