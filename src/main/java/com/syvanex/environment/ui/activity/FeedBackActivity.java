/*
 * Lists the user's feedback entries and opens the detail screen for a tapped entry. The adapter is
 * bound once in init, and then a single request fills it. Tapping a row passes that row's id to
 * FeedBackCommitActivity.start.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.FeedBackAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.FeedBackListBean;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.feedback_rv)
    RecyclerView feedbackRv;

    private FeedBackAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        feedbackRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new FeedBackAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(feedbackRv);
        // The item is read from the adapter at click time, so the id matches the row as currently
        // shown.
        mAdapter.setOnItemClickListener((adapter, view, position) -> FeedBackCommitActivity.start(mContext,mAdapter.getItem(position).getId()));
        getList();
    }

    private void getList() {
        Api.getService(AccountApi.class)
                .getFeedBackList()
                .startSub(new XYObserver<FeedBackListBean>() {
                    @Override
                    public void onSuccess(FeedBackListBean feedListBean) {
                        // A null rows list keeps the empty list from init; an empty one replaces
                        // it with nothing.
                        if(feedListBean.getRows()==null){
                            return;
                        }
                        mAdapter.setNewData(feedListBean.getRows());
                    }
                });
    }
}
