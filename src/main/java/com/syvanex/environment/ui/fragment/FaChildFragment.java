/*
 * Shows a paged news list for one category, 20 rows per page, fetched again from page 1 on
 * pull-to-refresh or on refresh with a search keyword. Scrolling to the end raises page and
 * fetches the next page, and the response is appended or replaces the list depending on page.
 * Tapping a row opens the article detail screen with that row's article id and url. page and
 * keyWord are shared by all three entry points and decide what each request asks for.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.FaAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class FaChildFragment extends LazyFragment {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.news_rv)
    RecyclerView newsRv;
    private FaAdapter mAdapter;

    /**
     * page counts from 1; pageSize is also the threshold for deciding that no more pages exist.
     */
    private int page = 1, pageSize = 20;
    private String categoryId;

    /**
     * Null until refresh is first called; once set, it applies to every later request, including
     * pull-to-refresh and load-more.
     */
    private String keyWord;

    public static FaChildFragment getInstance(String categoryId){
        FaChildFragment fragment = new FaChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right away rather than when the response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                // Re-enables load-more, which an earlier short page may have ended, before going
                // back to page 1.
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getNewsList();
            }
        });

        newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FaAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(newsRv);
        // page is raised before the request, so the response handler sees a value above 1 and
        // appends.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getNewsList();
        }, newsRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean item = mAdapter.getItem(position);
            ArticleDetailActivity.startFromNews(getActivity(),item.getArticleId(),item.getUrl());
        });

        getNewsList();

    }

    /**
     * Setting keyWord and resetting page to 1 makes the next response replace the list rather than
     * append to it.
     */
    public void refresh(String keyWord) {
        this.keyWord = keyWord;
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getNewsList();
    }

    private void getNewsList() {
        Api.getService(NewsApi.class).getNewsList(categoryId,"3",keyWord,page,pageSize).startSub(new XYObserver<NewsListBean>(){
            @Override
            public void onSuccess(NewsListBean newsListBean) {
                // The page value decides the mode: page 1 replaces the list, and any later page
                // adds its rows to the end.
                if (page > 1) {
                    mAdapter.addData(newsListBean.getRows());
                } else {
                    mAdapter.setNewData(newsListBean.getRows());
                }
                // A page shorter than pageSize means the list is finished: 20 rows calls
                // loadMoreComplete so scrolling can fetch page 2, while 7 rows calls loadMoreEnd
                // and stops further loads until a refresh.
                if (newsListBean.getRows().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fa_list;
    }
}
