/*
 * Binds InvoiceCompleteFragment's views after its layout is inflated. The constructor finds the
 * required date text view and recycler view in source and stores them in the fragment's fields. It
 * also routes taps on the date view to onViewClicked through a debouncing listener. unbind
 * reverses this and clears the references.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class InvoiceCompleteFragment_ViewBinding implements Unbinder {
  private InvoiceCompleteFragment target;

  private View invoiceDateTvView;

  @UiThread
  public InvoiceCompleteFragment_ViewBinding(final InvoiceCompleteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invoice_date_tv, "field 'invoiceDateTv' and method 'onViewClicked'");
    target.invoiceDateTv = Utils.castView(view, R.id.invoice_date_tv, "field 'invoiceDateTv'", TextView.class);
    // The date view is kept here so unbind can remove its click listener after the fragment's
    // field has been nulled.
    invoiceDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceCompleteFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDateTv = null;
    target.rv = null;

    invoiceDateTvView.setOnClickListener(null);
    invoiceDateTvView = null;
  }
}
