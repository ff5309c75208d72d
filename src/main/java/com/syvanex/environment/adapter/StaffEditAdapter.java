/*
 * A StaffAddAdapter in single mode: rows change only while editing, and the add and delete
 * controls stay hidden.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description: 成员详情，一个员工行 + 课程行；只在编辑模式下可修改
 */
public class StaffEditAdapter extends StaffAddAdapter {

    public StaffEditAdapter(List<MultiItemEntity> data) {
        super(data, true);
    }
}
