/*
 * Binds CourseBuyDialog's annotated fields to views under a source view, routes clicks on seven of
 * them to onViewClicked, and undoes both in unbind(). The constructor looks up each id, casts it
 * to the field's type and keeps each clickable view so unbind can detach its listener. Each
 * listener is a DebouncingOnClickListener, which ignores a click that arrives while an earlier one
 * is still pending on the main thread. unbind() nulls the target, so a second call fails.
 */
package com.syvanex.environment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;

/**
 * A non-null target means the bindings are live; unbind sets it to null.
 */
public class CourseBuyDialog_ViewBinding implements Unbinder {
  private CourseBuyDialog target;

  /**
   * Stored only so unbind can remove their listeners; the five views bound without a click handler
   * are not kept here.
   */
  private View priceYearView;
  private View priceForeverView;
  private View fapiaoView;
  private View coinView;
  private View wxView;
  private View zfbView;
  private View buyView;

  /**
   * Runs on the main thread. Utils.findRequiredView throws if an id is missing from the source,
   * with the quoted description naming the field and method, so a layout without any of these ids
   * fails at bind time.
   */
  @UiThread
  public CourseBuyDialog_ViewBinding(CourseBuyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.price_year_tv, "field 'priceYearTv' and method 'onViewClicked'");
    // castView throws with the field named in the message if the view is not a TextView.
    target.priceYearTv = Utils.castView(view, R.id.price_year_tv, "field 'priceYearTv'", TextView.class);
    priceYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_forever_tv, "field 'priceForeverTv' and method 'onViewClicked'");
    target.priceForeverTv = Utils.castView(view, R.id.price_forever_tv, "field 'priceForeverTv'", TextView.class);
    priceForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fapiao_layout, "field 'fapiaoLayout' and method 'onViewClicked'");
    target.fapiaoLayout = Utils.castView(view, R.id.fapiao_layout, "field 'fapiaoLayout'", RelativeLayout.class);
    fapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select images have no click binding, so a single call does both lookup and cast.
    target.coinSelectImg = Utils.findRequiredViewAsType(source, R.id.coin_select_img, "field 'coinSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onViewClicked'");
    target.coinLayout = Utils.castView(view, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'wxSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
    target.wxLayout = Utils.castView(view, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'zfbSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfbLayout' and method 'onViewClicked'");
    target.zfbLayout = Utils.castView(view, R.id.zfb_layout, "field 'zfbLayout'", RelativeLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    // The buy button must be a ShapeTextView or the cast fails.
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", ShapeTextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
  }

  /**
   * Overrides must call this. A second call throws IllegalStateException because the first call
   * set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view hierarchy.
    target.priceYearTv = null;
    target.priceForeverTv = null;
    target.fapiaoLayout = null;
    target.coinSelectImg = null;
    target.coinLayout = null;
    target.wxSelectImg = null;
    target.wxLayout = null;
    target.zfbSelectImg = null;
    target.zfbLayout = null;
    target.moneyTv = null;
    target.buyTv = null;
    target.payTypeLayout = null;

    // Detached so the views can no longer call into the dialog after unbind.
    priceYearView.setOnClickListener(null);
    priceYearView = null;
    priceForeverView.setOnClickListener(null);
    priceForeverView = null;
    fapiaoView.setOnClickListener(null);
    fapiaoView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
