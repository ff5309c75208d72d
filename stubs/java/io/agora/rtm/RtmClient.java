// Stand-in for Agora RTM 1.x (io.agora.rtm): in-process client; channels live in this process only.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();
    String userId;

    private RtmClient() {
    }

    /**
     * Context, app id and listener are ignored; the listener never hears connection, token or peer
     * events.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    static <T> void post(ResultCallback<T> callback, ErrorInfo error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * No server is contacted: any non-empty user id logs in, whatever the token.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            post(callback, new ErrorInfo(3, "LOGIN_ERR_INVALID_ARGUMENT"));
            return;
        }
        this.userId = userId;
        post(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        for (List<RtmChannel> members : CHANNELS.values()) {
            for (RtmChannel channel : new ArrayList<>(members)) {
                if (channel.client == this) channel.leave(null);
            }
        }
        userId = null;
        post(callback, null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmMessage createMessage(String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        return message;
    }
}
