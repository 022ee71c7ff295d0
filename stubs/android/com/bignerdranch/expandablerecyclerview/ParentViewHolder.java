// Stand-in for com.bignerdranch.expandablerecyclerview.ParentViewHolder on AndroidX RecyclerView
// (the served library is built on the pre-AndroidX one): a parent row that expands or collapses
// its children when tapped.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {
    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
    boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.toggle(this);
            }
        });
    }

    /** Whether this row's parent shows its children now. */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Called after a tap expands or collapses the row, with the state it had before the tap:
     * false when it has just expanded, true when it has just collapsed.
     */
    public void onExpansionToggled(boolean expanded) {
    }
}
