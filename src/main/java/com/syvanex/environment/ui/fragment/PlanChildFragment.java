/*
 * Shows a paged list of news rows for one category, optionally filtered by a search word, in a
 * pull-to-refresh RecyclerView. getInstance stores the category in the arguments, and loadData
 * reads it back. loadData then wires up refresh, load-more and item clicks before fetching page 1.
 * Every path ends in getNewsList, which checks the shared page counter to decide whether to
 * replace the list or append to it. refresh must only be called after loadData, because it uses
 * the adapter that loadData creates.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class PlanChildFragment extends LazyFragment {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.news_rv)
    RecyclerView newsRv;
    private NewsAdapter mAdapter;

    private String categoryId;
    /**
     * Search word sent with every request. It stays null until refresh sets it, and it is kept for
     * later pages and for pull-to-refresh.
     */
    private String keyWord;
    /**
     * Page number of the next request, starting at 1. Load-more raises it and every refresh resets
     * it to 1.
     */
    private int page = 1;
    private int pageSize = 20;

    public static PlanChildFragment getInstance(String id) {
        PlanChildFragment fragment = new PlanChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paln_list;
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reply arrives. Load-more is
                // switched back on because a short last page may have turned it off.
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getNewsList();
            }
        });

        newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(newsRv);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getNewsList();
        }, newsRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NewsBean item = mAdapter.getItem(position);
                    ArticleDetailActivity.startFromNews(getActivity(), item.getArticleId(), item.getUrl());
                }
        );
        getNewsList();
    }

    public void refresh(String key) {
        this.keyWord = key;
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        page = 1;
        getNewsList();
    }

    private void getNewsList() {
        Api.getService(NewsApi.class).getNewsList(categoryId, "2", keyWord, page, pageSize)
                .startSub(new XYObserver<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean bean) {
                        // Page 1 replaces the list, so a refresh or a new search word drops the
                        // old rows; later pages append.
                        if (page > 1) {
                            mAdapter.addData(bean.getRows());
                        } else {
                            mAdapter.setNewData(bean.getRows());
                        }
                        // A short page means the server has nothing more. For example, with 45
                        // matching rows, pages 1 and 2 return 20 each and page 3 returns 5, so the
                        // footer switches to its end state and load-more stops.
                        if (bean.getRows().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }
}
