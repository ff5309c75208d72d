/*
 * Attaches TabShopFragment's three fields to views in source and sends clicks on the search box to
 * its no-argument onViewClicked. unbind nulls those fields, removes the listener, and may be
 * called only once.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class TabShopFragment_ViewBinding implements Unbinder {
  private TabShopFragment target;

  private View searchEtView;

  @UiThread
  public TabShopFragment_ViewBinding(final TabShopFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    // search_et is both a field and a click target, so one lookup serves both. The listener
    // discards the clicked view because onViewClicked takes no parameter.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", TextView.class);
    searchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabShopFragment target = this.target;
    // target is the liveness flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.searchEt = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    searchEtView.setOnClickListener(null);
    searchEtView = null;
  }
}
