/*
 * Draws a Material shape, then erases a rectangle from it inside an offscreen layer, so a label
 * placed there shows through a gap in the border.
 */
package com.brilania.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape drawable with a rectangle cleared out of it, so a label can sit in a gap of the border.
 */
public class CutoutDrawable extends MaterialShapeDrawable {
    private final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cutoutBounds = new RectF();

    public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(Color.WHITE);
        // DST_OUT keeps the destination only where this paint is transparent, so the opaque white
        // fill erases fully and the colour itself never shows.
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setCutout(float left, float top, float right, float bottom) {
        // Only a real change invalidates, so calling this from layout or draw on each pass does
        // not set off endless redraws.
        if (left != cutoutBounds.left || top != cutoutBounds.top
                || right != cutoutBounds.right || bottom != cutoutBounds.bottom) {
            cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (cutoutBounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        // The layer holds the shape alone, so the erase clears just the shape and anything drawn
        // beneath stays visible; restoreToCount then merges the layer back.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        super.draw(canvas);
        canvas.drawRect(cutoutBounds, cutoutPaint);
        canvas.restoreToCount(layer);
    }
}
