/*
 * Checks the Me tab of the home screen: which header shows for a logged-out or a stored user, and
 * which activity each entry starts. openMe() builds the home activity and taps the Me tab, and
 * tap() clicks a view and returns the class of the activity it started, or null when it started
 * none. The logged-in state comes from user details saved through LoginManager before the tab is
 * opened.
 */
package com.normeto.app.model.me;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.BGApplication;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.model.home.HomePageActivity;
import com.normeto.app.model.me.activity.WebReadActivity;
import com.normeto.app.model.me.cache.MeCacheListActivity;
import com.normeto.app.model.sign.ChangePasswordActivity;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.sign.VideoLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private HomePageActivity activity;

    @Before
    public void setUp() {
        // The server is started for the requests the screens make, and its handle isn't needed
        // here.
        TestSupport.server();
    }

    private void openMe() {
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * that its own tap started.
     */
    private Class<?> tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void loggedOutHeaderAndTaps() {
        openMe();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login_no).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_login_yes).getVisibility());
        // When logged out, the cache entry opens directly, while login, collect and settings all
        // lead to the login screen.
        assertEquals(MeCacheListActivity.class, tap(R.id.my_cache));
        assertEquals(VideoLoginActivity.class, tap(R.id.text_login_or_register));
        assertEquals(VideoLoginActivity.class, tap(R.id.my_collect));
        assertEquals(VideoLoginActivity.class, tap(R.id.setting));
        activity.findViewById(R.id.text_me_score_desc).performClick();
        // Runs ButterKnife's re-enabling of clicks, which is static and would outlive this test.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebReadActivity.class, shadowOf(web).getIntentClass());
        // The score description opens a web page whose address is passed in the "URL" extra and
        // must use https.
        assertTrue(web.getStringExtra("URL").startsWith("https://"));
    }

    @Test
    public void storedUserShowsLoggedInHeader() {
        UserDetailBean bean = new UserDetailBean();
        bean.nickname = "小鹿";
        bean.level = 3;
        bean.grade = 3;
        bean.score = 120;
        // Stored before the home activity is built, so the Me tab opens with this user already
        // present.
        LoginManager.updateDetailBean(BGApplication.getAppContext(), bean);
        openMe();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_login_no).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login_yes).getVisibility());
        assertEquals("小鹿", ((TextView) activity.findViewById(R.id.text_me_name)).getText().toString());
        // The level field appears as "LV" followed by the number.
        assertEquals("LV3", ((TextView) activity.findViewById(R.id.text_me_grade_desc)).getText().toString());
        // When logged in, collect starts no activity, so tap returns null.
        assertNull(tap(R.id.my_collect));
        assertEquals(ChangePasswordActivity.class, tap(R.id.setting));

        // Logging out elsewhere shows the logged-out header when Me is shown again.
        LoginManager.updateDetailBean(BGApplication.getAppContext(), null);
        activity.findViewById(R.id.tab_find).performClick();
        activity.findViewById(R.id.tab_me).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login_no).getVisibility());
    }
}
