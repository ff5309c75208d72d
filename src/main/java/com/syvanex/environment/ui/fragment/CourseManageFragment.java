/*
 * Lists five placeholder courses and, in edit mode, lets the user toggle their selection, posting
 * the selected ids together with this tab's type after each tap. Edit mode starts from the isEdit
 * value set before loading and is changed afterwards by CourseEditEvent posts on the EventBus. The
 * fragment is registered on the EventBus from attach to detach, so it receives those events only
 * while attached.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseManageAdapter;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseManageFragment extends LazyFragment {
    private RecyclerView courseRv;
    private CourseManageAdapter mAdapter;

    private int type;
    private boolean isEdit;

    public static CourseManageFragment getInstance(int index) {
        CourseManageFragment fragment = new CourseManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This only sets the starting mode: it reaches the adapter when loadData runs, and later calls
     * do not change an adapter that already exists.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected void loadData() {
        // When the argument is missing, type falls back to 1.
        type = getArguments().getInt("type", 1);
        courseRv = rootView.findViewById(R.id.course_rv);
        List<CourseItemBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new CourseItemBean());
        }
        mAdapter = new CourseManageAdapter(list);
        mAdapter.setEdit(isEdit);
        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.bindToRecyclerView(courseRv);
        // Outside edit mode a tap does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseItemBean item = mAdapter.getData().get(position);
            if (mAdapter.isEdit()) {
                item.setSelect(!item.isSelect());
                mAdapter.notifyDataSetChanged();
                // Ids of all selected items are joined in list order, each followed by a comma,
                // and the whole set is posted on every tap; clearing the last selection posts an
                // empty string.
                String ids = "";
                for (CourseItemBean cb : mAdapter.getData()) {
                    if (cb.isSelect()) {
                        ids += cb.getCourseId() + ",";
                    }
                }
                // type is sent as text, for example type 2 is posted as "2".
                EventBus.getDefault().post(new CourseDistributeEvent(String.valueOf(type), ids));
            }
        });
    }

    /**
     * The EventBus delivers events to a method of this name on the main thread, which lets this
     * method touch the adapter. An event that arrives before loadData finds mAdapter null and is
     * dropped.
     */
    public void onEventMainThread(CourseEditEvent event) {
        if (mAdapter != null) {
            mAdapter.setEdit(event.isEdit);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with unregister in onDetach so the bus does not keep a detached
        // fragment alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_manage;
    }
}
