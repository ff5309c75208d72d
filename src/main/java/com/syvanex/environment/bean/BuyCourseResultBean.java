/*
 * Read-only holder of one orderId string; no setter is declared.
 */
package com.syvanex.environment.bean;

public class BuyCourseResultBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
