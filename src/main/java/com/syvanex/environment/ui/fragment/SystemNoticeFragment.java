/*
 * Shows the paged list of system notices, marks a notice read when it is opened, and marks every
 * loaded notice read when a ReadAllNoticeEvent arrives. loadData registers the fragment with the
 * default EventBus and hands the SwipeRecyclerView a DataHelper. That helper's getAdapter creates
 * mAdapter with its click handler, and its getData fetches one page and either replaces or appends
 * rows. mAdapter is shared by the click handler and the event handler, and the EventBus
 * registration made in loadData is undone in onDestroy.
 */
package com.syvanex.environment.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.SystemNoticeAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NoticeApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NoticeBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 系统消息界面
 */
public class SystemNoticeFragment extends LazyFragment {

    private SystemNoticeAdapter mAdapter;
    private SwipeRecyclerView noticeRv;

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy; between the two, onEventMainThread
        // receives ReadAllNoticeEvent posts on the main thread.
        EventBus.getDefault().register(this);

        noticeRv = rootView.findViewById(R.id.notice_rv);
        noticeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // mAdapter is assigned only here, so the click handler and onEventMainThread act
                // on the adapter that this call creates.
                mAdapter = new SystemNoticeAdapter(new ArrayList<>());
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NoticeBean noticeBean = mAdapter.getItem(position);
                    // Only a status of 0 is changed to 1 and reported through readSystemNotice, so
                    // reopening a notice sends no second request; the request is started without
                    // an observer, so its result is not checked here.
                    if (noticeBean.getUserStatus() == 0) {
                        noticeBean.setUserStatus(1);
                        Api.getService(NoticeApi.class).readSystemNotice(noticeBean.getNoticeId()).startSub();
                    }
                    // The list is redrawn before the web page opens so the changed status is drawn
                    // on the item.
                    mAdapter.notifyDataSetChanged();
                    WebViewActivity.start(getActivity(), noticeBean.getUrl());
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {
                Api.getService(NoticeApi.class)
                   .getSystemNotice(page)
                   .startSub(new XYObserver<NoticeListBean>() {
                       @Override
                       public void onSuccess(NoticeListBean result) {
                           // When rows are null, the list is left unchanged and loading more
                           // ends, as on an empty page.
                           if (result.getRows() == null) {
                               adapter.loadMoreEnd();
                               return;
                           }
                           // Page 1 replaces the list and later pages append; e.g. page 1 with 10
                           // rows shows 10, then page 2 with 10 more rows shows 20.
                           if (page > 1) {
                               //累加数据
                               adapter.addData(result.getRows());
                           } else {
                               //初始加载
                               adapter.setNewData(result.getRows());
                           }
                           // A page with zero rows ends loading more; any non-empty page leaves
                           // loading more open for the next page.
                           if (result.getRows().size() > 0) {
                               adapter.loadMoreComplete();
                           } else {
                               adapter.loadMoreEnd();
                           }
                       }
                   });
            }
        });
    }

    public void onEventMainThread(ReadAllNoticeEvent event) {
        // Every notice already in the adapter is set to 1 locally; no request is sent from here.
        for (NoticeBean bean : mAdapter.getData()) {
            bean.setUserStatus(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }
}
