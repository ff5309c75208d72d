package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static com.syvanex.environment.ui.activity.ScreenText.row;
import static com.syvanex.environment.ui.activity.ScreenText.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaffManageActivityTest {
    private StaffManageActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        activity = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        TestServer.idle();
        rv = activity.findViewById(R.id.staff_rv);
    }

    @Test
    public void listsTheStaffUnderTheirDepartmentsAndOpensAMember() {
        assertEquals("技术部|李强13800000002|市场部|王芳13800000003", rows(rv));

        click(row(rv, "技术部"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(row(rv, "李强"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StaffEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("userId"));
    }

    @Test
    public void deletesTheSelectedMembersInEditMode() {
        click(activity.findViewById(R.id.right_tv));
        TextView button = activity.findViewById(R.id.staff_manage_tv);
        assertEquals("删除", button.getText().toString());
        click(button);
        TestServer.idle();
        assertEquals(4, TestServer.get().db().table("users").size());

        // all, then 王芳 off again
        click(activity.findViewById(R.id.all_select_tv));
        click(row(rv, "王芳"));
        click(button);
        TestServer.idle();

        assertNull(TestServer.get().db().find("users", "userId", "2"));
        assertEquals(3, TestServer.get().db().table("users").size());
        assertEquals("技术部|市场部|王芳13800000003", rows(rv));
    }
}
