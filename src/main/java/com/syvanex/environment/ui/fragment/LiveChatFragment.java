/*
 * Shows the chat panel for one live session. Factory get stores the live id and a live flag in the
 * arguments. loadData finds the emoticon keyboard view in the inflated layout and initialises it
 * with both values.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.LiveEmoticonsKeyBoard;

public class LiveChatFragment extends LazyFragment {

    private LiveEmoticonsKeyBoard liveEmoticonsKeyBoard;
    private String liveId;
    private boolean isLive;

    public static LiveChatFragment get(String liveId, boolean isLive) {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putBoolean("isLive", isLive);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The view is found through rootView rather than a binding, so the layout must contain
        // live_msg_keyboard or init fails with a NullPointerException.
        liveEmoticonsKeyBoard = rootView.findViewById(R.id.live_msg_keyboard);
        liveId = getArguments().getString("liveId");
        // Defaults to false when the flag is missing; get always stores it.
        isLive = getArguments().getBoolean("isLive", false);
        liveEmoticonsKeyBoard.init(liveId, isLive);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }
}
