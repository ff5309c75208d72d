package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvanex.environment.ui.Lists.in;
import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseAllActivityTest {

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Test
    public void listsAllCoursesOfOneKind() {
        TestServer.get().reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseAllActivity.class).putExtra("courseType", 1);
        CourseAllActivity a = Lists.start(CourseAllActivity.class, intent).get();

        assertEquals("图文课程", Screen.text(a, R.id.title_tv));
        RecyclerView rv = in(a.findViewById(R.id.all_course_rv));
        assertEquals("水质指标速查|垃圾分类指南|环保法规汇编|VOCs治理手册|许可证填报图解", texts(rv, R.id.course_title));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.course_index).getVisibility());
    }
}
