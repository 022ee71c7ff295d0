/*
 * Turns a ViewPager forward one page per interval: scrollOnce moves the page and reposts itself
 * through a main-thread Handler while autoScroll is set. Starting and stopping set that flag and
 * the pending post, while touches and window attach or detach only drop or repost the same task.
 * Reaching the last page without cycle clears the flag, and after that only startAutoScroll
 * resumes scrolling.
 */
package com.brilania.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval milliseconds. With cycle on, the last
 * page is followed by the first; otherwise scrolling stops at the end. A touch pauses it until
 * the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 5000;
    private boolean cycle = false;
    private boolean autoScroll = false;
    /**
     * The main looper makes scrollOnce run on the UI thread, whichever thread started scrolling.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop the pending post.
     */
    private final Runnable scrollTask = this::scrollOnce;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    /** Starts, or restarts, auto scrolling with the first page turn after delayTimeInMills. */
    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        // Removing first keeps repeated starts from stacking several posts, which would turn pages
        // faster than the interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With 0 or 1 pages nothing turns, but the task still reposts below, so scrolling begins
        // once the adapter has pages. Example: 3 pages at item 2 gives next 3, which wraps to 0
        // with cycle on and stops scrolling with it off.
        if (count > 1) {
            int next = getCurrentItem() + 1;
            if (next < count) {
                setCurrentItem(next, true);
            } else if (cycle) {
                setCurrentItem(0, true);
            } else {
                autoScroll = false;
                return;
            }
        }
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the post is dropped; autoScroll stays set, so onAttachedToWindow can resume
        // scrolling.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
