/*
 * List entry with no data whose item type is always 3.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffAddBtn implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 3;
    }
}
