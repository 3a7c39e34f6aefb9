/*
 * Declares the callbacks that a password-change screen implements, so ChangePasswordPresenter can
 * switch steps, start the code countdown and report results.
 */
package com.normeto.app.model.me.contracts;

/**
 * 修改密码：界面由 ChangePasswordPresenter 驱动。
 */
public interface ModifyPasswordContract {

    interface View {
        void showStepOne();

        void showStepComplete();

        void showSuccess();

        void startVerifyCountDown();

        void showTip(String tip);

        void registerFailed(String error);
    }
}
