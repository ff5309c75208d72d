/*
 * One price option with id, name, money and protection strings and a settable select flag.
 * getItemType returns 1, while VipPriceTitleBean returns 0, so headers and options can share one
 * multi-type list.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipPriceBean implements MultiItemEntity {
    private String productId;
    private String name;
    private String money;
    private String protection;
    private boolean select;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getProtection() {
        return protection;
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
