/*
 * Fills StaffAddActivity's member rows and checks what reaches TestServer. The first test opens
 * StaffManageActivity first, so it can check that list gets the new member. It sets the name,
 * phone, department from a dialog, avatar from a picked photo and one course, then verifies the
 * user record, one myCourses row and the manage list. The second test checks the refusal toasts
 * for an incomplete extra row and for no rows, with users still at 4.
 */
package com.syvanex.environment.ui.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.adapter.StaffAddAdapter;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StaffAddActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private StaffAddActivity activity;
    private RecyclerView rv;

    private void open() {
        activity = start(StaffAddActivity.class, null);
        rv = activity.findViewById(R.id.rv);
    }

    /**
     * Declaring type here hides the statically imported Screen.type inside this class, so every
     * type call in this file takes a row index and a view id.
     */
    private void type(int row, int id, String text) {
        ((EditText) row(rv, row).findViewById(id)).setText(text);
    }

    @Test
    public void addsAMemberWithDepartmentAvatarAndCourseAndTheStaffListReloads() throws Exception {
        StaffManageActivity manage = start(StaffManageActivity.class, null);
        open();
        // The form starts with the company's three courses and their teachers.
        assertTrue(texts(rv, 0).contains("水质采样与保存刘教授|大气颗粒物监测陈工程师|水质指标速查孙博士"));

        type(0, R.id.name_et, "赵六");
        type(0, R.id.phone_et, "13900000009");
        click(row(rv, 0).findViewById(R.id.dept_tv));
        // Item 1 of the department dialog is stored as deptId 3 and shown as the label checked
        // next.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        TestServer.idle();
        assertTrue(texts(rv, 0).contains("市场部"));

        pickPhoto(activity, R.id.avatar_img);
        StaffAddInfo info = (StaffAddInfo) ((StaffAddAdapter) rv.getAdapter()).getData().get(0);
        // The avatar arrives later, so the row's StaffAddInfo is polled until it holds one before
        // submitting.
        await(() -> info.getAvatar() != null);

        // Row 4 is course 8, the one myCourses must hold for the new user.
        click(row(rv, 4)); // 水质指标速查
        click(activity, R.id.staff_add_tv);

        assertEquals("添加成功", toast());
        assertTrue(activity.isFinishing());
        JsonObject u = TestServer.get().db().find("users", "phone", "13900000009");
        assertEquals("赵六|3|市场部", u.get("userName").getAsString() + "|" + u.get("deptId").getAsString() + "|" + u.get("deptName").getAsString());
        assertTrue(u.get("avatar").getAsString().startsWith(TestServer.get().url()));
        String uid = u.get("userId").getAsString();
        assertEquals(1, TestServer.get().db().table("myCourses").stream().filter(m -> uid.equals(m.get("userId").getAsString())
                && "8".equals(m.get("courseId").getAsString())).count());
        assertTrue(texts(manage.findViewById(R.id.staff_rv), 0).contains("赵六13900000009"));
    }

    @Test
    public void refusesIncompleteRowsAndNoRows() {
        open();
        // add_staff_tv adds a second member row, which stays empty while row 0 is filled; that
        // empty row blocks the submit.
        click(row(rv, 1).findViewById(R.id.add_staff_tv));
        type(0, R.id.name_et, "赵六");
        type(0, R.id.phone_et, "13900000009");
        click(activity, R.id.staff_add_tv);
        assertEquals("请填写完整信息", toast());

        // right_tv shows the delete icons, and deleting row 0 twice removes both member rows.
        click(activity, R.id.right_tv);
        for (int i = 0; i < 2; i++) {
            View delete = row(rv, 0).findViewById(R.id.delete_img);
            assertEquals(View.VISIBLE, delete.getVisibility());
            click(delete);
        }
        click(activity, R.id.staff_add_tv);
        assertEquals("请添加员工", toast());
        // users still holds only its 4 seeded rows.
        assertEquals(4, TestServer.get().db().table("users").size());
    }
}
