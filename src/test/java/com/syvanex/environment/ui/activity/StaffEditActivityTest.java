package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static com.syvanex.environment.ui.activity.ScreenText.row;
import static com.syvanex.environment.ui.activity.ScreenText.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StaffEditActivityTest {
    private StaffEditActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000001");
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffEditActivity.class).putExtra("userId", "2");
        activity = Robolectric.buildActivity(StaffEditActivity.class, intent).setup().get();
        TestServer.idle();
        rv = activity.findViewById(R.id.rv);
    }

    private EditText name() {
        return rv.getChildAt(0).findViewById(R.id.name_et);
    }

    private String courses() {
        return TestServer.get().db().table("myCourses").stream().filter(m -> "2".equals(m.get("userId").getAsString()))
                .map(m -> m.get("courseId").getAsString()).sorted().collect(Collectors.joining(","));
    }

    @Test
    public void showsTheMemberAndTheCoursesTheCompanyGave() {
        open();
        assertTrue(rows(rv).startsWith("李强13800000002技术部|"));
        assertTrue(rows(rv).contains("水质采样与保存刘教授|水质指标速查孙博士"));
        assertFalse(name().isEnabled());
    }

    @Test
    public void editsAndSubmitsTheMember() {
        open();
        click(activity.findViewById(R.id.right_tv));
        TestServer.idle();
        assertEquals("编辑成员", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        TextView button = activity.findViewById(R.id.staff_delete_tv);
        assertEquals("提交", button.getText().toString());

        name().setText("");
        click(button);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        name().setText("李强强");
        click(row(rv, "水质采样与保存"));
        click(button);
        TestServer.idle();

        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("李强强", TestServer.get().db().find("users", "userId", "2").get("userName").getAsString());
        assertEquals("3,8", courses());
    }

    @Test
    public void deletesTheMemberAndTheStaffListReloads() {
        StaffManageActivity manage = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        open();
        click(activity.findViewById(R.id.staff_delete_tv));
        TestServer.idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(TestServer.get().db().find("users", "userId", "2"));
        assertEquals("", courses());
        assertEquals("技术部|市场部|王芳13800000003", rows((RecyclerView) manage.findViewById(R.id.staff_rv)));
    }
}
