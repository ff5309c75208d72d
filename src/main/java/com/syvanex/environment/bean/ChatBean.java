/*
 * An immutable chat line made of a nick and its content. It reports LiveChatAdapter.TYPE_CHAT, so
 * one LiveChatAdapter list can hold it beside GiftBean entries, which report TYPE_GIFT.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.LiveChatAdapter;

public class ChatBean implements MultiItemEntity {
    private String nick;
    private String content;

    public ChatBean(String nick, String content) {
        this.nick = nick;
        this.content = content;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return LiveChatAdapter.TYPE_CHAT;
    }
}
