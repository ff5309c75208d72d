/*
 * Connects CourseRankActivity's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view, casts it to the field's type
 * and installs debounced click listeners that call back into the activity. The click views are
 * kept in fields so unbind can still detach their listeners after the target reference is dropped.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class CourseRankActivity_ViewBinding implements Unbinder {
  private CourseRankActivity target;

  private View cycleSelectTvView;

  private View backImgView;

  private View searchTvView;

  @UiThread
  public CourseRankActivity_ViewBinding(CourseRankActivity target) {
    // With no explicit source, views are searched under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRankActivity_ViewBinding(final CourseRankActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
    // One lookup serves both the cycleSelectTv field and its click handler; the view is then cast
    // and stored.
    view = Utils.findRequiredView(source, R.id.cycle_select_tv, "field 'cycleSelectTv' and method 'onViewClicked'");
    target.cycleSelectTv = Utils.castView(view, R.id.cycle_select_tv, "field 'cycleSelectTv'", TextView.class);
    cycleSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onSearchClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRankActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchEt = null;
    target.rankRv = null;
    target.cycleSelectTv = null;

    // Clearing the listeners stops later taps from reaching an activity that has been unbound.
    cycleSelectTvView.setOnClickListener(null);
    cycleSelectTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
