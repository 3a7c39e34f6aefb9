/*
 * Binds ChangePasswordActivity's nine annotated fields and routes clicks on five views to its
 * onClick method, then releases all of them in unbind. The next-step and complete ids serve as
 * both a field and a click source. Each of them is looked up once, cast to TextView for the field,
 * and given the listener. The five click views are stored so unbind can detach their listeners,
 * and only the two-argument constructor does the actual lookups.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View nextStepClick;

  private View completeClick;

  private View backClick;

  private View areaCodeClick;

  private View registerAgreementClick;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.text_common_title, "field 'mTitleView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileView'", EditText.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.passView = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passView'", EditText.class);
    target.passConfirmView = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'passConfirmView'", EditText.class);
    // The description names both uses, so a missing view is reported against the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepView' and method 'onClick'");
    // castView checks that the found view is a TextView before storing it in the field.
    target.nextStepView = Utils.castView(view, R.id.btn_next_step, "field 'nextStepView'", TextView.class);
    nextStepClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'completeView' and method 'onClick'");
    target.completeView = Utils.castView(view, R.id.btn_complete, "field 'completeView'", TextView.class);
    completeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The step layouts are stored as plain View, with no type check and no listener.
    target.oneStep = Utils.findRequiredView(source, R.id.layout_register_one_step, "field 'oneStep'");
    target.twoStep = Utils.findRequiredView(source, R.id.layout_register_two_step, "field 'twoStep'");
    view = Utils.findRequiredView(source, R.id.btn_common_back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_area_code is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.text_area_code, "method 'onClick'");
    areaCodeClick = view;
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
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds its views.
    target.mTitleView = null;
    target.mobileView = null;
    target.verifyCodeView = null;
    target.passView = null;
    target.passConfirmView = null;
    target.nextStepView = null;
    target.completeView = null;
    target.oneStep = null;
    target.twoStep = null;

    // Removes each listener so the views no longer reference the activity through target.
    nextStepClick.setOnClickListener(null);
    nextStepClick = null;
    completeClick.setOnClickListener(null);
    completeClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    areaCodeClick.setOnClickListener(null);
    areaCodeClick = null;
    registerAgreementClick.setOnClickListener(null);
    registerAgreementClick = null;
  }
}
