/*
 * Draws a speech-bubble background and hosts one ConstraintLayout child in its rectangular part.
 * onMeasure takes the size the parent offers and gives the child the full width and that height
 * minus arrowHeight. onLayout places the child below the arrow when the arrow points up, and at
 * the top otherwise. onDraw unions a rounded rectangle with a triangle, fills the shape in
 * boxColor and strokes it in borderColor. Setters that change geometry request a layout and a
 * redraw, while the color and arrow-position setters only redraw.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A popup box: a rounded body in boxColor with an arrow of arrowHeight pixels on its bottom edge
 * (isArrowDown) or top edge, pointing at arrowPosition (x inside the box). contentView fills the
 * body. The fields may be assigned directly; they are read when the box is next laid out and
 * drawn.
 */
public class SkyBox extends ViewGroup {
    public ConstraintLayout contentView;
    public boolean isArrowDown = true;
    public int arrowHeight;
    public int arrowPosition;
    public int boxColor = Color.WHITE;
    private int borderColor = Color.TRANSPARENT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public SkyBox(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        // A 5 dp corner radius converted to pixels; at density 2 it is 10 px.
        radius = 5 * context.getResources().getDisplayMetrics().density;
        contentView = new ConstraintLayout(context);
        addView(contentView);
    }

    public void setArrowDirection(boolean isArrowDown) {
        this.isArrowDown = isArrowDown;
        requestLayout();
        invalidate();
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        requestLayout();
        invalidate();
    }

    public void setArrowPosition(int arrowPosition) {
        // Only redraws, because the arrow position changes neither the child's size nor its
        // placement.
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    /**
     * Points the arrow at screen x arrowX for a box whose left edge is at boxLeft, keeping it on
     * the box.
     */
    public void setArrowPosition(int arrowX, int boxLeft, int boxWidth) {
        // Clamps the x within the box to between arrowHeight and boxWidth - arrowHeight, so the
        // triangle, whose half-width is arrowHeight, stays on the box. For example, with
        // arrowHeight 10, boxLeft 100, boxWidth 200 and arrowX 105, min(5, 190) is 5 and max(10,
        // 5) is 10.
        setArrowPosition(Math.max(arrowHeight, Math.min(arrowX - boxLeft, boxWidth - arrowHeight)));
    }

    public void setBoxColor(int boxColor) {
        this.boxColor = boxColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The spec mode is ignored, so under wrap_content the box takes the whole size offered.
        // The child's height is floored at 0 when arrowHeight is larger than the height.
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - arrowHeight), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = isArrowDown ? 0 : arrowHeight;
        contentView.layout(0, top, contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float bodyTop = isArrowDown ? 0 : arrowHeight;
        float bodyBottom = isArrowDown ? height - arrowHeight : height;
        Path path = new Path();
        path.addRoundRect(new RectF(0, bodyTop, width, bodyBottom), radius, radius, Path.Direction.CW);
        if (arrowHeight > 0) {
            // The position is clamped again here because arrowPosition is a public field and can
            // be set without going through the clamping setter.
            float x = Math.max(arrowHeight, Math.min(arrowPosition, width - arrowHeight));
            Path arrow = new Path();
            // The triangle's base sits one pixel inside the body, so the two shapes overlap and
            // the union joins them into a single outline.
            float base = isArrowDown ? bodyBottom - 1 : bodyTop + 1;
            arrow.moveTo(x - arrowHeight, base);
            arrow.lineTo(x, isArrowDown ? height : 0);
            arrow.lineTo(x + arrowHeight, base);
            arrow.close();
            path.op(arrow, Path.Op.UNION);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(boxColor);
        canvas.drawPath(path, paint);
        // The same path is stroked after the fill; with the default transparent borderColor the
        // stroke draws nothing visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawPath(path, paint);
    }
}
