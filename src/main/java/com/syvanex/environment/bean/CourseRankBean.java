/*
 * Carries two separate CourseItemBean lists, list0 and list1, each readable but not settable.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseRankBean {
    private List<CourseItemBean> list0;
    private List<CourseItemBean> list1;

    public List<CourseItemBean> getList0() {
        return list0;
    }

    public List<CourseItemBean> getList1() {
        return list1;
    }
}
