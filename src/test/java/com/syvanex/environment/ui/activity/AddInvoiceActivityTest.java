package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvanex.environment.ui.activity.ScreenText.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddInvoiceActivityTest {
    private AddInvoiceActivity activity;

    private void commitExpecting(String toast) {
        click(activity.findViewById(R.id.commit_tv));
        TestServer.idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void companyInvoiceNeedsTitleTaxNumberAndEmail() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInvoiceActivity.class)
                .putExtra("orderIds", "1,3").putExtra("orderType", 0);
        activity = Robolectric.buildActivity(AddInvoiceActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.invoice_company));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.company_invoice_layout).getVisibility());
        type(R.id.invoice_head_et, "");
        commitExpecting("请填写开具发票企业名称");
        type(R.id.invoice_head_et, "绿源环保科技");
        commitExpecting("填输入纳税人识别号");
        type(R.id.invoice_code_et, "91310000MA1FL0001X");
        commitExpecting("请输入邮箱地址");
        type(R.id.email_tv, "finance@example.com");
        click(activity.findViewById(R.id.invoice_content_definite));
        commitExpecting("开具发票成功");

        assertTrue(activity.isFinishing());
        JsonObject invoice = TestServer.get().db().find("invoices", "orderIds", "1,3");
        assertEquals("2|绿源环保科技|91310000MA1FL0001X|finance@example.com|0", invoice.get("lx").getAsString() + "|"
                + invoice.get("name").getAsString() + "|" + invoice.get("sh").getAsString() + "|"
                + invoice.get("email").getAsString() + "|" + invoice.get("nr").getAsString());
        assertEquals(1, TestServer.get().db().find("orders", "orderId", "1").get("invoiced").getAsInt());
    }
}
