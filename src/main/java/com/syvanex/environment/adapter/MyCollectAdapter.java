/*
 * Shows a selection circle on each saved-item row while edit mode is on. setEdit turns edit mode
 * on or off, clears every bean's selection and redraws the whole list.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.MySubscribeBean;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<MySubscribeBean, BaseViewHolder> {

    private boolean isEdit;

    public MyCollectAdapter(@Nullable List<MySubscribeBean> data) {
        super(R.layout.item_my_collect_layout,data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Clearing selections on every toggle means a new edit session always starts with nothing
        // checked.
        for (MySubscribeBean bean : getData()){
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubscribeBean item) {

        ImageView imageView = helper.getView(R.id.select_img);

        imageView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checked or unchecked icon comes from the bean's own select flag, so selection
        // survives scrolling.
        imageView.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
    }
}
