/*
 * Pairs a department id and name with the list of StaffBean entries under it, all read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class StaffListBean {
    private String deptId;
    private String deptName;
    private List<StaffBean> userList;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<StaffBean> getUserList() {
        return userList;
    }
}
