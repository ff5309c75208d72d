package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static com.syvanex.environment.ui.activity.ScreenText.list;
import static com.syvanex.environment.ui.activity.ScreenText.row;
import static com.syvanex.environment.ui.activity.ScreenText.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceNotFragmentTest {

    @Test
    public void choosesOrdersAndTheInvoicedOnesLeaveTheList() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        MakeInvoiceActivity make = Robolectric.buildActivity(MakeInvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MakeInvoiceActivity.class).putExtra("orderType", 0)).setup().get();
        ((ViewPager) make.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestServer.idle();
        View root = make.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = list(root);
        TextView price = root.findViewById(R.id.select_price_tv);
        assertEquals("购买项目：水质指标速查¥99.00未开票|购买项目：水质采样与保存¥199.00未开票|没有更多数据", rows(rv));

        click(row(rv, "水质指标速查"));
        assertEquals("共99.00元", price.getText().toString());
        click(root.findViewById(R.id.all_check_tv));
        assertEquals("共298.00元", price.getText().toString());
        click(root.findViewById(R.id.next_tv));
        assertEquals("all", shadowOf(make).getNextStartedActivity().getStringExtra("orderIds"));

        click(root.findViewById(R.id.page_check_tv));
        click(row(rv, "水质采样与保存"));
        assertEquals("共99.00元", price.getText().toString());
        click(root.findViewById(R.id.next_tv));
        Intent next = shadowOf(make).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("orderIds"));

        // personal, by default: only the e-mail is asked for
        AddInvoiceActivity add = Robolectric.buildActivity(AddInvoiceActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.email_tv)).setText("zhang@example.com");
        click(add.findViewById(R.id.commit_tv));
        TestServer.idle();

        JsonObject order = TestServer.get().db().find("orders", "orderId", "3");
        assertEquals(1, order.get("invoiced").getAsInt());
        JsonObject invoice = TestServer.get().db().find("invoices", "orderIds", "3");
        assertEquals("1|个人", invoice.get("lx").getAsString() + "|" + invoice.get("name").getAsString());
        assertFalse(rows(rv).contains("水质指标速查"));
    }
}
