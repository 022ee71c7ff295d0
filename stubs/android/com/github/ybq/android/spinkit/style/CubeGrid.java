// Stand-in for com.github.ybq.android.spinkit.style.CubeGrid (library not served): an
// indeterminate progress drawable, a 3x3 grid of squares that shrink and grow in a diagonal wave.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class CubeGrid extends Drawable implements Animatable {
    private static final long CYCLE_MS = 1300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public CubeGrid() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        float cell = size / 3f;
        float left = bounds.centerX() - size / 2f;
        float top = bounds.centerY() - size / 2f;
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        // Here the wave starts at the top-left square, because each square's delay is (row + col)
        // × 100 ms. SpinKit's CubeGrid starts at the bottom-left square, with delays of
        // 200/300/400, 100/200/300 and 0/100/200 ms from the top row down.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Each diagonal starts 100 ms after the previous one; a square is fully shrunk
                // at 35% of its cycle and back to full size by 70%.
                float phase = ((elapsed + CYCLE_MS - (row + col) * 100L) % CYCLE_MS) / (float) CYCLE_MS;
                float scale = phase < 0.35f ? 1 - phase / 0.35f : phase < 0.7f ? (phase - 0.35f) / 0.35f : 1;
                float cx = left + cell * (col + 0.5f);
                float cy = top + cell * (row + 0.5f);
                float half = cell * scale / 2f;
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
            }
        }
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
