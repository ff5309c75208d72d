/*
 * Holds only a select flag, false until setSelect changes it.
 */
package com.syvanex.environment.bean;

public class MySubscribeBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
