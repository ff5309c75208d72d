package com.syvanex.environment.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Picking a feedback type (FeedBackActivity) and sending feedback (FeedBackCommitActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        TestServer.get().reset();
        TestServer.login("13800000002");
    }

    @Test
    public void listsTypesAndOpensTheForm() {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        TestServer.idle();
        assertEquals(4, count(a, R.id.feedback_rv));
        assertEquals("课程问题", rowText(a, R.id.feedback_rv, 1, R.id.feedback_content));
        row(a, R.id.feedback_rv, 1).performClick();
        Intent next = next(a);
        assertEquals(FeedBackCommitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void sendsTextWithPhoto() throws Exception {
        FeedBackCommitActivity a = Robolectric.buildActivity(FeedBackCommitActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        pickPhoto(a, R.id.feedback_photo);
        type(a, R.id.feedback_et, "视频卡顿");
        click(a, R.id.commit_tv);
        await(() -> toast() != null);
        assertEquals("提交成功", toast());
        JsonObject f = TestServer.get().db().find("feedbacks", "content", "视频卡顿");
        assertEquals("2", f.get("type").getAsString());
        assertTrue(f.get("imageUrl").getAsString().startsWith(TestServer.get().url()));
        assertTrue(a.isFinishing());
    }
}
