/*
 * Shows the paged list of invoices that are already issued, for one order type, with the current
 * date in a header. Factory getInstance stores the order type in the arguments, and loadData reads
 * it back and hands the list a data helper. The list view then calls getData for each page, which
 * runs getList to pick an endpoint from the order type, fetch 50 rows and either replace or extend
 * the adapter's data.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InvoiceAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

/**
 * 说明：已开票
 */
public class InvoiceCompleteFragment extends LazyFragment {
    @BindView(R.id.invoice_date_tv)
    TextView invoiceDateTv;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    /**
     * 0 selects the invoices endpoint and any other value selects the pinvoices endpoint; it is
     * read from the arguments in loadData before any page is fetched.
     */
    private int orderType = 0;

    public static InvoiceCompleteFragment getInstance(int orderType) {
        InvoiceCompleteFragment f = new InvoiceCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_complete;
    }

    @Override
    protected void loadData() {
        // Assumes the fragment was made through getInstance, since getArguments() is used without
        // a null check.
        orderType = getArguments().getInt("orderType", 0);
        invoiceDateTv.setText(TimeUtil.getCurrentTime());
        rv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new InvoiceAdapter(new ArrayList(), false, true);
            }

            @Override
            public void getData(final int page, int pageSize, final BaseQuickAdapter adapter) {
                getList(page, adapter);
            }
        });
    }

    private void getList(final int page, final BaseQuickAdapter adapter) {
        String url = orderType == 0 ? "/prod-api/api/oms/invoices" : "/prod-api/api/oms/pinvoices";
        AccountApi api = Api.getService(AccountApi.class);
        // The second argument is 1 here and 0 in InvoiceNotFragment; the page size is fixed at 50
        // whatever pageSize the list passed.
        api.getInvoiceList(url, 1, page, 50)
                .startSub(new XYObserver<InvoiceListBean>() {
                    @Override
                    public void onSuccess(InvoiceListBean bean) {
                        // With null rows the method returns before loadMoreComplete or
                        // loadMoreEnd, so the adapter's load-more state is left as it was.
                        if (bean.getRows() == null) {
                            return;
                        }
                        // Page 1 replaces the list, so a pull-to-refresh drops stale rows; later
                        // pages append.
                        if (page > 1) {
                            adapter.addData(bean.getRows());
                        } else {
                            adapter.setNewData(bean.getRows());
                        }
                        // An empty page ends paging, and a page with any rows lets the list ask
                        // for the next one.
                        if (bean.getRows().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }


    @OnClick(R.id.invoice_date_tv)
    public void onViewClicked() {
    }
}
