/*
 * Wraps a single InfoBean holding one topic's id, title, content, imgs string, author id, name and
 * avatar, and creation time. Every field is a read-only String.
 */
package com.syvanex.environment.bean;

public class TopicDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String talkId;
        private String title;
        private String content;
        /**
         * imgs is one String, not a list, so any splitting into separate images happens outside
         * this class.
         */
        private String imgs;
        private String createById;
        private String userName;
        private String userAvatar;
        /**
         * createTime stays as text, and no date parsing happens here.
         */
        private String createTime;

        public String getTalkId() {
            return talkId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public String getCreateById() {
            return createById;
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
}
