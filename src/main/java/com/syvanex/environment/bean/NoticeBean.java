/*
 * A notice record made of noticeId, title, url and createTime strings, all fixed, and an int
 * userStatus. userStatus alone can be changed through its setter, and the class assigns no meaning
 * to its values.
 */
package com.syvanex.environment.bean;

public class NoticeBean {
    private String noticeId;
    private String title;
    private String url;
    private String createTime;
    private int userStatus;

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
