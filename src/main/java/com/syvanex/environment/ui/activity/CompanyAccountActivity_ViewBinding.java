/*
 * Attaches debouncing click listeners on phone_login_tv and account_phone_tv that call
 * CompanyAccountActivity.onViewClicked(View). The activity has no bound fields. This class keeps
 * both views only so unbind can detach the listeners. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class CompanyAccountActivity_ViewBinding implements Unbinder {
  private CompanyAccountActivity target;

  private View phoneLoginTvView;

  private View accountPhoneTvView;

  @UiThread
  public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAccountActivity_ViewBinding(final CompanyAccountActivity target, View source) {
    this.target = target;

    View view;
    // The clicked view is passed through so the handler's switch on its id can tell the two
    // choices apart.
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "method 'onViewClicked'");
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_phone_tv, "method 'onViewClicked'");
    accountPhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is cleared first. There are no activity fields to null,
    // so only the listeners are removed.
    CompanyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    accountPhoneTvView.setOnClickListener(null);
    accountPhoneTvView = null;
  }
}
