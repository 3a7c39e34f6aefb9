/*
 * Checks tab switching on the home screen under Robolectric: after setup the fragment tagged
 * "find" shows and the one tagged "me" is gone, a tap on the me tab swaps them, and a tap on the
 * find tab swaps back. Both fragments stay added, so the test compares their root views'
 * visibility rather than looking them up again.
 */
package com.normeto.app;

import android.view.View;

import com.normeto.app.model.home.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Before
    public void setUp() {
        // Starts the stub server and points the app at it before the activity makes requests.
        TestSupport.server();
    }

    @Test
    public void startsOnFindAndSwitchesToMeAndBack() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View find = activity.getFragmentManager().findFragmentByTag("find").getView();
        View me = activity.getFragmentManager().findFragmentByTag("me").getView();
        assertEquals(View.VISIBLE, find.getVisibility());
        assertEquals(View.GONE, me.getVisibility());

        activity.findViewById(R.id.tab_me).performClick();
        assertEquals(View.GONE, find.getVisibility());
        assertEquals(View.VISIBLE, me.getVisibility());

        activity.findViewById(R.id.tab_find).performClick();
        assertEquals(View.VISIBLE, find.getVisibility());
        assertEquals(View.GONE, me.getVisibility());
    }
}
