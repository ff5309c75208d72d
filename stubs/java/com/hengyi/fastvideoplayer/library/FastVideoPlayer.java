// Stand-in for FastVideoPlayer (com.hengyi.fastvideoplayer, an ijkplayer view): no decoding; keeps play state and a position clock.
package com.hengyi.fastvideoplayer.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;

public class FastVideoPlayer extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView coverImage, shareImg, collectImg;
    private final TextView titleTv, playTv;
    private FastVideoPlayerScreenListener screenListener;
    private VideoStatusListener statusListener;
    private boolean playing, started, needBuy;
    private long position;

    /**
     * Nothing in this stub ever calls end, because it plays no media that can finish, unlike the
     * real player, whose playback reaches an end.
     */
    public interface VideoStatusListener {
        void start();

        void clickPlay();

        void clickResumePlay();

        void end();

        void onStopTrackSeekBar(long progress);

        void currentPosition(long position);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The position is made up: each tick adds 1000 ms while the player is playing, so
            // three seconds of play make getCurrentPosition return 3000. The real player reports
            // its decoder's place in the stream.
            position += 1000;
            if (statusListener != null) statusListener.currentPosition(position);
            if (playing) handler.postDelayed(this, 1000);
        }
    };

    public FastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playTv = new TextView(context);
        playTv.setText("▶");
        playTv.setTextSize(40);
        playTv.setTextColor(0xffffffff);
        addView(playTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleTv = new TextView(context);
        titleTv.setTextColor(0xffffffff);
        titleTv.setPadding(30, 30, 30, 30);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout icons = new LinearLayout(context);
        collectImg = new ImageView(context);
        shareImg = new ImageView(context);
        collectImg.setPadding(20, 20, 20, 20);
        shareImg.setPadding(20, 20, 20, 20);
        icons.addView(collectImg);
        icons.addView(shareImg);
        addView(icons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if (playing) {
                pause();
            } else if (statusListener == null) {
                play();
            } else if (started) {
                statusListener.clickResumePlay();
            } else {
                statusListener.clickPlay();
            }
        });
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * The url is ignored and nothing loads; the stub only stops the clock, rewinds to 0 and shows
     * the cover again, where the real player opens that stream.
     */
    public void setUrl(String url) {
        pause();
        started = false;
        position = 0;
        coverImage.setVisibility(VISIBLE);
    }

    public void setLive(boolean live) {
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }

    public void setScaleType(String scaleType) {
    }

    public void setShareClick(int icon, View.OnClickListener listener) {
        shareImg.setImageResource(icon);
        shareImg.setOnClickListener(listener);
    }

    public void setCollectClick(int icon, View.OnClickListener listener) {
        collectImg.setImageResource(icon);
        if (listener != null) collectImg.setOnClickListener(listener);
    }

    public void setScreenListener(FastVideoPlayerScreenListener listener) {
        screenListener = listener;
    }

    public void setVideoStatusListener(VideoStatusListener listener) {
        statusListener = listener;
    }

    public void play() {
        boolean first = !started;
        started = true;
        resume();
        if (first && statusListener != null) statusListener.start();
    }

    private void resume() {
        if (playing) return;
        playing = true;
        coverImage.setVisibility(GONE);
        playTv.setVisibility(GONE);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
        playTv.setVisibility(VISIBLE);
    }

    public void playClick() {
        play();
    }

    public void playOnResumeClick() {
        resume();
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenListener == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenListener.onFullScreen();
        } else {
            screenListener.onSmallScreen();
        }
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        if (started && !needBuy) resume();
    }

    public void onDestroy() {
        pause();
    }
}
