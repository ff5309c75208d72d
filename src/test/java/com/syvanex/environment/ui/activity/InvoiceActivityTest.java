package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static com.syvanex.environment.ui.activity.ScreenText.list;
import static com.syvanex.environment.ui.activity.ScreenText.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Test
    public void vipOrdersOpenTheTabsWithTheInvoicedOnesFirst() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        click(activity.findViewById(R.id.vip_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("orderType", 0));

        MakeInvoiceActivity make = Robolectric.buildActivity(MakeInvoiceActivity.class, next).setup().get();
        TestServer.idle();
        ViewPager pager = make.findViewById(R.id.viewpager);
        assertEquals("已开票", pager.getAdapter().getPageTitle(0));
        assertEquals("未开票", pager.getAdapter().getPageTitle(1));
        assertEquals("购买项目：年度会员¥298.00已开票|没有更多数据",
                rows(list(make.getSupportFragmentManager().getFragments().get(0).getView())));
    }
}
