/*
 * Collects feedback text and an optional single photo, then submits both to the account API along
 * with the type received at launch. Tapping the photo view asks for camera permission and opens a
 * one-item image picker. The picker's result arrives in onActivityResult, which stores the path
 * and shows a preview. Submitting first rejects empty text and shows a loading indicator. It then
 * either uploads the photo and sends the returned URL, or sends an empty image URL directly. The
 * indicator is closed on upload failure or in the feedback request's onComplete.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;

public class FeedBackCommitActivity extends BaseActivity {

    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_photo)
    ImageView feedbackPhoto;
    @BindView(R.id.commit_tv)
    ShapeTextView commitTv;
    /**
     * Category string read from the launching Intent in init and sent unchanged with the feedback.
     */
    private String type;
    /**
     * Local path of the picked image; it stays null until a picture is chosen, and commit uses it
     * to decide whether an upload must come first.
     */
    private String photoPath;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FeedBackCommitActivity.class);
        // The "type" extra key must match the key read back in init.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_commit;
    }

    @OnClick({R.id.feedback_photo, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_photo:
                // The picker opens only inside the permission callback, with camera and gallery
                // allowed, video excluded and at most one item; its result returns under
                // REQUEST_SELECT_IMAGES_CODE.
                PermissionTool.checkCameraPermission(this, () ->
                        ImagePicker.getInstance().setTitle("图片").showCamera(true).
                                showImage(true).showVideo(false).setSingleType(true).setMaxCount(1)
                                .setImageLoader(new GlideLoader()).start(this, PermissionTool.REQUEST_SELECT_IMAGES_CODE));
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request code leaves photoPath as it was, so an earlier
        // choice is kept.
        if (requestCode == PermissionTool.REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Only the first entry of "selectItems" is used, which matches the picker's limit of
            // one item.
            photoPath = data.getStringArrayListExtra("selectItems").get(0);
            GlideUtil.loadImage(feedbackPhoto, photoPath);
        }
    }

    private void commit() {
        // The text is checked as typed, so content made only of spaces has non-zero length and
        // passes.
        if (TextUtils.isEmpty(feedbackEt.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入反馈内容");
            return;
        }
        // Loading is shown before branching because both branches end in callbacks that close it.
        showLoading();
        if (!TextUtils.isEmpty(photoPath)) {
            uploadImg(photoPath);
        } else {
            uploadFeedBack("");
        }
    }

    private void uploadImg(String filePath) {
        // The feedback is sent only after the upload reports a URL; on failure nothing is sent and
        // loading is closed here.
        UploadFileUtil.upload(new File(filePath), new OssUploadFileListener() {
            @Override
            public void uploadSuccess(String fileUrl) {
                uploadFeedBack(fileUrl);
            }

            @Override
            public void uploadFailure() {
                showToast("图片上传失败");
                closeLoading();
            }
        });
    }

    private void uploadFeedBack(String imageUrl) {
        String content = feedbackEt.getText().toString();
        // The text is read again at send time, so edits made while the image was uploading are
        // included; success toasts and closes the screen, and an API error only toasts.
        Api.getService(AccountApi.class).uploadFeedBack(type, content, imageUrl).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(mContext, "提交成功");
                finish();
            }

            @Override
            public void onApiError(int code, String msg, String detail) {
                super.onApiError(code, msg, detail);
                ToastUtil.showToast(mContext, "提交失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                closeLoading();
            }
        });
    }

}
