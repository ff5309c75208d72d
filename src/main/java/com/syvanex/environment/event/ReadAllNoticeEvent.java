/*
 * Marker event with no fields; its type is the whole signal.
 */
package com.syvanex.environment.event;

public class ReadAllNoticeEvent {
}
