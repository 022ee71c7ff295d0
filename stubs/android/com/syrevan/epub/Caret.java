// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

/**
 * One selection handle, as handed to HighlightListener.onDrawCaret.
 */
public class Caret {
    public int x;
    public float y;
    public int width;
    public float height;
    public boolean isFirst;
}
