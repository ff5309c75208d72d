/*
 * Offers two entries that each open MakeInvoiceActivity, passing 0 from the course layout and 1
 * from the VIP layout. Both entries are wired only through click bindings.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;

public class InvoiceActivity extends BaseActivity {




    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invioce;
    }

    @OnClick({R.id.course_layout, R.id.vip_layout})
    public void onViewClicked(View view) {
        // The integer passed on is the only difference between the two entries.
        switch (view.getId()) {
            case R.id.course_layout:
                MakeInvoiceActivity.start(mContext,0);
                break;
            case R.id.vip_layout:
                MakeInvoiceActivity.start(mContext,1);
                break;
        }
    }
}
