/*
 * Read-only staff member record with one writable select flag. getItemType returns 1 for
 * multi-type lists.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffBean implements MultiItemEntity {
    private String userId;
    private String userName;
    private String phone;
    private String avatar;
    private String deptId;
    private String deptName;
    /**
     * select is the only field with a setter, so a row can be marked or unmarked while every other
     * value stays as it was read.
     */
    private boolean select;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
