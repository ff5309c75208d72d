/*
 * Wraps a list of CategoryOfCourseBean rows, with no total count or setter.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CategoryOfCourseListBean {
    private List<CategoryOfCourseBean> rows;

    public List<CategoryOfCourseBean> getRows() {
        return rows;
    }
}
