/*
 * Gives a button whose typeface is picked by a numeric font code, either from the fontName XML
 * attribute at construction or later through setFontType(int). Every constructor calls init, which
 * reads the styled attributes and passes the code to setFontType(int). That method compares the
 * code against the id fields and takes the matching Typeface from the application's AppController,
 * so the application context must be an AppController or the cast throws ClassCastException. A
 * code that matches no branch leaves the current typeface as it is.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.brilania.R;
import com.brilania.app.AppController;

public class ButtonWithFont extends AppCompatButton{

    /**
     * Fallback for both integer attributes when they are absent; 0 matches no font id, so a button
     * without fontName keeps its default typeface.
     */
    private int defaultDimension = 0;
    /**
     * Font code read from XML in init, then passed to setFontType.
     */
    private int fontName;
    private int fontType;


    /**
     * Font ids run from 1 to 36 and are compared with plain equality in setFontType. They are
     * per-instance fields rather than static constants, and their numbers must match the integers
     * a layout supplies for fontName.
     */
    private int FONT_OPENSANS_BOLD                      = 1;
    private int FONT_OPENSANS_BOLDITALIC                = 2;
    private int FONT_OPENSANS_EXTRABOLD                 = 3;
    private int FONT_OPENSANS_EXTRABOLD_ITALIC          = 4;
    private int FONT_OPENSANS_ITALIC                    = 5;
    private int FONT_OPENSANS_LIGHT                     = 6;
    private int FONT_OPENSANS_LIGHT_ITALIC              = 7;
    private int FONT_OPENSANS_REGULAR                   = 8;
    private int FONT_OPENSANS_SEMIBOLD                  = 9;
    private int FONT_OPENSANS_SEMIBOLD_ITALIC           = 10;

    private int FONT_RALEWAY_BOLD                      = 11;
    private int FONT_RALEWAY_EXTRABOLD                 = 12;
    private int FONT_RALEWAY_EXTRALIGHT                = 13;
    private int FONT_RALEWAY_LIGHT                     = 14;
    private int FONT_RALEWAY_MEDIUM                    = 15;
    private int FONT_RALEWAY_REGULAR                   = 16;
    private int FONT_RALEWAY_SEMIBOLD                  = 17;
    private int FONT_RALEWAY_THIN                      = 18;

    /**
     * For the Noto Sans and Poppins ids, the branches pass the getter's result back through
     * setFontType instead of calling setTypeface directly.
     */
    private int FONT_NOTO_SANS_REGULAR                 = 19;
    private int FONT_NOTO_SANS_BOLD                    = 20;
    private int FONT_NOTO_SANS_BLACK                   = 21;
    private int FONT_NOTO_SANS_EXTRABOLD               = 22;
    private int FONT_NOTO_SANS_SEMIBOLD                = 23;
    private int FONT_NOTO_SANS_EXTRALIGHT              = 24;
    private int FONT_NOTO_SANS_THIN                    = 25;
    private int FONT_NOTO_SANS_LIGHT                   = 26;
    private int FONT_NOTO_SANS_MEDIUM                  = 27;


    private int POPPINS_BLACK                          = 28;
    private int POPPINS_BOLD                           = 29;
    private int POPPINS_THIN                           = 30;
    private int POPPINS_REGULAR                        = 31;
    private int POPPINS_LIGHT                          = 32;
    private int POPPINS_MEDIUM                         = 33;
    private int POPPINS_EXTRALIGHT                     = 34;
    private int POPPINS_EXTRABOLD                      = 35;
    private int POPPINS_SEMIBOLD                         = 36;

    /**
     * Constructor for use from code; init receives null attributes, so no value is read from a
     * layout.
     */
    public ButtonWithFont(Context context) {

        super(context);
        init(null, 0);
    }

    public ButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * defStyle goes both to the superclass and to init, where it is the default style attribute
     * used when resolving the font attributes.
     */
    public ButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {


        // Resolves fontName and fontType from the layout attributes, the defStyle theme attribute,
        // or the theme; the TypedArray must be recycled once read.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);

        fontName            = a.getInt(R.styleable.font_fontName , defaultDimension);
        fontType = a.getInt(R.styleable.font_fontType , defaultDimension);
        // Recycled only after both reads, because the array may not be used after recycling.
        a.recycle();

        // Applies the XML font once during construction; for example, fontName 8 selects the
        // OpenSans regular typeface, while a missing value of 0 matches no branch.
        setFontType(fontName);
    }


    /**
     * Public way to change the font at runtime, using the same numeric ids as the fontName
     * attribute. On each call it takes the Typeface from AppController rather than building one
     * here.
     */
    public void setFontType(int font){

        // The cast requires the application class to be AppController; any other Application
        // subclass throws ClassCastException here.
        AppController appController = (AppController) getContext().getApplicationContext();

        // A chain of equality checks in which the first matching id wins, so at most one typeface
        // is applied per call. Ids 1 to 10 hand the getter's result straight to setTypeface.
        if( font == FONT_OPENSANS_BOLD){
            setTypeface(appController.getOpensansBold());
        }
        else if( font == FONT_OPENSANS_BOLDITALIC){
            setTypeface(appController.getOpensansBoldItalic());
        }
        else if(font == FONT_OPENSANS_EXTRABOLD){
            setTypeface(appController.getOpensansExtraBold());
        }
        else if( font == FONT_OPENSANS_EXTRABOLD_ITALIC){
            setTypeface(appController.getOpensansExtraBoldItalic());
        }
        else if(font == FONT_OPENSANS_ITALIC){
            setTypeface(appController.getOpensansItalic());
        }
        else if( font == FONT_OPENSANS_LIGHT){
            setTypeface(appController.getOpensansLight());
        }
        else if( font == FONT_OPENSANS_LIGHT_ITALIC){
            setTypeface(appController.getOpensansLightItalic());
        }
        else if( font == FONT_OPENSANS_REGULAR){
            setTypeface(appController.getOpensansRegular());
        }
        else if( font == FONT_OPENSANS_SEMIBOLD){
            setTypeface(appController.getOpensansSemiBold());
        }
        else if( font == FONT_OPENSANS_SEMIBOLD_ITALIC){
            setTypeface(appController.getOpensansSemiBoldItalic());
        }

        else if( font == FONT_NOTO_SANS_REGULAR){
           // Java resolves this call to the setFontType overload that matches the getter's return
           // type; a Typeface result goes to the private wrapper at the end of the class.
           setFontType(appController.getNotoSansRegular());
        }
        else if( font == FONT_NOTO_SANS_BOLD){
            setFontType(appController.getNotoSans_Bold());
        }
        else if( font == FONT_NOTO_SANS_BLACK){
            setFontType(appController.getNotoSans_Black());
        }
        else if( font == FONT_NOTO_SANS_EXTRABOLD){
            setFontType(appController.getNotoSans_ExtraBold());
        }
        else if( font == FONT_NOTO_SANS_SEMIBOLD){
            setFontType(appController.getNotoSans_SemiBold());
        }
        else if( font == FONT_NOTO_SANS_EXTRALIGHT){
            setFontType(appController.getNotoSans_ExtraLight());
        }
        else if( font == FONT_NOTO_SANS_THIN){
            setFontType(appController.getNotoSans_Thin());
        }
        else if( font == FONT_NOTO_SANS_LIGHT){
            setFontType(appController.getNotoSans_Light());
        }

        else if( font == FONT_NOTO_SANS_MEDIUM){
            setFontType(appController.getNotoSans_Medium());
        }
        else if (font == POPPINS_BLACK){
            setFontType(appController.getPoppins_Black());

        }
        else if (font == POPPINS_BOLD){
            setFontType(appController.getPoppins_Bold());

        }
        else if (font == POPPINS_THIN){
            setFontType(appController.getPoppins_Thin());

        }
        else if (font == POPPINS_REGULAR){
            setFontType(appController.getPoppins_Regular());

        }
        else if (font == POPPINS_LIGHT){
            setFontType(appController.getPoppins_Light());

        }
        else if (font == POPPINS_MEDIUM){
            setFontType(appController.getPoppins_Medium());

        }
        else if (font == POPPINS_EXTRALIGHT){
            setFontType(appController.getPoppins_ExtraLight());

        }
        else if (font == POPPINS_EXTRABOLD){
            setFontType(appController.getPoppins_ExtraBold());

        }
        else if (font == POPPINS_SEMIBOLD){
            setFontType(appController.getPoppins_SemiBold());

        }

    }

    /**
     * Overloads the public method by parameter type, so a call with a Typeface lands here and is
     * applied directly instead of going through the id chain.
     */
    private void setFontType(Typeface type){
        setTypeface(type);
    }
}
