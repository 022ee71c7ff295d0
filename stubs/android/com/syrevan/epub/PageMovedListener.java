// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

public interface PageMovedListener {
    void onPageMoved(PageInformation pageInformation);

    void onChapterLoaded(int chapterIndex);

    /**
     * @param isFirstPage true for a move before the first page, false for one past the last
     */
    void onFailedToMove(boolean isFirstPage);
}
