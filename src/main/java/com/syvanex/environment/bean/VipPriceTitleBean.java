/*
 * Header entry for a price list with a title and a kind. getItemType returns 0, and kind is set
 * only through the constructor.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipPriceTitleBean implements MultiItemEntity {
    private String title;

    // kind: 0 personal, 1 company account
    private int kind;

    public VipPriceTitleBean(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
