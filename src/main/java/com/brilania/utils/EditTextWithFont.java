/*
 * Applies a typeface chosen by an integer layout attribute: init reads the fontName code, and
 * typefaceFor maps it to a face held by the AppController application object. The lookup runs
 * once, in whichever constructor is used, after the superclass is built.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.brilania.R;
import com.brilania.app.AppController;

/**
 * An EditText whose typeface comes from the fontName attribute, with the same codes as
 * TextViewWithFont and ButtonWithFont. An unknown code or 0 keeps the theme typeface.
 */
public class EditTextWithFont extends AppCompatEditText {

    public EditTextWithFont(Context context) {
        super(context);
        init(null, 0);
    }

    public EditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EditTextWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attributes come from the font styleable, with defStyle as the default style. The array
        // is recycled right after reading, before any early return.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);
        int fontName = a.getInt(R.styleable.font_fontName, 0);
        a.recycle();
        // The layout preview and any application that is not an AppController skip the lookup,
        // since the cast below would fail; the text then keeps the theme typeface.
        if (isInEditMode() || !(getContext().getApplicationContext() instanceof AppController)) {
            return;
        }
        Typeface typeface = typefaceFor((AppController) getContext().getApplicationContext(), fontName);
        // A null face leaves the current typeface as it is rather than resetting it.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Codes 1 to 10 map to the Opensans getters, 19 to 27 and 37 to NotoSans, and 28 to 36 to
     * Poppins; codes 11 to 18 and all others give null. Example: fontName 9 returns
     * app.getOpensansSemiBold().
     */
    private static Typeface typefaceFor(AppController app, int code) {
        switch (code) {
            case 1: return app.getOpensansBold();
            case 2: return app.getOpensansBoldItalic();
            case 3: return app.getOpensansExtraBold();
            case 4: return app.getOpensansExtraBoldItalic();
            case 5: return app.getOpensansItalic();
            case 6: return app.getOpensansLight();
            case 7: return app.getOpensansLightItalic();
            case 8: return app.getOpensansRegular();
            case 9: return app.getOpensansSemiBold();
            case 10: return app.getOpensansSemiBoldItalic();
            case 19: return app.getNotoSansRegular();
            case 20: return app.getNotoSans_Bold();
            case 21: return app.getNotoSans_Black();
            case 22: return app.getNotoSans_ExtraBold();
            case 23: return app.getNotoSans_SemiBold();
            case 24: return app.getNotoSans_ExtraLight();
            case 25: return app.getNotoSans_Thin();
            case 26: return app.getNotoSans_Light();
            case 27: return app.getNotoSans_Medium();
            case 28: return app.getPoppins_Black();
            case 29: return app.getPoppins_Bold();
            case 30: return app.getPoppins_Thin();
            case 31: return app.getPoppins_Regular();
            case 32: return app.getPoppins_Light();
            case 33: return app.getPoppins_Medium();
            case 34: return app.getPoppins_ExtraLight();
            case 35: return app.getPoppins_ExtraBold();
            case 36: return app.getPoppins_SemiBold();
            case 37: return app.getNotoSans_Italic();
            default: return null;
        }
    }
}
