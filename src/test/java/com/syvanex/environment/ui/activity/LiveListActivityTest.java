package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.ui.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

/** Live rooms (LiveListActivity): plan and replay tabs, search, reminders, entering a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
    private LiveListActivity a;

    private RecyclerView open(String phone, int tab) {
        TestServer.get().reset();
        TestServer.login(phone);
        a = Robolectric.setupActivity(LiveListActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        TestServer.idle();
        return Lists.in(Lists.page(pager, tab));
    }

    @Test
    public void tabsSearchAndReminder() {
        RecyclerView rv = open("13800000002", 0);
        assertEquals("水质监测实操直播|排污许可答疑|固废管理新规解读", Lists.texts(rv, R.id.live_title));
        assertEquals(3, Lists.texts(rv, R.id.live_time).split("\\|").length);
        assertEquals("立即加入|开播提醒|开播提醒", Lists.texts(rv, R.id.live_status_tv));
        Lists.tap(Lists.row(rv, 3).findViewById(R.id.live_status_tv));
        assertEquals("已关注", toast());
        assertNotNull(TestServer.get().db().table("liveSubs").stream()
                .filter(s -> s.get("liveId").getAsString().equals("2") && s.get("userId").getAsString().equals("2")).findAny().orElse(null));

        type(a, R.id.search_et, "答疑");
        click(a, R.id.search_tv);
        assertEquals("排污许可答疑", Lists.texts(rv, R.id.live_title));

        rv = open("13800000002", 1);
        assertEquals("大气监测设备讲解|环评报告常见问题", Lists.texts(rv, R.id.live_title));
        assertEquals("回放|回放", Lists.texts(rv, R.id.live_status_tv));
    }

    @Test
    public void enteringChecksKickedFirst() {
        RecyclerView rv = open("13800000004", 0);
        Lists.tap(Lists.row(rv, 1).findViewById(R.id.live_status_tv));
        assertEquals("你已被踢出房间", toast());
        assertNull(next(a));

        rv = open("13800000002", 0);
        Lists.tap(Lists.row(rv, 1).findViewById(R.id.live_status_tv));
        Intent room = next(a);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("isLive", false));
        assertEquals("1", room.<LiveItemBean>getParcelableExtra("liveItemBean").getLiveId());
    }
}
