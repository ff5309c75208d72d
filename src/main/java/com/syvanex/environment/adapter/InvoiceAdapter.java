/*
 * Lists purchase records for invoicing; each row shows the product name, the price or a free
 * label, and an invoice status, with a selection circle when built in edit mode. Edit mode and the
 * status are fixed per adapter instance, so every row in one list shows the same status.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.InvoiceBean;

import java.util.List;

/**
 * Description: 开票记录/申请
 */
public class InvoiceAdapter extends BaseQuickAdapter<InvoiceBean, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Stays false with the two-argument constructor, so every row then reads as not invoiced.
     */
    private boolean isInvoice;

    public InvoiceAdapter(@Nullable List<InvoiceBean> data, boolean isEdit) {
        super(R.layout.item_invoice_layout, data);
        this.isEdit = isEdit;
    }

    public InvoiceAdapter(@Nullable List<InvoiceBean> data, boolean isEdit, boolean isInvoice) {
        super(R.layout.item_invoice_layout, data);
        this.isEdit = isEdit;
        this.isInvoice = isInvoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);

        helper.setText(R.id.invoice_title, "购买项目：" + item.getProductName());
        // An empty or null price shows "免费"; otherwise a yuan sign is prefixed, so "99" becomes
        // "¥99".
        helper.setText(R.id.invoice_price, TextUtils.isEmpty(item.getPrice()) ? "免费" : "¥" + item.getPrice());
        //状态(是否开票，，true已开票，false未开票)
        helper.setText(R.id.invoice_status, isInvoice ? "已开票" : "未开票");
    }
}
