/*
 * A chat-list entry holding only a nick, fixed at construction. It reports
 * LiveChatAdapter.TYPE_GIFT, so it shares that adapter's list with ChatBean lines.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.LiveChatAdapter;

public class GiftBean implements MultiItemEntity {
    private String nick;

    public GiftBean(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public int getItemType() {
        return LiveChatAdapter.TYPE_GIFT;
    }
}
