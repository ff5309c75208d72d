/*
 * Read-only holder of the single int zt, which is 0 unless filled.
 */
package com.syvanex.environment.bean;

public class LiveUserStatusBean {
    private int zt;

    public int getZt() {
        return zt;
    }
}
