/*
 * Binds topic tags as text chips. An item flagged as head is drawn as a gray 15sp heading on a
 * transparent background; every other item is a white 12sp label on the tag background.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicTagsBean;

import java.util.List;

/**
 * Description: hot tag
 */
public class HotTagAdapter extends BaseQuickAdapter<TopicTagsBean.RowsBean, BaseViewHolder> {
    public HotTagAdapter(@Nullable List<TopicTagsBean.RowsBean> data) {
        super(R.layout.item_hot_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTagsBean.RowsBean item) {
        TextView hotTagTv = helper.getView(R.id.hot_tag_tv);

        // Both branches set color, size and background, so a recycled view that showed a heading
        // is fully reset when it shows a tag, and the other way round.
        if (item.isHead()) {
            hotTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            // setTextSize with one argument takes scaled-pixel (sp) units.
            hotTagTv.setTextSize(15);
            hotTagTv.setBackgroundResource(R.drawable.transparent_bg);
        } else {
            hotTagTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            hotTagTv.setTextSize(12);
            hotTagTv.setBackgroundResource(R.drawable.hot_tag_bg);
        }

        hotTagTv.setText(item.getName());
    }
}
