// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * Where the reader stands. Positions run from 0 (start) towards 1 (end); a book position is
 * (chapterIndex + pagePositionInChapter) / numberOfChaptersInBook.
 */
public class PageInformation {
    public int bookCode;
    public int code;
    public Integer chapterIndex;
    public String chapterTitle;
    public String datetime;
    public int numberOfChaptersInBook;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int pageIndexInBook;
    public int numberOfPagesInBook;
    public double pagePositionInChapter;
    public double pagePositionInBook;
}
