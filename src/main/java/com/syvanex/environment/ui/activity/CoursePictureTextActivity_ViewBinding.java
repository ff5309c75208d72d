/*
 * Binds CoursePictureTextActivity's views from a root view and routes the join and buy buttons'
 * clicks to onViewJoin and onViewClicked. unbind clears the activity's fields and both listeners
 * and may run only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

public class CoursePictureTextActivity_ViewBinding implements Unbinder {
  private CoursePictureTextActivity target;

  private View joinView;

  private View buyBtnView;

  @UiThread
  public CoursePictureTextActivity_ViewBinding(CoursePictureTextActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePictureTextActivity_ViewBinding(final CoursePictureTextActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails when binding rather than on first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    // buyLine and buyLayout are only toggled for visibility, so they are bound as plain views with
    // no type check.
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'coursePriceTv'", TextView.class);
    // The join button is both a field and a click target, so the found view is cast once and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.course_join_btn, "field 'joinBtn' and method 'onViewJoin'");
    target.joinBtn = Utils.castView(view, R.id.course_join_btn, "field 'joinBtn'", TextView.class);
    joinView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap fires one join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewJoin();
      }
    });
    // The buy button has no field; only its click is bound, and the view is kept so unbind can
    // detach the listener.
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
    CoursePictureTextActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewpager = null;
    target.tabs = null;
    target.buyLine = null;
    target.buyLayout = null;
    target.coursePriceTv = null;
    target.joinBtn = null;

    // Detaching both listeners drops their captured references to the activity.
    joinView.setOnClickListener(null);
    joinView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
