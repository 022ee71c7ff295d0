// Stand-in for com.bignerdranch.expandablerecyclerview.ChildViewHolder on AndroidX RecyclerView
// (the served library is built on the pre-AndroidX one): holds a child row.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
