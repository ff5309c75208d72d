/*
 * Read-only id and value pair, listed as rows by FeedBackListBean.
 */
package com.syvanex.environment.bean;

public class FeedBackBean {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
