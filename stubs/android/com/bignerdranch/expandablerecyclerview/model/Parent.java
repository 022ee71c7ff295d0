// Stand-in for com.bignerdranch.expandablerecyclerview.model.Parent (the served library is built
// on the pre-AndroidX RecyclerView): a list row that expands to show its children.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
