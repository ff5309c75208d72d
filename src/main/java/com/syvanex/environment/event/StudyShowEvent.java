/*
 * Empty marker event with nothing to carry but its type.
 */
package com.syvanex.environment.event;

public class StudyShowEvent {
}
