/*
 * One page of InviteRecordBean rows with a total count, read through getters only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class InviteListBean {
    private List<InviteRecordBean> rows;
    private int total;

    public List<InviteRecordBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
