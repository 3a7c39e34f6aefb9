/* The README's start command (test sources, not app code): starts the stub API server and runs the app in Robolectric. */
package com.normeto.stub;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.model.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the stub API server, points the app at it,
 * launches the launcher activity in Robolectric and prints the text the screen shows, first on
 * Find, then on Me.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ApiServer server = TestSupport.server();
        System.out.println("Stub API server: " + server.baseUrl());
        final HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        print("Find", activity);
        activity.findViewById(R.id.tab_me).performClick();
        print("Me", activity);
    }

    private static void print(String name, HomePageActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("===== " + name + " =====");
        print(root, "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + (view instanceof TextView ? "" : " "));
            }
        }
    }
}
