/*
 * Connects BindMobileActivity's three annotated fields to their views and routes taps on the back,
 * complete and agreement views to its onClick method. unbind undoes all of this. Each click source
 * is kept in a field so unbind can detach its listener later.
 */
package com.normeto.app.model.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;
import com.normeto.app.model.me.customview.VerifyCodeView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View backClick;

  private View completeClick;

  private View registerAgreementClick;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view has another type, so the
    // layout and the field types must match.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.text_common_title, "field 'mTitleView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileView'", EditText.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_back, "method 'onClick'");
    backClick = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // which helps keep a quick double tap on complete from sending two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    completeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_agreement, "method 'onClick'");
    registerAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mobileView = null;
    target.verifyCodeView = null;

    // Detaching the listeners drops their references to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    completeClick.setOnClickListener(null);
    completeClick = null;
    registerAgreementClick.setOnClickListener(null);
    registerAgreementClick = null;
  }
}
