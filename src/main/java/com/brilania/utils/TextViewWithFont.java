/*
 * Applies an app-wide typeface to a TextView from a fontName code set in XML. All three
 * constructors call init. It reads the font attributes, then takes a preloaded Typeface from the
 * AppController application object and applies it with setTypeface. Codes 1–10 select Open Sans,
 * 19–27 and 37 Noto Sans, and 28–36 Poppins. A code with no matching branch, including the default
 * 0 when the attribute is absent, leaves the typeface unchanged.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brilania.R;
import com.brilania.app.AppController;

public class TextViewWithFont extends TextView {
    /**
     * Both are read from the font styleable; only fontName chooses the typeface.
     */
    private int fontName, fontType;
    /**
     * Fallback for both attributes when the XML does not set them; no font code uses 0, so an
     * unset attribute applies no typeface.
     */
    private int defaultDimension = 0;
    /**
     * Instance fields used as constants; their values must match the integers that layouts put in
     * fontName. Raleway codes 11–18 are declared but have no branch in init.
     */
    private int FONT_OPENSANS_BOLD = 1, FONT_OPENSANS_BOLDITALIC = 2, FONT_OPENSANS_EXTRABOLD = 3,
            FONT_OPENSANS_EXTRABOLD_ITALIC = 4, FONT_OPENSANS_ITALIC = 5, FONT_OPENSANS_LIGHT = 6,
            FONT_OPENSANS_LIGHT_ITALIC = 7, FONT_OPENSANS_REGULAR = 8, FONT_OPENSANS_SEMIBOLD = 9,
            FONT_OPENSANS_SEMIBOLD_ITALIC = 10, FONT_RALEWAY_BOLD = 11, FONT_RALEWAY_EXTRABOLD = 12,
            FONT_RALEWAY_EXTRALIGHT = 13, FONT_RALEWAY_LIGHT = 14, FONT_RALEWAY_MEDIUM = 15,
            FONT_RALEWAY_REGULAR = 16, FONT_RALEWAY_SEMIBOLD = 17, FONT_RALEWAY_THIN = 18, FONT_NOTO_SANS_REGULAR = 19,
            FONT_NOTO_SANS_BOLD = 20, FONT_NOTO_SANS_BLACK = 21, FONT_NOTO_SANS_EXTRABOLD = 22, FONT_NOTO_SANS_SEMIBOLD = 23,
            FONT_NOTO_SANS_EXTRALIGHT = 24, FONT_NOTO_SANS_THIN = 25, FONT_NOTO_SANS_LIGHT = 26, FONT_NOTO_SANS_MEDIUM = 27,FONT_NOTO_SANS_ITALIC = 37;

    /**
     * Poppins continues the numbering at 28–36, and Noto Sans italic takes 37.
     */
    private int POPPINS_BLACK = 28, POPPINS_BOLD = 29, POPPINS_THIN = 30, POPPINS_REGULAR = 31,
            POPPINS_LIGHT = 32, POPPINS_MEDIUM = 33, POPPINS_EXTRALIGHT = 34,
            POPPINS_EXTRABOLD = 35, POPPINS_SEMIBOLD = 36;

    /**
     * Created from code with no attributes, so fontName resolves to whatever
     * obtainStyledAttributes finds without an XML set.
     */
    public TextViewWithFont(Context context) {
        super(context);
        init(null, 0);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Both values are read before recycle, since a TypedArray must not be used after it is
        // recycled.
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);
        fontName = attributes.getInt(R.styleable.font_fontName, defaultDimension);
        fontType = attributes.getInt(R.styleable.font_fontType, defaultDimension);
        attributes.recycle();
        // The application must be an AppController, or this cast throws ClassCastException while
        // the view is inflated.
        AppController appController = (AppController) getContext().getApplicationContext();

        // The chain is checked in order and stops at the first match, so each code maps to exactly
        // one typeface.
        if (fontName == FONT_OPENSANS_BOLD) setTypeface(appController.getOpensansBold());
        else if (fontName == FONT_OPENSANS_BOLDITALIC)
            setTypeface(appController.getOpensansBoldItalic());
        else if (fontName == FONT_OPENSANS_EXTRABOLD)
            setTypeface(appController.getOpensansExtraBold());
        else if (fontName == FONT_OPENSANS_EXTRABOLD_ITALIC)
            setTypeface(appController.getOpensansExtraBoldItalic());
        else if (fontName == FONT_OPENSANS_ITALIC) setTypeface(appController.getOpensansItalic());
        else if (fontName == FONT_OPENSANS_LIGHT) setTypeface(appController.getOpensansLight());
        else if (fontName == FONT_OPENSANS_LIGHT_ITALIC)
            setTypeface(appController.getOpensansLightItalic());
        else if (fontName == FONT_OPENSANS_REGULAR) setTypeface(appController.getOpensansRegular());
        else if (fontName == FONT_OPENSANS_SEMIBOLD)
            setTypeface(appController.getOpensansSemiBold());
        else if (fontName == FONT_OPENSANS_SEMIBOLD_ITALIC)
            setTypeface(appController.getOpensansSemiBoldItalic());

        else if (fontName == FONT_NOTO_SANS_REGULAR)
            setFontType(appController.getNotoSansRegular());
        else if (fontName == FONT_NOTO_SANS_BOLD)
            setFontType(appController.getNotoSans_Bold());
        else if (fontName == FONT_NOTO_SANS_BLACK)
            setFontType(appController.getNotoSans_Black());
        else if (fontName == FONT_NOTO_SANS_EXTRABOLD)
            setFontType(appController.getNotoSans_ExtraBold());
        else if (fontName == FONT_NOTO_SANS_SEMIBOLD)
            setFontType(appController.getNotoSans_SemiBold());
        else if (fontName == FONT_NOTO_SANS_EXTRALIGHT)
            setFontType(appController.getNotoSans_ExtraLight());
        else if (fontName == FONT_NOTO_SANS_THIN)
            setFontType(appController.getNotoSans_Thin());
        else if (fontName == FONT_NOTO_SANS_LIGHT)
            setFontType(appController.getNotoSans_Light());
        else if (fontName == FONT_NOTO_SANS_MEDIUM)
            setFontType(appController.getNotoSans_Medium());

        else if (fontName == POPPINS_BLACK) setFontType(appController.getPoppins_Black());
        else if (fontName == POPPINS_BOLD) setFontType(appController.getPoppins_Bold());
        else if (fontName == POPPINS_THIN) setFontType(appController.getPoppins_Thin());
        else if (fontName == POPPINS_REGULAR) setFontType(appController.getPoppins_Regular());
        else if (fontName == POPPINS_LIGHT) setFontType(appController.getPoppins_Light());
        else if (fontName == POPPINS_MEDIUM) setFontType(appController.getPoppins_Medium());
        else if (fontName == POPPINS_EXTRALIGHT)
            setFontType(appController.getPoppins_ExtraLight());
        else if (fontName == POPPINS_EXTRABOLD)
            setFontType(appController.getPoppins_ExtraBold());
        else if (fontName == POPPINS_SEMIBOLD)
            setFontType(appController.getPoppins_SemiBold());
        else if (fontName == FONT_NOTO_SANS_ITALIC)
            setFontType(appController.getNotoSans_Italic());


    }


    /**
     * Only forwards to setTypeface, so either call can be used for the branches above.
     */
    private void setFontType(Typeface typeface) {
        setTypeface(typeface);

    }
}
