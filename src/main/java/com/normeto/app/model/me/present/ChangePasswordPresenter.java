/*
 * Drives a two-step password change against the user API: step one fetches an SMS code for a phone
 * number, and step two submits the new password. mStep records the current step, so back
 * navigation can return from step two to step one. Network results come back through
 * CustomCallBack and are forwarded to the contract view. init must run first, because both
 * requests read the context it stores.
 */
package com.normeto.app.model.me.present;

import android.content.Context;
import android.content.Intent;

import com.normeto.app.R;
import com.normeto.app.apiinterface.UserApiService;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.model.me.contracts.ModifyPasswordContract;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;

import java.util.List;

/**
 * 修改密码的两步：第一步手机号和验证码，第二步新密码。
 */
public class ChangePasswordPresenter {

    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;

    private final ModifyPasswordContract.View mView;
    private Context mContext;
    private int mStep;

    public ChangePasswordPresenter(ModifyPasswordContract.View view) {
        this.mView = view;
    }

    /**
     * Stores the context used for tokens and strings, and starts at step one.
     */
    public void init(Context context, Intent intent) {
        mContext = context;
        mStep = STEP_ONE;
        mView.showStepOne();
    }

    // 获取验证码，服务端接受后开始倒计时
    public void getVerifyNum(String mobile) {
        // Sends the saved user token with the number, so a logged-out user sends an empty token.
        RetrofitManager.getInstance().createReq(UserApiService.class)
                .sendMobileSMS(mobile, "modifyPassword", LoginManager.getUserToken(mContext))
                .enqueue(new CustomCallBack<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> data, String message, int code) {
                        mView.startVerifyCountDown();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        mView.showTip(mContext.getString(R.string.verify_code_get_failed) + "：" + message);
                    }
                });
    }

    /**
     * Switches to step two unconditionally.
     */
    public void nextStep() {
        mStep = STEP_TWO;
        mView.showStepComplete();
    }

    // 第二步时回到第一步；在第一步时返回 0，界面关闭
    public int previousStep() {
        if (mStep == STEP_TWO) {
            mStep = STEP_ONE;
            mView.showStepOne();
            return mStep;
        }
        return 0;
    }

    // 用当前用户的 token 和手机号提交新密码
    public void modifyPassword(String password) {
        UserDetailBean user = LoginManager.getDetailBean(mContext);
        RetrofitManager.getInstance().createReq(UserApiService.class)
                .modifyPassword(LoginManager.getUserToken(mContext), user == null ? "" : user.getMobile(), password)
                .enqueue(new CustomCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, int code) {
                        mView.showSuccess();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // The server's failure message goes to registerFailed unchanged.
                        mView.registerFailed(message);
                    }
                });
    }
}
