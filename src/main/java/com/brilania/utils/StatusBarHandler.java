/*
 * Sets an activity's status bar to a dimmed version of a colour resource. The colour is converted
 * to HSV and only its brightness is lowered.
 */
package com.brilania.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class StatusBarHandler {

    public static void darkenStatusBar(Activity activity, int colorId) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = ContextCompat.getColor(activity, colorId);
            activity.getWindow().setStatusBarColor(darkenColor(color));
        }
    }

    /**
     * Hue and saturation stay the same and brightness drops to 80%, so a brightness of 1.0 becomes
     * 0.8. HSVToColor(float[]) returns an opaque colour, so any alpha in the resource is dropped.
     */
    private static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
}
