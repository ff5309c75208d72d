/*
 * Connects StaffManageActivity's annotated fields to views found under a root view, and routes
 * clicks on three of those views to onViewClicked; unbind reverses both. Every lookup is required,
 * so the constructor must run after the activity's content view is set. unbind may run only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are nulled.
   */
  private View departmentTvView;

  private View staffManageTvView;

  private View allSelectTvView;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // A missing view or a view of the wrong type makes findRequiredView or castView throw, with
    // the field named in the message.
    view = Utils.findRequiredView(source, R.id.department_tv, "field 'departmentTv' and method 'onViewClicked'");
    target.departmentTv = Utils.castView(view, R.id.department_tv, "field 'departmentTv'", TextView.class);
    departmentTvView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // staffRv has no click binding, so no view reference is kept for it.
    target.staffRv = Utils.findRequiredViewAsType(source, R.id.staff_rv, "field 'staffRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.staff_manage_tv, "field 'staffManageTv' and method 'onViewClicked'");
    target.staffManageTv = Utils.castView(view, R.id.staff_manage_tv, "field 'staffManageTv'", ShapeTextView.class);
    staffManageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select_tv, "field 'allSelectTv' and method 'onViewClicked'");
    target.allSelectTv = Utils.castView(view, R.id.all_select_tv, "field 'allSelectTv'", TextView.class);
    allSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.departmentTv = null;
    target.staffRv = null;
    target.staffManageTv = null;
    target.allSelectTv = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    departmentTvView.setOnClickListener(null);
    departmentTvView = null;
    staffManageTvView.setOnClickListener(null);
    staffManageTvView = null;
    allSelectTvView.setOnClickListener(null);
    allSelectTvView = null;
  }
}
