/*
 * Read-only pair of an int appId and a url string, with no setters.
 */
package com.syvanex.environment.bean;

public class CheckVersionBean {
    private int appId;
    private String url;

    public int getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }
}
