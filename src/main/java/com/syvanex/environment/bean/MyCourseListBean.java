/*
 * One page of MyCourseBean rows plus a total count, exposed through getters.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class MyCourseListBean {
    private List<MyCourseBean> rows;
    private int total;

    public List<MyCourseBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
