package com.brilania.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The endless-scroll listener for grids; a grid is a LinearLayoutManager, so the same rules
 * apply.
 */
public abstract class EndlessRecyclerOnScrollLisitenerGrid extends EndlessRecyclerOnScrollLisitener {

    public EndlessRecyclerOnScrollLisitenerGrid(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
