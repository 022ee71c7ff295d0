// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * A highlight or note in one chapter. startIndex/endIndex are paragraph indexes in the chapter
 * text and startOffset/endOffset character offsets inside those paragraphs.
 */
public class Highlight {
    public int bookCode;
    public int code;
    public int chapterIndex;
    public int pageIndex;
    public int startIndex;
    public int startOffset;
    public int endIndex;
    public int endOffset;
    public int color;
    public int style;
    public String text;
    public String note;
    public boolean isNote;
    public boolean isTemporary;
}
