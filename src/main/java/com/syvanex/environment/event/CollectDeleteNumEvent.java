/*
 * Carries a type, a count and an ids string, each a public field set by the constructor.
 */
package com.syvanex.environment.event;

public class CollectDeleteNumEvent {
    public int type;
    public int num;
    public String ids;

    public CollectDeleteNumEvent(int type, int num, String ids) {
        this.type = type;
        this.num = num;
        this.ids = ids;
    }
}
