/*
 * Fills a course list with a fixed set of placeholder entries when the lazy load runs: one label
 * entry followed by four empty course items, five rows in all, shown through a multi-type adapter.
 * The index passed to getInstance is stored as type.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends LazyFragment {
    @BindView(R.id.course_rv)
    RecyclerView courseRv;

    private int type;
    private CourseItemAdapter mAdapter;

    public static CourseListFragment getInstance(int index) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // getArguments must be non-null, so the fragment has to be created through getInstance.
        type = getArguments().getInt("type");

        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<MultiItemEntity> list = new ArrayList<>();
        // The label goes first, so it sits at position 0 above the four course items.
        list.add(new CourseLabelBean(0));
        for (int i = 0; i < 4; i++) {
            list.add(new CourseItemBean());
        }
        mAdapter = new CourseItemAdapter(list);
        mAdapter.bindToRecyclerView(courseRv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }
}
