/*
 * Binds MakeInvoiceActivity's title view, tab layout and pager by id. The one-argument constructor
 * searches the window's decor view, and each lookup fails if its view is missing or has another
 * type. unbind nulls the fields and detaches the target.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class MakeInvoiceActivity_ViewBinding implements Unbinder {
  private MakeInvoiceActivity target;

  @UiThread
  public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeInvoiceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
