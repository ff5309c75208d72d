/*
 * Login result holding a token and a nested UserBean profile. The token has no setter, but setUser
 * can replace the user, so a profile refresh can swap the UserBean without touching the token.
 * LoginActivity hands the whole bean to App.refreshUserInfo.
 */
package com.syvanex.environment.bean;

public class UserInfoBean {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * All of UserBean's fields are read-only. Only sex is numeric, and every other value,
     * including dates and point counts, is kept as a String.
     */
    public static class UserBean {
        private String userId;
        private String phone;
        private String nickName;
        private String avatar;
        private int sex;
        /**
         * birthday and endTime are plain text, not date types, so callers must parse them before
         * comparing.
         */
        private String birthday;
        private String deptId;
        private String deptName;
        private String lx;
        private String endTime;
        private String qrCode;
        /**
         * totalIntegral and integral are Strings, so any arithmetic on them needs parsing first,
         * and an empty or non-numeric value must be handled there.
         */
        private String totalIntegral;
        private String integral;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getLx() {
            return lx;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
