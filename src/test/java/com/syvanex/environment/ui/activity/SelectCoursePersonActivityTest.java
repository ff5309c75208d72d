package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Lists;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvanex.environment.ui.Lists.row;
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectCoursePersonActivityTest {
    private SelectCoursePersonActivity a;
    @After
    public void tearDown() {
        Lists.closeAll();
    }

    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
    }

    private void open(String courseIds) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectCoursePersonActivity.class).putExtra("courseIds", courseIds);
        a = Lists.start(SelectCoursePersonActivity.class, i).get();
        rv = a.findViewById(R.id.person_rv);
    }

    @Test
    public void givesTheCoursesToTheSelectedStaffAndNothingWithoutOne() {
        open("2");
        assertEquals("技术部|市场部", texts(rv, R.id.dept_name_tv));
        assertEquals("李强|王芳", texts(rv, R.id.staff_name_tv));
        Screen.click(a, R.id.sure_distribute_tv);
        assertFalse(a.isFinishing());
        assertNull(stored("myCourses", "courseId", "2", "userId", "2"));

        Screen.click(a, R.id.right_tv);
        assertEquals("取消全选", Screen.text(a, R.id.right_tv));
        tap(row(rv, 3));
        Screen.click(a, R.id.sure_distribute_tv);
        assertEquals("分配成功", Screen.toast());
        assertTrue(a.isFinishing());
        assertNotNull(stored("myCourses", "courseId", "2", "userId", "2", "deptName", "绿源环保科技"));
    }

    @Test
    public void aRefusedDistributionShowsWhyAndStays() {
        open("5");
        tap(row(rv, 1));
        Screen.click(a, R.id.sure_distribute_tv);
        assertEquals("只能分配已购买的课程", Screen.toast());
        assertFalse(a.isFinishing());
        assertNull(stored("myCourses", "courseId", "5", "userId", "2"));
    }
}
