/*
 * Holds InvoiceBean rows, an int total and an allPrices value kept as a String, all read through
 * getters.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class InvoiceListBean {
    private List<InvoiceBean> rows;
    private String allPrices;
    private int total;

    public List<InvoiceBean> getRows() {
        return rows;
    }

    public String getAllPrices() {
        return allPrices;
    }

    public int getTotal() {
        return total;
    }
}
