package com.brilania.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Endless scrolling that counts pages: onLoadMore gets the number of the next page, starting at 2.
 */
public abstract class EndlessRecyclerOnScrollLisitenerTwo extends EndlessRecyclerOnScrollLisitener {

    private int currentPage = 1;

    public EndlessRecyclerOnScrollLisitenerTwo(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolledToEnd() {
        currentPage++;
        onLoadMore(currentPage);
    }

    public abstract void onLoadMore(int current_page);
}
