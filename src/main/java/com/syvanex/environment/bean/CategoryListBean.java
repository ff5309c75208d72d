/*
 * Wraps a list of CategoryBean rows, with no total count.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CategoryListBean {
    private List<CategoryBean> rows;

    public List<CategoryBean> getRows() {
        return rows;
    }
}
