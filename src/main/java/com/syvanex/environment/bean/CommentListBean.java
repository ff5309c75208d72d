/*
 * One page of CommentBean rows together with a total count, both read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CommentListBean {
    private List<CommentBean> rows;
    private int total;

    public List<CommentBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
