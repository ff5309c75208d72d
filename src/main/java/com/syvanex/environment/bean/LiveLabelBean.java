/*
 * A header entry with a public date string. It reports LiveItemAdapter.TYPE_LABEL, so it shares
 * one list with LiveItemBean rows.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.LiveItemAdapter;

public class LiveLabelBean implements MultiItemEntity {
    public String date;

    public LiveLabelBean(String date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        return LiveItemAdapter.TYPE_LABEL;
    }
}
