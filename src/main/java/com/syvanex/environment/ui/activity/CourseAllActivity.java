/*
 * Shows a paged list of all courses of one type. The courseType extra, 0 by default, picks the
 * title and is sent to getAllCourse. The DataHelper creates a CourseItemAdapter and, for each
 * requested page, copies the returned rows into a new list. Page 1 replaces the adapter's data and
 * later pages append to it.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class CourseAllActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.all_course_rv)
    SwipeRecyclerView allCourseRv;
    private int courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_all;
    }

    @Override
    protected void init() {
        // A missing extra gives 0 and the first title; any non-zero value gets the second title.
        courseType = getIntent().getIntExtra("courseType", 0);
        titleView.setTitle(courseType == 0 ? "精品课程" : "图文课程");

        allCourseRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new CourseItemAdapter(new ArrayList<>(), true);
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                Api.getService(CourseApi.class).getAllCourse(courseType, page, pageSize)
                        .startSub(new XYObserver<CourseListBean>() {
                            @Override
                            public void onSuccess(CourseListBean response) {
                                // Null rows leave both the list and its load-more state unchanged.
                                if (response.getRows() == null) {
                                    return;
                                }
                                // The rows are copied into a new raw list, so the adapter receives
                                // a list separate from the response's.
                                List courseItems = new ArrayList<>();
                                courseItems.addAll(response.getRows());
                                if (page > 1) {
                                    mAdapter.addData(courseItems);
                                } else {
                                    mAdapter.setNewData(courseItems);
                                }
                                // A non-empty page allows more loading. An empty page, for example
                                // page 4 with 0 rows, calls loadMoreEnd.
                                if (courseItems.size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The extra key must match the one init reads.
     */
    public static void start(Context context, int courseType) {
        Intent intent = new Intent(context, CourseAllActivity.class);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }
}
