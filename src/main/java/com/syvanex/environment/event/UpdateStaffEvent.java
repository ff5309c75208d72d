/*
 * Carries one userId string as a public field.
 */
package com.syvanex.environment.event;

public class UpdateStaffEvent {
    public String userId;

    public UpdateStaffEvent(String userId) {
        this.userId = userId;
    }
}
