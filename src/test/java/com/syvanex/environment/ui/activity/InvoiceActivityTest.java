/*
 * Follows the invoice entry as user 13800000001. Choosing VIP orders sends orderType 1 to
 * MakeInvoiceActivity, whose pager puts the invoiced tab before the uninvoiced one. The invoiced
 * tab lists the single VIP order, then a no-more-data footer.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void vipOrdersOpenTheTabsWithTheInvoicedOnesFirst() {
        InvoiceActivity activity = start(InvoiceActivity.class, null);
        click(activity, R.id.vip_layout);
        Intent next = next(activity);
        assertEquals(1, next.getIntExtra("orderType", 0));

        MakeInvoiceActivity make = start(MakeInvoiceActivity.class, next);
        ViewPager pager = make.findViewById(R.id.viewpager);
        assertEquals("已开票", pager.getAdapter().getPageTitle(0));
        assertEquals("未开票", pager.getAdapter().getPageTitle(1));
        // Here id 0 yields each row's full text, so the order row and the footer row are joined by
        // a bar.
        assertEquals("购买项目：年度会员¥298.00已开票|没有更多数据",
                texts(make.getSupportFragmentManager().getFragments().get(0).getView(), 0));
    }
}
