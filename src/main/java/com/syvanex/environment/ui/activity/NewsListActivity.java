/*
 * Shows a paged news list filtered by category, year and search text. init installs the list's
 * adapter and page loader, then starts one category request. The category picker, the year picker
 * and the search button each store a filter and call newsRv.refresh(). getNewsList reads every
 * filter at request time, and it either replaces or appends rows depending on the page.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯列表activity
 */
public class NewsListActivity extends BaseActivity {
    @BindView(R.id.news_classify)
    RelativeLayout newsClassify;
    @BindView(R.id.classify_tv)
    TextView classifyTv;
    @BindView(R.id.news_select)
    RelativeLayout newsSelect;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.news_rv)
    SwipeRecyclerView newsRv;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * Created inside getAdapter, so each call there makes a fresh adapter with its own click
     * listener.
     */
    private NewsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void init() {
        newsRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                mAdapter = new NewsAdapter(new ArrayList<>());
                // A tap opens the detail screen with the tapped bean's article id and url.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NewsBean bean = mAdapter.getItem(position);
                    ArticleDetailActivity.startFromNews(mContext, bean.getArticleId(),bean.getUrl());
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter adapter) {
                getNewsList(page, adapter);
            }
        });

        // Category data arrives asynchronously; until it does, tapping the category filter does
        // nothing.
        getCategory();
    }

    private void getCategory() {
        Api.getService(NewsApi.class)
                .getCategory(1)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean bean) {
                        categoryListBean = bean;
                    }
                });
    }

    /**
     * Null until getCategory succeeds; the category click returns early while it is null.
     */
    private CategoryListBean categoryListBean;

    /**
     * 点击分类、年份与搜索
     */
    @OnClick({R.id.news_classify, R.id.news_select, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_classify:
                //分类
                if (categoryListBean == null)
                    return;
                // Position 0 is the added "全部" entry, so picker index i maps to rows[i-1]. For
                // example, index 2 selects rows[1].
                List<String> categoryList = new ArrayList<>();
                categoryList.add("全部");
                // Null rows give a picker holding only "全部". options1 can then only be 0, so the
                // rows lookup below is never reached.
                for (CategoryBean bean : categoryListBean.getRows() != null ? categoryListBean.getRows() : new ArrayList<CategoryBean>()) {
                    categoryList.add(bean.getName());
                }
                OptionsPickerView categoryPv = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    classifyTv.setText(categoryList.get(options1));
                    // Choosing "全部" stores an empty id, which getNewsList treats as no category
                    // filter.
                    if (options1 == 0){
                        categoryId = "";
                    }else {
                        categoryId = categoryListBean.getRows().get(options1-1).getCategoryId();
                    }
                    //刷新
                    newsRv.refresh();
                }).build();
                categoryPv.setPicker(categoryList);
                categoryPv.show();
                break;
            // Only the year column of the time picker is enabled. The selectable range runs from
            // TimeUtil.getStartDate() up to now, and now is preselected.
            case R.id.news_select:
                //选择年份
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formats the chosen date as a four-digit year; the label adds 年 after it.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy");
                        yearDate = format.format(date);
                        selectTv.setText(yearDate+"年");
                        //刷新
                        newsRv.refresh();
                    }
                }).setType(new boolean[]{true, false, false, false, false, false})
                        .setDate(Calendar.getInstance())
                        .setRangDate(TimeUtil.getStartDate(), Calendar.getInstance())
                        .build()
                        .show();
                break;
            // Search hides the keyboard and refreshes; getNewsList reads the query text itself
            // when it builds the request.
            case R.id.search_tv:
                //搜索
                Utils.hideSoftInput(searchEt);
                newsRv.refresh();
                break;
        }
    }

    /**
     * Both filters persist across refreshes and pages. Only the category can be reset, by choosing
     * "全部"; the year is never cleared.
     */
    private String categoryId;
    /**
     * Holds only the year string, sent under the "key" parameter; null until the year picker is
     * used.
     */
    private String yearDate;

    private void getNewsList(final int page, final BaseQuickAdapter adapter) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // pageNum and lx are always sent. categoryId, key and keyword are added only when their
        // values are non-empty.
        hashMap.put("pageNum", page);
        hashMap.put("lx", "1");
        if (!TextUtils.isEmpty(categoryId)){
            hashMap.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(yearDate)){
            hashMap.put("key", yearDate);
        }
        // The search box is read at request time, so loading another page after editing the text,
        // without pressing search, already uses the new text.
        String searchStr = searchEt.getText().toString();
        if (!TextUtils.isEmpty(searchStr)){
            hashMap.put("keyword",searchStr);
        }
        Api.getService(NewsApi.class)
                .getNewsList(hashMap)
                .startSub(new XYObserver<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean bean) {
                        // A response without rows leaves the adapter and its load-more state
                        // unchanged.
                        if (bean.getRows() == null) return;
                        // Page 1 replaces the rows and later pages append them. An empty result
                        // ends load-more.
                        if (page > 1) {
                            adapter.addData(bean.getRows());
                        } else {
                            adapter.setNewData(bean.getRows());
                        }
                        if (bean.getRows().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
