/*
 * Shows the not-yet-invoiced orders for one order type and lets the user pick some or all of them
 * before opening the invoice form. Each row tap, "select page" or "select all" changes the
 * selection flags on the loaded rows and redraws the red total. In "all" mode the total comes from
 * the server's allPrice, and pages loaded later arrive already selected. "Next" passes either the
 * joined order ids or "all" to AddInvoiceActivity. An AddInvoiceEvent delivered over EventBus then
 * removes the selected rows from the list.
 */
package com.syvanex.environment.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InvoiceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.InvoiceBean;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.event.AddInvoiceEvent;
import com.syvanex.environment.ui.activity.AddInvoiceActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：未开票
 */
public class InvoiceNotFragment extends LazyFragment {
    @BindView(R.id.invoice_date_tv)
    TextView invoiceDateTv;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    @BindView(R.id.select_price_tv)
    TextView selectPriceTv;
    @BindView(R.id.page_check_tv)
    TextView pageCheckTv;
    @BindView(R.id.all_check_tv)
    TextView allCheckTv;
    /**
     * Created inside the data helper's getAdapter; getList, the click handlers and the event
     * handler all use this field, so they rely on getAdapter having run first.
     */
    private InvoiceAdapter mAdapter;

    private int orderType = 0;
    /**
     * Total price of all not-yet-invoiced orders as the server last reported it; it is only shown
     * in "select all" mode.
     */
    private String allPrice = "0.00";
    /**
     * True after "select all" and false after a row tap or "select page". While true, newly loaded
     * pages are pre-selected and startAddInvoice sends "all" instead of ids.
     */
    private boolean isAllSelect;

    public static InvoiceNotFragment getInstance(int orderType) {
        InvoiceNotFragment f = new InvoiceNotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_not_complete;
    }

    @Override
    protected void loadData() {
        // Registration is paired with the unregister call in onDestroy; without it
        // onEventMainThread would not receive AddInvoiceEvent.
        EventBus.getDefault().register(this);
        orderType = getArguments().getInt("orderType", 0);
        invoiceDateTv.setText(TimeUtil.getCurrentTime());
        String price = "共" + "0.00" + "元";
        SpannableString spannableString = new SpannableString(price);
        // The span runs from index 1 to the amount's length plus 1, so it colours just the amount
        // between 共 and 元: in "共0.00元" it covers indices 1 to 5, which is "0.00".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 1, "0.00".length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selectPriceTv.setText(spannableString);
        rv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                mAdapter = new InvoiceAdapter(new ArrayList(), true);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Flips this row's flag and recomputes the total from every loaded row.
                        // Any single tap leaves "all" mode, so the next "next" sends ids again.
                        boolean isSelect = mAdapter.getItem(position).isSelect();
                        mAdapter.getItem(position).setSelect(!isSelect);
                        mAdapter.notifyDataSetChanged();
                        getSelectPrice();
                        isAllSelect = false;
                    }
                });
                return mAdapter;
            }

            @Override
            public void getData(final int page, int pageSize, final BaseQuickAdapter adapter) {
                // pageSize is ignored; getList always asks for 50 rows.
                getList(page);
            }
        });

    }

    private void getList(final int page) {
        String url = orderType == 0 ? "/prod-api/api/oms/invoices" : "/prod-api/api/oms/pinvoices";
        AccountApi api = Api.getService(AccountApi.class);
        api.getInvoiceList(url, 0, page, 50)
                .startSub(new XYObserver<InvoiceListBean>() {
                    @Override
                    public void onSuccess(InvoiceListBean bean) {
                        // allPrice is stored before the null-rows check, so a response without
                        // rows still updates the total used by "select all".
                        allPrice = bean.getAllPrices();
                        if (bean.getRows() == null) {
                            return;
                        }
                        // Rows of each newly loaded page are marked selected while "all" mode is
                        // on, so the list matches the "all" total.
                        if (isAllSelect) {
                            for (InvoiceBean i : bean.getRows()) {
                                i.setSelect(true);
                            }
                        }
                        if (page > 1) {
                            // Uses the field rather than the adapter parameter; both refer to the
                            // adapter created in getAdapter.
                            mAdapter.addData(bean.getRows());
                        } else {
                            mAdapter.setNewData(bean.getRows());
                        }
                        if (bean.getRows().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Starts from "0.00" and folds each selected row's price into a running string with
     * MathUtil.addMoney, then shows it the same way loadData does. For a sum of "15.50" the text
     * is "共15.50元" and the red span covers indices 1 to 6.
     */
    private void getSelectPrice() {
        String s = "0.00";
        for (InvoiceBean i : mAdapter.getData()) {
            if (i.isSelect()) {
                s = MathUtil.addMoney(s, i.getPrice());
            }
        }
        String price = "共" + s + "元";
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 1, s.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selectPriceTv.setText(spannableString);

    }


    @OnClick({R.id.invoice_date_tv, R.id.next_tv, R.id.page_check_tv, R.id.all_check_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_date_tv:
                break;
            case R.id.page_check_tv:
                // "Select page" selects every loaded row but stays out of "all" mode, so the total
                // is the sum of the loaded rows and "next" sends their ids.
                isAllSelect = false;
                //勾选单页
                allCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                pageCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                for (InvoiceBean i : mAdapter.getData()) {
                    i.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                getSelectPrice();
                break;
            case R.id.all_check_tv:
                // 勾选全部
                isAllSelect = true;
                allCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_checked, 0, 0, 0);
                pageCheckTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circle_uncheck, 0, 0, 0);
                for (InvoiceBean i : mAdapter.getData()) {
                    i.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                // In "all" mode the shown total is the server's allPrice rather than a sum of
                // loaded rows, because rows on pages not yet loaded count too.
                String s = MathUtil.getPriceFormatNoMark(allPrice);
                String price = "共" + s + "元";
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 1, s.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                selectPriceTv.setText(spannableString);
                break;
            case R.id.next_tv:
                startAddInvoice();
                break;
        }
    }

    /**
     * 开具发票
     */
    private void startAddInvoice() {
        // Builds a comma-joined list of selected order ids; for ids 12 and 34 this gives "12,34,",
        // which is then trimmed to "12,34". In "all" mode the literal "all" is sent instead. If
        // nothing is selected the string stays empty and no screen is opened.
        String orderId = "";
        if (isAllSelect) {
            orderId = "all";
        } else {
            for (InvoiceBean i : mAdapter.getData()) {
                if (i.isSelect()) {
                    orderId += i.getOrderId() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(orderId)) {
            // strip the trailing comma of the id list; "all" has none
            String orderIds = isAllSelect ? orderId : orderId.substring(0, orderId.length() - 1);
            AddInvoiceActivity.start(getActivity(), orderType, orderIds);
        }
    }

    /**
     * 删除选中的数据
     */
    public void onEventMainThread(AddInvoiceEvent event) {
        // Runs on the main thread for each AddInvoiceEvent. The selected rows are gathered first
        // and removed afterwards, since removing from the list while iterating over it would throw
        // ConcurrentModificationException. Only loaded rows can be removed, even in "all" mode.
        List<InvoiceBean> remove = new ArrayList<>();
        for (InvoiceBean i : mAdapter.getData()) {
            if (i.isSelect()) {
                remove.add(i);
            }
        }
        mAdapter.getData().removeAll(remove);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register in loadData, so the bus no longer holds
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
