// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (library not served): shows an
// image with a crop window the user drags by its inside or resizes by its corners.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final float touchRadius;
    private final float minSize;
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private float paddingRatio;
    private float scale = 1;
    // -1 none, 0..3 the corner being dragged (left-top, right-top, right-bottom, left-bottom), 4 move
    private int dragMode = -1;
    private float lastX, lastY;

    /**
     * Only a Context constructor exists here, so layout XML cannot inflate this view; the
     * library's CropImageView also has a (Context, AttributeSet) constructor.
     */
    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /**
     * The library has no such method; there the image, shape and fixed ratio are set separately
     * with setImageBitmap, setCropShape and setFixedAspectRatio.
     */
    void setImage(Bitmap bitmap, CropShape cropShape, boolean fixAspectRatio, float paddingRatio) {
        this.bitmap = bitmap;
        this.cropShape = cropShape;
        this.fixAspectRatio = fixAspectRatio;
        this.paddingRatio = paddingRatio;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        window.set(imageRect);
        window.inset(w * paddingRatio, h * paddingRatio);
        // A fixed aspect ratio always means a square in this stub, while the library keeps the
        // ratio given to setAspectRatio.
        if (fixAspectRatio) {
            float side = Math.min(window.width(), window.height()) / 2;
            window.set(window.centerX() - side, window.centerY() - side, window.centerX() + side, window.centerY() + side);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, dimPaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, dimPaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = -1;
                float[][] corners = {{window.left, window.top}, {window.right, window.top},
                        {window.right, window.bottom}, {window.left, window.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) {
                        dragMode = i;
                    }
                }
                if (dragMode == -1 && window.contains(x, y)) {
                    dragMode = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    float dx = Math.max(imageRect.left - window.left, Math.min(x - lastX, imageRect.right - window.right));
                    float dy = Math.max(imageRect.top - window.top, Math.min(y - lastY, imageRect.bottom - window.bottom));
                    window.offset(dx, dy);
                } else if (dragMode >= 0) {
                    resizeCorner(dragMode, x, y);
                }
                invalidate();
                break;
            default:
                dragMode = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void resizeCorner(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        float anchorX = left ? window.right : window.left;
        float anchorY = top ? window.bottom : window.top;
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float w = Math.max(minSize, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(minSize, Math.min(Math.abs(y - anchorY), maxH));
        if (fixAspectRatio) {
            w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
        }
        window.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    /** The part of the image inside the crop window, at the image's own resolution. */
    Bitmap getCroppedImage() {
        int x = Math.max(0, Math.round((window.left - imageRect.left) / scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) / scale));
        // With no image set, bitmap is null and this line throws, unlike the library, whose
        // getCroppedImage returns null in that case.
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() / scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() / scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }
}
