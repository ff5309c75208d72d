// Stand-in for Agora RTM 1.x (io.agora.rtm): named by RtmClientListener only.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
}
