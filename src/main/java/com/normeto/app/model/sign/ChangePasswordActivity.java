/*
 * Runs a two-step password change: step one takes a mobile number and an SMS code, step two takes
 * a new password and its confirmation. ChangePasswordPresenter owns the flow. It is created with
 * the intent after the views are bound, and it drives the screen through the
 * ModifyPasswordContract.View methods, which show a step, start the code countdown, show tips,
 * report success or re-enable the form after a failure. The activity validates input before each
 * presenter call and keeps currentStep matched to the visible layout, which decides what the
 * next-step button does.
 */
package com.normeto.app.model.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.constant.UrlConstance;
import com.normeto.app.model.me.activity.WebReadActivity;
import com.normeto.app.model.me.contracts.ModifyPasswordContract;
import com.normeto.app.model.me.customview.VerifyCodeView;
import com.normeto.app.model.me.present.ChangePasswordPresenter;
import com.normeto.app.widget.CustomToastUtil;

public class ChangePasswordActivity extends BaseActivity implements ModifyPasswordContract.View, VerifyCodeView.VerifyCallBack {

    private BaseActivity mActivity;
    /**
     * Created in onCreate after initView; every presenter call below assumes onCreate has run.
     */
    private ChangePasswordPresenter mPresenter;

    /**
     * Holds 0 until the presenter calls showStepOne (which sets 1) or showStepComplete (which sets
     * 2); nextStep acts only at 1.
     */
    private int currentStep;

    @BindView(R.id.text_common_title) TextView mTitleView;

    @BindView(R.id.edit_mobile) EditText mobileView;
    @BindView(R.id.verify_code_view)VerifyCodeView verifyCodeView;

    @BindView(R.id.edit_password) EditText passView;
    @BindView(R.id.edit_password_confirm)EditText passConfirmView;

    @BindView(R.id.btn_next_step)TextView nextStepView;
    @BindView(R.id.btn_complete)TextView completeView;

    @BindView(R.id.layout_register_one_step)View oneStep;
    @BindView(R.id.layout_register_two_step)View twoStep;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mActivity = this;
        ButterKnife.bind(mActivity);
        initView();
        // The presenter is built after binding and initView, so any view callback it makes during
        // init finds the fields set.
        mPresenter = new ChangePasswordPresenter(this);
        mPresenter.init(getApplicationContext(), getIntent());
    }

    private void initView() {
        mTitleView.setText("修改密码");
        verifyCodeView.setVerifyCallBack(this);
    }

    @OnClick({R.id.btn_common_back, R.id.btn_complete, R.id.text_register_agreement,
            R.id.text_area_code, R.id.btn_next_step})
    public void onClick(View view) {
        // Taps on text_area_code reach the default branch, which does nothing.
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                tryChangePassword();
                break;
            case R.id.btn_next_step:
                nextStep();
                break;
            case R.id.text_register_agreement:
                openRegisterAgreement();
                break;
            default:
                break;
        }
    }


    /**
     * Validates step one in the same order as onFetchClick, plus a non-empty code check, then
     * hands off to the presenter; at any other step no case matches and the tap is ignored.
     */
    private void nextStep() {
        switch (currentStep) {
            case 1:{
                String mobile = mobileView.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.mobile_num_null));
                    return;
                }
                if (!LoginManager.isMobileNO(mobile)) {
                    CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.mobile_num_invalid));
                    return;
                }
                if (TextUtils.isEmpty(verifyCodeView.getInputText())) {
                    CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.verify_code_error));
                    return;
                }
                mPresenter.nextStep();
                break;
            }
        }
    }

    private void openRegisterAgreement() {
        Intent intent = new Intent(mActivity, WebReadActivity.class);
        intent.putExtra("WEB_TITLE", getString(R.string.register_agreement));
        intent.putExtra("WITH_TITLE", true);
        intent.putExtra("URL", String.format(UrlConstance.getArticleUrl(), "3"));
        startActivity(intent);
    }

    @Override
    public void showStepOne() {
        currentStep = 1;
        // The null checks cover only the layouts; the buttons are assumed to be bound along with
        // them.
        if (null != oneStep) {
            oneStep.setVisibility(View.VISIBLE);
            nextStepView.setVisibility(View.VISIBLE);
        }
        if (null != twoStep) {
            twoStep.setVisibility(View.GONE);
            completeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStepComplete() {
        currentStep = 2;
        if (null != oneStep) {
            oneStep.setVisibility(View.GONE);
            nextStepView.setVisibility(View.GONE);
        }
        if (null != twoStep) {
            twoStep.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.VISIBLE);
        }
    }

    private void tryChangePassword() {
        String password = passView.getText().toString().trim();
        String confirm = passConfirmView.getText().toString().trim();
        // Length is measured after trim, so "  abc12 " counts as 5 characters and is rejected as
        // too short before isPasswordValid runs.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            CustomToastUtil.makeShort(getApplicationContext(), "新密码过短");
            return;
        }
        if (!LoginManager.isPasswordValid(password)) {
            CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.password_invalid));
            return;
        }
        // Both fields are compared after trimming, so entries that differ only in leading or
        // trailing spaces match.
        if (!password.equals(confirm)) {
            CustomToastUtil.makeShort(getApplicationContext(), "两次输入新密码不一致");
            return;
        }
        // The form and its complete button are disabled to block a second submit. Only
        // registerFailed enables them again, and showSuccess closes the screen.
        twoStep.setEnabled(false);
        completeView.setEnabled(false);
        mPresenter.modifyPassword(password);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides: a result of 0 leaves through the default back handling, and any
        // other value keeps the screen open.
        if (mPresenter.previousStep() == 0) super.onBackPressed();
    }

    @Override
    public void showSuccess() {
        showShortToast(getString(R.string.mobile_password_success));
        // RESULT_OK tells the calling screen that the change succeeded before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void startVerifyCountDown() {
        // Passes 60 to the code view's countdown, the same value BindMobileActivity uses.
        verifyCodeView.startCountDown(60);
    }

    @Override
    public void showTip(String tip) {
        showShortToast(tip);
    }

    @Override
    public void registerFailed(String error) {
        // Restores full opacity and the enabled state of twoStep and the complete button, undoing
        // the disable done in tryChangePassword, then shows the error.
        twoStep.setAlpha(1.0f);
        twoStep.setEnabled(true);
        completeView.setEnabled(true);
        showTip(error);
    }

    @Override
    public void onFetchClick() {
        String mobile = mobileView.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showShortToast(getString(R.string.mobile_num_null));
            return;
        }
        if (!LoginManager.isMobileNO(mobile)) {
            showShortToast(getString(R.string.mobile_num_invalid));
            return;
        }
        mPresenter.getVerifyNum(mobile);
    }
}
