/*
 * Binds each topic row with a circular author avatar, the author's name, a formatted creation
 * time, the title, the body text and a single rounded picture.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicItemBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;

import java.util.List;

/**
 * 话题列表，只显示第一张图片
 */
public class TopicItemAdapter extends BaseQuickAdapter<TopicItemBean, BaseViewHolder> {

    public TopicItemAdapter(@Nullable List<TopicItemBean> data) {
        super(R.layout.item_topic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicItemBean item) {
        GlideUtil.loadCircleAvatar(helper.getView(R.id.topic_head), item.getUserAvatar());
        helper.setText(R.id.topic_name, item.getUserName());
        helper.setText(R.id.topic_time, TimeUtil.getTimeFormatText(item.getCreateTime()));
        helper.setText(R.id.topic_title, item.getTitle());
        helper.setText(R.id.topic_content, item.getContent());
        ImageView imageView = helper.getView(R.id.topic_img);
        // imgs is treated as a comma-separated list, and only the part before the first comma is
        // kept: "a.jpg,b.jpg" gives "a.jpg". A null or empty imgs gives "", and so does a leading
        // comma, which hides the picture.
        String pic = TextUtils.isEmpty(item.getImgs()) ? "" : item.getImgs().split(",")[0];
        // Visibility is decided here, and the load call after it still runs, even with an empty
        // string.
        imageView.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
        GlideUtil.loadRoundImage5(imageView, pic);
    }
}
