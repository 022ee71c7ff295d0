package com.brilania.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onScrolledToEnd once when a downward scroll comes within VISIBLE_THRESHOLD items of the
 * end, and again only after the list has grown (or been reset) since. Works with linear and grid
 * layout managers.
 */
public abstract class EndlessRecyclerOnScrollLisitener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndlessRecyclerOnScrollLisitener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx <= 0 && dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            loading = false;
        } else if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!loading && totalItemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            loading = true;
            previousTotal = totalItemCount;
            onScrolledToEnd();
        }
    }

    public abstract void onScrolledToEnd();
}
