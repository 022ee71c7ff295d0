/*
 * Holds one named colour set for the reader UI as packed ARGB ints, defaulting to black text on
 * white. The constructor's parameters run in a different order from the fields (label after icon,
 * thumb before the track colours, selection before selector), so callers must match positions
 * carefully.
 */
package com.sylevio.skytj;

import android.graphics.Color;

class Theme {

    public String themeName = "";
    public int textColor = Color.BLACK;
    public int labelColor = Color.DKGRAY;
    public int backgroundColor = Color.WHITE;
    public int boxColor = Color.WHITE;
    public int borderColor = Color.LTGRAY;
    public int iconColor = Color.DKGRAY;
    public int iconHighlightColor = Color.WHITE;
    public int selectedColor = Color.BLUE;
    public int textSelectorColor = Color.BLUE;
    public int textSelectionColor = Color.BLUE;
    public int seekBarMinTrackColor = Color.LTGRAY;
    public int seekBarMaxTrackColor = Color.LTGRAY;
    public int seekBarThumbColor = Color.LTGRAY;

    Theme (String name,
           int textColor,
           int backgroundColor,
           int boxColor,
           int borderColor,
           int iconColor,
           int labelColor,
           int selectedColor,
           int seekBarThumbColor,
           int seekBarMinTrackColor,
           int seekBarMaxTrackColor,
           int textSelectionColor,
           int textSelectorColor
    )
    {
        this.themeName = name;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.labelColor = labelColor;
        this.backgroundColor = backgroundColor;
        this.boxColor = boxColor;
        this.borderColor = borderColor;
        this.iconColor = iconColor;
        // iconHighlightColor is not a parameter; every theme built here gets white.
        this.iconHighlightColor = Color.WHITE;
        this.selectedColor = selectedColor;
        this.textSelectorColor = textSelectorColor;
        this.textSelectionColor = textSelectionColor;
        this.seekBarThumbColor = seekBarThumbColor;
        this.seekBarMinTrackColor = seekBarMinTrackColor;
        this.seekBarMaxTrackColor = seekBarMaxTrackColor;
    }
}
