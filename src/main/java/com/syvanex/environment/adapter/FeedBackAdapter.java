/*
 * Shows each feedback option as a one-line text row filled from the item's value, in the
 * item_feedback layout that the help category and help list adapters also use.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.FeedBackBean;

import java.util.List;

/**
 * Description: 反馈适配器
 */
public class FeedBackAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {

    public FeedBackAdapter(@Nullable List<FeedBackBean> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        helper.setText(R.id.feedback_content,item.getValue());
    }

}
