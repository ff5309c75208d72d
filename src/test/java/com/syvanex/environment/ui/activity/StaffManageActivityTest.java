/*
 * Checks StaffManageActivity's staff list, where members appear under their department headers.
 * Tapping a header opens nothing, while tapping a member opens StaffEditActivity with their
 * userId. In edit mode staff_manage_tv deletes the selected members: with none selected it deletes
 * nobody, and after selecting all and deselecting one, only the other is removed and the list
 * reloads.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StaffManageActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private StaffManageActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        activity = start(StaffManageActivity.class, null);
        rv = activity.findViewById(R.id.staff_rv);
    }

    @Test
    public void listsTheStaffUnderTheirDepartmentsAndOpensAMember() {
        assertEquals("技术部|李强13800000002|市场部|王芳13800000003", texts(rv, 0));

        // Row 0 is a department header, so tapping it fires no Intent; row 1 is the first member.
        click(row(rv, 0));
        assertNull(next(activity));
        click(row(rv, 1));
        Intent next = next(activity);
        assertEquals(StaffEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("userId"));
    }

    @Test
    public void deletesTheSelectedMembersInEditMode() {
        click(activity, R.id.right_tv);
        assertEquals("删除", text(activity, R.id.staff_manage_tv));
        // Deleting with nothing selected leaves all 4 users in place.
        click(activity, R.id.staff_manage_tv);
        assertEquals(4, TestServer.get().db().table("users").size());

        // all, then 王芳 off again
        click(activity, R.id.all_select_tv);
        click(row(rv, 3));
        click(activity, R.id.staff_manage_tv);

        // Only userId 2, the one member left selected, is removed, and users drops from 4 to 3.
        assertNull(TestServer.get().db().find("users", "userId", "2"));
        assertEquals(3, TestServer.get().db().table("users").size());
        // The reloaded list keeps both headers and only the remaining member.
        assertEquals("技术部|市场部|王芳13800000003", texts(rv, 0));
    }
}
