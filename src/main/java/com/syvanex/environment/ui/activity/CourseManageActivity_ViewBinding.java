/*
 * Binds CourseManageActivity's annotated views from a root view and routes distribute-button
 * clicks to onViewClicked; unbind releases those references and the click listener.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class CourseManageActivity_ViewBinding implements Unbinder {
  private CourseManageActivity target;

  private View distributeView;

  @UiThread
  public CourseManageActivity_ViewBinding(CourseManageActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseManageActivity_ViewBinding(final CourseManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.course_distribute_tv, "field 'distributeTv' and method 'onViewClicked'");
    target.distributeTv = Utils.castView(view, R.id.course_distribute_tv, "field 'distributeTv'", ShapeTextView.class);
    distributeView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which limits double
    // launches of the selection screen.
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
    CourseManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tabs = null;
    target.viewpager = null;
    target.distributeTv = null;

    // Removing the listener drops its captured reference to the activity.
    distributeView.setOnClickListener(null);
    distributeView = null;
  }
}
