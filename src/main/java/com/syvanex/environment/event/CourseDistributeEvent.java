/*
 * Carries two strings, type and ids, as public fields set by the constructor.
 */
package com.syvanex.environment.event;

public class CourseDistributeEvent {
    public String type;
    public String ids;

    public CourseDistributeEvent(String type, String ids) {
        this.type = type;
        this.ids = ids;
    }
}
