/*
 * Renders help articles, held as NewsBean items, as one-line rows showing only the title, in the
 * same item_feedback layout used for feedback options and help categories.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public HelpListAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.feedback_content,item.getTitle());
    }

}
