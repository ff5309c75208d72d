/*
 * Lays out course categories as cells one quarter of the screen wide, each with a rounded icon and
 * the category name. The icon loads with a 10dp corner radius and shows a rounded placeholder
 * drawable while loading.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseCategoryBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CourseCategoryAdapter extends BaseQuickAdapter<CourseCategoryBean, BaseViewHolder> {

    public CourseCategoryAdapter(@Nullable List<CourseCategoryBean> data) {
        super(R.layout.item_course_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryBean item) {
        View contentView = helper.getView(R.id.course_content);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Integer division gives four equal cells per screen width: a 1080 px screen yields 270 px
        // cells, and a 1081 px screen still yields 270.
        params.width = Utils.getScreenWidth(mContext) / 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView iconImg = helper.getView(R.id.category_icon);

        GlideUtil.loadRoundImage(iconImg, R.drawable.default_drawable_10_corner, item.getIcon(), Utils.dip2px(mContext, 10));

        helper.setText(R.id.category_name, item.getName());
    }
}
