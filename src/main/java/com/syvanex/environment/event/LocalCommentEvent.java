/*
 * Carries one CommentBean reference, stored as given, in a public field.
 */
package com.syvanex.environment.event;

import com.syvanex.environment.bean.CommentBean;

public class LocalCommentEvent {
    public CommentBean commentBean;

    public LocalCommentEvent(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
