/*
 * Opens StaffEditActivity for userId 2 and checks viewing, editing and deleting against
 * TestServer. courses gives that user's myCourses ids sorted and comma-joined, so assignments
 * compare as one string. Viewing shows the member read-only with the courses the company gave.
 * right_tv switches to edit, where staff_delete_tv becomes submit; outside edit mode the same
 * button deletes the member, and the StaffManageActivity started first must drop them from its
 * list.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.stream.Collectors;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StaffEditActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private StaffEditActivity activity;
    private RecyclerView rv;

    private void open() {
        activity = start(StaffEditActivity.class, new Intent().putExtra("userId", "2"));
        rv = activity.findViewById(R.id.rv);
    }

    private EditText name() {
        return row(rv, 0).findViewById(R.id.name_et);
    }

    /**
     * Sorting makes the result independent of row order; for example, courses 8 and 3 give 3,8,
     * and no courses give an empty string.
     */
    private String courses() {
        return TestServer.get().db().table("myCourses").stream().filter(m -> "2".equals(m.get("userId").getAsString()))
                .map(m -> m.get("courseId").getAsString()).sorted().collect(Collectors.joining(","));
    }

    @Test
    public void showsTheMemberAndTheCoursesTheCompanyGave() {
        open();
        assertTrue(texts(rv, 0).startsWith("李强13800000002技术部|"));
        assertTrue(texts(rv, 0).contains("水质采样与保存刘教授|水质指标速查孙博士"));
        // In view mode the name field cannot be edited.
        assertFalse(name().isEnabled());
    }

    @Test
    public void editsAndSubmitsTheMember() {
        open();
        click(activity, R.id.right_tv);
        assertEquals("编辑成员", text(activity, R.id.title_tv));
        assertEquals("提交", text(activity, R.id.staff_delete_tv));

        // An empty name is refused before anything is sent.
        name().setText("");
        click(activity, R.id.staff_delete_tv);
        assertEquals("请填写完整信息", toast());

        name().setText("李强强");
        // Tapping row 2 toggles that course; the stored set afterwards must be exactly 3 and 8.
        click(row(rv, 2)); // 水质采样与保存
        click(activity, R.id.staff_delete_tv);

        assertEquals("更新成功", toast());
        assertTrue(activity.isFinishing());
        assertEquals("李强强", TestServer.get().db().find("users", "userId", "2").get("userName").getAsString());
        assertEquals("3,8", courses());
    }

    @Test
    public void deletesTheMemberAndTheStaffListReloads() {
        StaffManageActivity manage = start(StaffManageActivity.class, null);
        open();
        click(activity, R.id.staff_delete_tv);

        assertEquals("删除成功", toast());
        assertTrue(activity.isFinishing());
        assertNull(TestServer.get().db().find("users", "userId", "2"));
        // Deleting the member also removes every myCourses row of theirs.
        assertEquals("", courses());
        // The manage list keeps both department headers but no longer shows userId 2.
        assertEquals("技术部|市场部|王芳13800000003", texts(manage.findViewById(R.id.staff_rv), 0));
    }
}
