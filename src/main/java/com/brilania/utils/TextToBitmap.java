/*
 * Draws a line of grey, shadowed text onto a copy of a drawable resource and returns the bitmap,
 * or null on any failure.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextToBitmap {
    public static Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {
        try {
            Resources resources = gContext.getResources();
            float scale = resources.getDisplayMetrics().density;
            // decodeResource returns null for resources it cannot decode; getConfig then throws,
            // and the catch turns that into a null result.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

            android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // A decoded resource bitmap is immutable, and Canvas needs a mutable one, so the copy
            // is made with mutable set to true.
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // text color - #6E6E6E
            paint.setColor(Color.rgb(110, 110, 110));
            // text size in pixels
            paint.setTextSize((int) (12 * scale));
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

            // draw text to the Canvas
            Rect bounds = new Rect();
            // Measures the text so it can be positioned from its width and height.
            paint.getTextBounds(gText, 0, gText.length(), bounds);

            // The subtraction and division run in integer math before scaling. A 300 px wide
            // bitmap with 60 px wide text at density 2 gives (240 / 6) * 2 = 80.
            float x = ((bitmap.getWidth() - bounds.width()) / 6) * scale;
            // A 200 px high bitmap with 20 px high text at density 2 gives (220 / 5) * 2 = 88 as
            // the text baseline.
            float y = ((bitmap.getHeight() + bounds.height()) / 5) * scale;

            canvas.drawText(gText, x, y, paint);
            return bitmap;
        } catch (Exception e) {
            // Callers must handle null, which covers any failure, including a null gText.
            return null;
        }
    }
}
