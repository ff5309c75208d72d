/*
 * Drives VipActivity against TestServer to check buying a membership. Each test goes through open,
 * which logs a phone in, starts the screen and taps price row 1, and then taps buy. The coin path
 * is followed from the price label, through the server's balance and end time, to the activity
 * closing. A short balance must leave the balance unchanged and the screen open. Choosing WeChat
 * must only write a new unpaid order and show no toast.
 */
package com.syvanex.environment.ui.activity;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @Rule
    public final Screen screen = new Screen();

    /**
     * Login comes before start so the activity loads this user's data; the price of the tapped row
     * is what the tests later read from money_tv.
     */
    private VipActivity open(String phone) {
        TestServer.login(phone);
        VipActivity a = start(VipActivity.class, null);
        row(a.findViewById(R.id.vip_price_rv), 1).performClick();
        return a;
    }

    @Test
    public void buysVipWithCoins() {
        VipActivity a = open("13800000001");
        // The end time is read before buying so that the check after the purchase can see it move
        // forward.
        String end = user("13800000001", "endTime");
        assertEquals("张经理", text(a, R.id.me_name_tv));
        assertEquals(end + "到期", text(a, R.id.me_vip_deadline));
        assertEquals(6, count(a.findViewById(R.id.vip_price_rv)));
        assertEquals("企业帐号", text(row(a.findViewById(R.id.vip_price_rv), 3).findViewById(R.id.vip_title_tv)));
        assertEquals("¥30/环保币300", text(a, R.id.money_tv));
        click(a, R.id.buy_tv);
        // The purchase answers asynchronously, so the test waits until some toast exists before
        // reading it.
        await(() -> toast() != null);
        assertEquals("购买成功", toast());
        // The drop is checked in the server's stored balance, not only on screen.
        assertEquals("200", user("13800000001", "integral"));
        assertTrue(user("13800000001", "endTime").compareTo(end) > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooFewCoinsAreRefused() {
        // This account's 20 coins are too few, so the refusal must leave its balance and the
        // screen as they were.
        VipActivity a = open("13800000002");
        click(a, R.id.buy_tv);
        await(() -> toast() != null);
        assertEquals("学习币不足", toast());
        assertEquals("20", user("13800000002", "integral"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatOrderIsAVipOrderLeftUnpaid() {
        VipActivity a = open("13800000002");
        click(a, R.id.wx_layout);
        // Switching to WeChat drops the coin part of the price label.
        assertEquals("¥30", text(a, R.id.money_tv));
        click(a, R.id.buy_tv);
        // The last row of the orders table is the one this tap created.
        List<JsonObject> orders = TestServer.get().db().table("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("wxpay", order.get("payType").getAsString());
        assertEquals(2, order.get("kind").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertNull(toast());
    }
}
