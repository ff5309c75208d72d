/*
 * Wraps a list of FeedBackBean rows, with no total count.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class FeedBackListBean {
    private List<FeedBackBean> rows;

    public List<FeedBackBean> getRows() {
        return rows;
    }
}
