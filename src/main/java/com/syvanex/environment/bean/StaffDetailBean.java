/*
 * Combines one StaffBean, a page of CourseItemBean rows and a total count into one read-only
 * result.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class StaffDetailBean {
    private List<CourseItemBean> rows;
    private StaffBean user;
    private int total;

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public StaffBean getUser() {
        return user;
    }

    public int getTotal() {
        return total;
    }
}
