/*
 * Draws a 270-degree open gauge: a grey track with a gradient arc over it, whose sweep is
 * proportional to the given value up to MAX_VALUE. onSizeChanged fits a square arc box and builds
 * the gradient shader, onDraw paints both arcs, and setCurrentValues animates currentSweep,
 * redrawing on each frame.
 */
package com.brilania.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc gauge for daily reading minutes: a grey track with a coloured arc that grows from
 * the left end towards MAX_VALUE (the 30-minute daily goal). Larger values fill the arc.
 */
public class ColorArcProgressBarNew extends View {

    private static final float MAX_VALUE = 30f;
    /**
     * Canvas angles run clockwise from three o'clock, so 135 starts at lower left and a 270 sweep
     * ends at 45, lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int[] ARC_COLORS = {Color.parseColor("#FFC107"), Color.parseColor("#FF7A00"), Color.parseColor("#4CAF50")};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float currentSweep = 0f;
    private ValueAnimator animator;

    public ColorArcProgressBarNew(Context context) {
        this(context, null);
    }

    public ColorArcProgressBarNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(stroke);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke plus one pixel keeps the thick stroke inside the view. Example: density
        // 2 gives stroke 20 and inset 11; a 200 by 300 view without padding gets side 200, top 50
        // and bounds (11, 61, 189, 239).
        float inset = progressPaint.getStrokeWidth() / 2 + 1;
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        arcBounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        SweepGradient gradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), ARC_COLORS, null);
        Matrix matrix = new Matrix();
        // With no positions, the three colours spread evenly over the full circle from its
        // 0-degree line. Rotating that line to 130 puts the seam where green meets yellow five
        // degrees before the arc start, so the arc begins yellow.
        matrix.setRotate(START_ANGLE - 5, arcBounds.centerX(), arcBounds.centerY());
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (currentSweep > 0) {
            canvas.drawArc(arcBounds, START_ANGLE, currentSweep, false, progressPaint);
        }
    }

    /**
     * Animates the arc to the given number of minutes, clamped to 0..MAX_VALUE.
     */
    public void setCurrentValues(float value) {
        // Example: 15 minutes gives 15 / 30 * 270 = 135 degrees; 45 clamps to 270, and -3 clamps
        // to 0.
        float target = Math.max(0f, Math.min(value, MAX_VALUE)) / MAX_VALUE * SWEEP_ANGLE;
        if (animator != null) {
            animator.cancel();
        }
        // Any running animator is cancelled first, so two animators never write currentSweep at
        // once. Starting from currentSweep lets a new value continue from where the arc is drawn
        // instead of jumping.
        animator = ValueAnimator.ofFloat(currentSweep, target);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            currentSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates that would keep invalidating a view no longer in a window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
