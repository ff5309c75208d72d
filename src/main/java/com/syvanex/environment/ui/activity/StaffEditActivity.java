/*
 * Screen that shows one staff member's details and either updates or deletes that member. The user
 * id arrives as an intent extra set by start. init fires two requests: getStaffDetail copies the
 * returned user into the shared staffAddInfo item that sits first in the adapter's list, and
 * getCourseList appends course rows for the same user page by page. The title's right button
 * switches between viewing and editing. The bottom button submits an update in edit mode or a
 * deletion otherwise; both post an UpdateStaffEvent with the user id and close the screen. Avatar
 * taps store the view and item, open the picker and upload the chosen image onto that item.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffEditAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.StaffAddBtn;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.bean.StaffDetailBean;
import com.syvanex.environment.event.UpdateStaffEvent;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StaffEditActivity extends BaseActivity implements StaffEditAdapter.OnClickAvatarListener {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Bottom button whose label and action depend on isEdit: it deletes in view mode and submits
     * in edit mode.
     */
    @BindView(R.id.staff_delete_tv)
    TextView deleteTv;
    private boolean isEdit;
    private StaffEditAdapter mAdapter;
    private List<MultiItemEntity> list = new ArrayList<>();
    private int page = 1;
    /**
     * The one staff item shown and edited; it is the same object placed in list, so filling its
     * fields and notifying the adapter updates the row without replacing it.
     */
    private StaffAddInfo staffAddInfo = new StaffAddInfo();
    /**
     * Id of the member being shown; read from the "userId" extra and used by every request here,
     * including update and delete.
     */
    private String staffUserid;
    private ImageView clickHeadImg;
    private StaffAddInfo clickStaff;

    /**
     * Launches this screen for a given user id; the extra key must match the one read in init.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, StaffEditActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_edit;
    }

    @Override
    protected void init() {
        staffUserid = getIntent().getStringExtra("userId");
        // Each tap flips isEdit and relabels the right button, the title and the bottom button
        // together, so all of them show the same mode as the adapter.
        titleView.setRight("编辑", view -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            titleView.setTitle(isEdit ? "编辑成员" : "成员详情");
            deleteTv.setText(isEdit ? "提交" : "删除");
            mAdapter.setEdit(isEdit);
        });

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        list.add(staffAddInfo);
        list.add(new StaffAddBtn());
        mAdapter = new StaffEditAdapter(list);
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseList();
        }, rv);
        mAdapter.setOnClickAvatarListener(this);
        // Both requests start here and run independently; the detail response may arrive before or
        // after the first course page, since one fills the staff item and the other appends course
        // rows.
        getStaffDetail();
        getCourseList();
    }

    private void getStaffDetail() {
        Api.getService(DeptApi.class)
                .getStaffDetail(staffUserid, page)
                .startSub(new XYObserver<StaffDetailBean>() {
                    @Override
                    public void onSuccess(StaffDetailBean bean) {
                        // A response without a user leaves the blank item as it was, with the form
                        // fields empty.
                        StaffBean staffBean = bean.getUser();
                        if (staffBean != null) {
                            // Fields are copied onto the existing item rather than replacing it,
                            // because the adapter holds that same reference.
                            staffAddInfo.setUserName(staffBean.getUserName());
                            staffAddInfo.setAvatar(staffBean.getAvatar());
                            staffAddInfo.setPhone(staffBean.getPhone());
                            staffAddInfo.setDeptId(staffBean.getDeptId());
                            staffAddInfo.setDeptName(staffBean.getDeptName());
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void getCourseList() {
        // Course rows come from the same staff detail endpoint as the user data, requested with
        // the current page.
        Api.getService(DeptApi.class)
                .getStaffDetail(staffUserid, page)
                .startSub(new XYObserver<StaffDetailBean>() {
                    @Override
                    public void onSuccess(StaffDetailBean bean) {
                        // No rows end loading more, as an empty page does.
                        if (bean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // A non-empty page is appended and allows another load, while an empty
                        // page ends loading more.
                        List<CourseItemBean> list = new ArrayList<>();
                        for (CourseItemBean itemBean : bean.getRows()
                        ) {
                            list.add(itemBean);
                        }
                        if (list.size() > 0) {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }

                    }
                });
    }

    @OnClick(R.id.staff_delete_tv)
    public void onViewClicked() {
        if (isEdit) {
            // In edit mode the single staff item must have a name, phone and department before
            // anything is sent.
            if (TextUtils.isEmpty(staffAddInfo.getUserName()) || TextUtils.isEmpty(staffAddInfo.getPhone()) || TextUtils.isEmpty(staffAddInfo.getDeptId())) {
                ToastUtil.showToast(mContext, "请填写完整信息");
                return;
            }
            // Selected course ids are joined by commas: selecting 2 and 5 builds "2,5,", which the
            // trim below turns into "2,5"; no selection leaves an empty string.
            String courseIds = "";
            for (MultiItemEntity entity : mAdapter.getData()
            ) {
                if (entity instanceof CourseItemBean) {
                    CourseItemBean courseItemBean = (CourseItemBean) entity;
                    if (courseItemBean.isSelect()) {
                        courseIds += courseItemBean.getCourseId() + ",";
                    }

                }
            }
            if (!TextUtils.isEmpty(courseIds)) {
                courseIds = courseIds.substring(0, courseIds.length() - 1);
            }
            // Sends the item's current values, including any avatar set by an upload that has
            // already finished.
            Api.getService(DeptApi.class)
                    .updateStaff(staffUserid, staffAddInfo.getPhone(), staffAddInfo.getUserName(), staffAddInfo.getAvatar(), staffAddInfo.getDeptId(), courseIds)
                    .startSub(new XYObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.showToast(mContext, "更新成功");
                            EventBus.getDefault().post(new UpdateStaffEvent(staffUserid));
                            finish();
                        }

                        @Override
                        public void onApiError(int code, String message, String body) {
                            super.onApiError(code, message, body);
                            // Shows the message returned by the API.
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        } else {
            // Outside edit mode the same button deletes the member at once; this handler has no
            // confirmation step.
            Api.getService(DeptApi.class)
                    .deleteStaff(staffUserid)
                    .startSub(new XYObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.showToast(mContext, "删除成功");
                            // Posts the same event type as an update, carrying the user id, so
                            // subscribers get one kind of notification for either change.
                            EventBus.getDefault().post(new UpdateStaffEvent(staffUserid));
                            finish();
                        }

                        @Override
                        public void onApiError(int code, String message, String body) {
                            super.onApiError(code, message, body);
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        }


    }

    @Override
    public void clickAvatar(ImageView img, StaffAddInfo staffAddInfo) {
        clickHeadImg = img;
        clickStaff = staffAddInfo;
        PermissionTool.checkCameraPermission(this, () -> {
            ImagePicker.getInstance()
                    .setTitle("图片")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setSingleType(true)
                    .setMaxCount(1)
                    .setImageLoader(new GlideLoader())
                    .start(this, PermissionTool.REQUEST_SELECT_IMAGES_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker allows one image, so only the first returned path is shown and uploaded.
        if (requestCode == PermissionTool.REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("selectItems");
            String path = list.get(0);
            if (clickHeadImg != null) {
                GlideUtil.loadCircleAvatar(clickHeadImg, path);
            }
            uploadImg(path, clickStaff);
        }
    }

    /**
     * The item's avatar changes only after a successful upload; a null item skips the upload.
     */
    private void uploadImg(String path, StaffAddInfo info) {
        if (info == null) {
            return;
        }

        File file = new File(path);
        UploadFileUtil.upload(file, new OssUploadFileListener() {
            @Override
            public void uploadSuccess(String remoteFile) {
                info.setAvatar(remoteFile);
            }

            @Override
            public void uploadFailure() {
                showToast("图片上传失败");
            }
        });
    }
}
