/*
 * Inflates the shop header layout, sizes its auto-playing banner from the screen width, and sets
 * up a four-column category grid whose taps open CategoryCourseListActivity with the category's
 * name and id. The constructor leaves both parts empty; callers fill them later through
 * setBanner() and setCategory().
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.BannerPagerAdapter;
import com.syvanex.environment.adapter.CourseCategoryAdapter;
import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.bean.CourseCategoryBean;
import com.syvanex.environment.ui.activity.CategoryCourseListActivity;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;
import com.syvanex.environment.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a shop course list: banner, then the category grid; a category opens its courses.
 */
public class ShopHeadView extends LinearLayout {
    private AutoViewPager banner;
    private CourseCategoryAdapter categoryAdapter;

    public ShopHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_shop_head, this);
        banner = findViewById(R.id.shop_banner);
        // The banner is 9/16 of the screen width, a 16:9 shape: on a 1080 px wide screen that is
        // 1080 * 9 / 16 = 607 px after integer division.
        banner.getLayoutParams().height = Utils.getScreenWidth(context) * 9 / 16;
        RecyclerView categoryRv = findViewById(R.id.category_rv);
        categoryRv.setLayoutManager(new GridLayoutManager(context, 4));
        categoryAdapter = new CourseCategoryAdapter(new ArrayList<>());
        categoryAdapter.bindToRecyclerView(categoryRv);
        // The item is looked up from the adapter at tap time, so the listener stays correct after
        // setCategory() replaces the list.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseCategoryBean bean = categoryAdapter.getItem(position);
            CategoryCourseListActivity.start(getContext(), bean.getName(), bean.getId());
        });
    }

    public void setBanner(List<BannerListBean.RowsBean> banners) {
        // A null or empty list hides the banner instead of giving the pager an empty adapter; a
        // later non-empty call shows it again.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Each call builds a new adapter and calls autoPlay() again on the same pager.
        banner.setAdapter(new BannerPagerAdapter(getContext(), banners));
        banner.autoPlay();
    }

    public void setCategory(List<CourseCategoryBean> categorys) {
        // setNewData replaces the whole category list.
        categoryAdapter.setNewData(categorys);
    }
}
