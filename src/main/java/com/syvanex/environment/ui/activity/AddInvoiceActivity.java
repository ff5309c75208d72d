/*
 * Collects invoice details for one or more orders and submits them to the account API. start
 * passes the order ids and the order type as extras, and init reads them back. onViewClicked
 * switches between personal and company invoices and between two content kinds, updating the
 * radio-style drawables and the state fields that are read later. addInvoice validates the form
 * and maps each field to a short request key. On success it posts AddInvoiceEvent and closes the
 * screen.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.AddInvoiceEvent;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 开发票
 *
 */

public class AddInvoiceActivity extends BaseActivity{
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.invoice_company)
    TextView invoiceCompany;
    @BindView(R.id.invoice_personal)
    TextView invoicePersonal;
    @BindView(R.id.invoice_head_et)
    EditText invoiceHeadEt;
    @BindView(R.id.invoice_code_et)
    EditText invoiceCodeEt;
    @BindView(R.id.invoice_bank_et)
    EditText invoiceBankEt;
    @BindView(R.id.invoice_bank_card_et)
    EditText invoiceBankCardEt;
    @BindView(R.id.invoice_company_address_et)
    EditText invoiceCompanyAddressEt;
    @BindView(R.id.invoice_company_phone_et)
    EditText invoiceCompanyPhoneEt;
    @BindView(R.id.company_invoice_layout)
    LinearLayout companyInvoiceLayout;
    @BindView(R.id.invoice_content_definite)
    TextView invoiceContentDefinite;
    @BindView(R.id.invoice_content_des)
    TextView invoiceContentDes;
    @BindView(R.id.email_tv)
    EditText emailEt;
    @BindView(R.id.commit_tv)
    ShapeTextView commitTv;

    /**
     * orderId is passed unchanged under the key orderIds, and init reads both extras back under
     * the same keys.
     */
    public static void start(Context context, int orderType, String orderId){
        Intent intent = new Intent(context, AddInvoiceActivity.class);
        intent.putExtra("orderIds", orderId);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * Form state sent with the request. invoicePersonType is 1 for personal and 2 for company.
     * invoiceContentType is 0 for 明细 and 1 for 定额. invoiceType is never reassigned here, so every
     * request sends 1.
     */
    private String orderIds = "";
    private int orderType = 0;
    private int invoicePersonType = 1;
    private int invoiceType = 1;
    private int invoiceContentType = 1;

    @Override
    protected void init() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        orderIds = getIntent().getStringExtra("orderIds");
        orderType = getIntent().getIntExtra("orderType", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_invoice;
    }


    @OnClick({R.id.invoice_company, R.id.invoice_personal, R.id.invoice_content_definite, R.id.invoice_content_des, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.invoice_company://公司
                // Company mode shows the company layout and clears the header so the user types
                // the company name.
                invoicePersonType = 2;
                invoiceCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_checked,0);
                invoicePersonal.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_uncheck,0);
                companyInvoiceLayout.setVisibility(View.VISIBLE);
                invoiceHeadEt.setText("");
                invoiceHeadEt.setHint("填写开具发票企业名称");
                invoiceHeadEt.setEnabled(true);
                break;
            case R.id.invoice_personal://个人
                invoicePersonType = 1;
                invoicePersonal.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_checked,0);
                invoiceCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_uncheck,0);
                companyInvoiceLayout.setVisibility(View.GONE);
                // Personal mode fixes the header to 个人 and disables editing. Hiding the company
                // layout does not clear its EditTexts, and addInvoice sends their text whatever
                // the type.
                invoiceHeadEt.setText("个人");
                invoiceHeadEt.setEnabled(false);
                break;
            case R.id.invoice_content_definite://明细
                invoiceContentType = 0;
                invoiceContentDefinite.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_checked,0);
                invoiceContentDes.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_uncheck,0);
                break;
            case R.id.invoice_content_des://定额
                invoiceContentType = 1;
                invoiceContentDefinite.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_uncheck,0);
                invoiceContentDes.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.circle_checked,0);

                break;
            case R.id.commit_tv:
                addInvoice();
                break;
        }
    }

    private void addInvoice(){
        String invoiceHead = invoiceHeadEt.getText().toString();
        // Header and tax code are required only when invoicePersonType is 2. For example, company
        // mode with an empty tax code shows a toast and returns before any request, while personal
        // mode with the same empty field goes through.
        if(TextUtils.isEmpty(invoiceHead) && invoicePersonType == 2){
            ToastUtil.showToast(mContext, "请填写开具发票企业名称");
            return;
        }
        String invoiceCode = invoiceCodeEt.getText().toString();
        if(TextUtils.isEmpty(invoiceCode) && invoicePersonType == 2){
            ToastUtil.showToast(mContext, "填输入纳税人识别号");
            return;
        }
        String email = emailEt.getText().toString();
        // Email is required for both invoice types.
        if(TextUtils.isEmpty(email)){
            ToastUtil.showToast(mContext, "请输入邮箱地址");
            return;
        }
        String invoiceBank = invoiceBankEt.getText().toString();
        String invoiceBankCard = invoiceBankCardEt.getText().toString();
        String invoiceCompanyAddress = invoiceCompanyAddressEt.getText().toString();
        String invoiceCompanyPhone = invoiceCompanyPhoneEt.getText().toString();

        // Bank, account, address and phone are optional and are sent even when empty; sh carries
        // the tax code and nr the content type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        params.put("lx", invoicePersonType);
        params.put("type", invoiceType);
        params.put("name", invoiceHead);
        params.put("bank", invoiceBank);
        params.put("account", invoiceBankCard);
        params.put("addr", invoiceCompanyAddress);
        params.put("tel", invoiceCompanyPhone);
        params.put("email", email);
        params.put("sh", invoiceCode);
        params.put("orderType", orderType);
        params.put("nr", invoiceContentType);

        // On success, EventBus subscribers are notified before the screen finishes. On an API
        // error the base observer's handling runs first, then the server message is shown and the
        // form stays open for another attempt.
        Api.getService(AccountApi.class).addInvoice(params).startSub(new XYObserver<String>(){

            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast(mContext, "开具发票成功");
                EventBus.getDefault().post(new AddInvoiceEvent());
                finish();
            }

            @Override
            public void onApiError(int status, String msg, String data) {
                super.onApiError(status, msg, data);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

}
