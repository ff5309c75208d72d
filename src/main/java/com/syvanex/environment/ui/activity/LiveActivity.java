/*
 * Plays one live stream or recorded video on a room screen, with an intro tab and a comment tab
 * below the player. The static start first asks the server for the user's status in the room and
 * opens the screen unless that status is 1; on an API error or a network failure it opens the
 * screen anyway. init reads the extras that start wrote, sets up the player and the two fragments,
 * and registers with EventBus; onDestroy unregisters. A LeaveRoomEvent marks the user as kicked
 * out and finishes the screen, and finish reports leaving through updateOnline(1) only when the
 * user was not kicked out.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveUserStatusBean;
import com.syvanex.environment.event.LeaveRoomEvent;
import com.syvanex.environment.ui.fragment.LiveChatFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：直播间
 */
public class LiveActivity extends BaseActivity implements FastVideoPlayerScreenListener {


    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.video_player)
    FastVideoPlayer videoPlayer;
    /**
     * Chooses between the stream address and the recorded file, and is passed on to the player and
     * the chat fragment.
     */
    private boolean isLive;
    private String liveId;
    /**
     * Set only by the LeaveRoomEvent handler; finish reads it to skip the online update.
     */
    private boolean isKickOut;


    /**
     * The three branches that open the room write the same two extras under the keys that init
     * reads back.
     */
    public static void start(final Context context, final LiveItemBean liveItemBean, final boolean isLive) {
        Api.getService(LiveApi.class).getLiveUserStatus(liveItemBean.getLiveId()).startSub(new XYObserver<LiveUserStatusBean>() {
            @Override
            public void onSuccess(LiveUserStatusBean bean) {
                // A status of 1 keeps the user out with a toast; any other value opens the room.
                if (bean.getZt() == 1) {//等于1被踢
                    ToastUtil.showToast(context, "你已被踢出房间");
                } else {
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("liveItemBean", liveItemBean);
                    intent.putExtra("isLive", isLive);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onApiError(int code, String message, String responseBody) {
                // After the base error handling the room still opens, so only a confirmed status
                // of 1 blocks entry.
                super.onApiError(code, message, responseBody);
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("liveItemBean", liveItemBean);
                intent.putExtra("isLive", isLive);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("liveItemBean", liveItemBean);
                intent.putExtra("isLive", isLive);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }


    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy, and is what lets
        // onEventMainThread(LeaveRoomEvent) be called.
        EventBus.getDefault().register(this);
        LiveItemBean liveItemBean = getIntent().getParcelableExtra("liveItemBean");
        liveId = liveItemBean.getLiveId();
        isLive = getIntent().getBooleanExtra("isLive", false);
        videoPlayer.setLive(isLive);
        videoPlayer.setScaleType("fitParent");
        videoPlayer.setTitle("");
        // With isLive true the player gets getPublicrtmps(), otherwise getFiles(); setLive above
        // tells the player which kind of source it has.
        videoPlayer.setUrl(isLive ? liveItemBean.getPublicrtmps() : liveItemBean.getFiles());
        Glide.with(this).load(liveItemBean.getPic()).into(videoPlayer.getCoverImage());
        videoPlayer.setScreenListener(this);
        // Fragment order must match title order: index 0 is the intro page loaded from
        // getHrefUrl(), index 1 the chat for this liveId.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LiveDesFragment.get(liveItemBean.getHrefUrl()));
        fragments.add(LiveChatFragment.get(liveId, isLive));
        List<CharSequence> titles = new ArrayList<>();
        titles.add("简介");
        titles.add("评论");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        getLiveDetail();
    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onSmallScreen() {

    }

    private void getLiveDetail() {
        // The detail request takes a full path built from liveId, so a liveId of "42" gives
        // "/prod-api/api/live/tv/42".
        String url = "/prod-api/api/live/tv/" + liveId;
        Api.getService(LiveApi.class).getLiveDetail(url).startSub(new XYObserver<LiveItemBean>() {
            @Override
            public void onSuccess(LiveItemBean bean) {

            }
        });
    }


    /**
     * The player follows the activity lifecycle; the null check lets these calls pass when
     * videoPlayer is not bound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onBackPressed() {
        //播放器已处理返回事件时拦截
        if (videoPlayer != null && videoPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs on the main thread when a LeaveRoomEvent is posted; isKickOut is set before finish() so
     * that finish skips the leave report.
     */
    public void onEventMainThread(LeaveRoomEvent message) {
        ToastUtil.showToast(this, "你被踢出房间");
        isKickOut = true;
        finish();
    }

    /**
     * Both the kick-out handler and a back press that reaches super.onBackPressed end here: a
     * normal leave sends updateOnline(1), a kick-out sends nothing.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isKickOut) {
            updateOnline(1);
        }
    }

    /**
     * The request is started with no observer, so its result is not used here.
     */
    private void updateOnline(int type) {
        Api.getService(LiveApi.class).updateOnline(liveId, type).startSub();
    }

}
