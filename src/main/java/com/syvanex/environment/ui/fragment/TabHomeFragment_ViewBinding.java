/*
 * Binds TabHomeFragment's view fields to the views found by id in a source view and connects nine
 * clickable views to its onViewClicked. The constructor does every lookup and listener setup in
 * one pass and throws if a required view is missing or of the wrong type, so the fragment must
 * hand over a view that contains every id. The clickable views are also kept in this object's own
 * fields so that unbind can later remove their listeners. unbind clears the fragment's fields,
 * detaches the listeners and may be called only once.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.marqueeView.MarqueeView;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.ui.view.viewpager.AutoViewPager;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already
   * released.
   */
  private TabHomeFragment target;

  /**
   * Each clickable view is kept in a field like this only so unbind can detach its listener; views
   * without a click handler need no such field.
   */
  private View saoyisaoImgView;

  private View searchEtView;

  private View noticeImgView;

  private View moreNoticeTvView;

  private View homeLiveTvView;

  private View homePlanTvView;

  private View homeFaTvView;

  private View homeRankTvView;

  private View moreNewsTvView;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment's field, saved in this
    // object, then given a listener.
    View view;
    // findRequiredView throws an exception whose message includes the quoted description when the
    // id is absent from source; the string is used only for that message.
    target.topLayoutShadow = Utils.findRequiredView(source, R.id.top_layout_shadow, "field 'topLayoutShadow'");
    // The AsType lookups also check the view's class and throw when it does not match, e.g. a
    // top_layout that is not a LinearLayout.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", AutoViewPager.class);
    view = Utils.findRequiredView(source, R.id.saoyisao_img, "field 'saoyisaoImg' and method 'onViewClicked'");
    // castView checks the class of the view already found, so the clickable view is not looked up
    // a second time.
    target.saoyisaoImg = Utils.castView(view, R.id.saoyisao_img, "field 'saoyisaoImg'", ImageView.class);
    saoyisaoImgView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before doClick passes the
    // clicked view on to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by this listener, so the view holds the
        // fragment until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", TextView.class);
    searchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_img, "field 'noticeImg' and method 'onViewClicked'");
    target.noticeImg = Utils.castView(view, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    noticeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeMarquee = Utils.findRequiredViewAsType(source, R.id.notice_marquee, "field 'noticeMarquee'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.more_notice_tv, "field 'moreNoticeTv' and method 'onViewClicked'");
    target.moreNoticeTv = Utils.castView(view, R.id.more_notice_tv, "field 'moreNoticeTv'", TextView.class);
    moreNoticeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_live_tv, "field 'homeLiveTv' and method 'onViewClicked'");
    target.homeLiveTv = Utils.castView(view, R.id.home_live_tv, "field 'homeLiveTv'", TextView.class);
    homeLiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_plan_tv, "field 'homePlanTv' and method 'onViewClicked'");
    target.homePlanTv = Utils.castView(view, R.id.home_plan_tv, "field 'homePlanTv'", TextView.class);
    homePlanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fa_tv, "field 'homeFaTv' and method 'onViewClicked'");
    target.homeFaTv = Utils.castView(view, R.id.home_fa_tv, "field 'homeFaTv'", TextView.class);
    homeFaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rank_tv, "field 'homeRankTv' and method 'onViewClicked'");
    target.homeRankTv = Utils.castView(view, R.id.home_rank_tv, "field 'homeRankTv'", TextView.class);
    homeRankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeMenuLayout = Utils.findRequiredViewAsType(source, R.id.home_menu_layout, "field 'homeMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_news_tv, "field 'moreNewsTv' and method 'onViewClicked'");
    target.moreNewsTv = Utils.castView(view, R.id.more_news_tv, "field 'moreNewsTv'", TextView.class);
    moreNewsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second call finds target null and throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a repeated call is caught while this call
    // still uses the local copy.
    this.target = null;

    // Each bound field of the fragment is reset to null so the fragment no longer points at views
    // of the released layout.
    target.topLayoutShadow = null;
    target.topLayout = null;
    target.viewpager = null;
    target.tabs = null;
    target.appBarLayout = null;
    target.topBanner = null;
    target.saoyisaoImg = null;
    target.searchEt = null;
    target.noticeImg = null;
    target.noticeMarquee = null;
    target.moreNoticeTv = null;
    target.noticeLayout = null;
    target.homeLiveTv = null;
    target.homePlanTv = null;
    target.homeFaTv = null;
    target.homeRankTv = null;
    target.homeMenuLayout = null;
    target.moreNewsTv = null;
    target.toolbar = null;

    // Removing the listeners drops their hold on the fragment, and later clicks on these views no
    // longer reach onViewClicked.
    saoyisaoImgView.setOnClickListener(null);
    saoyisaoImgView = null;
    searchEtView.setOnClickListener(null);
    searchEtView = null;
    noticeImgView.setOnClickListener(null);
    noticeImgView = null;
    moreNoticeTvView.setOnClickListener(null);
    moreNoticeTvView = null;
    homeLiveTvView.setOnClickListener(null);
    homeLiveTvView = null;
    homePlanTvView.setOnClickListener(null);
    homePlanTvView = null;
    homeFaTvView.setOnClickListener(null);
    homeFaTvView = null;
    homeRankTvView.setOnClickListener(null);
    homeRankTvView = null;
    moreNewsTvView.setOnClickListener(null);
    moreNewsTvView = null;
  }
}
