/*
 * Shows staff grouped under department header rows and offers an edit mode in which staff rows are
 * selected and deleted; outside edit mode, taps open an editor or an add screen. init wires the
 * title toggle, the list adapter and the row click handler, then loads the list. getStaffList
 * rebuilds the whole flat list from the server, and it runs again whenever an add or update event
 * arrives through EventBus. The title button, row clicks and the bottom button all read the isEdit
 * flag, so they switch behavior together. Selection is stored on each StaffBean, and deleteStaff
 * reads it back both to build the request and to prune the list.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffListBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.event.AddStaffEvent;
import com.syvanex.environment.event.UpdateStaffEvent;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StaffManageActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.staff_rv)
    RecyclerView staffRv;
    @BindView(R.id.staff_manage_tv)
    ShapeTextView staffManageTv;
    @BindView(R.id.all_select_tv)
    TextView allSelectTv;

    /**
     * True while rows are being selected for deletion; only the title bar's right button flips it.
     */
    private boolean isEdit;
    /**
     * State of the select-all toggle; leaving edit mode or reloading the list does not reset it.
     */
    private boolean isAll;
    private StaffItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_staff;
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; while registered, the onEventMainThread methods
        // receive events on the main thread.
        EventBus.getDefault().register(this);

        // The lambda reads mAdapter only when clicked, so it works even though the adapter is
        // assigned further down.
        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            mAdapter.setEdit(isEdit);
            staffManageTv.setText(isEdit ? "删除" : "添加成员");
            allSelectTv.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        });
        staffRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StaffItemAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(staffRv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows of item type 1 are handled, and they are cast to StaffBean, so any row
            // reporting type 1 must be a StaffBean; header rows fall through.
            if (mAdapter.getData().get(position).getItemType() == 1) {
                StaffBean staffBean = (StaffBean) mAdapter.getData().get(position);
                if (isEdit) {
                    // In edit mode a tap flips the row's selection in place and redraws the list
                    // instead of navigating.
                    staffBean.setSelect(!staffBean.isSelect());
                    mAdapter.notifyDataSetChanged();
                } else {
                    StaffEditActivity.start(mContext, staffBean.getUserId());
                }
            }
        });
        getStaffList();
    }

    /**
     * Replaces all adapter data with freshly parsed beans, so selections made before a reload are
     * not kept.
     */
    private void getStaffList() {
        Api.getService(DeptApi.class).getStaffList().startSub(new XYObserver<StaffResultBean>() {
            @Override
            public void onSuccess(StaffResultBean staffResultBean) {
                List<MultiItemEntity> list = new ArrayList<>();

                // Flattens groups into one list, each department header followed by its staff; for
                // example, two departments with 3 and 2 staff give 7 rows: header, 3 staff,
                // header, 2 staff.
                for (StaffListBean staffListBean : staffResultBean.getRows()) {
                    DeptBean deptBean = new DeptBean();
                    deptBean.setDeptName(staffListBean.getDeptName());
                    deptBean.setDeptId(staffListBean.getDeptId());
                    list.add(deptBean);
                    for (StaffBean staffBean : staffListBean.getUserList()) {
                        list.add(staffBean);
                    }
                }
                mAdapter.setNewData(list);
            }
        });
    }

    @OnClick({R.id.department_tv, R.id.staff_manage_tv, R.id.all_select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.department_tv:
                List<String> departList = new ArrayList<>();
                // option1 indexes departList, which is filled after the builder is created but
                // before setPicker and show, so by selection time the lookup sees the three
                // entries.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (option1, option2, option3, v) -> {
                    String deptName = departList.get(option1);
                })
                        .build();
                departList.add("部门1");
                departList.add("部门2");
                departList.add("部门3");
                pvOptions.setPicker(departList);
                pvOptions.show();
                break;
            case R.id.staff_manage_tv:
                // The same button deletes in edit mode and otherwise opens the add screen; the
                // list reloads when an AddStaffEvent arrives.
                if (isEdit) {
                    deleteStaff();
                } else {
                    startActivity(new Intent(mContext, StaffAddActivity.class));
                }
                break;
            case R.id.all_select_tv:
                // Applies the new state to every StaffBean, skipping headers through instanceof,
                // and swaps the left icon to match.
                isAll = !isAll;
                allSelectTv.setCompoundDrawablesWithIntrinsicBounds(isAll ? R.mipmap.circle_checked
                        : R.mipmap.circle_uncheck, 0, 0, 0);
                for (MultiItemEntity entity : mAdapter.getData()) {
                    if (entity instanceof StaffBean) {
                        ((StaffBean) entity).setSelect(isAll);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    private void deleteStaff() {
        // Collects selected ids into one comma-joined string with a trailing comma, for example
        // ids 7 and 9 give "7,9,".
        String userIds = "";

        for (MultiItemEntity entity : mAdapter.getData()) {
            if (entity.getItemType() == 1) {
                StaffBean bean = (StaffBean) entity;
                if (bean.isSelect()) {
                    userIds += bean.getUserId() + ",";
                }
            }
        }

        // With nothing selected the string stays empty and no request is sent.
        if (!TextUtils.isEmpty(userIds)) {
            Api.getService(DeptApi.class).deleteStaff(userIds).startSub(new XYObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    // Selection is read again when the response arrives, so the rows removed are
                    // those selected at that moment; header rows stay even if their department is
                    // left empty.
                    List<StaffBean> list = new ArrayList<>();
                    for (MultiItemEntity entity : mAdapter.getData()) {
                        if (entity.getItemType() == 1) {
                            StaffBean bean = (StaffBean) entity;
                            if (bean.isSelect()) {
                                list.add(bean);
                            }
                        }
                    }
                    // Prunes the adapter's backing list directly and redraws, without fetching the
                    // list again.
                    mAdapter.getData().removeAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Any staff addition triggers a full reload through getStaffList.
     */
    public void onEventMainThread(AddStaffEvent event) {
        getStaffList();
    }


    /**
     * Any staff update also triggers a full reload, so edited fields appear without a manual
     * refresh.
     */
    public void onEventMainThread(UpdateStaffEvent event) {
        getStaffList();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
