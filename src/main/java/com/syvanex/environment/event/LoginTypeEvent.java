package com.syvanex.environment.event;

/**
 * 0 phone login, 1 account login.
 */
public class LoginTypeEvent {
    public int type;

    public LoginTypeEvent(int type) {
        this.type = type;
    }
}
