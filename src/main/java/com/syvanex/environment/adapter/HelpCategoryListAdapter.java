/*
 * Renders help categories as one-line text rows by writing each category name into the
 * feedback_content view of the item_feedback layout; the row has no other view bound by this
 * adapter.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CategoryBean;

import java.util.List;

public class HelpCategoryListAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public HelpCategoryListAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.feedback_content,item.getName());
    }

}
