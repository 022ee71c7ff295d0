// Stand-in for com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter on AndroidX
// RecyclerView (the served library is built on the pre-AndroidX one): shows each parent row and,
// while it is expanded, its children right below it.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parentList;
    private final boolean[] expanded;
    // One entry per visible row: {parent index, child index or -1 for the parent row itself}.
    private final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        this.parentList = parentList;
        expanded = new boolean[parentList.size()];
        for (int p = 0; p < parentList.size(); p++) {
            expanded[p] = parentList.get(p).isInitiallyExpanded();
            rows.add(new int[]{p, -1});
            if (expanded[p]) {
                addChildRows(p, rows.size());
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    private int addChildRows(int parent, int at) {
        List<C> children = parentList.get(parent).getChildList();
        int count = children == null ? 0 : children.size();
        for (int c = 0; c < count; c++) {
            rows.add(at + c, new int[]{parent, c});
        }
        return count;
    }

    void toggle(ParentViewHolder holder) {
        int row = holder.getBindingAdapterPosition();
        if (row < 0 || row >= rows.size() || rows.get(row)[1] != -1) {
            return;
        }
        int parent = rows.get(row)[0];
        boolean wasExpanded = expanded[parent];
        if (wasExpanded) {
            int count = 0;
            while (row + 1 < rows.size() && rows.get(row + 1)[0] == parent) {
                rows.remove(row + 1);
                count++;
            }
            notifyItemRangeRemoved(row + 1, count);
        } else {
            notifyItemRangeInserted(row + 1, addChildRows(parent, row + 1));
        }
        expanded[parent] = !wasExpanded;
        holder.expanded = !wasExpanded;
        holder.onExpansionToggled(wasExpanded);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stub always uses view type 0 for parent rows and 1 for child rows. The library's
        // adapter instead asks its overridable getParentViewType and getChildViewType, which
        // return those two values unless a subclass overrides them.
        return rows.get(position)[1] == -1 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parentList.get(row[0]);
        if (row[1] == -1) {
            ((PVH) holder).expanded = expanded[row[0]];
            onBindParentViewHolder((PVH) holder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
        }
    }
}
