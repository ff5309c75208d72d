/*
 * Read-only record of a userName, an avatar string and a createTime string; InviteListBean lists
 * these as rows.
 */
package com.syvanex.environment.bean;

public class InviteRecordBean {
    private String userName;
    private String avatar;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
