/*
 * Shows the live-room message stream, mixing chat messages and gift notices in one list with a
 * separate layout for each item type. convert switches on getItemType and casts to the matching
 * bean, so an item of the chat type must be a ChatBean and one of the gift type a GiftBean.
 */
package com.syvanex.environment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.ChatBean;
import com.syvanex.environment.bean.GiftBean;

import java.util.List;

public class LiveChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_CHAT = 1;
    public static final int TYPE_GIFT = 2;

    public LiveChatAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CHAT, R.layout.item_live_chat);
        addItemType(TYPE_GIFT, R.layout.item_live_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item whose type matches neither constant gets no data bound here.
        if (item.getItemType() == TYPE_CHAT) {
            ChatBean bean = (ChatBean) item;
            helper.setText(R.id.chat_name, bean.getNick());
            helper.setText(R.id.chat_content, bean.getContent());
        } else if (item.getItemType() == TYPE_GIFT) {
            GiftBean giftBean = (GiftBean) item;

            // Gift rows set only the sender's nickname followed by "送来"; no other view in the gift
            // layout is filled by this method.
            helper.setText(R.id.chat_name, giftBean.getNick() + "送来");
        }
    }
}
