/*
 * Read-only holder of one payInfo string; the class declares no setter.
 */
package com.syvanex.environment.bean;

public class AliOrderBean {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
