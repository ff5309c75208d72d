/*
 * Holds two separate VipPriceBean lists, row0 and row1, both read-only.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class VipListBean {
    private List<VipPriceBean> row0;
    private List<VipPriceBean> row1;

    public List<VipPriceBean> getRow0() {
        return row0;
    }

    public List<VipPriceBean> getRow1() {
        return row1;
    }
}
