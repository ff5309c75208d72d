/*
 * Shows a course's catalog in a list, fetching the rows for the course id passed to get when the
 * lazy load runs. Tapping a row marks it as playing, clears the mark on the row tapped before,
 * stamps the row with the course id and posts it on the default EventBus for other screens to
 * react to. clickCatalog holds the one row marked as playing across taps.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CatalogAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseCatalogListBean;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CourseCatalogFragment extends LazyFragment {

    private CatalogAdapter mAdapter;
    private String courseId;
    private CourseCatalogBean clickCatalog;

    public static CourseCatalogFragment get(String courseId, boolean isVideo) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putBoolean("isVideo", isVideo);
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // getArguments is assumed non-null, so the fragment must be created through get; isVideo
        // defaults to false and is handed to the adapter once, here.
        boolean isVideo = getArguments().getBoolean("isVideo", false);
        courseId = getArguments().getString("courseId");
        // rootView must already be inflated by the base class before loadData runs.
        RecyclerView catalogRv = rootView.findViewById(R.id.catalog_rv);
        catalogRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CatalogAdapter(isVideo, new ArrayList<>());
        mAdapter.bindToRecyclerView(catalogRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing the previous row first keeps at most one item marked as playing; tapping
            // the same row again just sets it again.
            if (clickCatalog != null)
                clickCatalog.setPlay(false);
            mAdapter.getItem(position).setPlay(true);
            clickCatalog = mAdapter.getItem(position);
            // The whole list is redrawn because both the old and the new row may have changed.
            mAdapter.notifyDataSetChanged();
            // The course id is set on the row just before posting, so subscribers receive the
            // catalog entry together with its course.
            clickCatalog.setCourseId(courseId);
            EventBus.getDefault().post(clickCatalog);
        });

        getCatalog();
    }

    private void getCatalog() {
        // Only success is handled: on success the adapter's rows are replaced with the fetched
        // ones, so the list stays empty when the request fails.
        Api.getService(CourseApi.class).getCatelog(courseId).startSub(new XYObserver<CourseCatalogListBean>(){
            @Override
            public void onSuccess(CourseCatalogListBean courseCatalogListBean) {
                mAdapter.setNewData(courseCatalogListBean.getRows());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_course_catalog;
    }
}
