/*
 * Carries one topicId string as a public field.
 */
package com.syvanex.environment.event;

public class DeleteTopicEvent {
    public String topicId;

    public DeleteTopicEvent(String topicId) {
        this.topicId = topicId;
    }
}
