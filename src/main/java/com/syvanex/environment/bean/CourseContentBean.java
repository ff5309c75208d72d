/*
 * Groups course rows, banner entries reused from BannerListBean.RowsBean, CourseCategoryBean
 * categories and a total count. All of them are read through getters only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseContentBean {
    private List<CourseItemBean> rows;
    private List<BannerListBean.RowsBean> banners;
    private List<CourseCategoryBean> categorys;
    private int total;

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public List<BannerListBean.RowsBean> getBanners() {
        return banners;
    }

    public List<CourseCategoryBean> getCategorys() {
        return categorys;
    }

    public int getTotal() {
        return total;
    }
}
