/*
 * A notice entry with ids, a type int, and user name, avatar, content, optpics and createTime
 * strings, all fixed. Its isread int alone has a setter, so it is the only value that can change
 * on the object.
 */
package com.syvanex.environment.bean;

public class NewsNoticeBean {
    private String optionId;
    private String talkId;
    private int type;
    private String userName;
    private String userAvatar;
    private String content;
    private String optpics;
    private String createTime;
    /**
     * Stored as an int rather than a boolean; the class itself gives its values no meaning.
     */
    private int isread;

    public String getOptionId() {
        return optionId;
    }

    public String getTalkId() {
        return talkId;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getOptpics() {
        return optpics;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
