/*
 * Turns the comment bar into a live-room chat that uses the RTM client held by App. init() logs in
 * and then calls join(), which creates and joins at most one channel per view. Incoming channel
 * messages go through post() to receive(), which adds chat or gift rows, or posts LeaveRoomEvent
 * when a kick names the current user. The overridden send() publishes a chat message as JSON and
 * also passes it to receive(). When the view is detached from its window it leaves and releases
 * the channel.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvanex.environment.App;
import com.syvanex.environment.adapter.LiveChatAdapter;
import com.syvanex.environment.bean.ChatBean;
import com.syvanex.environment.bean.GiftBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LeaveRoomEvent;

import de.greenrobot.event.EventBus;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;

/**
 * 直播间聊天：消息列表加输入框，频道id为直播id。
 * 消息为JSON文本：type 1聊天(nick, content)，2礼物(nick)，3踢人(userId)
 */
public class LiveEmoticonsKeyBoard extends ArticleEmoticonsKeyBoard {
    /**
     * Kick messages are compared with the current user's id and never appear in the list.
     */
    public static final int TYPE_KICK = 3;
    private LiveChatAdapter chatAdapter = new LiveChatAdapter(new ArrayList<>());
    private RecyclerView chatRv;
    /**
     * Null until join() runs and again after detach; send() and join() both check it.
     */
    private RtmChannel channel;

    public LiveEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        chatRv = new RecyclerView(context);
        chatRv.setLayoutManager(new LinearLayoutManager(context));
        // Inserted at index 0 with height 0 and weight 1, so the chat list sits above the
        // inherited input views and takes all the leftover vertical space.
        addView(chatRv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        chatAdapter.bindToRecyclerView(chatRv);
    }

    /**
     * 回放只看不发
     */
    public void init(String liveId, boolean isLive) {
        // With isLive false the inherited bar is hidden, but the channel is still joined, so
        // messages keep arriving.
        barLayout.setVisibility(isLive ? VISIBLE : GONE);
        RtmClient client = App.get().getRtmClient();
        String uid = App.get().getUserIdOrEmpty();
        // Logs in with the user id, or with the device id when the user id is empty.
        client.login(null, TextUtils.isEmpty(uid) ? App.get().getDeviceIdOrEmpty() : uid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // post() runs the join on the view's UI thread, where channel is also read and
                // written.
                post(() -> join(client, liveId));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // 已登录时同样加入频道
                post(() -> join(client, liveId));
            }
        });
    }

    private void join(RtmClient client, String liveId) {
        // Keeps the first channel if join() is reached again, for example by a second init().
        if (channel != null) {
            return;
        }
        channel = client.createChannel(liveId, new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
                // Parsing happens on the UI thread because receive() changes the adapter and the
                // RecyclerView.
                post(() -> receive(message.getText()));
            }

            @Override
            public void onMemberJoined(RtmChannelMember member) {
            }

            @Override
            public void onMemberLeft(RtmChannelMember member) {
            }
        });
        // Joined with no callback, so the result of the join is not seen here.
        channel.join(null);
    }

    private void receive(String text) {
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        // Every message needs a type field; a kick then reads userId, and every other type reads
        // nick.
        int type = json.get("type").getAsInt();
        if (type == TYPE_KICK) {
            // Only the named user leaves; for anyone else the kick is dropped.
            if (App.get().getUserIdOrEmpty().equals(json.get("userId").getAsString())) {
                EventBus.getDefault().post(new LeaveRoomEvent());
            }
            return;
        }
        String nick = json.get("nick").getAsString();
        // A type equal to LiveChatAdapter.TYPE_GIFT becomes a GiftBean with only the nick; any
        // other non-kick type is treated as chat and must carry content.
        MultiItemEntity item = type == LiveChatAdapter.TYPE_GIFT ? new GiftBean(nick) : new ChatBean(nick, json.get("content").getAsString());
        chatAdapter.addData(item);
        // Scrolls to the newly added last row, so the latest message stays in view.
        chatRv.scrollToPosition(chatAdapter.getData().size() - 1);
    }

    @Override
    protected void send(String text, UserInfoBean.UserBean user) {
        // Before join() has created the channel, the message is dropped without notice.
        if (channel == null) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", LiveChatAdapter.TYPE_CHAT);
        json.addProperty("userId", user.getUserId());
        json.addProperty("nick", user.getNickName());
        json.addProperty("content", text);
        // Sent with no callback; the local echo below happens whether or not delivery succeeds.
        channel.sendMessage(App.get().getRtmClient().createMessage(json.toString()), null);
        // 频道消息不回发给自己
        receive(json.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves, releases and nulls the channel, so a later init() can pass join()'s guard and
        // join again.
        if (channel != null) {
            channel.leave(null);
            channel.release();
            channel = null;
        }
    }
}
