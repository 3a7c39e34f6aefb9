/*
 * Covers binding a mobile number: third-party sign-in that starts the bind screen, requesting a
 * code, binding with the code the server issued, and the refusals. Codes are read from the
 * server's store through issuedCode() so tests use whatever the server generated instead of a
 * fixed value. Server answers arrive asynchronously, so the tests poll with TestSupport.waitFor
 * rather than only running the looper.
 */
package com.normeto.app.model.sign;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.model.home.HomePageActivity;
import com.normeto.stub.ApiServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {
    private ApiServer server;

    /** A tap; then the main looper runs, which re-arms the bindings' click debouncer. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Signs in through the login screen and opens the bind screen it starts. The sign-in stand-in
     * keeps one account a platform for the run, so each test signs in on its own platform.
     */
    private BindMobileActivity signInUnbound(int platformButton) {
        VideoLoginActivity login = Robolectric.buildActivity(VideoLoginActivity.class).setup().get();
        click(login.findViewById(platformButton));
        // The login screen finishes once the sign-in answer arrives, and only then is its next
        // started activity inspected.
        TestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
        // Built from the login's intent, so the bind screen gets whatever extras login passed on.
        return Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();
    }

    /**
     * Returns the code of the last sms entry for this mobile, or null if none was issued, since a
     * later entry overwrites an earlier one in the loop.
     */
    private String issuedCode(String mobile) {
        synchronized (server.store) {
            String code = null;
            for (JsonElement sms : server.store.list("sms")) {
                JsonObject item = sms.getAsJsonObject();
                if (item.get("mobile").getAsString().equals(mobile)) {
                    code = item.get("code").getAsString();
                }
            }
            return code;
        }
    }

    @Test
    public void bindsMobileWithServerCodeAndGoesHome() {
        BindMobileActivity bind = signInUnbound(R.id.btn_login_wechat);
        String mobile = "13912340001";
        ((EditText) bind.findViewById(R.id.edit_mobile)).setText(mobile);
        TextView fetch = (TextView) bind.findViewById(R.id.btn_fetch_code);
        fetch.performClick();
        assertTrue(fetch.isEnabled()); // not before the server answers
        // The button disables only once the server has accepted the request.
        TestSupport.waitFor(() -> !fetch.isEnabled());
        // The countdown starts at sixty seconds.
        assertEquals("60秒后重新获取", fetch.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the sixty seconds
        // After the countdown the button is enabled again with its retry label.
        assertTrue(fetch.isEnabled());
        assertEquals("重新获取", fetch.getText().toString());

        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText(issuedCode(mobile));
        click(bind.findViewById(R.id.btn_complete));
        TestSupport.waitFor(bind::isFinishing);

        Intent home = shadowOf(bind).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // Binding must store the user with the new mobile, and getUserToken must return that
        // user's non-empty token.
        UserDetailBean user = LoginManager.getDetailBean(RuntimeEnvironment.getApplication());
        assertEquals(mobile, user.getMobile());
        assertEquals(user.getToken(), LoginManager.getUserToken(RuntimeEnvironment.getApplication()));
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void checksMobileAndShowsServerRefusal() {
        // Built without an intent, because these checks happen on the screen before any request is
        // sent.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        EditText mobileView = (EditText) bind.findViewById(R.id.edit_mobile);
        click(bind.findViewById(R.id.btn_complete));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but a second digit of 2 fails the mobile rule, which the LoginManager
        // tests also cover.
        mobileView.setText("12345678901");
        click(bind.findViewById(R.id.btn_complete));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        mobileView.setText("13800000001"); // already bound on the server
        TextView fetch = (TextView) bind.findViewById(R.id.btn_fetch_code);
        fetch.performClick();
        // String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
        // throwing.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取验证码失败"));
        assertEquals("获取验证码失败：该手机号已被绑定", ShadowToast.getTextOfLatestToast());
        // After a refusal the fetch button stays enabled so the user can retry.
        assertTrue(fetch.isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() {
        BindMobileActivity bind = signInUnbound(R.id.btn_login_qq);
        ((EditText) bind.findViewById(R.id.edit_mobile)).setText("13912340002");
        bind.findViewById(R.id.btn_fetch_code).performClick();
        TestSupport.waitFor(() -> issuedCode("13912340002") != null);
        // Picks a six-digit code guaranteed to differ from the issued one: if the server issued
        // 000000, 111111 is used instead.
        String wrong = issuedCode("13912340002").equals("000000") ? "111111" : "000000";
        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText(wrong);
        click(bind.findViewById(R.id.btn_complete));
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定手机号失败"));
        // A refused code leaves the bind screen open.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void loginSkipGoesHome() {
        // With key_need_skip set, the skip button is used here and leads straight to the home
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLoginActivity.class)
                .putExtra("key_need_skip", true);
        VideoLoginActivity login = Robolectric.buildActivity(VideoLoginActivity.class, intent).setup().get();
        click(login.findViewById(R.id.btn_skip));
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
