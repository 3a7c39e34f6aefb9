/*
 * Tests the two-step change-password screen for a user saved before the activity is built. Step
 * one takes the mobile and a code, and step two takes the new password twice. stepTwo() checks
 * which step is visible, toStepTwo() fills step one and can first request a code, and complete()
 * fills step two and taps complete. On success the new password is read from the server store's
 * user record 2.
 */
package com.normeto.app.model.sign;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.stub.ApiServer;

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
public class ChangePasswordTest {
    private ApiServer server;
    private ChangePasswordActivity activity;

    /** A tap; then the main looper runs, which re-arms the bindings' click debouncer. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        UserDetailBean user = new UserDetailBean();
        user.token = "token-user-2";
        user.mobile = "13800000002";
        // Stored before the activity is built, so the screen starts as this logged-in user.
        LoginManager.updateDetailBean(RuntimeEnvironment.getApplication(), user);
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * Both visibilities are required, so a screen showing both steps, or neither, does not count
     * as step two.
     */
    private boolean stepTwo() {
        return activity.findViewById(R.id.layout_register_two_step).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.layout_register_one_step).getVisibility() == View.GONE;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void complete(String password, String confirm) {
        type(R.id.edit_password, password);
        type(R.id.edit_password_confirm, confirm);
        click(activity.findViewById(R.id.btn_complete));
    }

    private void toStepTwo(boolean fetchCode) {
        type(R.id.edit_mobile, "13800000002");
        if (fetchCode) {
            activity.findViewById(R.id.btn_fetch_code).performClick();
            // Waits until the server has accepted the code request, which disables the button for
            // its countdown.
            TestSupport.waitFor(() -> !activity.findViewById(R.id.btn_fetch_code).isEnabled());
        }
        // Step one moves on with this fixed code whether or not one was requested, and the server
        // judges the code only when the final change is sent.
        type(R.id.edit_verify_code, "123456");
        click(activity.findViewById(R.id.btn_next_step));
        assertTrue(stepTwo());
    }

    @Test
    public void stepsMessagesAndSuccess() {
        click(activity.findViewById(R.id.btn_next_step));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        toStepTwo(true);

        // Back on step two returns to step one without finishing the screen.
        activity.onBackPressed();
        assertFalse(stepTwo());
        assertFalse(activity.isFinishing());
        // Next step works again without retyping, so step one's fields keep their values.
        click(activity.findViewById(R.id.btn_next_step));
        assertTrue(stepTwo());

        // The checks run in order: length first, then the allowed characters (an underscore
        // fails), then the match between the two fields.
        complete("abc", "abc");
        assertEquals("新密码过短", ShadowToast.getTextOfLatestToast());
        complete("abc_1234", "abc_1234");
        assertEquals("密码须为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        complete("newpass88", "newpass89");
        assertEquals("两次输入新密码不一致", ShadowToast.getTextOfLatestToast());
        complete("newpass88", "newpass88");
        TestSupport.waitFor(activity::isFinishing);
        // On success the screen finishes with RESULT_OK, and the server record holds the new
        // password.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        synchronized (server.store) {
            assertEquals("newpass88", server.store.find("users", "id", "2").get("password").getAsString());
        }
    }

    @Test
    public void serverRefusalKeepsFormOpen() {
        toStepTwo(false); // no code was asked for
        complete("other123", "other123");
        // The server's refusal text is shown as a toast, and it arrives asynchronously.
        TestSupport.waitFor(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.layout_register_two_step).isEnabled());
    }

    @Test
    public void backOnStepOneCloses() {
        // On step one, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
