/*
 * Carries one nick string in a public field set by the constructor.
 */
package com.syvanex.environment.event;

public class UpdateNickEvent {
    public String nick;

    public UpdateNickEvent(String nick) {
        this.nick = nick;
    }
}
