// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * One table-of-contents entry; depth 0 is the top level.
 */
public class NavPoint {
    public int chapterIndex;
    public int depth;
    public String text;
    public String anchor;
}
