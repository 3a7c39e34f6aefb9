/*
 * Stand-in for the VMTools utility library (not served by any registry here): the members this
 * app calls, written from its callers.
 */
package com.vmloft.develop.library.tools.utils;

import android.support.v4.content.ContextCompat;

import com.normeto.app.BGApplication;

/** A colour resource's value, read through the application context. */
public class VMColor {
    public static int colorByResId(int resId) {
        return ContextCompat.getColor(BGApplication.getAppContext(), resId);
    }
}
