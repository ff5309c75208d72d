// Stand-in for Agora RTM 1.x (io.agora.rtm): a channel; a sent message reaches the other joined members in this process.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    final RtmClient client;
    private final String id;
    private RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    /**
     * Membership lives in a per-process map keyed by channel id, so messages and member events
     * reach only channels in this process, not other devices as through Agora's servers.
     */
    private List<RtmChannel> members() {
        List<RtmChannel> members = RtmClient.CHANNELS.get(id);
        if (members == null) {
            members = new ArrayList<>();
            RtmClient.CHANNELS.put(id, members);
        }
        return members;
    }

    private void announce(boolean joined) {
        RtmChannelMember me = new RtmChannelMember(client.userId, id);
        int count = members().size();
        for (RtmChannel member : members()) {
            RtmChannelListener l = member.listener;
            boolean other = member != this;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (other && joined) l.onMemberJoined(me);
                    if (other && !joined) l.onMemberLeft(me);
                    l.onMemberCountUpdated(count);
                });
            }
        }
    }

    public void join(ResultCallback<Void> callback) {
        if (client.userId == null) {
            RtmClient.post(callback, new ErrorInfo(102, "JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN"));
            return;
        }
        if (!members().contains(this)) {
            members().add(this);
            announce(true);
        }
        RtmClient.post(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        if (members().remove(this)) {
            announce(false);
        }
        RtmClient.post(callback, null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!members().contains(this)) {
            RtmClient.post(callback, new ErrorInfo(1, "CHANNEL_MESSAGE_ERR_FAILURE"));
            return;
        }
        RtmChannelMember from = new RtmChannelMember(client.userId, id);
        String text = message.getText();
        for (RtmChannel other : members()) {
            if (other != this && other.listener != null) {
                RtmChannelListener l = other.listener;
                new Handler(Looper.getMainLooper()).post(() -> l.onMessageReceived(client.createMessage(text), from));
            }
        }
        RtmClient.post(callback, null);
    }

    public void release() {
        leave(null);
        listener = null;
    }
}
