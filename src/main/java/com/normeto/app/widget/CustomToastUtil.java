/*
 * Shows the message as a short toast, and skips it silently when no context is given.
 */
package com.normeto.app.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToastUtil {
    public static void makeShort(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
