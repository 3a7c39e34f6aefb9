package com.normeto.app;

import android.support.v7.app.AppCompatActivity;

import com.normeto.app.widget.CustomToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. A screen whose useEventBus() answers true is registered on the default
 * EventBus while it is started, so a screen behind another does not act on events.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * EventBus refuses a class without a @Subscribe method, so only such screens answer true.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void showShortToast(String message) {
        CustomToastUtil.makeShort(this, message);
    }
}
