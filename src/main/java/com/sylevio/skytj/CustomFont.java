/*
 * Pairs a font face name with an optional font file and joins them into one string for the reader.
 */
package com.sylevio.skytj;

class CustomFont {
    public String fontFaceName;
    public String fontFileName;

    CustomFont(String fontFaceName, String fontFileName) {
        this.fontFaceName = fontFaceName;
        this.fontFileName = fontFileName;
    }

    public String getFullName() {
        if (fontFileName != null && !fontFileName.isEmpty()) {
            // For example, face "Body" and file "body.ttf" give "Body!!!/fonts/body.ttf"; a null
            // or empty file name returns only the face name.
            return this.fontFaceName + "!!!" + "/fonts/" + this.fontFileName;
        } else {
            return this.fontFaceName;
        }
    }
}
