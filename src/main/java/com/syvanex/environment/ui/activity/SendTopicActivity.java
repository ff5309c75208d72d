/*
 * Builds the screen for publishing a topic, which has a title, a tag, a body and up to three
 * photos. The tag list is fetched once at start, and the dialog can offer it only after it
 * arrives. The photo grid shows the chosen photos and then an add tile, which stays only while
 * fewer than three photos are chosen. Each picker result replaces the whole selection. On submit
 * the inputs are checked, every photo is uploaded, and only once all uploads return a URL is the
 * topic posted, with the URLs joined by commas in selection order.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.SendPhotoAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.TopicApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.AddPhotoBean;
import com.syvanex.environment.bean.PhotoBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.syvanex.environment.dialog.TagSelectDialog;
import com.syvanex.environment.event.SendTopciSuccessEvent;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.utils.GlideLoader;
import com.syvanex.environment.utils.PermissionTool;
import com.syvanex.environment.utils.UploadFileUtil;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.lcw.library.imagepicker.ImagePicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布话题页
 */
public class SendTopicActivity extends BaseActivity implements SendPhotoAdapter.OnAddDeleteListener {
    /**
     * These four views are assigned by SendTopicActivity_ViewBinding from the layout ids, so they
     * must stay non-private, and they are null again after unbind.
     */
    @BindView(R.id.topic_title_et)
    EditText topicTitleEt;
    @BindView(R.id.topic_label_tv)
    TextView topicLabelTv;
    @BindView(R.id.topic_content_et)
    EditText topicContentEt;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    private SendPhotoAdapter adapter;
    /**
     * Backs the adapter: one PhotoBean per entry of photoPaths in the same order, followed by
     * addPhotoBean while fewer than MAX_PHOTO_NUM photos are chosen.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Local file paths of the chosen photos; the picker gets them to pre-select, and uploadImgs
     * uploads them in this order.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private static final int MAX_PHOTO_NUM = 3;//最多选择3张
    /**
     * The same instance is added and removed every time, so contains and remove on list look for
     * this one object.
     */
    private AddPhotoBean addPhotoBean = new AddPhotoBean();
    /**
     * Stays null until getTags succeeds, and until then tapping the label does nothing.
     */
    private TopicTagsBean tagsBean;//话题标签
    /**
     * Empty means no tag is chosen yet, and addTopic refuses to post.
     */
    private String topicTagId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_topic;
    }

    @Override
    protected void init() {
        // The grid starts with only the add tile.
        list.add(addPhotoBean);

        photoRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SendPhotoAdapter(list);
        adapter.setOnAddDeleteListener(this);
        adapter.bindToRecyclerView(photoRv);
        // Tags are requested once, when the screen is set up.
        getTags();
    }

    @OnClick(R.id.topic_label_tv)
    public void onViewClicked() {
        if (tagsBean != null && tagsBean.getRows().size() > 0) {
            new TagSelectDialog(mContext, tagsBean.getRows(),
                    (topicTagId, tagName) -> {
                        this.topicTagId = topicTagId;
                        topicLabelTv.setText(tagName);
                    }
            ).show();
        }
    }

    @OnClick(R.id.add_topic_btn)
    public void addTopic() {
        // Checks run in the order title, tag, content, and the first that fails shows its toast
        // and stops. isEmpty only tests length, so a title of spaces passes.
        String title = topicTitleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入话题标题");
            return;
        }
        if (TextUtils.isEmpty(topicTagId)) {
            showToast("请选择话题标签");
            return;
        }
        String content = topicContentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入话题内容");
            return;
        }
        // The loading view stays up until sendTopic's onComplete or an upload failure closes it.
        showLoading();
        if (photoPaths.size() > 0) {
            uploadImgs(title, content);
        } else {
            sendTopic(title, content, "");
        }
    }

    private void uploadImgs(String title, String content) {
        showLoading();
        // One slot per photo, by index: a flag stays null until that upload succeeds, and fileUrls
        // keeps each URL at its photo's index, so the joined order matches photoPaths whatever
        // order the uploads finish in.
        Boolean[] flags = new Boolean[photoPaths.size()];
        String fileUrls[] = new String[photoPaths.size()];
        int i = 0;
        for (String path : photoPaths) {
            // A per-iteration copy of i that the callbacks can capture.
            int index = i;
            //逐张上传图片，全部成功后再发布
            UploadFileUtil.upload(new File(path), new OssUploadFileListener() {
                @Override
                public void uploadSuccess(String url) {
                    flags[index] = true;
                    fileUrls[index] = url;
                    // Example: with three photos finishing in the order 2, 0, 1, only the third
                    // callback finds no null flag, so it posts "u0,u1,u2".
                    if (checkAllSuccess(flags)) {
                        String photosUrl = "";
                        for (String item : fileUrls) {
                            photosUrl += item + ",";
                        }
                        // Cuts the trailing comma; photoPaths is non-empty here, so the string has
                        // at least one character.
                        photosUrl = photosUrl.substring(0, photosUrl.length() - 1);
                        sendTopic(title, content, photosUrl);
                    }
                }

                @Override
                public void uploadFailure() {
                    // A failed upload leaves its flag null, so checkAllSuccess never passes for
                    // this attempt and nothing is posted.
                    showToast("图片上传失败");
                    closeLoading();
                }
            });
            i++;
        }
    }

    /**
     * imgs is "" when there are no photos, or otherwise the comma-joined upload URLs.
     */
    private void sendTopic(String title, String content, String imgs) {
        Api.getService(TopicApi.class).addTopic(title, topicTagId, content, imgs)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("发布成功");
                        // The success event goes out on the default EventBus before the screen
                        // closes.
                        EventBus.getDefault().post(new SendTopciSuccessEvent());
                        finish();
                    }

                    @Override
                    public void onApiError(int code, String msg, String data) {
                        super.onApiError(code, msg, data);
                        // On an API error the server's message is shown and the screen stays open,
                        // so the user can send again.
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }
                });
    }

    /**
     * Returns true only when no slot is null, and an empty array gives true; it locks on the
     * class.
     */
    public static synchronized boolean checkAllSuccess(Boolean[] flags) {
        for (Boolean flag : flags) {
            if (flag == null) {
                return false;
            }
        }
        return true;
    }

    private void getTags() {
        Api.getService(TopicApi.class).getTopicTags()
                .startSub(new XYObserver<TopicTagsBean>() {
                    @Override
                    public void onSuccess(TopicTagsBean data) {
                        // No failure handler is set, so on failure tagsBean stays null.
                        tagsBean = data;
                    }
                });
    }

    @Override
    public void addPhoto() {
        // The picker opens only after the camera permission check passes its callback. Passing
        // photoPaths pre-selects the current photos, and the max count is MAX_PHOTO_NUM.
        PermissionTool.checkCameraPermission(this, () -> {
            ImagePicker.getInstance()
                    .setTitle("图片")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setMaxCount(MAX_PHOTO_NUM)//设置最大选择图片数目
                    .setImagePaths(photoPaths)//保存上一次选择图片的状态
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, PermissionTool.REQUEST_SELECT_IMAGES_CODE);//requestCode为1
        });

    }

    @Override
    public void deleteItem(PhotoBean item) {
        list.remove(item);
        photoPaths.remove(item.getUrl());
        adapter.notifyDataSetChanged();
        if (photoPaths.size() < MAX_PHOTO_NUM) {
            if (!list.contains(addPhotoBean)) {
                list.add(addPhotoBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionTool.REQUEST_SELECT_IMAGES_CODE) {
            if (resultCode == RESULT_OK) {//是否选择，没选择就不会继续
                ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                // The picker got the previous paths, so its result is the full new selection and
                // both lists are rebuilt from scratch.
                photoPaths.clear();
                list.clear();
                for (String item : paths) {
                    photoPaths.add(item);
                    list.add(new PhotoBean(item));
                }
                // The tile is always appended and then dropped at the limit; for example, three
                // paths give 3 >= 3, so the tile is removed.
                list.add(addPhotoBean);
                adapter.notifyDataSetChanged();
                if (photoPaths.size() >= MAX_PHOTO_NUM) {
                    list.remove(addPhotoBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
