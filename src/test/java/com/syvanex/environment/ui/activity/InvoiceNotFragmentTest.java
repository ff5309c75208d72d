/*
 * Works through the uninvoiced tab for orderType 0. Rows are picked one by one or all at once, the
 * total follows the selection, and the next button passes the chosen order ids on.
 * AddInvoiceActivity then files a personal invoice with only an e-mail. The server marks the order
 * invoiced and the list drops it.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class InvoiceNotFragmentTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void choosesOrdersAndTheInvoicedOnesLeaveTheList() {
        MakeInvoiceActivity make = start(MakeInvoiceActivity.class, new Intent().putExtra("orderType", 0));
        View root = page(make.findViewById(R.id.viewpager), 1);
        View price = root.findViewById(R.id.select_price_tv);
        assertEquals("购买项目：水质指标速查¥99.00未开票|购买项目：水质采样与保存¥199.00未开票|没有更多数据", texts(root, 0));

        click(row(root, 0));
        // Picking row 0 selects the 99.00 order; select all then adds the 199.00 order, and 99 +
        // 199 gives 298.00.
        assertEquals("共99.00元", text(price));
        click(root.findViewById(R.id.all_check_tv));
        assertEquals("共298.00元", text(price));
        click(root.findViewById(R.id.next_tv));
        // With select all on, the ids go out as the word all instead of a list.
        assertEquals("all", next(make).getStringExtra("orderIds"));

        // After page check, clicking row 1 leaves only the 99.00 order chosen, so it is sent by
        // its id 3 instead of all.
        click(root.findViewById(R.id.page_check_tv));
        click(row(root, 1));
        assertEquals("共99.00元", text(price));
        click(root.findViewById(R.id.next_tv));
        Intent next = next(make);
        assertEquals("3", next.getStringExtra("orderIds"));

        // personal, by default: only the e-mail is asked for
        AddInvoiceActivity add = start(AddInvoiceActivity.class, next);
        type(add, R.id.email_tv, "zhang@example.com");
        click(add, R.id.commit_tv);

        JsonObject order = TestServer.get().db().find("orders", "orderId", "3");
        assertEquals(1, order.get("invoiced").getAsInt());
        JsonObject invoice = TestServer.get().db().find("invoices", "orderIds", "3");
        // The invoice row stores lx as 1 and the name as the personal default.
        assertEquals("1|个人", invoice.get("lx").getAsString() + "|" + invoice.get("name").getAsString());
        // root still belongs to the tab, so rereading its rows after the save finds the invoiced
        // order gone.
        assertFalse(texts(root, 0).contains("水质指标速查"));
    }
}
