// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import java.util.ArrayList;

public interface PagingListener {
    void onPagingStarted(int bookCode);

    void onPaged(PagingInformation pagingInformation);

    void onPagingFinished(int bookCode);

    /**
     * Returns a stored page count for this layout, or 0 when none is stored.
     */
    int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation);

    PagingInformation getPagingInformation(PagingInformation pagingInformation);

    ArrayList<PagingInformation> getAnyPagingInformations(int bookCode, int chapterIndex);

    void onScanStarted(int bookCode);

    void onScanned(ItemRef itemRef);

    void onScanFinished(int bookCode);

    void onTextExtracted(int bookCode, int chapterIndex, String text);

    String getText(int bookCode, int chapterIndex);
}
