// Stand-in for the unserved com.jke.netlibrary helper: posted on EventBus when the server answers 401.
package com.jke.netlibrary.net.event;

public class LoginFailureEvent {
}
