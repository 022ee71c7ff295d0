// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * The page count of one chapter for one layout (view size, font and line spacing).
 */
public class PagingInformation {
    public int bookCode;
    public int chapterIndex;
    public int numberOfPagesInChapter;
    public String fontName;
    public int fontSize;
    public int lineSpacing;
    public int width;
    public int height;
    public boolean isPortrait;
}
