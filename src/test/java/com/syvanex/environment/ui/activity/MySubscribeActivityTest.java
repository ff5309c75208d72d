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
import static com.syvanex.environment.ui.Lists.stored;
import static com.syvanex.environment.ui.Lists.tap;
import static com.syvanex.environment.ui.Lists.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeActivityTest {

    @After
    public void tearDown() {
        Lists.closeAll();
    }

    @Test
    public void listsOpensAndDeletesSubscriptions() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        MySubscribeActivity a = Lists.start(MySubscribeActivity.class, null).get();
        RecyclerView rv = in(a.findViewById(R.id.subscribe_rv));
        assertEquals("环评报告编写|垃圾分类指南", texts(rv, R.id.course_title));
        tap(row(rv, 0));
        Intent next = Screen.next(a);
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("courseId"));

        Screen.click(a, R.id.right_tv);
        tap(row(rv, 1));
        assertEquals("删除  (1)", Screen.text(a, R.id.delete_tv));
        Screen.click(a, R.id.delete_tv);
        assertNull(stored("collects", "userId", "1", "kind", 5, "targetId", "9"));
        assertNotNull(stored("collects", "userId", "1", "kind", 5, "targetId", "6"));
        assertEquals("环评报告编写", texts(rv, R.id.course_title));
    }
}
