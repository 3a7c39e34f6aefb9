/*
 * Signs a user in through WeChat, QQ or Sina using UMShareAPI. Each button asks for platform info
 * with this activity as the listener, and onComplete sends the returned uid, name and icon URL,
 * with the device token, to thirdLogin. A response carrying a tmp_token means the account still
 * needs a phone, so BindMobileActivity gets the token, nickname and skip flag. Otherwise user_info
 * is stored and the home screen opens. The skip flag read in onCreate also decides whether the
 * skip button is shown.
 */
package com.normeto.app.model.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.apiinterface.UserApiService;
import com.normeto.app.bean.LoginBean;
import com.normeto.app.model.home.HomePageActivity;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录。未绑定手机的用户拿到临时 token 后去绑定手机，已绑定的用户保存后回到首页。
 * key_need_skip 为 true 时可以跳过登录直接进入首页。
 */
public class VideoLoginActivity extends BaseActivity implements View.OnClickListener, UMAuthListener {

    /**
     * Read from the "key_need_skip" extra and false when it is absent; it shows or hides the skip
     * button and is forwarded to the bind screen.
     */
    private boolean isSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_login);
        isSkip = getIntent().getBooleanExtra("key_need_skip", false);
        ((TextView) findViewById(R.id.text_common_title)).setText(R.string.login);
        View skipView = findViewById(R.id.btn_skip);
        skipView.setVisibility(isSkip ? View.VISIBLE : View.GONE);
        skipView.setOnClickListener(this);
        findViewById(R.id.btn_common_back).setOnClickListener(this);
        findViewById(R.id.btn_login_wechat).setOnClickListener(this);
        findViewById(R.id.btn_login_qq).setOnClickListener(this);
        findViewById(R.id.btn_login_sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_skip:
                goHome();
                break;
            case R.id.btn_login_wechat:
                // All three platforms use this activity as the listener, so every result arrives
                // in onComplete.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.btn_login_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;
            case R.id.btn_login_sina:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, this);
                break;
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
        // Kept final so the network callback can pass the platform nickname on to the bind screen.
        final String nickname = data.get("name");
        // platform.name() is the enum constant's name, so SHARE_MEDIA.QQ is sent as "QQ".
        RetrofitManager.getInstance().createReq(UserApiService.class)
                .thirdLogin(platform.name(), data.get("uid"), nickname, data.get("iconurl"),
                        LoginManager.getDeviceToken(getApplicationContext()))
                .enqueue(new CustomCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean, String message, int code) {
                        // A null body counts as a failed login even though the call itself
                        // succeeded.
                        if (bean == null) {
                            showShortToast(getString(R.string.login_failed));
                        } else if (!TextUtils.isEmpty(bean.tmp_token)) {
                            Intent intent = new Intent(VideoLoginActivity.this, BindMobileActivity.class);
                            intent.putExtra("key_tmp_token", bean.tmp_token);
                            intent.putExtra("key_nick_name", nickname);
                            intent.putExtra("key_need_skip", isSkip);
                            startActivity(intent);
                            // Finishing takes login off the back stack, so the bind screen carries
                            // on from here.
                            finish();
                        } else {
                            // Without a tmp_token the account is complete, so its user info is
                            // saved before going home.
                            LoginManager.updateDetailBean(getApplicationContext(), bean.user_info);
                            showShortToast(getString(R.string.login_success));
                            goHome();
                        }
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // The server message follows the failure text after a full-width colon.
                        showShortToast(getString(R.string.login_failed) + "：" + message);
                    }
                });
    }

    /**
     * Finishing here keeps the back button from returning to login.
     */
    private void goHome() {
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }
}
