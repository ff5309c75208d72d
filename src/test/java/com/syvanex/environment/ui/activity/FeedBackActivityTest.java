/*
 * Runs the feedback flow as the user logged in with phone 13800000002. The type list has four
 * entries, and a tap passes the chosen type on as a string. The form then sends a picked photo
 * with the text, and the stored record is read back from the test database.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Picking a feedback type (FeedBackActivity) and sending feedback (FeedBackCommitActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000002");

    @Test
    public void listsTypesAndOpensTheForm() {
        FeedBackActivity a = start(FeedBackActivity.class, null);
        View rv = a.findViewById(R.id.feedback_rv);
        assertEquals(4, count(rv));
        assertEquals("课程问题", text(row(rv, 1).findViewById(R.id.feedback_content)));
        row(rv, 1).performClick();
        Intent next = next(a);
        assertEquals(FeedBackCommitActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second type, passed on as the string 2 rather than an int.
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void sendsTextWithPhoto() throws Exception {
        FeedBackCommitActivity a = start(FeedBackCommitActivity.class, new Intent().putExtra("type", "2"));
        pickPhoto(a, R.id.feedback_photo);
        type(a, R.id.feedback_et, "视频卡顿");
        click(a, R.id.commit_tv);
        // Sending completes asynchronously, so the test waits until a toast exists before reading
        // it.
        await(() -> toast() != null);
        assertEquals("提交成功", toast());
        JsonObject f = TestServer.get().db().find("feedbacks", "content", "视频卡顿");
        assertEquals("2", f.get("type").getAsString());
        // The stored image URL starts with the test server's address, so the photo went through
        // that server.
        assertTrue(f.get("imageUrl").getAsString().startsWith(TestServer.get().url()));
        assertTrue(a.isFinishing());
    }
}
