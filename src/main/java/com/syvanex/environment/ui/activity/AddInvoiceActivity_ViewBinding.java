/*
 * Connects AddInvoiceActivity's annotated fields and its click handler to views in its layout, and
 * undoes both on unbind. The constructor looks up each id in the source view, checks the view's
 * type and stores it in the matching activity field. The five clickable views also get a
 * debouncing listener that forwards to onViewClicked. They are kept here so unbind can detach
 * those listeners. unbind nulls every bound field and listener and refuses to run twice.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as released.
     */
    private AddInvoiceActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners after the
     * activity fields are nulled.
     */
    private View invoiceContentDesView;
    private View invoiceCompanyView;
    private View invoicePersonalView;
    private View invoiceContentDefiniteView;
    private View commitTvView;

    /**
     * Uses the window's decor view as the search root, so it finds views only after the activity's
     * content view has been set with these ids.
     */
    @UiThread
    public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent, and castView throws when the view has the wrong class. A layout change therefore
        // fails at bind time instead of later.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.invoice_company, "field 'invoiceCompany' and method 'onViewClicked'");
        target.invoiceCompany = Utils.castView(view, R.id.invoice_company, "field 'invoiceCompany'", TextView.class);
        invoiceCompanyView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself by
        // posting to the main thread, so a quick double tap reaches onViewClicked once. Every
        // click here goes to the same method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_personal, "field 'invoicePersonal' and method 'onViewClicked'");
        target.invoicePersonal = Utils.castView(view, R.id.invoice_personal, "field 'invoicePersonal'", TextView.class);
        invoicePersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceHeadEt = Utils.findRequiredViewAsType(source, R.id.invoice_head_et, "field 'invoiceHeadEt'", EditText.class);
        target.invoiceCodeEt = Utils.findRequiredViewAsType(source, R.id.invoice_code_et, "field 'invoiceCodeEt'", EditText.class);
        target.invoiceBankEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'invoiceBankEt'", EditText.class);
        target.invoiceBankCardEt = Utils.findRequiredViewAsType(source, R.id.invoice_bank_card_et, "field 'invoiceBankCardEt'", EditText.class);
        target.invoiceCompanyAddressEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_address_et, "field 'invoiceCompanyAddressEt'", EditText.class);
        target.invoiceCompanyPhoneEt = Utils.findRequiredViewAsType(source, R.id.invoice_company_phone_et, "field 'invoiceCompanyPhoneEt'", EditText.class);
        target.companyInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.company_invoice_layout, "field 'companyInvoiceLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.invoice_content_definite, "field 'invoiceContentDefinite' and method 'onViewClicked'");
        target.invoiceContentDefinite = Utils.castView(view, R.id.invoice_content_definite, "field 'invoiceContentDefinite'", TextView.class);
        invoiceContentDefiniteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_content_des, "field 'invoiceContentDes' and method 'onViewClicked'");
        target.invoiceContentDes = Utils.castView(view, R.id.invoice_content_des, "field 'invoiceContentDes'", TextView.class);
        invoiceContentDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailEt'", EditText.class);
        // The commit view's click reaches onViewClicked, which calls addInvoice.
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
        target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", ShapeTextView.class);
        commitTvView = view;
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
        // Copies target into a local and nulls the field before any clearing, so a second unbind
        // call hits the null check and throws.
        AddInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even if the activity
        // object outlives its layout.
        target.titleView = null;
        target.invoiceCompany = null;
        target.invoicePersonal = null;
        target.invoiceHeadEt = null;
        target.invoiceCodeEt = null;
        target.invoiceBankEt = null;
        target.invoiceBankCardEt = null;
        target.invoiceCompanyAddressEt = null;
        target.invoiceCompanyPhoneEt = null;
        target.companyInvoiceLayout = null;
        target.invoiceContentDefinite = null;
        target.invoiceContentDes = null;
        target.emailEt = null;
        target.commitTv = null;

        // Removing the listeners drops the inner classes that capture target, so the views no
        // longer point back at the activity.
        invoiceCompanyView.setOnClickListener(null);
        invoiceCompanyView = null;
        invoicePersonalView.setOnClickListener(null);
        invoicePersonalView = null;
        invoiceContentDefiniteView.setOnClickListener(null);
        invoiceContentDefiniteView = null;
        invoiceContentDesView.setOnClickListener(null);
        invoiceContentDesView = null;
        commitTvView.setOnClickListener(null);
        commitTvView = null;
    }
}
