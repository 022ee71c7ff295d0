/*
 * Draws a ring-shaped progress indicator. onDraw paints onto an offscreen ARGB bitmap: a full 360°
 * background circle, then a progress wedge, then a CLEAR-mode oval that erases everything inside
 * the ring. The bitmap is then copied onto the view. onSizeChanged creates that bitmap and its
 * canvas and sizes the three rectangles, so it must run before the first onDraw. init reads the
 * arc attributes once, and those values override the field defaults.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.brilania.R;

public class ArcProgressBar extends ProgressBar {
    private Paint mPaint;
    private Paint mTransparentPaint;
    private Paint mBackgroundPaint;
    private Canvas mTempCanvas;
    private Bitmap mTransparentBm;
    private RectF mRect;
    private RectF mProgressRect;
    private RectF mEmptyRect;

    /**
     * These defaults apply when a layout leaves out the matching arc attribute.
     */
    private float mBorderWidth = 20;
    private int mProgressColor = Color.RED;
    private int mBackgroundColor = Color.MAGENTA;
    /**
     * 0 negates the sweep so progress grows counter-clockwise; any other value grows it clockwise.
     */
    private int mDrawDirection = 0;
    /**
     * Android measures angles clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    private int mStartAngle = -90;

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ArcProgressBar, defStyle, 0);

        mBorderWidth = a.getDimension(
                R.styleable.ArcProgressBar_arcBorderWidth,
                mBorderWidth);

        mBackgroundColor = a.getColor(
                R.styleable.ArcProgressBar_arcBackgroundColor,
                mBackgroundColor);

        mProgressColor = a.getColor(
                R.styleable.ArcProgressBar_arcProgressColor,
                mProgressColor);

        mDrawDirection = a.getInteger(
                R.styleable.ArcProgressBar_arcDrawDirection,
                mDrawDirection);

        mStartAngle = a.getInteger(
                R.styleable.ArcProgressBar_arcStartAngle,
                mStartAngle);

        a.recycle();

        mRect = new RectF();
        mProgressRect = new RectF();
        mEmptyRect = new RectF();

        mPaint = new Paint();
        mPaint.setColor(mProgressColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        // A copy keeps the same stroke width, round caps and stroke style as the progress paint,
        // with only the colour changed.
        mBackgroundPaint = new Paint(mPaint);
        mBackgroundPaint.setColor(mBackgroundColor);

        mTransparentPaint = new Paint();
        mTransparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR mode wipes the pixels it covers to transparent, whatever colour is set.
        mTransparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mTransparentPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter is true, so lines to the centre are stroked too. The cleared oval drawn later
        // removes them and leaves only the ring.
        mTempCanvas.drawArc(mRect, 0, 360, true, mBackgroundPaint);
        if (getProgress() > 0) {
            // Converts progress to degrees of sweep: progress 25 with max 100 gives 25 × 360 / 100
            // = 90°, a quarter turn.
            float progress = ((float) getProgress()) * 360f / (float) getMax();
            if (mDrawDirection == 0) {
                progress = -progress;
            }
            mTempCanvas.drawArc(mProgressRect, mStartAngle, progress, true, mPaint);
        }
        // The oval is inset by the full border width. The stroke is centred at half the border
        // width, so with width 20 it covers 0–20 px from each edge, and clearing from 20 px inward
        // removes only what lies inside the ring.
        mTempCanvas.drawOval(mEmptyRect, mTransparentPaint);
        canvas.drawBitmap(mTransparentBm, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting by half the stroke width keeps the whole stroke inside the view: with width
        // 20, the arc path sits 10 px in.
        float offset = mBorderWidth / 2;
        mRect.set(offset, offset, w - offset, h - offset);
        mProgressRect.set(offset, offset, w - offset, h - offset);
        mEmptyRect.set(mBorderWidth, mBorderWidth, w - mBorderWidth, h - mBorderWidth);

        // A new bitmap on each size change keeps the offscreen canvas matched to the view's
        // current width and height.
        mTransparentBm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mTransparentBm.eraseColor(Color.TRANSPARENT);
        mTempCanvas = new Canvas(mTransparentBm);
    }
}
