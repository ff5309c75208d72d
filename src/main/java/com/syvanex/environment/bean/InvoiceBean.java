/*
 * A row made of an orderId, a productName and a price string. select is its only settable field
 * and stays false until setSelect marks the row.
 */
package com.syvanex.environment.bean;

public class InvoiceBean {
    private String orderId;
    private String productName;
    private String price;
    private boolean select;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
