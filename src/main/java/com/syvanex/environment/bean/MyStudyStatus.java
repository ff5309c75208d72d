/*
 * Read-only counters: total, a2 and a3 are ints, while studys and m are longs and can hold values
 * beyond the int range.
 */
package com.syvanex.environment.bean;

public class MyStudyStatus {
    private int total;
    private int a2;
    private int a3;
    private long studys;
    private long m;

    public int getTotal() {
        return total;
    }

    public int getA2() {
        return a2;
    }

    public int getA3() {
        return a3;
    }

    public long getStudys() {
        return studys;
    }

    public long getM() {
        return m;
    }
}
