/*
 * Lists the courses of one category page by page, with a banner-and-category header and an edit
 * mode in which tapping rows selects courses for distribution. loadData reads the arguments,
 * builds the adapter and its listeners, then fetches page 1 through getCourseContent.
 * Pull-to-refresh resets to page 1, and load-more advances the page. The fragment stays registered
 * on EventBus from attach to detach, so CourseEditEvent can toggle edit mode while it lives. Every
 * change of selection is posted as a CourseDistributeEvent.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.ShopCourseAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.view.ShopHeadView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShopCourseFragment extends LazyFragment {
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.course_rv)
    RecyclerView courseRv;

    private ShopCourseAdapter mAdapter;
    private ShopHeadView headView;
    private String categoryId;
    /**
     * True only when the fragment is built by getDisInstance. It hides the header and is passed to
     * the adapter.
     */
    private boolean isDistribute;
    private int page = 1;
    /**
     * Rows per request. A reply with fewer rows is taken as the last page.
     */
    private int pageSize = 10;

    public static ShopCourseFragment getInstance(String categoryId) {
        ShopCourseFragment fragment = new ShopCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShopCourseFragment getDisInstance(String categoryId) {
        ShopCourseFragment fragment = new ShopCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("isDistribute", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_course;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach means events are received only
        // while the fragment is attached. EventBus finds onEventMainThread by its name and runs it
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        categoryId = getArguments().getString("categoryId");
        isDistribute = getArguments().getBoolean("isDistribute", false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                page = 1;
                getCourseContent();
            }
        });

        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopCourseAdapter(new ArrayList<>(), isDistribute);
        // isEdit is read only here, so setEdit affects the list only when it is called before
        // loadData. Later switches come through CourseEditEvent.
        mAdapter.setEdit(isEdit);
        headView = new ShopHeadView(getActivity());
        // In distribution mode no header is added, yet page 1 still fills headView with the banner
        // and categories; the header is simply never shown.
        if (!isDistribute) {
            mAdapter.addHeaderView(headView);
        }
        mAdapter.bindToRecyclerView(courseRv);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseContent();
        }, courseRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseItemBean bean = mAdapter.getData().get(position);
                    if (mAdapter.isEdit()) {
                        bean.setSelect(!bean.isSelect());
                        mAdapter.notifyDataSetChanged();
                        // Rebuilds the whole selection after each tap. For example, selecting
                        // courses with ids 3 and 7 yields "3,7," with a trailing comma, and
                        // deselecting both yields an empty string.
                        String ids = "";
                        for (CourseItemBean courseItemBean : mAdapter.getData()) {
                            if (courseItemBean.isSelect()) {
                                ids += courseItemBean.getCourseId() + ",";
                            }
                        }
                        EventBus.getDefault().post(new CourseDistributeEvent(categoryId, ids));
                    } else {
                        // Type 0 opens the live course screen; every other type opens the
                        // picture-and-text screen.
                        if (bean.getType() == 0) {
                            CourseLiveActivity.start(getActivity(),bean.getCourseId());
                        } else {
                            CoursePictureTextActivity.start(getActivity()
                                    ,bean.getCourseId());
                        }
                    }
                }
        );
        getCourseContent();
    }

    private void getCourseContent() {
        Api.getService(CourseApi.class).getCourseContent(categoryId, "", page, pageSize)
                .startSub(new XYObserver<CourseContentBean>() {
                    @Override
                    public void onSuccess(CourseContentBean bean) {
                        if (page > 1) {
                            mAdapter.addData(bean.getRows());
                        } else {
                            // The banner and categories are refreshed only with page 1.
                            headView.setBanner(bean.getBanners());
                            headView.setCategory(bean.getCategorys());
                            mAdapter.setNewData(bean.getRows());
                        }
                        if (bean.getRows().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onApiError(int code, String msg, String body) {
                        super.onApiError(code, msg, body);
                        // Server errors and transport failures both roll the page back and put the
                        // footer into its failed state.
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
        mAdapter.loadMoreFail();
    }

    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;

    }

    /**
     * The adapter is null until loadData runs, so an event that arrives earlier is dropped.
     */
    public void onEventMainThread(CourseEditEvent event) {
        if (mAdapter != null)
            mAdapter.setEdit(event.isEdit);
    }

}
