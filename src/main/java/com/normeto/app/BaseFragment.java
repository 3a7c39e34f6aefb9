package com.normeto.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.normeto.app.widget.CustomToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the framework fragments. Like BaseActivity, a fragment whose useEventBus() answers true
 * is registered on the default EventBus while it is started.
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void showShortToast(String message) {
        CustomToastUtil.makeShort(mActivity, message);
    }
}
