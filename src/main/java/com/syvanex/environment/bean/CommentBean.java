/*
 * A comment record. The no-argument constructor leaves every field null, while the five-argument
 * one fills everything except optionId, which then stays null.
 */
package com.syvanex.environment.bean;

public class CommentBean {
    private String optionId;
    private String content;
    private String userId;
    private String userName;
    private String userAvatar;
    private String createTime;

    public CommentBean() {
    }

    /**
     * Instances built here have no optionId, so getOptionId returns null for them.
     */
    public CommentBean(String content, String userId, String userName, String userAvatar, String createTime) {
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.createTime = createTime;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
