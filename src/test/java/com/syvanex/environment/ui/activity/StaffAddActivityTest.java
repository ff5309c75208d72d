package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.adapter.StaffAddAdapter;
import com.syvanex.environment.bean.StaffAddInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static com.syvanex.environment.ui.activity.ScreenText.row;
import static com.syvanex.environment.ui.activity.ScreenText.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StaffAddActivityTest {
    private StaffAddActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
    }

    private void open() {
        activity = Robolectric.buildActivity(StaffAddActivity.class).setup().get();
        TestServer.idle();
        rv = activity.findViewById(R.id.rv);
    }

    private void type(int row, int id, String text) {
        ((EditText) rv.getChildAt(row).findViewById(id)).setText(text);
    }

    @Test
    public void addsAMemberWithDepartmentAvatarAndCourseAndTheStaffListReloads() throws Exception {
        StaffManageActivity manage = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        open();
        assertTrue(rows(rv).contains("水质采样与保存刘教授|大气颗粒物监测陈工程师|水质指标速查孙博士"));

        type(0, R.id.name_et, "赵六");
        type(0, R.id.phone_et, "13900000009");
        click(rv.getChildAt(0).findViewById(R.id.dept_tv));
        TestServer.idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestServer.idle();
        assertTrue(rows(rv).contains("市场部"));

        shadowOf(activity.getApplication()).grantPermissions(Permission.CAMERA, Permission.Group.STORAGE[0], Permission.Group.STORAGE[1]);
        click(rv.getChildAt(0).findViewById(R.id.avatar_img));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("head", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(img.getPath()))));
        StaffAddInfo info = (StaffAddInfo) ((StaffAddAdapter) rv.getAdapter()).getData().get(0);
        for (int i = 0; i < 50 && info.getAvatar() == null; i++) {
            TestServer.idle();
        }

        click(row(rv, "水质指标速查"));
        click(activity.findViewById(R.id.staff_add_tv));
        TestServer.idle();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JsonObject u = TestServer.get().db().find("users", "phone", "13900000009");
        assertEquals("赵六|3|市场部", u.get("userName").getAsString() + "|" + u.get("deptId").getAsString() + "|" + u.get("deptName").getAsString());
        assertTrue(u.get("avatar").getAsString().startsWith(TestServer.get().url()));
        String uid = u.get("userId").getAsString();
        assertEquals(1, TestServer.get().db().table("myCourses").stream().filter(m -> uid.equals(m.get("userId").getAsString())
                && "8".equals(m.get("courseId").getAsString())).count());
        assertTrue(rows((RecyclerView) manage.findViewById(R.id.staff_rv)).contains("赵六13900000009"));
    }

    @Test
    public void refusesIncompleteRowsAndNoRows() {
        open();
        click(rv.getChildAt(1).findViewById(R.id.add_staff_tv));
        TestServer.idle();
        type(0, R.id.name_et, "赵六");
        type(0, R.id.phone_et, "13900000009");
        click(activity.findViewById(R.id.staff_add_tv));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.right_tv));
        TestServer.idle();
        for (int i = 0; i < 2; i++) {
            View delete = rv.getChildAt(0).findViewById(R.id.delete_img);
            assertEquals(View.VISIBLE, delete.getVisibility());
            click(delete);
            TestServer.idle();
        }
        click(activity.findViewById(R.id.staff_add_tv));
        assertEquals("请添加员工", ShadowToast.getTextOfLatestToast());
        TestServer.idle();
        assertEquals(4, TestServer.get().db().table("users").size());
    }
}
