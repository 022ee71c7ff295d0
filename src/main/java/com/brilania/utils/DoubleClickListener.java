package com.brilania.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single tap from a double tap: a second tap within DOUBLE_CLICK_TIME cancels the pending
 * single click and reports a double click instead.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable singleClick = this::onSingleClick;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_TIME) {
            handler.removeCallbacks(singleClick);
            lastClickTime = 0;
            onDoubleClick();
        } else {
            lastClickTime = now;
            handler.postDelayed(singleClick, DOUBLE_CLICK_TIME);
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();
}
