/*
 * Shows DummyContent.DummyItem rows inflated from fragment_author_item and forwards taps to the
 * fragment's interaction listener. A bind only stores the item on the holder and sets a click
 * listener. No view content is filled in, so each row shows whatever the layout itself defines.
 */
package com.brilania.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.ui.search.dummy.DummyContent;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DummyContent.DummyItem} and makes a call to the
 * specified {@link authorFragment.OnAuthorVerticalListFragmentInteractionListener}.
 *
 */
public class MyAuthorRecyclerViewAdapter extends RecyclerView.Adapter<MyAuthorRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is stored as passed, so the caller must notify the adapter of any changes it makes
     * to it.
     */
    private final List<DummyContent.DummyItem> mValues;
    private final authorFragment.OnAuthorVerticalListFragmentInteractionListener mListener;

    public MyAuthorRecyclerViewAdapter(List<DummyContent.DummyItem> items, authorFragment.OnAuthorVerticalListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_author_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener reads holder.mItem when the tap happens. A holder that has been
        // rebound to another position therefore reports its current item.
        holder.mItem = mValues.get(position);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onAuthorVerticalListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
