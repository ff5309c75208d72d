/*
 * Shows the invoices for one order type in two tabs, already invoiced and not yet invoiced. Both
 * fragments are built with the orderType passed to start. start writes that value under the key
 * that init reads, and init falls back to 0 when the extra is absent.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.fragment.InvoiceCompleteFragment;
import com.syvanex.environment.ui.fragment.InvoiceNotFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：申请发票
 */
public class MakeInvoiceActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read once in init, and 0 when the screen is opened without the extra.
     */
    private int orderType = 0;

    public static void start(Context context, int orderType) {
        Intent intent = new Intent(context, MakeInvoiceActivity.class);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_invoice;
    }

    @Override
    protected void init() {
        orderType = getIntent().getIntExtra("orderType", 0);
        // Each tab takes half the screen width, for example 540 px on a 1080 px wide screen, so
        // the two tabs fill the row.
        tabs.setViewWidth(Utils.getScreenWidth(mContext) / 2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvoiceCompleteFragment.getInstance(orderType));
        fragments.add(InvoiceNotFragment.getInstance(orderType));
        List<CharSequence> titles = new ArrayList<>();
        // Titles line up with the fragments by index: 0 invoiced, 1 not yet invoiced.
        titles.add("已开票");
        titles.add("未开票");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
    }
}
