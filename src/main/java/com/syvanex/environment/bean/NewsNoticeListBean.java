/*
 * One page of NewsNoticeBean rows plus a total count, both read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class NewsNoticeListBean {
    private List<NewsNoticeBean> rows;
    private int total;

    public List<NewsNoticeBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
