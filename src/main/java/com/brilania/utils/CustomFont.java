package com.brilania.utils;

/**
 * A font face name and the asset file that holds it.
 */
public class CustomFont {
    public String fontFaceName;
    public String fontFileName;

    public CustomFont(String fontFaceName, String fontFileName) {
        this.fontFaceName = fontFaceName;
        this.fontFileName = fontFileName;
    }
}
