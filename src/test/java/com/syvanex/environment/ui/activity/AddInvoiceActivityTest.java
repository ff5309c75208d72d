/*
 * Drives the invoice form of AddInvoiceActivity under Robolectric against the test server. It
 * opens the form for orders 1 and 3, switches to a company invoice, and presses commit after each
 * field is filled, checking the toast each time. After the last commit it reads the stored invoice
 * and the order's invoiced flag back from the server tables.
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddInvoiceActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");
    private AddInvoiceActivity a;

    /**
     * Clicks commit and compares the latest toast. The steps rely on this to see which field the
     * form rejects first, so the order of typing fixes which message each call expects.
     */
    private void commitExpecting(String toast) {
        click(a, R.id.commit_tv);
        assertEquals(toast, toast());
    }

    @Test
    public void companyInvoiceNeedsTitleTaxNumberAndEmail() {
        // The order ids travel as one comma-separated string, and the invoice is later found by
        // that same string.
        a = start(AddInvoiceActivity.class, new Intent().putExtra("orderIds", "1,3").putExtra("orderType", 0));

        click(a, R.id.invoice_company);
        assertEquals(View.VISIBLE, a.findViewById(R.id.company_invoice_layout).getVisibility());
        commitExpecting("请填写开具发票企业名称");
        type(a, R.id.invoice_head_et, "绿源环保科技");
        commitExpecting("填输入纳税人识别号");
        type(a, R.id.invoice_code_et, "91310000MA1FL0001X");
        commitExpecting("请输入邮箱地址");
        type(a, R.id.email_tv, "finance@example.com");
        click(a, R.id.invoice_content_definite);
        commitExpecting("开具发票成功");

        assertTrue(a.isFinishing());
        // Joining lx, name, sh, email and nr with | lets one assertion show every stored field.
        // The expected 2 and 0 are what the company choice and the invoice_content_definite choice
        // leave in the record.
        JsonObject invoice = TestServer.get().db().find("invoices", "orderIds", "1,3");
        assertEquals("2|绿源环保科技|91310000MA1FL0001X|finance@example.com|0", invoice.get("lx").getAsString() + "|"
                + invoice.get("name").getAsString() + "|" + invoice.get("sh").getAsString() + "|"
                + invoice.get("email").getAsString() + "|" + invoice.get("nr").getAsString());
        // Only order 1 is checked. It must carry invoiced = 1 after a successful commit.
        assertEquals(1, TestServer.get().db().find("orders", "orderId", "1").get("invoiced").getAsInt());
    }
}
