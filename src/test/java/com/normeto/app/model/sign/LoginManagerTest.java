/*
 * Checks LoginManager's static rules and stored values. Mobile numbers must be eleven digits
 * starting with 1, and a second digit of 2 is refused. Passwords must be 6 to 16 letters or
 * digits, with no spaces or other scripts. The stored user decides the user token, and the device
 * token stays the same across reads.
 */
package com.normeto.app.model.sign;

import android.content.Context;

import com.normeto.app.bean.UserDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void mobileRule() {
        assertTrue(LoginManager.isMobileNO("13912345678"));
        assertTrue(LoginManager.isMobileNO("19912345678"));
        // A second digit of 2 is refused although the length is right.
        assertFalse(LoginManager.isMobileNO("12912345678"));
        assertFalse(LoginManager.isMobileNO("1391234567"));
        assertFalse(LoginManager.isMobileNO("139123456789"));
        assertFalse(LoginManager.isMobileNO("1391234567a"));
        // Null returns false instead of throwing.
        assertFalse(LoginManager.isMobileNO(null));
    }

    @Test
    public void passwordRule() {
        assertTrue(LoginManager.isPasswordValid("abc123"));
        assertTrue(LoginManager.isPasswordValid("abcdefgh12345678"));
        // Five and seventeen characters fail, while six and sixteen pass.
        assertFalse(LoginManager.isPasswordValid("abc12"));
        assertFalse(LoginManager.isPasswordValid("abcdefgh123456789"));
        assertFalse(LoginManager.isPasswordValid("abc 123"));
        // Chinese characters fail even when the rest would be valid.
        assertFalse(LoginManager.isPasswordValid("密码abc123"));
    }

    @Test
    public void storedUserAndDeviceToken() {
        Context context = RuntimeEnvironment.getApplication();
        // With no stored user the token is an empty string, not null.
        assertEquals("", LoginManager.getUserToken(context));
        assertNull(LoginManager.getDetailBean(context));

        UserDetailBean user = new UserDetailBean();
        user.token = "t-1";
        user.nickname = "小鹿";
        LoginManager.updateDetailBean(context, user);
        assertEquals("t-1", LoginManager.getUserToken(context));
        assertEquals("小鹿", LoginManager.getDetailBean(context).getNickname());
        // Storing null clears the user, and the token becomes empty again.
        LoginManager.updateDetailBean(context, null);
        assertEquals("", LoginManager.getUserToken(context));

        String device = LoginManager.getDeviceToken(context);
        // The device token is never empty and is the same on every read.
        assertFalse(device.isEmpty());
        assertEquals(device, LoginManager.getDeviceToken(context));
    }
}
