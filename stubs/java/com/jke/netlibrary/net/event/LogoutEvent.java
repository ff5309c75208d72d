// Stand-in for the unserved com.jke.netlibrary helper: the logout event.
package com.jke.netlibrary.net.event;

public class LogoutEvent {
}
