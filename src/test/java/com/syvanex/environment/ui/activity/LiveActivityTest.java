/*
 * Drives a live room against the test server and an RTM channel. enter builds the room intent from
 * the stored live record and starts LiveActivity, then logs a second RTM client in as teacher on
 * the same channel. say posts JSON into the room through that channel, and heard collects what the
 * room sends back. online looks up the server's presence row for live 1 and user 2. tearDown
 * closes the screen and releases the teacher channel only if enter created one.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.ui.Screen;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A live room (LiveActivity): description page, chat over RTM with another member, leaving, kicks, replays. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000002");
    private LiveActivity a;
    private RtmChannel teacher;
    /**
     * Texts the teacher receives, in arrival order; the tests read only the first entry.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        close();
        if (teacher != null) {
            teacher.release();
        }
    }

    private void enter(String liveId, boolean live) {
        LiveItemBean bean = new Gson().fromJson(TestServer.get().db().find("lives", "liveId", liveId), LiveItemBean.class);
        Intent intent = new Intent().putExtra("liveItemBean", bean).putExtra("isLive", live);
        a = start(LiveActivity.class, intent);
        page(a.findViewById(R.id.viewpager), 1);
        // A separate client logs in as teacher and joins the channel named by the live id, so its
        // messages reach the room as from another member.
        RtmClient other = RtmClient.createInstance(App.get(), "app", null);
        other.login(null, "teacher", null);
        teacher = other.createChannel(liveId, new RtmChannelListener() {
            public void onMessageReceived(RtmMessage message, RtmChannelMember from) {
                heard.add(message.getText());
            }

            public void onMemberJoined(RtmChannelMember member) {
            }

            public void onMemberLeft(RtmChannelMember member) {
            }

            public void onMemberCountUpdated(int count) {
            }
        });
        teacher.join(null);
        TestServer.idle();
    }

    private void say(String json) {
        // A fresh client instance is used only to build the message, and the send goes through the
        // teacher channel.
        teacher.sendMessage(RtmClient.createInstance(App.get(), "app", null).createMessage(json), null);
        TestServer.idle();
    }

    private String chat(int id) {
        return texts(a.findViewById(R.id.live_msg_keyboard), id);
    }

    private boolean online() {
        // User id 2 is the user logged in by the rule's phone, as the presence and subscription
        // rows in these tests show.
        return stored("liveOnline", "liveId", "1", "userId", "2") != null;
    }

    @Test
    public void chatWithTheRoomThenLeave() {
        enter("1", true);
        assertEquals(TestServer.get().url() + "/h5/live/1", shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(online());
        // A type 1 message fills both name and content. A type 2 message adds only a name with 送来
        // appended. So the name column reads both nicks, while the content column holds the
        // teacher's line and then the user's own.
        say("{\"type\":1,\"nick\":\"刘教授\",\"content\":\"大家好\"}");
        say("{\"type\":2,\"nick\":\"王芳\"}");
        assertEquals("刘教授|王芳送来", chat(R.id.chat_name));
        type(a, R.id.kb_input, "老师好");
        click(a, R.id.kb_send);
        assertEquals("大家好|老师好", chat(R.id.chat_content));
        // The user's own line goes out on the channel carrying both its text and the logged-in
        // user's nickname.
        assertTrue(heard.get(0).contains("老师好") && heard.get(0).contains("李工"));

        a.finish();
        // Leaving reaches the server asynchronously, so the test waits for the presence row to
        // disappear.
        await(() -> !online());
        assertFalse(online());
    }

    @Test
    public void kickedUserIsSentOut() {
        enter("1", true);
        // A type 3 message naming another user id leaves the room open; only the one naming user 2
        // closes it with a toast.
        say("{\"type\":3,\"userId\":\"4\"}");
        assertFalse(a.isFinishing());
        say("{\"type\":3,\"userId\":\"2\"}");
        assertEquals("你被踢出房间", toast());
        assertTrue(a.isFinishing());
        // Being sent out leaves the presence row in place, unlike finishing in the first test.
        assertTrue(online());
    }

    @Test
    public void replayShowsChatWithoutSending() {
        // With isLive false the input bar is hidden, yet incoming chat is still shown.
        enter("4", false);
        assertEquals(View.GONE, a.findViewById(R.id.kb_bar).getVisibility());
        say("{\"type\":1,\"nick\":\"孙博士\",\"content\":\"欢迎回看\"}");
        assertEquals("欢迎回看", chat(R.id.chat_content));
    }
}
