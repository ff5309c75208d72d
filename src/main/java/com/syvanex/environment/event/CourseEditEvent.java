/*
 * Carries a single isEdit boolean set through its constructor.
 */
package com.syvanex.environment.event;

public class CourseEditEvent {
    public boolean isEdit;

    public CourseEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
