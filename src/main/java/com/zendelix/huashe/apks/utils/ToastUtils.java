/*
 * Shows short toasts one at a time: each call cancels the previous toast held in the static field
 * before showing the new text.
 */
package com.zendelix.huashe.apks.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 只保留一个 Toast，新的提示替换旧的
 */
public class ToastUtils {

    private static Toast mToast;

    public static void showMyToast(Context context, String msg) {
        cancelMyToast();
        // The application context keeps the static field from holding a reference to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void cancelMyToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
