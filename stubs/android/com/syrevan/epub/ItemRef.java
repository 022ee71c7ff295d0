// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * One spine item of a book. href is the entry path inside the EPUB zip; fullPath is the URL the
 * local server gives it (or href when no server runs).
 */
public class ItemRef {
    public int bookCode;
    public int chapterIndex;
    public String href;
    public String fullPath;
    public String text;
}
