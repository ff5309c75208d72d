/*
 * Connects RegisterFragment to its layout. Five input fields and the code button are looked up by
 * id and stored in the fragment. The code, register and WeChat views get click listeners that all
 * forward to onViewClicked. These views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the fragment's view fields and throws if called a second time.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View getCodeTvView;

  private View registerTvView;

  private View weixinTvView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswAgainEt = Utils.findRequiredViewAsType(source, R.id.psw_again_et, "field 'pswAgainEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // The code button is both a field and a click target. It is found once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    // DebouncingOnClickListener drops a click that follows another one before the next main-loop
    // pass, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onViewClicked'");
    weixinTvView = view;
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
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyEt = null;
    target.phoneEt = null;
    target.pswEt = null;
    target.pswAgainEt = null;
    target.codeEt = null;
    target.getCodeTv = null;

    // Listeners are removed so the views no longer point back to the fragment after unbinding.
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    weixinTvView.setOnClickListener(null);
    weixinTvView = null;
  }
}
