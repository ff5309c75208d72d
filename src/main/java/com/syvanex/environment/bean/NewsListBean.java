/*
 * One page of NewsBean rows plus a total count, read through getters.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class NewsListBean {
    private List<NewsBean> rows;
    private int total;

    public List<NewsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
