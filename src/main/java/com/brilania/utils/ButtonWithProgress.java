/*
 * Combines a ButtonWithFont and a circular ProgressBar, inflated from button_with_progress, into
 * one view that switches between them. init copies the text, font, color, size and caps settings
 * from XML onto the inner button. showProgressInButton and hideProgressInButton toggle which child
 * is visible and keep the isInProgress flag in step. Click listeners are forwarded to the inner
 * button.
 */
package com.brilania.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brilania.R;

public class ButtonWithProgress extends LinearLayout {

    private static String LOG_TAG = ButtonWithProgress.class.getSimpleName();

    private ButtonWithFont button;
    private ProgressBar progressBar;

    private boolean isInProgress = false;


    public ButtonWithProgress(Context context) {

        super(context);
        init(null, 0);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);

    }

    public ButtonWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This constructor passes 0 to init instead of defStyleAttr, so the font attributes
        // resolve without a default style attribute.
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {



        // Inflation must come first, because the findViewById calls below return null until the
        // children exist.
        inflate(getContext(), R.layout.button_with_progress, this);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.font, defStyleAttr, 0);


        String buttonText = a.getString(R.styleable.font_android_text);
        int font = a.getInt(R.styleable.font_fontName, 0);
        // Defaults to true, so only an explicit false changes the caps, through setAllCaps(false)
        // after recycling.
        boolean allcaps = a.getBoolean(R.styleable.font_textAllCaps, true);
        int textColor = a.getColor(R.styleable.font_android_textColor, 0);
        // getDimension returns pixels, so the 14sp fallback is converted as well; at a scaled
        // density of 2 it becomes 28px, and it is applied below with COMPLEX_UNIT_PX.
        float textSize = a.getDimension(R.styleable.font_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));



        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progress_circular);

        button.setText(buttonText);
        button.setFontType(font);
        // The color is applied only when set, since the 0 fallback would make the text
        // transparent.
        if (a.hasValue(R.styleable.font_android_textColor))
            button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        a.recycle();

        if (!allcaps)
            button.setAllCaps(false);

    }

    public void showProgressInButton(){
        progressBar.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        button.setEnabled(false);
        isInProgress = true;
    }

    public void hideProgressInButton(){
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        isInProgress = false;
    }

    //Overriding onClickListener to button with progressbar
    @Override
    public void setOnClickListener(OnClickListener l){
        // The listener goes to the inner button, not to this layout, so taps on the progress bar
        // or outside the button trigger nothing.
        button.setOnClickListener(l);
    }

    public void setText(String text){
        button.setText(text);
    }

    public boolean isInProgress(){
        return isInProgress;
    }


    //To propagate touch events to children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch is dispatched to the children and the inner button
        // handles its own clicks.
        return false;
    }

}
