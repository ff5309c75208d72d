/*
 * Connects TabMeFragment's fields to views in a given layout tree and wires fourteen views to its
 * onViewClicked handler. The constructor looks up each id in source, stores the views in the
 * fragment's fields, and attaches a debouncing click listener that forwards the clicked view. It
 * keeps its own reference to every clickable view so unbind can detach each listener later, after
 * nulling the fragment's fields. unbind may run once per binding: the target reference works as
 * the flag that says the bindings are live.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private TabMeFragment target;

  /**
   * Held only so unbind can remove the click listener. The fragment has its own meVipDeadline
   * field, which unbind nulls before this.
   */
  private View meVipDeadlineView;
  private View qrcodeImgView;
  private View meCompanyLayoutView;
  private View myCoinTvView;
  private View myCollectTvView;
  private View meCourseLayoutView;
  private View meStaffLayoutView;
  private View meInviteRecordLayoutView;
  private View meStudyLayoutView;
  private View meSubscribeLayoutView;
  private View meHelpLayoutView;
  private View meFeedbackLayoutView;
  private View meInvoiceLayoutView;
  private View meVersionLayoutView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any listed id throws
   * IllegalStateException with the quoted description instead of leaving a null field.
   */
  @UiThread
  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    View view;
    target.meHead = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", ImageView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.me_sex_img, "field 'sexImg'", ImageView.class);
    target.meNameTv = Utils.findRequiredViewAsType(source, R.id.me_name_tv, "field 'meNameTv'", TextView.class);
    // me_vip_deadline is both a bound field and a click target, so it is looked up once as a plain
    // View and then cast to TextView. castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.me_vip_deadline, "field 'meVipDeadline' and method 'onViewClicked'");
    target.meVipDeadline = Utils.castView(view, R.id.me_vip_deadline, "field 'meVipDeadline'", TextView.class);
    meVipDeadlineView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread loop pass after
    // one is handled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meAgeTv = Utils.findRequiredViewAsType(source, R.id.me_age_tv, "field 'meAgeTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.me_company_tv, "field 'companyTv'", TextView.class);
    // These two are bound as plain View, so any view type in the layout works as a menu container.
    target.manageLayout = Utils.findRequiredView(source, R.id.manager_menu, "field 'manageLayout'");
    target.staffLayout = Utils.findRequiredView(source, R.id.staff_menu, "field 'staffLayout'");
    // From here on the views get only the click listener. The fragment keeps no field for them, so
    // this class holds the only references.
    view = Utils.findRequiredView(source, R.id.qrcode_img, "method 'onViewClicked'");
    qrcodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_company_layout, "method 'onViewClicked'");
    meCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coin_tv, "method 'onViewClicked'");
    myCoinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_tv, "method 'onViewClicked'");
    myCollectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_course_layout, "method 'onViewClicked'");
    meCourseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_staff_layout, "method 'onViewClicked'");
    meStaffLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_invite_record_layout, "method 'onViewClicked'");
    meInviteRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_study_layout, "method 'onViewClicked'");
    meStudyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_subscribe_layout, "method 'onViewClicked'");
    meSubscribeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_layout, "method 'onViewClicked'");
    meHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_feedback_layout, "method 'onViewClicked'");
    meFeedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_invoice_layout, "method 'onViewClicked'");
    meInvoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row is the last one wired. All fourteen listeners pass the clicked view on, and
    // onViewClicked switches on its id.
    view = Utils.findRequiredView(source, R.id.me_version_layout, "method 'onViewClicked'");
    meVersionLayoutView = view;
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
    TabMeFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, another unbind call is rejected even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree; code that touches them
    // after unbind gets a NullPointerException.
    target.meHead = null;
    target.sexImg = null;
    target.meNameTv = null;
    target.meVipDeadline = null;
    target.meAgeTv = null;
    target.companyTv = null;
    target.manageLayout = null;
    target.staffLayout = null;

    // Each listener is removed before its view reference is dropped, which releases the anonymous
    // listener's hold on the fragment.
    meVipDeadlineView.setOnClickListener(null);
    meVipDeadlineView = null;
    qrcodeImgView.setOnClickListener(null);
    qrcodeImgView = null;
    meCompanyLayoutView.setOnClickListener(null);
    meCompanyLayoutView = null;
    myCoinTvView.setOnClickListener(null);
    myCoinTvView = null;
    myCollectTvView.setOnClickListener(null);
    myCollectTvView = null;
    meCourseLayoutView.setOnClickListener(null);
    meCourseLayoutView = null;
    meStaffLayoutView.setOnClickListener(null);
    meStaffLayoutView = null;
    meInviteRecordLayoutView.setOnClickListener(null);
    meInviteRecordLayoutView = null;
    meStudyLayoutView.setOnClickListener(null);
    meStudyLayoutView = null;
    meSubscribeLayoutView.setOnClickListener(null);
    meSubscribeLayoutView = null;
    meHelpLayoutView.setOnClickListener(null);
    meHelpLayoutView = null;
    meFeedbackLayoutView.setOnClickListener(null);
    meFeedbackLayoutView = null;
    meInvoiceLayoutView.setOnClickListener(null);
    meInvoiceLayoutView = null;
    meVersionLayoutView.setOnClickListener(null);
    meVersionLayoutView = null;
  }
}
