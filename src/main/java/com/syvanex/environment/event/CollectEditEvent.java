/*
 * Carries one public isEdit flag, set at construction.
 */
package com.syvanex.environment.event;

public class CollectEditEvent {
    public boolean isEdit;

    public CollectEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
