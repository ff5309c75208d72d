/*
 * Tests the live room list as different users. open resets the test server, logs a phone in,
 * starts the screen and returns the requested pager page, so each call begins from fresh data. The
 * plan tab lists three rooms with join or reminder buttons. A reminder tap stores a subscription,
 * search narrows the list, and the replay tab lists past rooms. Entering asks about kicks before
 * any room opens.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Live rooms (LiveListActivity): plan and replay tabs, search, reminders, entering a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
    @Rule
    public final Screen screen = new Screen();
    private LiveListActivity a;

    private View open(String phone, int tab) {
        // Resetting first lets one test call open twice, with a different phone or tab, on clean
        // data.
        TestServer.get().reset();
        TestServer.login(phone);
        a = start(LiveListActivity.class, null);
        return page(a.findViewById(R.id.viewpager), tab);
    }

    @Test
    public void tabsSearchAndReminder() {
        View rv = open("13800000002", 0);
        assertEquals("水质监测实操直播|排污许可答疑|固废管理新规解读", texts(rv, R.id.live_title));
        assertEquals(3, texts(rv, R.id.live_time).split("\\|").length);
        assertEquals("立即加入|开播提醒|开播提醒", texts(rv, R.id.live_status_tv));
        // The three rooms sit in rows 1 to 3, so row 3 is the third room, and its reminder stores
        // a subscription for live 2.
        click(row(rv, 3).findViewById(R.id.live_status_tv));
        assertEquals("已关注", toast());
        assertNotNull(stored("liveSubs", "liveId", "2", "userId", "2"));

        type(a, R.id.search_et, "答疑");
        click(a, R.id.search_tv);
        assertEquals("排污许可答疑", texts(rv, R.id.live_title));

        rv = open("13800000002", 1);
        assertEquals("大气监测设备讲解|环评报告常见问题", texts(rv, R.id.live_title));
        assertEquals("回放|回放", texts(rv, R.id.live_status_tv));
    }

    @Test
    public void enteringChecksKickedFirst() {
        View rv = open("13800000004", 0);
        click(row(rv, 1).findViewById(R.id.live_status_tv));
        // User 13800000004 is refused with a toast, and no activity starts.
        assertEquals("你已被踢出房间", toast());
        assertNull(next(a));

        rv = open("13800000002", 0);
        click(row(rv, 1).findViewById(R.id.live_status_tv));
        Intent room = next(a);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isLive", false));
        // Row 1 is the room already live, so it is passed with isLive true and its bean.
        assertEquals("1", room.<LiveItemBean>getParcelableExtra("liveItemBean").getLiveId());
    }
}
