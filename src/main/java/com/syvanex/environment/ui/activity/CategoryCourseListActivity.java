/*
 * Shows a paged list of courses for one category, whose name and id start() passes as intent
 * extras. The title shows the category name. The SwipeRecyclerView receives a DataHelper that
 * creates a ShopCourseAdapter with an empty list. For each page the view requests, the helper
 * calls getCourseContent with the category id, an empty string, the page and the page size, then
 * fills the adapter.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.ShopCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

public class CategoryCourseListActivity extends BaseActivity {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.course_rv)
    SwipeRecyclerView courseRv;
    private String categoryName;
    private String categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_course_list;
    }

    @Override
    protected void init() {
        // A missing extra gives null, and categoryId is passed to getCourseContent as it is.
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        titleView.setTitle(categoryName);
        courseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new ShopCourseAdapter(new ArrayList<>());
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                Api.getService(CourseApi.class).getCourseContent(categoryId, "", page, pageSize)
                        .startSub(new XYObserver<CourseContentBean>() {
                            @Override
                            public void onSuccess(CourseContentBean response) {
                                // Null rows return without calling loadMoreComplete or
                                // loadMoreEnd, so the adapter's load-more state is left as it was.
                                if (response.getRows() == null) {
                                    return;
                                }
                                // Page 1 replaces the list, and every later page appends to it.
                                if (page <= 1) {
                                    mAdapter.setNewData(response.getRows());
                                } else {
                                    mAdapter.addData(response.getRows());
                                }
                                // An empty page ends loading. For example, page 3 with 0 rows
                                // calls loadMoreEnd, and page 1 with 0 rows first sets an empty
                                // list and then ends loading.
                                if (response.getRows().size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        });
            }
        });

    }

    /**
     * The extra keys set here must match the ones init reads.
     */
    public static void start(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, CategoryCourseListActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }
}
