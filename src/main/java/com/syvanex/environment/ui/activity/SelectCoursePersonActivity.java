/*
 * Lets the user pick staff members to receive one or more courses. The course ids arrive as an
 * extra set by start. init builds a list that shows each department header followed by that
 * department's staff, fetched from DeptApi. Tapping a staff row flips its selection, and the
 * title's right action selects or clears every staff row at once. The confirm button sends the
 * selected user ids with the course ids to CourseApi and closes the screen on success.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffSelectAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffListBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCoursePersonActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.person_rv)
    RecyclerView staffRv;
    private StaffSelectAdapter mAdapter;
    /**
     * Tracks only presses of the title action. Tapping single rows does not change it, so the next
     * press sets every row to the opposite of this flag.
     */
    private boolean isAll;
    /**
     * Passed to giveCourse unchanged. It is null if the activity was started without the extra.
     */
    private String courseIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course_person;
    }

    public static void start(Context context, String courseIds) {
        Intent intent = new Intent(context, SelectCoursePersonActivity.class);
        intent.putExtra("courseIds", courseIds);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        courseIds = getIntent().getStringExtra("courseIds");
        // Selection is stored on the StaffBean objects themselves, so the adapter only needs a
        // redraw. Department headers fail the instanceof check and are left untouched.
        titleView.setRight("全选", view -> {
            isAll = !isAll;
            titleView.setRight(isAll ? "取消全选" : "全选");
            for (MultiItemEntity item : mAdapter.getData()) {
                if (item instanceof StaffBean) {
                    ((StaffBean) item).setSelect(isAll);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        staffRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled by setNewData when the request returns. Until
        // then the title action and row taps have nothing to act on.
        mAdapter = new StaffSelectAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(staffRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1 is a staff row, dept headers are not selectable
            if (mAdapter.getData().get(position).getItemType() == 1) {
                StaffBean staffBean = (StaffBean) mAdapter.getData().get(position);
                staffBean.setSelect(!staffBean.isSelect());
                // The whole list is redrawn for one toggled row.
                mAdapter.notifyDataSetChanged();
            }
        });
        getStaffList();
    }

    private void getStaffList() {
        Api.getService(DeptApi.class).getStaffList().startSub(new XYObserver<StaffResultBean>() {
            @Override
            public void onSuccess(StaffResultBean staffResultBean) {
                List<MultiItemEntity> list = new ArrayList<>();
                // Rows [A: u1, u2] and [B: u3] flatten to [A, u1, u2, B, u3]. A department with no
                // staff still gets its header.
                for (StaffListBean bean : staffResultBean.getRows()) {
                    DeptBean deptBean = new DeptBean();
                    deptBean.setDeptName(bean.getDeptName());
                    deptBean.setDeptId(bean.getDeptId());
                    list.add(deptBean);
                    for (StaffBean staff : bean.getUserList()) {
                        list.add(staff);
                    }
                }
                mAdapter.setNewData(list);

            }
        });
    }

    @OnClick(R.id.sure_distribute_tv)
    public void onViewClicked() {
        // Ids are joined with a trailing comma: if users 3 and 7 are selected, the result is
        // "3,7,".
        String userIds = "";
        for (MultiItemEntity item : mAdapter.getData()) {
            if (item instanceof StaffBean) {
                StaffBean staff = (StaffBean) item;
                if (staff.isSelect()) {
                    userIds += staff.getUserId() + ",";
                }
            }
        }
        // If nobody is selected, no request is sent and no message is shown.
        if (TextUtils.isEmpty(userIds)) return;
        Api.getService(CourseApi.class).giveCourse(courseIds, userIds).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast(mContext, "分配成功");
                // The screen closes only after the server confirms. On an error it stays open with
                // the selection intact.
                finish();
            }

            @Override
            public void onApiError(int errorCode, String msg, String result) {
                super.onApiError(errorCode, msg, result);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
