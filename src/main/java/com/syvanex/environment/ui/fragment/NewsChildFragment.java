/*
 * Shows the news of one category as an endlessly loading list, keeping its own page counter
 * instead of using SwipeRecyclerView. loadData binds the adapter, sets the load-more and tap
 * listeners, and requests page 1. Each later page is requested when the adapter signals load-more.
 * A failed request steps the counter back so that a retry asks for the same page again.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class NewsChildFragment extends LazyFragment {
    private String categoryId;
    @BindView(R.id.rv)
    RecyclerView rv;
    private NewsAdapter homeNewsAdapter;
    /**
     * Starts at 1 and is raised before each load-more request. loadFail lowers it again.
     */
    private int page = 1;
    /**
     * Rows per request. A reply shorter than this ends loading.
     */
    private int pageSize = 20;

    public static NewsChildFragment getInstance(String id) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_child;
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeNewsAdapter = new NewsAdapter(new ArrayList<>());
        homeNewsAdapter.bindToRecyclerView(rv);
        // page is raised before the request so that getNewsList reads the new value.
        homeNewsAdapter.setOnLoadMoreListener(() -> {
            page++;
            getNewsList();
        }, rv);
        homeNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean item = homeNewsAdapter.getItem(position);
                ArticleDetailActivity.startFromNews(getActivity(), item.getArticleId(), item.getUrl());
            }
        });

        getNewsList();

    }

    private void getNewsList() {
        // Sends the category id, a fixed "1", the page number and 20 rows per page.
        Api.getService(NewsApi.class).getNewsList(categoryId, "1", page, pageSize).startSub(new XYObserver<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean data) {


                    // The first page replaces the list, and later pages append.
                    if (page > 1) {
                        homeNewsAdapter.addData(data.getRows());
                    } else {
                        homeNewsAdapter.setNewData(data.getRows());
                    }

                    // With 20 rows per page, a reply of 20 rows allows another load, while a reply
                    // of 13 rows ends it.
                    if (data.getRows().size() < pageSize) {
                        homeNewsAdapter.loadMoreEnd();
                    } else {
                        homeNewsAdapter.loadMoreComplete();
                    }
                }

            // Both server errors and transport failures go through loadFail.
            @Override
            public void onApiError(int code, String msg, String body) {
                super.onApiError(code, msg, body);
                loadFail();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                loadFail();
            }
        });

    }

    /**
     * The page that failed is asked again when the footer is tapped, as the retry advances page
     * once more.
     */
    private void loadFail() {
        page--;
        homeNewsAdapter.loadMoreFail();
    }


}
