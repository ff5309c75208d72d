/*
 * Turns each banner row into one page of the auto-scrolling pager. getItemView builds a new
 * centre-cropped ImageView, loads the row's picture through GlideUtil and, on tap, opens the row's
 * link in WebViewActivity. Rows come from the constructor's list and are read back by position
 * through getItem.
 */
package com.syvanex.environment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.viewpager.AutoPagerAdapter;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

/**
 * 首页轮播图，点击打开其链接
 */
public class BannerPagerAdapter extends AutoPagerAdapter<BannerListBean.RowsBean> {

    public BannerPagerAdapter(Context context, List<BannerListBean.RowsBean> list) {
        super(context, list);
    }

    @Override
    public View getItemView(ViewGroup container, int position) {
        BannerListBean.RowsBean bean = getItem(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadImage(imageView, bean.getPic());
        imageView.setOnClickListener(v -> {
            // A null or empty url leaves the tap doing nothing, so a banner with only a picture
            // needs no link.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                WebViewActivity.start(mContext, bean.getUrl());
            }
        });
        return imageView;
    }
}
