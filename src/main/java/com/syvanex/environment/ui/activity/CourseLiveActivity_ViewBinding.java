/*
 * Connects CourseLiveActivity's annotated view fields and click methods to the views in its
 * layout. The constructor finds each view by id, casts it, assigns it to the activity, and
 * attaches debouncing listeners that call onViewJoin, onTryClicked and onViewClicked. unbind nulls
 * those fields and detaches the listeners; it may run only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

public class CourseLiveActivity_ViewBinding implements Unbinder {
  private CourseLiveActivity target;

  /**
   * Kept so unbind can detach the listeners. The buy button has no field on the activity, so this
   * is its only reference.
   */
  private View joinBtnView;
  private View tryImgView;
  private View buyBtnView;

  @UiThread
  public CourseLiveActivity_ViewBinding(CourseLiveActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLiveActivity_ViewBinding(final CourseLiveActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, naming the field in
    // the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FastVideoPlayer.class);
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    view = Utils.findRequiredView(source, R.id.course_join_btn, "field 'joinBtn' and method 'onViewJoin'");
    target.joinBtn = Utils.castView(view, R.id.course_join_btn, "field 'joinBtn'", TextView.class);
    joinBtnView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // join twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewJoin();
      }
    });
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_try_img, "field 'tryImg' and method 'onTryClicked'");
    target.tryImg = Utils.castView(view, R.id.video_try_img, "field 'tryImg'", ImageView.class);
    tryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_buy_btn, "method 'onViewClicked'");
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLiveActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.videoPlayer = null;
    target.buyLine = null;
    target.buyLayout = null;
    target.joinBtn = null;
    target.coursePriceTv = null;
    target.tryImg = null;

    // Detaching the listeners drops the views' references to the activity.
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
    tryImgView.setOnClickListener(null);
    tryImgView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
