/*
 * Opens the subscription list for the account the rule is built with and checks its two course
 * rows. It follows the first row to CourseLiveActivity, then selects the second row in edit mode
 * and deletes it. Only that row's collects record must go, and the list must shrink to the
 * remaining course.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void listsOpensAndDeletesSubscriptions() {
        MySubscribeActivity a = start(MySubscribeActivity.class, null);
        View rv = a.findViewById(R.id.subscribe_rv);
        assertEquals("环评报告编写|垃圾分类指南", texts(rv, R.id.course_title));
        click(row(rv, 0));
        Intent next = next(a);
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("courseId"));

        // right_tv switches the list into selection mode, and the delete label then counts the
        // selected rows, here one.
        click(a, R.id.right_tv);
        click(row(rv, 1));
        assertEquals("删除  (1)", text(a, R.id.delete_tv));
        click(a, R.id.delete_tv);
        // Collects rows are matched by userId, kind 5 and targetId. Row 0 opened course 6, so the
        // deleted row 1 is course 9, and only its record may disappear.
        assertNull(stored("collects", "userId", "1", "kind", 5, "targetId", "9"));
        assertNotNull(stored("collects", "userId", "1", "kind", 5, "targetId", "6"));
        assertEquals("环评报告编写", texts(rv, R.id.course_title));
    }
}
