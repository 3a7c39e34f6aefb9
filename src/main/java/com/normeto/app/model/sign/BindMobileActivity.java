/*
 * Collects a mobile number and an SMS verification code, then binds the number to the account
 * identified by a temporary token passed in the launching intent. The launching intent also
 * supplies the skip flag, which decides where back navigation goes. A fetch tap on VerifyCodeView
 * arrives through onFetchClick, which validates the number and calls sendSMS; a successful send
 * starts the view's countdown. The complete button validates the number and code and calls
 * tryBindMobile. Its success stores the returned user details and opens HomePageActivity, while a
 * failure of either request only shows a toast.
 */
package com.normeto.app.model.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.apiinterface.UserApiService;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.constant.UrlConstance;
import com.normeto.app.model.home.HomePageActivity;
import com.normeto.app.model.me.activity.WebReadActivity;
import com.normeto.app.model.me.customview.VerifyCodeView;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.widget.CustomToastUtil;

import java.util.List;

public class BindMobileActivity extends BaseActivity implements VerifyCodeView.VerifyCallBack {

    private static final String TAG = "BindMobileActivity";

    /**
     * Holds this activity so it can serve as the context for intents and for ButterKnife.bind.
     */
    private BaseActivity mActivity;
    @BindView(R.id.text_common_title) TextView mTitleView;
    @BindView(R.id.edit_mobile)EditText mobileView;
    @BindView(R.id.verify_code_view)VerifyCodeView verifyCodeView;

    /**
     * Read from key_tmp_token in initView and sent as the first argument of bindMobile; the empty
     * default is replaced by the extra, which is null when the extra is absent.
     */
    private String tmpToken = "";
    /**
     * True unless the launching intent sets key_need_skip to false; when true, leaving this screen
     * opens VideoLoginActivity.
     */
    private boolean isSkip;
    private String nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        mActivity = this;
        // Binding must happen before initView, which writes to mTitleView and verifyCodeView.
        ButterKnife.bind(mActivity);
        initView();
    }

    private void initView() {
        mTitleView.setText("绑定手机号");
        // A missing extra defaults to true.
        isSkip = getIntent().getBooleanExtra("key_need_skip", true);
        tmpToken = getIntent().getStringExtra("key_tmp_token");
        nickname = getIntent().getStringExtra("key_nick_name");
        // Registers this activity so that fetch taps on the code view reach onFetchClick.
        verifyCodeView.setVerifyCallBack(this);
    }

    @OnClick({R.id.btn_common_back, R.id.btn_complete, R.id.text_register_agreement})
    public void onClick(View view) {
        // The back button goes through onBackPressed, so it follows the same skip rule as the
        // system back key.
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                complete();
                break;
            case R.id.text_register_agreement:
                openRegisterAgreement();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty number, a number rejected by
     * LoginManager.isMobileNO, then an empty code, each with its own toast.
     */
    private void complete() {
        String mobile = mobileView.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showShortToast(getString(R.string.mobile_num_null));
            return;
        }
        if (!LoginManager.isMobileNO(mobile)) {
            showShortToast(getString(R.string.mobile_num_invalid));
            return;
        }
        if (TextUtils.isEmpty(verifyCodeView.getInputText())) {
            showShortToast(getString(R.string.verify_code_error));
            return;
        }
        tryBindMobile();
    }

    private void openRegisterAgreement() {
        Intent intent = new Intent(mActivity, WebReadActivity.class);
        intent.putExtra("WEB_TITLE", getString(R.string.register_agreement));
        intent.putExtra("WITH_TITLE", true);
        // The format string from UrlConstance.getArticleUrl is filled with "3", and
        // WebReadActivity loads the result under the agreement title.
        intent.putExtra("URL", String.format(UrlConstance.getArticleUrl(), "3"));
        startActivity(intent);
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
        sendSMS(mobile);
    }

    public void sendSMS(String mobile) {
        UserApiService userApiService = RetrofitManager.getInstance().createReq(UserApiService.class);
        // Requests a code for the "setBinding" purpose, authenticated with the stored user token
        // rather than tmpToken; the countdown starts only on success, and a failure shows the
        // server message after a colon.
        userApiService.sendMobileSMS(mobile, "setBinding", LoginManager.getUserToken(getApplicationContext()))
                .enqueue(new CustomCallBack<List<Object>>() {
            @Override
            public void onSuccess(List<Object> resultList, String message, int code) {
                Log.i(TAG, "onSuccess: ");
                verifyCodeView.startCountDown(60);
            }

            @Override
            public void onFailed(String message, int code) {
                Log.i(TAG, "onFailed: ");
                showShortToast(getString(R.string.verify_code_get_failed) + "：" + message);
            }
        });
    }

    private void tryBindMobile() {
        // Re-reads and rechecks both fields, reporting through CustomToastUtil on the application
        // context, so this method rejects bad input even when it is reached without complete's
        // checks.
        String mobile = mobileView.getText().toString().trim();
        String verifyCode = verifyCodeView.getInputText();
        if (TextUtils.isEmpty(mobile)) {
            CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.mobile_num_null));
            return;
        }
        if (!LoginManager.isMobileNO(mobile)) {
            CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.mobile_num_invalid));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            CustomToastUtil.makeShort(getApplicationContext(), getString(R.string.verify_code_error));
            return;
        }
        UserApiService userApiService = RetrofitManager.getInstance().createReq(UserApiService.class);
        String deviceToken = LoginManager.getDeviceToken(getApplicationContext());
        // Sends tmpToken, the number, an empty string, the code and the device token from
        // LoginManager, in that order.
        userApiService.bindMobile(tmpToken, mobile, "", verifyCode, deviceToken)
                .enqueue(new CustomCallBack<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean bean, String message, int code) {
                Log.i(TAG, "onSuccess: ");
                // Stores the returned details through LoginManager before navigating, so the saved
                // user reflects the new binding.
                LoginManager.updateDetailBean(getApplicationContext(), bean);
                showSuccess(bean);
            }

            @Override
            public void onFailed(String message, int code) {
                Log.i(TAG, "onFailed: ");
                showShortToast(getString(R.string.bind_mobile_num_error) + "：" + message);
            }
        });
    }

    /**
     * Passes the bean to HomePageActivity as the user_detail_bean extra and finishes, so going
     * back from the home page does not return here.
     */
    private void showSuccess(UserDetailBean bean) {
        showShortToast(getString(R.string.mobile_bind_success));
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("user_detail_bean", bean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With skip on, the flag is forwarded to VideoLoginActivity under the same key; in both
        // cases this screen finishes instead of calling super.
        if (isSkip) {
            Intent intent = new Intent(mActivity, VideoLoginActivity.class);
            intent.putExtra("key_need_skip", isSkip);
            startActivity(intent);
        }
        finish();
    }
}
