/*
 * One page of TopicItemBean rows with a total count, read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class TopicListBean {
    private List<TopicItemBean> rows;
    private int total;

    public List<TopicItemBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
