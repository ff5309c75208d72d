/*
 * Binds purchased or assigned course rows: thumbnail, title, price, department, purchase time,
 * progress and a delete icon. The delete icon's click is registered with the base adapter, so a
 * child-click listener set on this adapter receives it.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.MyCourseBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {
    public MyCourseAdapter(@Nullable List<MyCourseBean> datas) {
        super(R.layout.item_my_course_layout,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean item) {
        ImageView thumb = helper.getView(R.id.course_thumb);
        GlideUtil.loadRoundImage5(thumb,item.getCourseUrl());
        ImageView imageView = helper.getView(R.id.course_thumb);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int height = Utils.dip2px(mContext,60);
        // Multiplying before dividing keeps a 5:3 ratio in integer math: if dip2px returns 180,
        // the width is 180*5/3 = 300, whereas 5/3 first would truncate to 1.
        int width = height * 5/3;
        layoutParams.height = height;
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.course_title,item.getCourseName());
        // An empty or null price shows the free label; otherwise MathUtil formats it.
        helper.setText(R.id.course_price,TextUtils.isEmpty(item.getPrice()) ? "免费" : MathUtil.getPriceFormat(item.getPrice()));
        if (TextUtils.isEmpty(item.getDeptName())){
            helper.getView(R.id.course_buy_dept).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier item.
            helper.getView(R.id.course_buy_dept).setVisibility(View.VISIBLE);
            helper.setText(R.id.course_buy_dept,item.getDeptName());
        }
        helper.setText(R.id.course_buy_time,item.getCreateTime());
        helper.setText(R.id.course_speaker,"已学：" + MathUtil.getCourseRate(item.getRate()) + "%");
        // The delete icon is shown only when the course has no department id.
        helper.getView(R.id.course_delete_img).setVisibility(TextUtils.isEmpty(item.getDeptId()) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.course_delete_img);
    }
}
