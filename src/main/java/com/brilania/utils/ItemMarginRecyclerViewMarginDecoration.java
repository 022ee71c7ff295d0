package com.brilania.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a right and bottom margin, in pixels, around every item.
 */
public class ItemMarginRecyclerViewMarginDecoration extends RecyclerView.ItemDecoration {
    private final int rightMargin;
    private final int bottomMargin;

    public ItemMarginRecyclerViewMarginDecoration(int rightMargin, int bottomMargin) {
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = rightMargin;
        outRect.bottom = bottomMargin;
    }
}
