/*
 * One page of CourseItemBean rows plus a total count, read through getters.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseListBean {
    private List<CourseItemBean> rows;
    private int total;

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
