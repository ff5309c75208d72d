/*
 * Binds InvoiceNotFragment's views after its layout is inflated. The constructor finds five
 * required views and stores them in the fragment's fields. It wires four clickable views, the
 * date, page-check, all-check and next views, to the one onViewClicked(View) method through
 * debouncing listeners. That method tells the four apart by view id. unbind nulls the fields and
 * detaches each listener.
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

public class InvoiceNotFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the bindings as already cleared.
   */
  private InvoiceNotFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener even after the
   * fragment's fields are nulled.
   */
  private View invoiceDateTvView;

  private View pageCheckTvView;

  private View allCheckTvView;

  private View nextTvView;

  @UiThread
  public InvoiceNotFragment_ViewBinding(final InvoiceNotFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invoice_date_tv, "field 'invoiceDateTv' and method 'onViewClicked'");
    target.invoiceDateTv = Utils.castView(view, R.id.invoice_date_tv, "field 'invoiceDateTv'", TextView.class);
    invoiceDateTvView = view;
    // The listener passes the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the price text are only looked up, with no click handler attached.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.select_price_tv, "field 'selectPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_check_tv, "field 'pageCheckTv' and method 'onViewClicked'");
    target.pageCheckTv = Utils.castView(view, R.id.page_check_tv, "field 'pageCheckTv'", TextView.class);
    pageCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_check_tv, "field 'allCheckTv' and method 'onViewClicked'");
    target.allCheckTv = Utils.castView(view, R.id.all_check_tv, "field 'allCheckTv'", TextView.class);
    allCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // next_tv has no field in the fragment; it is looked up only so its click can reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
    nextTvView = view;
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
    InvoiceNotFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDateTv = null;
    target.rv = null;
    target.selectPriceTv = null;
    target.pageCheckTv = null;
    target.allCheckTv = null;

    // Listeners are cleared after the fields, using the views saved in the constructor.
    invoiceDateTvView.setOnClickListener(null);
    invoiceDateTvView = null;
    pageCheckTvView.setOnClickListener(null);
    pageCheckTvView = null;
    allCheckTvView.setOnClickListener(null);
    allCheckTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
