/*
 * Walks SendTopicActivity's form from empty to complete. Each tap on add_topic_btn with a field
 * missing shows that field's prompt, and topics stays at its 4 seeded rows. Once the title, tag
 * and content are set and a photo is picked, posting shows success and finishes the activity. The
 * new topic row must have tag 2, creator 2 and an image URL on the server.
 */
package com.syvanex.environment.ui.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Posting a topic (SendTopicActivity): the fields it checks, a tag, a photo uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class SendTopicActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000002");

    @Test
    public void checksFieldsThenPostsWithPhoto() throws Exception {
        SendTopicActivity a = start(SendTopicActivity.class, null);
        click(a, R.id.add_topic_btn);
        assertEquals("请输入话题标题", toast());
        type(a, R.id.topic_title_et, "废水站巡检记录");
        click(a, R.id.add_topic_btn);
        assertEquals("请选择话题标签", toast());
        click(a, R.id.topic_label_tv);
        // Item 1 of the tag list is shown as this label and stored as tagId 2.
        shadowOf((ListView) dialog().findViewById(R.id.tag_list)).performItemClick(1);
        assertEquals("垃圾分类", text(a, R.id.topic_label_tv));
        click(a, R.id.add_topic_btn);
        assertEquals("请输入话题内容", toast());
        // The refused attempts added nothing to topics.
        assertEquals(4, TestServer.get().db().table("topics").size());

        type(a, R.id.topic_content_et, "今日巡检正常。");
        pickPhoto(a, R.id.add_btn);
        // Clearing the earlier prompt toasts lets the await below wait for the post's own toast
        // instead of returning on a stale one.
        ShadowToast.reset();
        click(a, R.id.add_topic_btn);
        // await polls until a toast exists; after the reset only the post's result can produce
        // one.
        await(() -> toast() != null);
        assertEquals("发布成功", toast());
        assertTrue(a.isFinishing());
        JsonObject t = TestServer.get().db().find("topics", "title", "废水站巡检记录");
        assertEquals("2", t.get("tagId").getAsString());
        assertEquals("2", t.get("createById").getAsString());
        assertTrue(t.get("imgs").getAsString().startsWith(TestServer.get().url()));
    }
}
