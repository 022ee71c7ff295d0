package com.sylevio.skytj;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
* A drawable that can be used like a normal shape drawable,
* but with the added functionality of having both a fill
* and stroke. Note that an independent fill and stroke
* color cannot be specified in shape drawables, hence
* this drawable.
*/
public class SkyDrawable extends ShapeDrawable {
     private final Paint fillpaint, strokepaint;

     public SkyDrawable(Shape s, int fill, int stroke,
                               int width) {
          super(s);
          // Copies the base paint so the fill keeps its flags without changing getPaint(). The
          // stroke copies the fill and then switches to outline style.
          fillpaint = new Paint(getPaint());
          fillpaint.setColor(fill);
          strokepaint = new Paint(fillpaint);
          strokepaint.setStyle(Paint.Style.STROKE);
          // The width is in pixels and is centred on the outline, so half of it falls outside the
          // shape.
          strokepaint.setStrokeWidth(width);
          strokepaint.setColor(stroke);
     }

     @Override
     protected void onDraw(Shape shape, Canvas canvas,
               Paint paint) {
          // The fill is drawn first so the stroke sits on top. The passed paint is not used.
          shape.draw(canvas, fillpaint);
          shape.draw(canvas, strokepaint);
     }
}
