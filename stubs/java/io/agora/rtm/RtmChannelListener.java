// Stand-in for Agora RTM 1.x (io.agora.rtm): channel events, delivered on the main thread.
package io.agora.rtm;

public interface RtmChannelListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);

    void onMemberCountUpdated(int memberCount);
}
