/*
 * Combines a code input box and a fetch button inflated from a layout. A tap on the button only
 * forwards to the registered callback, and the host later calls startCountDown. The countdown is a
 * Runnable that reposts itself on this view each second: it disables the button, shows the seconds
 * left and enables the button again at the end.
 */
package com.normeto.app.model.me.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeto.app.R;

/**
 * 验证码输入框和获取按钮。点击获取交给 VerifyCallBack，请求成功后由调用方开始倒计时，
 * 倒计时期间按钮不可点，结束后恢复。
 */
public class VerifyCodeView extends LinearLayout implements View.OnClickListener {

    public interface VerifyCallBack {
        void onFetchClick();
    }

    private EditText mInputView;
    private TextView mFetchView;
    private VerifyCallBack mCallBack;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Decrements first, which is why startCountDown adds one: starting at 60 stores 61,
            // and the first tick shows 60.
            mSecondsLeft--;
            if (mSecondsLeft > 0) {
                mFetchView.setText(getContext().getString(R.string.verify_code_count_down, mSecondsLeft));
                postDelayed(this, 1000);
            } else {
                mFetchView.setText(R.string.verify_code_fetch_again);
                mFetchView.setEnabled(true);
            }
        }
    };

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_verify_code, this);
        mInputView = (EditText) findViewById(R.id.edit_verify_code);
        mFetchView = (TextView) findViewById(R.id.btn_fetch_code);
        mFetchView.setOnClickListener(this);
    }

    public void setVerifyCallBack(VerifyCallBack callBack) {
        mCallBack = callBack;
    }

    public String getInputText() {
        return mInputView.getText().toString().trim();
    }

    public void startCountDown(int seconds) {
        // Cancels any pending tick, so a restart does not run two countdowns at once.
        removeCallbacks(mTick);
        mSecondsLeft = seconds + 1;
        mFetchView.setEnabled(false);
        mTick.run();
    }

    @Override
    public void onClick(View v) {
        // The button stays clickable until the host starts a countdown, so every tap before that
        // reaches the callback.
        if (mCallBack != null) {
            mCallBack.onFetchClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
