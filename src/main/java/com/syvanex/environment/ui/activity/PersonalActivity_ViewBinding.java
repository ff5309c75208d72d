/*
 * Binds PersonalActivity's avatar image and seven text views by id under a source view, and routes
 * clicks on ten views to the activity's single onViewClicked method. Each clickable view is kept
 * in its own field so that unbind can remove its listener later. unbind nulls its target reference
 * first, then the activity's view fields, and then detaches and drops every listener; a second
 * call throws.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated call is detected.
   */
  private PersonalActivity target;

  /**
   * References to the ten clicked views; the target has no field for them, so these fields are the
   * only way for unbind to reach them.
   */
  private View headLayoutView;
  private View myVipLayoutView;
  private View myNickLayoutView;
  private View mySexLayoutView;
  private View myBirthdayLayoutView;
  private View myCompanyLayoutView;
  private View myInviteLayoutView;
  private View bindPhoneLayoutView;
  private View changePswLayoutView;
  private View logoutTvView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Without an explicit root, views are found under the window's decor view, so the content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that each anonymous listener below can call back into it.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all eight of these views.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.personal_head_img, "field 'headImg'", ImageView.class);
    target.myVipTv = Utils.findRequiredViewAsType(source, R.id.my_vip_tv, "field 'myVipTv'", TextView.class);
    target.myNickTv = Utils.findRequiredViewAsType(source, R.id.my_nick_tv, "field 'myNickTv'", TextView.class);
    target.mySexTv = Utils.findRequiredViewAsType(source, R.id.my_sex_tv, "field 'mySexTv'", TextView.class);
    target.myBirthdayTv = Utils.findRequiredViewAsType(source, R.id.my_birthday_tv, "field 'myBirthdayTv'", TextView.class);
    target.myCompanyTv = Utils.findRequiredViewAsType(source, R.id.my_company_tv, "field 'myCompanyTv'", TextView.class);
    target.myInviteTv = Utils.findRequiredViewAsType(source, R.id.my_invite_tv, "field 'myInviteTv'", TextView.class);
    target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhoneTv'", TextView.class);
    // The row views are found without a cast, because only setOnClickListener is used on them.
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'onViewClicked'");
    headLayoutView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id, so adding
    // a row needs both a binding here and a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_vip_layout, "method 'onViewClicked'");
    myVipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_nick_layout, "method 'onViewClicked'");
    myNickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sex_layout, "method 'onViewClicked'");
    mySexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_birthday_layout, "method 'onViewClicked'");
    myBirthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_company_layout, "method 'onViewClicked'");
    myCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_layout, "method 'onViewClicked'");
    myInviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_layout, "method 'onViewClicked'");
    bindPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_psw_layout, "method 'onViewClicked'");
    changePswLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onViewClicked'");
    logoutTvView = view;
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
    PersonalActivity target = this.target;
    // A null target means unbind already ran, so the repeat call fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from reaching these views after unbind.
    target.headImg = null;
    target.myVipTv = null;
    target.myNickTv = null;
    target.mySexTv = null;
    target.myBirthdayTv = null;
    target.myCompanyTv = null;
    target.myInviteTv = null;
    target.bindPhoneTv = null;

    // Each listener captures the activity, so detaching it lets the activity be released even if
    // the views outlive it.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    myVipLayoutView.setOnClickListener(null);
    myVipLayoutView = null;
    myNickLayoutView.setOnClickListener(null);
    myNickLayoutView = null;
    mySexLayoutView.setOnClickListener(null);
    mySexLayoutView = null;
    myBirthdayLayoutView.setOnClickListener(null);
    myBirthdayLayoutView = null;
    myCompanyLayoutView.setOnClickListener(null);
    myCompanyLayoutView = null;
    myInviteLayoutView.setOnClickListener(null);
    myInviteLayoutView = null;
    bindPhoneLayoutView.setOnClickListener(null);
    bindPhoneLayoutView = null;
    changePswLayoutView.setOnClickListener(null);
    changePswLayoutView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
  }
}
