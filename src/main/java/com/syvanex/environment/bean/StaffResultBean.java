/*
 * Holds the StaffListBean groups as a single read-only rows list.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class StaffResultBean {
    private List<StaffListBean> rows;

    public List<StaffListBean> getRows() {
        return rows;
    }
}
