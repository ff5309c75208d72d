/*
 * A department entry whose deptId and deptName both have setters.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeptBean implements MultiItemEntity {
    private String deptId;
    private String deptName;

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

    @Override
    public int getItemType() {
        // Returns the literal 0 rather than an adapter constant, so a multi-type adapter holding
        // these must map type 0 to them.
        return 0;
    }
}
