/*
 * Mutable staff record holding a name, phone, department id and name, and avatar, each with a
 * setter. getItemType returns 2, distinct from the 1 that StaffBean returns and the 3 that
 * StaffAddBtn returns, so a multi-type adapter can lay each out differently.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffAddInfo implements MultiItemEntity {
    private String userName;
    private String phone;
    /**
     * deptId and deptName have separate setters that do not keep each other in step, so a caller
     * changing one must set the other too.
     */
    private String deptId;
    private String deptName;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
