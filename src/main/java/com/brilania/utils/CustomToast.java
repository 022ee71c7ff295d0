/*
 * Shows toasts through one helper, show, which every public method calls with either a long or a
 * short duration. The public methods differ only in name and length.
 */
package com.brilania.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts for activities and fragments. A null context (a detached fragment) or an empty message
 * shows nothing, and calls from a background thread are moved to the main thread.
 */
public class CustomToast {

    public static void toast(String msg, Context context) {
        show(msg, context, Toast.LENGTH_LONG);
    }

    public static void toastFragment(String msg, Context context) {
        show(msg, context, Toast.LENGTH_LONG);
    }

    public static void toastResponse(String msg, Context context) {
        show(msg, context, Toast.LENGTH_LONG);
    }

    public static void toastResponseErrorCodeActivity(String msg, Context context) {
        show(msg, context, Toast.LENGTH_LONG);
    }

    public static void toastResponseErrorCodeFragment(String msg, Context context) {
        show(msg, context, Toast.LENGTH_LONG);
    }

    public static void toastShort(String msg, Context context) {
        show(msg, context, Toast.LENGTH_SHORT);
    }

    public static void toastShortFragment(String msg, Context context) {
        show(msg, context, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, Context context, int duration) {
        // TextUtils.isEmpty treats null and "" alike, so either message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context, when present, keeps the toast from holding on to the activity
        // or fragment host that asked for it.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toast needs a thread with a looper; posting to the main looper from other threads avoids
        // the error Toast raises on a plain worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
