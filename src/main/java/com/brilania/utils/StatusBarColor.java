/*
 * Darkens the status bar from the onboarding background colour, to 80% of its brightness.
 */
package com.brilania.utils;

import android.app.Activity;

import com.brilania.R;

public class StatusBarColor {

    public static void DarkBar(Activity activity) {
        StatusBarHandler.darkenStatusBar(activity, R.color.onBoardingBgColor);
    }


}
