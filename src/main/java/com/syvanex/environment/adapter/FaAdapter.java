/*
 * Lists regulation documents with title, file number, applicable area, publish date and effective
 * date, plus a selection circle shown only in edit mode. setEdit clears every item's select flag
 * before refreshing, so selections never carry over a mode change.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;

import java.util.List;

/**
 * Description: 法规
 */
public class FaAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private boolean isEdit;

    /**
     * Resetting all flags before notifyDataSetChanged keeps the circles and the data in step once
     * every row is rebound.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        List<NewsBean> data = getData();
        for (NewsBean entity : data) {
            entity.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public FaAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_fa_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);


        helper.setText(R.id.fa_title, item.getTitle());
        helper.setText(R.id.fa_file_name, item.getFileno());
        // The labels are literal prefixes joined by string concatenation, so a null area displays
        // as "适用区域：null".
        helper.setText(R.id.fa_file_area, "适用区域：" + item.getArea());
        helper.setText(R.id.fa_file_start_date, "发布日期:" + item.getSendDate());
        helper.setText(R.id.fa_file_end_date, "实施日期:" + item.getSsDate());
    }
}
