/*
 * Shows a picture-and-text course with three tabs: intro, catalog and catalog intro.
 * getCourseDetail decides from the response whether a purchase is needed, shows prices and the
 * favourite icon, and loads the first catalog entry. Catalog clicks arrive as CourseCatalogBean
 * events: once the course is unlocked they start a one-second study timer, load the entry's page
 * and open its image or downloaded file. A PaySuccessEvent unlocks the course. onDestroy stops the
 * timer and reports the counted seconds through study(), and its success posts RefreshStudyEvent.
 */
package com.syvanex.environment.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseCatalogBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.controller.FileDownloadManager;
import com.syvanex.environment.dialog.CourseBuyDialog;
import com.syvanex.environment.dialog.JoinCourseSuccessDialog;
import com.syvanex.environment.dialog.OneSelectDialog;
import com.syvanex.environment.dialog.ShareDialog;
import com.syvanex.environment.event.PaySuccessEvent;
import com.syvanex.environment.event.RefreshStudyEvent;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.ui.fragment.CategoryDesFragment;
import com.syvanex.environment.ui.fragment.CourseCatalogFragment;
import com.syvanex.environment.ui.fragment.LiveDesFragment;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.jke.netlibrary.net.rxjava.observer.XYObserver;
import com.jke.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CoursePictureTextActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_layout)
    View buyLayout;
    @BindView(R.id.course_price_tv)
    TextView coursePriceTv;
    @BindView(R.id.course_join_btn)
    TextView joinBtn;
    private String courseId;
    private LiveDesFragment courseFragment;
    private CategoryDesFragment categoryFragment;
    private CourseDetailBean courseDetailBean;
    private CourseBuyDialog buyDialog;
    /**
     * Stays true until the detail response shows the course is free or already bought, or a payment
     * succeeds. Catalog clicks are refused while it is true.
     */
    private boolean needBuy = true;
    /**
     * Wall-clock time of the first catalog click, sent with the study report.
     */
    private String playStartTime;
    /**
     * Id of the first catalog entry after the detail loads, then of the most recently clicked
     * entry; the study report is sent under this id.
     */
    private String currentCategoryId = "";
    /**
     * Seconds counted by the timer, read in onDestroy.
     */
    private int studyDuration = 0;
    /**
     * Created on the first catalog click only; null means no study time was counted.
     */
    private CountDownRunnable countDownRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_text_course;
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CoursePictureTextActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        courseId = getIntent().getStringExtra("courseId");
        // Sharing opens only for a logged-in user.
        titleView.setRightMenu(R.mipmap.share_icon, v -> {
            if (Utils.isLogin(mContext)) {
                new ShareDialog(this).show();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        courseFragment = new LiveDesFragment();
        categoryFragment = new CategoryDesFragment();
        fragments.add(courseFragment);
        fragments.add(CourseCatalogFragment.get(courseId, false));
        fragments.add(categoryFragment);
        List<CharSequence> list = new ArrayList<>();
        list.add("课程简介");
        list.add("课程目录");
        list.add("目录简介");

        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, list);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        // Keeps all three tabs alive once created, so switching tabs does not reload their pages.
        viewpager.setOffscreenPageLimit(3);

        getCourseDetail();
    }

    private void setCollectStatus() {
        // Toggles between 1 and 0; any value other than 1 counts as not favourited and becomes 1.
        courseDetailBean.setFav(courseDetailBean.getFav() != 1 ? 1 : 0);
        titleView.setRightMenu2(courseDetailBean.getFav() != 1 ? R.mipmap.collect_icon : R.mipmap.collect_select_icon, null);
        if (courseDetailBean.getFav() == 1) {
            // The save or delete request is fired with no observer, so its result is not checked
            // and the local state has already changed.
            Api.getService(CourseApi.class).saveCollect(4, courseId).startSub();
        } else {
            Api.getService(CourseApi.class).deleteCollect(4, courseId).startSub();
        }
    }

    private void getCourseDetail() {
        // The full request path is built by appending the course id.
        Api.getService(CourseApi.class).getCourseDetail("/prod-api/api/edu/course/" + courseId)
                .startSub(new XYObserver<CourseDetailBean>() {
                    @Override
                    public void onSuccess(CourseDetailBean bean) {
                        courseDetailBean = bean;
                        courseFragment.loadUrl(bean.getInfo().getCourseUrl());

                        // A pricelx of 1 clears needBuy regardless of purchase, and only the join
                        // button is offered when the course is not yet bought.
                        if (bean.getInfo().getPricelx() == 1) {
                            needBuy = false;
                            buyLine.setVisibility(bean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            joinBtn.setVisibility(bean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                        } else {
                            // Otherwise the catalog stays locked until the course is bought.
                            needBuy = bean.getBuy() != 1;
                            buyLine.setVisibility(bean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            buyLayout.setVisibility(bean.getBuy() == 1 ? View.GONE : View.VISIBLE);
                            // With no permanent price, only the yearly price is shown; otherwise
                            // both appear, e.g. "<yearly>·年/<permanent>·永久".
                            if (TextUtils.isEmpty(bean.getInfo().getPrice())) {
                                coursePriceTv.setText(MathUtil.getPriceFormat(bean.getInfo().getYprice()) + "·年");
                            } else {
                                coursePriceTv.setText(
                                        MathUtil.getPriceFormat(bean.getInfo().getYprice()) + "·年/" +
                                                MathUtil.getPriceFormat(bean.getInfo().getPrice()) + "·永久");
                            }
                        }

                        titleView.setRightMenu2(courseDetailBean.getFav() == 1 ? R.mipmap.collect_select_icon : R.mipmap.collect_icon,
                                v -> setCollectStatus());

                        // The catalog intro tab starts on the first catalog entry, or on the
                        // course's own page when the catalog is null or empty.
                        if (bean.getCatalog() != null && bean.getCatalog().size() > 0) {
                            currentCategoryId = bean.getCatalog().get(0).getCatalogId();
                            String courseContent = bean.getCatalog().get(0).getCourseContent();
                            String url = bean.getCatalog().get(0).getCourseUrl();
                            // An entry without content falls back to the course's page.
                            if (TextUtils.isEmpty(courseContent)) {
                                url = courseDetailBean.getInfo().getCourseUrl();
                            }
                            categoryFragment.loadCategoryUrl(url);
                        } else {
                            categoryFragment.loadCategoryUrl(courseDetailBean.getInfo().getCourseUrl());
                        }
                    }
                });
    }


    @OnClick(R.id.course_buy_btn)
    public void onViewClicked() {
        // Clicks before the detail has loaded are ignored.
        if (courseDetailBean != null) {
            if (buyDialog == null) {
                // The dialog is built once with the first loaded course info and reused
                // afterwards.
                buyDialog = new CourseBuyDialog(mContext, courseDetailBean.getInfo());
            }
            buyDialog.show();
        }
    }

    @OnClick(R.id.course_join_btn)
    public void onViewJoin() {
        // The button is hidden and the course marked bought before the request completes; the
        // request's result is not observed.
        joinBtn.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        Api.getService(CourseApi.class).buyCourse(courseId, 0, "free").startSub();
        new JoinCourseSuccessDialog(mContext).show();
    }

    public void onEventMainThread(CourseCatalogBean bean) {
        // The lock is checked before anything else, so while a purchase is needed no page loads
        // and no timer starts.
        if (needBuy) {
            ToastUtil.showToast(mContext, "请先购买课程");
            return;
        }
        if (bean != null) {
            currentCategoryId = bean.getCatalogId();
            // Only the first click starts the timer; later clicks only change currentCategoryId,
            // so all counted time is reported under the last entry opened.
            startStudy();

            String content = bean.getCourseContent();
            String url = bean.getCourseUrl();
            if (TextUtils.isEmpty(content)) {
                url = courseDetailBean.getInfo().getCourseUrl();
            }
            categoryFragment.loadCategoryUrl(url);

            String fileUrl = bean.getUrl();
            // PNG and JPG files open in the image viewer; every other file is downloaded and
            // handed to openFile.
            if (fileUrl.endsWith(".png") || fileUrl.endsWith(".jpg")) {
                ShowImageActivity.start(mContext, fileUrl);
            } else {
                FileDownloadManager.get().downCourseFile(fileUrl, new DownloadFileListener() {
                    @Override
                    public void downloadSuccess(String filePath) {
                        // runOnUiThread starts the viewer on the main thread, whichever thread
                        // delivers the download callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openFile(mContext, filePath);
                            }
                        });
                    }

                    @Override
                    public void downloadFail() {

                    }
                });
            }


        }
    }

    private void startStudy() {
        // Guards against stacking a second timer on later catalog clicks.
        if (countDownRunnable == null) {
            playStartTime = TimeUtil.getCurrentTimeHMS();
            countDownRunnable = new CountDownRunnable(titleView);
            // The first tick runs one second after the click, so time counts whole seconds.
            titleView.postDelayed(countDownRunnable, 1000);
        }
    }

    public void openFile(Context context, String filePath) {
        // Any extension other than .pdf, .ppt or .pptx falls back to the Word type, e.g. "a.docx"
        // opens as application/msword.
        String type = "application/msword";
        if (filePath.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (filePath.endsWith(".ppt")) {
            type = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith(".pptx")) {
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    "com.syvanex.environment.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving viewer read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        // With no app installed for this type there is nothing to open the file with.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, "没有可以打开此文件的应用");
        }
    }

    /**
     * Hides the buy bar, marks the course bought and unlocks the catalog once payment succeeds.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        new OneSelectDialog(mContext, "购买成功").show();
        // The buy dialog exists only if the buy button was pressed, so it is closed only then.
        if (buyDialog != null) {
            buyDialog.dismissDialog();
        }
        buyLine.setVisibility(View.GONE);
        buyLayout.setVisibility(View.GONE);
        courseDetailBean.setBuy(1);
        needBuy = false;
    }

    @Override
    protected void onDestroy() {
        if (countDownRunnable != null) {
            // The count is read before the callbacks are removed, and a timer that never ticked
            // sends no report.
            studyDuration = countDownRunnable.getTime();
            titleView.removeCallbacks(countDownRunnable);
            if (studyDuration != 0) {
                study();
            }
        }
        EventBus.getDefault().unregister(this);
        // Unregistering comes before super.onDestroy so no event reaches the activity while it is
        // being torn down.
        super.onDestroy();
    }

    private void study() {
        Api.getService(CourseApi.class)
                .studyCourse(courseId, currentCategoryId, playStartTime, studyDuration)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        EventBus.getDefault().post(new RefreshStudyEvent());
                    }
                });
    }

    /**
     * 计时时间
     */
    private static class CountDownRunnable implements Runnable {
        private int time;
        private WeakReference<TitleView> titleViewWeakReference;

        CountDownRunnable(TitleView titleView) {
            time = 0;
            titleViewWeakReference = new WeakReference<>(titleView);
        }

        @Override
        public void run() {
            // Adds one per tick, so after 90 ticks getTime returns 90 seconds.
            time++;
            // The reference is weak, so a pending tick does not keep the view alive, and the count
            // stops once the view is gone.
            if (titleViewWeakReference != null && titleViewWeakReference.get() != null) {
                titleViewWeakReference.get().postDelayed(this, 1000);
            }
        }

        public int getTime() {
            return time;
        }
    }
}
