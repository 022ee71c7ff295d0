// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.graphics.Rect;

public interface SelectionListener {
    void selectionStarted(Highlight highlight, Rect startRect, Rect endRect);

    void selectionChanged(Highlight highlight, Rect startRect, Rect endRect);

    void selectionEnded(Highlight highlight, Rect startRect, Rect endRect);

    void selectionCancelled();
}
