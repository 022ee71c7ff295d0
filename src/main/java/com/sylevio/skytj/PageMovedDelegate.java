/*
 * Listens for the reader's page movement and only logs the chapter title and page index under the
 * tag "zaq". Failed moves and chapter loads are ignored.
 */
package com.sylevio.skytj;

import android.util.Log;

import com.syrevan.epub.PageInformation;
import com.syrevan.epub.PageMovedListener;

public class PageMovedDelegate implements PageMovedListener {
    @Override
    public void onPageMoved(PageInformation pageInformation) {
        Log.d("zaq","onPageMoved: "+pageInformation.chapterTitle);
        Log.d("zaq","onPageMoved: "+pageInformation.pageIndex);
    }

    @Override
    public void onFailedToMove(boolean b) {

    }

    @Override
    public void onChapterLoaded(int i) {

    }
}
