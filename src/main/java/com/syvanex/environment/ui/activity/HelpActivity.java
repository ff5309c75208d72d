/*
 * Shows a two-level help list in one RecyclerView: categories first, then the articles of a tapped
 * category, and tapping an article opens its URL in WebViewActivity. Categories are fetched once
 * in init and cached. step records which level is showing: 0 for categories and 1 for articles.
 * Back, from either the title-bar button or the system back key, rebuilds the category level from
 * the cache when articles are showing, and otherwise closes the screen.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.HelpCategoryListAdapter;
import com.syvanex.environment.adapter.HelpListAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.List;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.feedback_rv)
    RecyclerView feedbackRv;
    private HelpCategoryListAdapter categoryAdapter;
    private HelpListAdapter mAdapter;
    /**
     * Cached category rows; null until the first successful fetch, and initData does nothing while
     * it is null.
     */
    private List<CategoryBean> categoryBeanList;
    /**
     * 0 while categories are shown, 1 while a category's articles are shown.
     */
    private int step;

    @Override
    protected void init() {
        // The title-bar back button follows the same rule as onBackPressed.
        titleView.findViewById(R.id.back_img).setOnClickListener(v -> {
            if(step==1){
                initData();
                step=0;
            }else {
                finish();
            }
        });
        feedbackRv.setLayoutManager(new LinearLayoutManager(mContext));
        getList();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }


    private void getList() {
        Api.getService(NewsApi.class).getCategory(4)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean bean) {
                        // Null rows leave the cache null, so the list stays empty.
                        if (bean.getRows() == null) {
                            return;
                        }
                        categoryBeanList = bean.getRows();
                        initData();
                    }
                });
    }


    private void initData() {
        if (categoryBeanList == null) {
            return;
        }
        // A fresh adapter is built on each call, so returning from articles restores the full
        // category list.
        categoryAdapter = new HelpCategoryListAdapter(categoryBeanList);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // step changes only when the article response has rows, so a failed or empty reply
            // keeps the categories on screen with step 0.
            Api.getService(NewsApi.class).getHelpList(categoryAdapter.getItem(position).getCategoryId(),4)
                    .startSub(new XYObserver<NewsListBean>() {
                        @Override
                        public void onSuccess(NewsListBean bean) {

                            if (bean.getRows() == null) {
                                return;
                            }
                            step=1;
                            mAdapter=new HelpListAdapter(bean.getRows());
                            mAdapter.setOnItemClickListener((adapter1, view1, position1) -> WebViewActivity.start(mContext,mAdapter.getItem(position1).getUrl()));

                            feedbackRv.setAdapter(mAdapter);

                        }
                    });

        });
        feedbackRv.setAdapter(categoryAdapter);
    }

    @Override
    public void onBackPressed() {
        // From articles, back returns to categories instead of leaving the screen.
        if (step == 1) {
            initData();
            step = 0;
        } else {
            super.onBackPressed();
        }
    }
}
