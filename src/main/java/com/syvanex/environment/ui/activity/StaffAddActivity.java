/*
 * Screen for adding one or more staff members and giving them purchased courses. One RecyclerView
 * adapter holds a mixed list: staff entry items, an add-button item, then course items appended
 * page by page from the purchased-course endpoint. Tapping an avatar stores the tapped view and
 * item and opens the image picker. The result in onActivityResult shows the image and uploads it,
 * writing the remote path onto that item. Submitting walks the adapter data, checks every staff
 * entry, joins the selected course ids and posts the staff list as JSON; on success it sends an
 * AddStaffEvent and closes.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.StaffAddAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.StaffAddBtn;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.event.AddStaffEvent;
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

public class StaffAddActivity extends BaseActivity implements StaffAddAdapter.OnClickAvatarListener {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Edit mode, toggled by the title's right button and passed to the adapter; starts false.
     */
    private boolean isEdit;
    private StaffAddAdapter mAdapter;
    /**
     * Initial adapter data; the adapter is built from this list, and later course pages are added
     * through the adapter rather than here.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Page of the course list to request; starts at 1 and is incremented before each load-more
     * fetch, so the second fetch asks for page 2.
     */
    private int page = 1;
    /**
     * Avatar view and staff item from the last avatar tap, kept because the picked image only
     * arrives later in onActivityResult.
     */
    private ImageView clickHeadImg;
    private StaffAddInfo clickStaff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_add;
    }

    @Override
    protected void init() {
        // Each tap flips isEdit, relabels the button to match, and tells the adapter so it can
        // redraw its items in the new mode.
        titleView.setRight("编辑", view -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            mAdapter.setEdit(isEdit);
        });

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // One empty staff entry followed by the add button gives the form its first row before any
        // course data arrives.
        list.add(new StaffAddInfo());
        list.add(new StaffAddBtn());
        mAdapter = new StaffAddAdapter(list);
        mAdapter.bindToRecyclerView(rv);
        // Load-more fires when the list is scrolled to its end; it advances page and fetches the
        // next course page, which is appended after the existing items.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getCourseList();
        }, rv);
        mAdapter.setOnClickAvatarListener(this);
        getCourseList();
    }

    private void getCourseList() {
        Api.getService(CourseApi.class)
                .getBuyCourseList(page)
                .startSub(new XYObserver<CourseContentBean>() {
                    @Override
                    public void onSuccess(CourseContentBean bean) {
                        // A response with null rows leaves the list unchanged and ends loading
                        // more, as an empty page does.
                        if (bean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Rows are copied into a fresh list before addData; a non-empty page marks
                        // loading complete so another page may be requested, and an empty one ends
                        // loading more.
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

    @OnClick(R.id.staff_add_tv)
    public void onViewClicked() {
        // Any staff entry missing name, phone or department stops the whole submission with a
        // toast, even if the other entries are complete.
        List<StaffAddInfo> staffList = new ArrayList<>();
        String courseIds = "";
        for (MultiItemEntity entity : mAdapter.getData()
        ) {
            if (entity instanceof StaffAddInfo) {
                StaffAddInfo staffAddInfo = (StaffAddInfo) entity;
                if (!TextUtils.isEmpty(staffAddInfo.getUserName()) && !TextUtils.isEmpty(staffAddInfo.getPhone()) && !TextUtils.isEmpty(staffAddInfo.getDeptId())) {
                    staffList.add(staffAddInfo);
                } else {
                    ToastUtil.showToast(mContext, "请填写完整信息");
                    return;
                }

            }
            // Selected courses are collected as "id," pieces; for selected ids 3 and 7 this builds
            // "3,7,", which the trim below turns into "3,7".
            if (entity instanceof CourseItemBean) {
                CourseItemBean courseItemBean = (CourseItemBean) entity;
                if (courseItemBean.isSelect()) {
                    courseIds += courseItemBean.getCourseId() + ",";
                }

            }
        }
        // The list is empty here only when the data holds no staff entry at all, since any
        // incomplete entry has already returned above.
        if (staffList.size() == 0) {
            ToastUtil.showToast(mContext, "请添加员工");
            return;
        }
        // Stays the empty string when no course is selected, so the request then carries no course
        // ids.
        if (!TextUtils.isEmpty(courseIds)) {
            courseIds = courseIds.substring(0, courseIds.length() - 1);
        }
        Gson gson = new Gson();
        String staffJson = gson.toJson(staffList);
        Api.getService(DeptApi.class).addStaff(staffJson, courseIds).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast(mContext, "添加成功");
                // Notifies any subscribers on the default EventBus that staff were added before
                // this screen closes.
                EventBus.getDefault().post(new AddStaffEvent());
                finish();
            }

            @Override
            public void onApiError(int code, String message, String body) {
                super.onApiError(code, message, body);
                ToastUtil.showToast(mContext, "添加失败");
            }
        });
    }

    @Override
    public void clickAvatar(ImageView img, StaffAddInfo staffAddInfo) {
        // Stored before the picker opens; the camera permission check runs the picker only once
        // permission is available.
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
        // The picker allows one item, so only the first path is used; the preview is drawn at once
        // while the upload runs on its own.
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
     * The item's avatar is set only when the upload succeeds, so until then, and after a failure,
     * it keeps its earlier value; a null item skips the upload.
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
