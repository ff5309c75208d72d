/*
 * Shows invite records in a paged list by giving SwipeRecyclerView a DataHelper. The helper
 * supplies an empty adapter and loads each requested page from the account API. Page 1 replaces
 * the list, later pages append to it, and an empty page ends load-more.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.InviteRecordAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.InviteListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class InviteRecordActivity extends BaseActivity {


    @BindView(R.id.invite_date_tv)
    TextView inviteDateTv;
    @BindView(R.id.invite_type_tv)
    TextView inviteTypeTv;
    @BindView(R.id.record_rv)
    SwipeRecyclerView recordRv;

    @Override
    protected void init() {
        recordRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // The adapter starts empty; rows arrive only through getData.
                return new InviteRecordAdapter(new ArrayList<>());
            }

            @Override
            public void getData(int page, int size, BaseQuickAdapter mAdapter) {
                Api.getService(AccountApi.class).getInviteList(page)
                        .startSub(new XYObserver<InviteListBean>() {
                            @Override
                            public void onSuccess(InviteListBean bean) {
                                // Null rows leave both the list and the load-more state unchanged.
                                if (bean.getRows() == null) {
                                    return;
                                }
                                // For example, page 2 appends after page 1's rows, while page 1
                                // replaces whatever was shown.
                                if (page > 1) {
                                    mAdapter.addData(bean.getRows());
                                } else {
                                    mAdapter.setNewData(bean.getRows());
                                }
                                // Any non-empty page keeps load-more open, so reaching the end
                                // costs one extra request: 10 rows on page 3 call
                                // loadMoreComplete, then 0 rows on page 4 call loadMoreEnd.
                                if (bean.getRows().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @OnClick({R.id.invite_date_tv, R.id.invite_type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_date_tv:
                break;
            case R.id.invite_type_tv:
                break;
        }
    }
}
