/*
 * Looks up the VipActivity layout's views under a root view, stores them in the activity's fields,
 * and routes taps on five of those views to the activity's single onViewClicked method. The
 * constructor does all lookups and listener wiring in one pass, and unbind undoes it by clearing
 * the activity's fields and detaching every listener it attached. unbind may run only once per
 * binding; a second call throws.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * The clickable views are also kept here, separately from the activity's fields, so unbind can
   * detach their listeners after it has already nulled those fields.
   */
  private View coinLayoutView;

  private View wxLayoutView;

  private View zfbLayoutView;

  private View buyTvView;

  /**
   * fapiaoLayoutView exists only here: the fapiao_layout view gets a click binding but no field on
   * the activity.
   */
  private View fapiaoLayoutView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window can be
   * found; the window must already hold the inflated content.
   */
  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has the wrong type, so a layout change that drops one of these ids
    // breaks binding at once.
    target.meHead = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", ImageView.class);
    target.meNameTv = Utils.findRequiredViewAsType(source, R.id.me_name_tv, "field 'meNameTv'", TextView.class);
    target.meVipDeadline = Utils.findRequiredViewAsType(source, R.id.me_vip_deadline, "field 'meVipDeadline'", TextView.class);
    target.vipPriceRv = Utils.findRequiredViewAsType(source, R.id.vip_price_rv, "field 'vipPriceRv'", RecyclerView.class);
    target.coinSelectImg = Utils.findRequiredViewAsType(source, R.id.coin_select_img, "field 'coinSelectImg'", ImageView.class);
    // The description names both the field and the method, so a failure message says which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onViewClicked'");
    target.coinLayout = Utils.castView(view, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    coinLayoutView = view;
    // All five listeners forward to the same onViewClicked, so the activity must tell the views
    // apart by the id of the view it receives; the debouncing listener drops repeated taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'wxSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
    target.wxLayout = Utils.castView(view, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'zfbSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfbLayout' and method 'onViewClicked'");
    target.zfbLayout = Utils.castView(view, R.id.zfb_layout, "field 'zfbLayout'", RelativeLayout.class);
    zfbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", ShapeTextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
    // Only a click is bound here, so the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.fapiao_layout, "method 'onViewClicked'");
    fapiaoLayoutView = view;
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
    VipActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call hit this
    // check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meHead = null;
    target.meNameTv = null;
    target.meVipDeadline = null;
    target.vipPriceRv = null;
    target.coinSelectImg = null;
    target.coinLayout = null;
    target.wxSelectImg = null;
    target.wxLayout = null;
    target.zfbSelectImg = null;
    target.zfbLayout = null;
    target.moneyTv = null;
    target.buyTv = null;
    target.payTypeLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture it.
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    zfbLayoutView.setOnClickListener(null);
    zfbLayoutView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    fapiaoLayoutView.setOnClickListener(null);
    fapiaoLayoutView = null;
  }
}
