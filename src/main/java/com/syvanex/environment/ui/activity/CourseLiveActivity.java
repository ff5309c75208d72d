/*
 * Plays a course's videos and gates playback on whether the course is owned, with three tabbed
 * pages beside the player: course intro, catalog and catalog-entry detail. init reads the intent
 * extras, wires the player callbacks, builds the pager and requests the course detail. The detail
 * response sets needBuy, the buy bar, the first catalog entry, the quiz timetable, the collect
 * button, the trial button and a repeating study-coin timer. Catalog picks and payment results
 * arrive as EventBus events. Player position callbacks pop quiz dialogs, and onDestroy uploads the
 * watched seconds. needBuy, courseDetailBean, currentCategoryId and playStartTime are shared by
 * all of these paths.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.QuestionBean;
import com.syvanex.environment.dialog.CourseBuyDialog;
import com.syvanex.environment.dialog.JoinCourseSuccessDialog;
import com.syvanex.environment.dialog.OneSelectDialog;
import com.syvanex.environment.dialog.QuestionDialog;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.dialog.TwoSelectDialog;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.ui.fragment.CategoryDesFragment;
import com.syvanex.environment.ui.fragment.CourseCatalogFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播课播放
 */
public class CourseLiveActivity extends BaseActivity implements FastVideoPlayerScreenListener, FastVideoPlayer.VideoStatusListener {
    /**
     * The annotated views below are assigned by CourseLiveActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.video_player)
    FastVideoPlayer videoPlayer;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_layout)
    View buyLayout;
    @BindView(R.id.course_join_btn)
    TextView joinBtn;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.video_try_img)
    ImageView tryImg;


    private String courseUrl;
    private String courseId;
    private CategoryDesFragment categoryFragment;
    private LiveDesFragment courseFragment;
    private CourseDetailBean courseDetailBean;
    private String tearcherContent;


    /**
     * Keyed by playback second. An entry is removed once its dialog is shown, so each question
     * appears once per detail load.
     */
    private Map<Long, QuestionBean> questionHashMap = new HashMap<>();
    /**
     * While true, onPause and onResume leave the player alone, so backgrounding the app during a
     * quiz does not restart the video under the dialog.
     */
    private boolean isShowQuestion;
    private CourseBuyDialog buyDialog;
    /**
     * Starts true, so catalog picks and trial checks stay locked until the detail response says
     * otherwise.
     */
    private boolean needBuy = true; //是否需要购买课程

    private TryVideoRunnable tryVideoRunnable;

    /**
     * Sent with the study upload; stays empty when the course has no catalog entries.
     */
    private String currentCategoryId = "";//当前目录id

    /**
     * Whole seconds, taken from the player position in onDestroy.
     */
    private long studyDuration = 0;
    /**
     * Set by the start callback only while unlocked, so it is still null if the video never
     * started after unlocking.
     */
    private String playStartTime;
    /**
     * Runs taskStudyCoin on the thread that created the activity.
     */
    private Handler mHandler = new Handler();

    public static void start(Context context, String courseId, String tearcherContent, String courseUrl) {
        Intent intent = new Intent(context, CourseLiveActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("tearcherContent", tearcherContent);
        intent.putExtra("courseUrl", courseUrl);
        context.startActivity(intent);
    }

    /**
     * Leaves tearcherContent and courseUrl null, since only courseId is put in the intent.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseLiveActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void init() {
        // Must come before any catalog or payment event can be posted; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("courseId");
        tearcherContent = getIntent().getStringExtra("tearcherContent");
        courseUrl = getIntent().getStringExtra("courseUrl");
        videoPlayer.setLive(false);
        videoPlayer.setScaleType("fitParent");
        // Registers this activity for the screen and status callbacks, such as start, clickPlay
        // and currentPosition, implemented below.
        videoPlayer.setScreenListener(this);
        videoPlayer.setVideoStatusListener(this);
        // Shows the share dialog only when Utils.isLogin returns true.
        videoPlayer.setShareClick(R.mipmap.share_icon_white, v -> {
            if (Utils.isLogin(mContext)) {
                new ShareDialog(this).show();
            }
        });

        // Page order is fixed: index 0 is the intro (LiveDesFragment), 1 is the catalog and 2 is
        // the entry detail, and the titles follow the same order. The two description fragments
        // are kept in fields so the detail response and catalog events can load URLs into them.
        List<Fragment> fragments = new ArrayList<>();
        categoryFragment = new CategoryDesFragment();
        courseFragment = new LiveDesFragment();
        fragments.add(courseFragment);
        fragments.add(CourseCatalogFragment.get(courseId, true));
        fragments.add(categoryFragment);
        List<CharSequence> titles = new ArrayList<>();
        titles.add("课程简介");
        titles.add("课程目录");
        titles.add("目录简介");
        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        viewpager.setOffscreenPageLimit(3);
        // Asynchronous, so courseDetailBean stays null until onSuccess runs; the click handlers
        // check for that.
        getCourseDetail();
    }

    private void getCourseDetail() {
        Api.getService(CourseApi.class).getCourseDetail("/prod-api/api/edu/course/" + courseId).startSub(new XYObserver<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean data) {
                courseDetailBean = data;
                // A pricelx of 1 counts as free: needBuy becomes false whatever buy says, and only
                // the join button shows, unless buy is already 1. For paid courses, needBuy is
                // true exactly when buy is not 1.
                if (data.getInfo().getPricelx() == 1) { //免费
                    needBuy = false;
                    buyLine.setVisibility(data.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    joinBtn.setVisibility(data.getBuy() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    needBuy = data.getBuy() != 1;
                    buyLine.setVisibility(data.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    buyLayout.setVisibility(data.getBuy() == 1 ? View.GONE : View.VISIBLE);
                    // The yearly price is always shown; the permanent price is added only when
                    // price is non-empty, giving "yearly·年/permanent·永久".
                    if (TextUtils.isEmpty(data.getInfo().getPrice())) {
                        coursePriceTv.setText(MathUtil.getPriceFormat(data.getInfo().getYprice()) + "·年");
                    } else {
                        coursePriceTv.setText(MathUtil.getPriceFormat(data.getInfo().getYprice()) + "·年/" + MathUtil.getPriceFormat(data.getInfo().getPrice()) + "·永久");
                    }
                }
                Glide.with(mContext).load(data.getInfo().getPic()).into(videoPlayer.getCoverImage());

                // The first catalog entry becomes the current track. The URL is set on the player
                // but not played.
                if (data.getCatalog() != null && data.getCatalog().size() > 0) {
                    currentCategoryId = data.getCatalog().get(0).getCatalogId();
                    videoPlayer.setTitle(data.getCatalog().get(0).getName());
                    videoPlayer.setUrl(data.getCatalog().get(0).getUrl());
                    videoPlayer.setNeedBuy(needBuy);
                    //加载目录详情
                    String courseContent = data.getCatalog().get(0).getCourseContent();
                    String url = data.getCatalog().get(0).getCourseUrl();
                    // An entry with no courseContent shows the course-level page in the detail tab
                    // instead.
                    if (TextUtils.isEmpty(courseContent)) {
                        url = courseDetailBean.getInfo().getCourseUrl();
                    }
                    categoryFragment.loadCategoryUrl(url);
                } else {
                    categoryFragment.loadCategoryUrl(courseDetailBean.getInfo().getCourseUrl());
                }

                courseFragment.loadUrl(courseDetailBean.getInfo().getCourseUrl());

                // Clearing first means a repeated fetch does not keep stale or already-removed
                // questions.
                questionHashMap.clear();
                if (data.getInfo() != null && data.getInfo().getSubjectList() != null) {
                    for (QuestionBean question : data.getInfo().getSubjectList()) {
                        // Converts h:m:s to seconds; for example 0h 1m 30s gives 0 + 60 + 30 = 90.
                        long second = question.getH() * 60 * 60 + question.getM() * 60 + question.getS();
                        questionHashMap.put(second, question);
                    }
                }

                boolean isCollect = data.getFav() == 1;
                // A fav of 1 shows the selected icon; clicking flips the state through
                // setCollectStatus.
                videoPlayer.setCollectClick(isCollect ? R.mipmap.collect_select_icon : R.mipmap.collect_icon_white, v -> {
                    setCollectStatus();
                });

                //试听按钮显示
                if (needBuy && data.getInfo().getTrys() != 0) {
                    tryImg.setVisibility(View.VISIBLE);
                }

                // getMin is in minutes; 5 gives 5 × 60 × 1000 = 300000 ms before the first coin
                // request.
                if (courseDetailBean.getMin() > 0) {
                    mHandler.postDelayed(taskStudyCoin, courseDetailBean.getMin() * 60 * 1000);
                }
            }
        });
    }


    /**
     * Flips fav locally and redraws the icon before sending the matching save or delete request.
     * The request has no result handler, so the local state stands whatever the server answers.
     */
    private void setCollectStatus() {
        courseDetailBean.setFav(courseDetailBean.getFav() == 1 ? 0 : 1);
        videoPlayer.setCollectClick(courseDetailBean.getFav() == 1 ? R.mipmap.collect_select_icon : R.mipmap.collect_icon, null);
        if (courseDetailBean.getFav() == 1) {
            //添加收藏
            Api.getService(CourseApi.class).saveCollect(4, courseId).startSub();
        } else {
            //取消收藏
            Api.getService(CourseApi.class).deleteCollect(4, courseId).startSub();
        }
    }

    /**
     * Posted when a catalog entry is chosen and delivered on the main thread. It switches the
     * player and the detail tab to that entry and updates currentCategoryId, so a later study
     * upload names the chosen entry.
     */
    public void onEventMainThread(CourseCatalogBean data) { //播放课程目录相关视频
        if (data != null) {
            end();

            currentCategoryId = data.getCatalogId();

            videoPlayer.setTitle(data.getName());
            videoPlayer.setUrl(data.getUrl());
            //加载目录详情
            String courseContent = data.getCourseContent();
            String url = data.getCourseUrl();
            // Before the course detail arrives there is no course page to fall back on.
            if (TextUtils.isEmpty(courseContent) && courseDetailBean != null) {
                url = courseDetailBean.getInfo().getCourseUrl();
            }
            categoryFragment.loadCategoryUrl(url);

            // When locked, the URL is still swapped, but a toast replaces playback.
            if (needBuy) {
                ToastUtil.showToast(mContext, "请先购买课程");
            } else {
                videoPlayer.play();
            }
        }
    }

    /**
     * Unlocks everything a purchase affects: the dialogs, the buy bar, the trial button, the local
     * buy flag and the player. It relies on courseDetailBean being loaded, which opening the buy
     * dialog already requires.
     */
    public void onEventMainThread(PaySuccessEvent data) {
        new OneSelectDialog(mContext, "购买成功").show();
        if (buyDialog != null) {
            buyDialog.dismissDialog();
        }
        buyLine.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        tryImg.setVisibility(View.GONE);
        needBuy = false;
        videoPlayer.setNeedBuy(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            if (!isShowQuestion) {
                videoPlayer.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            if (!isShowQuestion) {
                videoPlayer.onResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // getCurrentPosition is in milliseconds; 125400 ms gives 125 seconds. It is the
            // position at close, not the total time watched.
            studyDuration = videoPlayer.getCurrentPosition() / 1000;
            // Nothing is uploaded when the position is below one second.
            if (studyDuration != 0) {
                study();
            }
            videoPlayer.onDestroy();
            // Cancels a pending trial-end check so it cannot fire after the activity is gone.
            if (tryVideoRunnable != null) {
                tryImg.removeCallbacks(tryVideoRunnable);
            }
        }
        // Stops the repeating coin request, which would otherwise keep rescheduling itself.
        mHandler.removeCallbacks(taskStudyCoin);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
        if (videoPlayer != null) {
            // True means the player handled back itself, so the activity is not finished.
            boolean hasFinished = videoPlayer.onBackPressed();
            if (hasFinished) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onSmallScreen() {

    }

    @Override
    public void start() {
        // Records a start time only for unlocked playback, so trial plays leave playStartTime
        // unchanged.
        if (!needBuy) {
            playStartTime = TimeUtil.getCurrentTimeHMS();
        }
    }

    @Override
    public void clickPlay() {
        // Clicks are ignored until the detail is loaded; after that, locked courses get a toast
        // instead of playback.
        if (courseDetailBean != null) {
            if (needBuy) {
                ToastUtil.showToast(mContext, "请先购买课程");
            } else {
                videoPlayer.playClick();
            }
        }
    }

    @Override
    public void clickResumePlay() {
        if (courseDetailBean != null) {
            if (needBuy) {
                ToastUtil.showToast(mContext, "请先购买课程");
            } else {
                videoPlayer.playOnResumeClick();
            }
        }
    }

    /**
     * Empty, though the catalog event calls it before switching videos.
     */
    @Override
    public void end() {
    }

    @Override
    public void onStopTrackSeekBar(long progress) {
        Log.e("TAG", "==onStopTrackBar==" + progress);
    }


    /**
     * The position in milliseconds is cut down to whole seconds and looked up exactly, so 90500 ms
     * matches the question stored at 90. A question fires only if a callback lands within that
     * second. The video pauses, the entry is removed, and the video resumes when the dialog is
     * dismissed.
     */
    @Override
    public void currentPosition(long position) {
        long currentSecond = position / 1000;
        Log.e("TAG", "==currentSecond==" + currentSecond);
        QuestionBean question = questionHashMap.get(currentSecond);
        if (question != null) {
            videoPlayer.pause();
            QuestionDialog dialog = new QuestionDialog(videoPlayer.getContext(), question);
            dialog.show();
            isShowQuestion = true;
            questionHashMap.remove(currentSecond);
            dialog.getDialogView().setOnDialogDismissListener(dismissedDialog -> {
                if (videoPlayer != null) {
                    videoPlayer.onResume();
                    isShowQuestion = false;
                }
            });
        }
    }


    /**
     * Created once and reused, so PaySuccessEvent can dismiss the same instance.
     */
    @OnClick(R.id.course_buy_btn)
    public void onViewClicked() {
        if (courseDetailBean != null) {
            if (buyDialog == null) {
                buyDialog = new CourseBuyDialog(mContext, courseDetailBean.getInfo());
            }
            buyDialog.show();
        }
    }

    /**
     * Hides the button and marks the course bought locally before the request is sent; the result
     * is not awaited.
     */
    @OnClick(R.id.course_join_btn)
    public void onViewJoin() {
        joinBtn.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        Api.getService(CourseApi.class).buyCourse(courseId, 0, "free").startSub();
        new JoinCourseSuccessDialog(mContext).show();
    }

    @OnClick(R.id.video_try_img)
    public void onTryClicked() {
        tryImg.setVisibility(View.GONE);
        // Calls playClick directly, skipping the needBuy check in clickPlay, so locked courses can
        // play.
        videoPlayer.playClick();
        tryVideoRunnable = new TryVideoRunnable(tryImg, videoPlayer, courseDetailBean);
        // trys is in minutes; 3 gives 180000 ms before the trial ends. It is posted on tryImg so
        // onDestroy can remove it there.
        tryImg.postDelayed(tryVideoRunnable, courseDetailBean.getInfo().getTrys() * 60 * 1000);
    }

    /**
     * Repeats every getMin minutes until onDestroy removes it.
     */
    private Runnable taskStudyCoin = new Runnable() {
        public void run() {
            Api.getService(AccountApi.class).getStudyCoin(courseId).startSub();
            mHandler.postDelayed(this, courseDetailBean.getMin() * 60 * 1000);//多久执行一次
        }
    };

    /**
     * Sends the course, current catalog entry, start time and seconds; on success it posts
     * RefreshStudyEvent so other screens can refresh.
     */
    private void study() {  //上传学习时长 以及 开始时间
        Api.getService(CourseApi.class).studyCourse(courseId, currentCategoryId, playStartTime, studyDuration).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new RefreshStudyEvent());
            }
        });
    }

    /**
     * Holds the player and image weakly, so a pending post does not keep them alive; the detail
     * bean is held strongly.
     */
    private static class TryVideoRunnable implements Runnable {
        private WeakReference<FastVideoPlayer> videoPlayer;
        private WeakReference<ImageView> tryImg;
        private CourseDetailBean courseDetailBean;
        private TwoSelectDialog selectDialog;

        public TryVideoRunnable(ImageView img, FastVideoPlayer player, CourseDetailBean courseDetailBean) {
            this.videoPlayer = new WeakReference<>(player);
            this.tryImg = new WeakReference<>(img);
            this.courseDetailBean = courseDetailBean;
        }

        @Override
        public void run() {
            // Only the player reference is checked; if it has been collected, the trial end does
            // nothing.
            if (videoPlayer != null && videoPlayer.get() != null) {
                videoPlayer.get().pause();
                tryImg.get().setVisibility(View.VISIBLE);
                // Confirming opens a new CourseBuyDialog, separate from the activity's cached
                // buyDialog.
                selectDialog = new TwoSelectDialog(tryImg.get().getContext(), "试听结束，购买享听完整版", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDialog.dismissDialog();
                        new CourseBuyDialog(tryImg.get().getContext(), courseDetailBean.getInfo()).show();
                    }
                });
                selectDialog.show();
            }
        }
    }

}
