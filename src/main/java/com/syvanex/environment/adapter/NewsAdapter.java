/*
 * Binds news rows with a title, a creation time, an optional rounded picture and a selection
 * circle that shows only in edit mode. The screen switches the mode through setEdit and reads it
 * back through isEdit. Each row's select flag lives on its NewsBean.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

/**
 * 资讯列表，编辑模式下可选择
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private boolean isEdit;

    public NewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_news_layout, data);
    }

    /**
     * Each mode change, on or off, clears every select flag so no earlier choice carries into a
     * new edit session, then rebinds all rows.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        for (NewsBean bean : getData()) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
        ImageView picImg = helper.getView(R.id.news_pic);
        // A null or empty picture hides the view, but the load call below still runs with that
        // value.
        picImg.setVisibility(TextUtils.isEmpty(item.getPic()) ? View.GONE : View.VISIBLE);
        GlideUtil.loadRoundImage5(picImg, item.getPic());
        helper.setText(R.id.news_title, item.getTitle());
        helper.setText(R.id.news_time, item.getCreateTime());
    }
}
