/*
 * One page of LiveItemBean rows plus a total count, read through getters only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class LiveListBean {
    private List<LiveItemBean> rows;
    private int total;

    public List<LiveItemBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
