/*
 * Lists notices of one kind, chosen by the type argument, through NoticeApi, and opens the related
 * talk's detail screen on tap. Tapping an unread notice marks it read locally and sends a read
 * request by its option id without waiting for the reply. ReadAllNoticeEvent marks every loaded
 * row as read on screen. The bus registration lasts from loadData to onDestroy.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsNoticeAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NoticeApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsNoticeBean;
import com.syvanex.environment.bean.NewsNoticeListBean;
import com.syvanex.environment.event.ReadAllNoticeEvent;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewsNoticeChildFragment extends LazyFragment {
    private SwipeRecyclerView noticeRv;
    private NewsNoticeAdapter mAdapter;
    /**
     * Replaced in loadData by the type argument, which reads as 0 if it is missing.
     */
    private int type = 1;

    public static NewsNoticeChildFragment getInstance(int type) {
        NewsNoticeChildFragment fragment = new NewsNoticeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);

        type = getArguments().getInt("type");
        noticeRv = rootView.findViewById(R.id.notice_rv);
        noticeRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // Each getAdapter call builds a fresh adapter and overwrites this field, so the
                // click and event handlers work on the latest one.
                mAdapter = new NewsNoticeAdapter(new ArrayList<>());
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NewsNoticeBean bean = mAdapter.getItem(position);
                    // Only a flag of 0 counts as unread, so notices already read skip the request.
                    if (bean.getIsread() == 0) {
                        bean.setIsread(1);
                        // The request is started without an observer here, and the local flag is
                        // already 1 before it is sent.
                        Api.getService(NoticeApi.class).readNewsNotice(bean.getOptionId()).startSub();
                    }

                    // Redraws after every tap, whether or not the row changed, before opening the
                    // detail screen.
                    mAdapter.notifyDataSetChanged();

                    ArticleDetailActivity.start(getActivity(), bean.getTalkId());
                });

                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {

                // This fills the adapter passed in, not the mAdapter field.
                Api.getService(NoticeApi.class).getNewsNotice(type, page).startSub(new XYObserver<NewsNoticeListBean>() {
                    @Override
                    public void onSuccess(NewsNoticeListBean data) {

                            // Null rows leave both the adapter data and the load-more state
                            // untouched.
                            if (data.getRows() == null) return;

                            if (page > 1) {
                                adapter.addData(data.getRows());
                            } else {
                                adapter.setNewData(data.getRows());
                            }

                            // Only an empty page ends loading, so a short page leads to one more
                            // request.
                            if (data.getRows().size() > 0) {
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


        // Only rows already loaded are changed, and nothing is sent to the server here.
        for (NewsNoticeBean bean:mAdapter.getData()){
            bean.setIsread(1);
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
