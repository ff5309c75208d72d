/*
 * Binds a photo picker grid holding picked photo cells and an add button cell. The adapter only
 * renders and reports taps: adding and deleting go through OnAddDeleteListener, which must change
 * the list itself. A tap on a photo opens it full screen.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.PhotoBean;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class SendPhotoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ADD = 1;
    /**
     * Null until set; the add and delete taps do nothing without it.
     */
    private OnAddDeleteListener listener;

    public SendPhotoAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_ITEM,R.layout.item_add_photo);
        addItemType(TYPE_ADD,R.layout.item_add_btn);
    }

    public void setOnAddDeleteListener(OnAddDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type comes from the item's getItemType, so type 0 entries must be
        // PhotoBean for the cast below.
        switch (helper.getItemViewType()){
            case TYPE_ITEM:
                PhotoBean photoBean = (PhotoBean) item;

                ImageView imageView = helper.getView(R.id.photo_img);
                // The 0 passed here is forwarded to GlideUtil as given.
                GlideUtil.loadImage(imageView,0,photoBean.getUrl());

                helper.getView(R.id.delete_img).setOnClickListener(v -> {
                    if (listener != null){
                        listener.deleteItem(photoBean);
                    }
                });

                helper.getView(R.id.photo_img).setOnClickListener(v -> {
                    ShowImageActivity.start(mContext, photoBean.getUrl());
                });
                break;
            case TYPE_ADD:
                helper.getView(R.id.add_btn).setOnClickListener(v -> {
                    if (listener != null){
                        listener.addPhoto();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks from the grid to its owner, which holds the data and must update the adapter after
     * adding or removing.
     */
    public interface OnAddDeleteListener {

        void addPhoto();

        void deleteItem(PhotoBean bean);
    }
}
