package com.normeto.app;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context for code that has no context of its own.
 */
public class BGApplication extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
