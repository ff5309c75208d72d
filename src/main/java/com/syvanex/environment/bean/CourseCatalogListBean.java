/*
 * Wraps a list of CourseCatalogBean rows, with no total count.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseCatalogListBean {
    private List<CourseCatalogBean> rows;

    public List<CourseCatalogBean> getRows() {
        return rows;
    }
}
