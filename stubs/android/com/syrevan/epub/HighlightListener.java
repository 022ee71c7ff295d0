// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface HighlightListener {
    void onHighlightDeleted(Highlight highlight);

    void onHighlightInserted(Highlight highlight);

    void onHighlightHit(Highlight highlight, int x, int y, Rect startRect, Rect endRect);

    Highlights getHighlightsForChapter(int chapterIndex);

    void onHighlightUpdated(Highlight highlight);

    Bitmap getNoteIconBitmapForColor(int color, int size);

    void onNoteIconHit(Highlight highlight);

    Rect getNoteIconRect(int chapterIndex, int length);

    void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect);

    void onDrawCaret(Canvas canvas, Caret caret);
}
