/*
 * Holds one page of NoticeBean rows and a total count, both read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class NoticeListBean {
    private List<NoticeBean> rows;
    private int total;

    public List<NoticeBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
