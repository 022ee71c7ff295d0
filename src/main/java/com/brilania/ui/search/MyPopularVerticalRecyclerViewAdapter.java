/*
 * Shows DummyContent.DummyItem rows from fragment_popular_item and reports taps to the
 * popular-vertical fragment's listener. Each holder finds its iv_popular_books image once, but a
 * bind never sets a picture on it. The rows therefore display whatever the layout supplies.
 */
package com.brilania.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.ui.search.dummy.DummyContent;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DummyContent.DummyItem} and makes a call to the
 * specified {@link popularVerticalFragment.OnPopularVerticalListFragmentInteractionListener}.
 *
 */
public class MyPopularVerticalRecyclerViewAdapter extends RecyclerView.Adapter<MyPopularVerticalRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is stored as passed, so any changes made to it must be reported to the adapter by
     * the caller.
     */
    private final List<DummyContent.DummyItem> mValues;
    private final popularVerticalFragment.OnPopularVerticalListFragmentInteractionListener mListener;

    public MyPopularVerticalRecyclerViewAdapter(List<DummyContent.DummyItem> items, popularVerticalFragment.OnPopularVerticalListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is kept on the holder, so the listener below reads the item for the holder's
        // current binding at tap time.
        holder.mItem = mValues.get(position);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns taps into no-ops.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onPopularVerticalListFragmentInteraction(holder.mItem);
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
        public final ImageView iv_popular_books;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The image view is resolved here once, so binds do not repeat the lookup.
            iv_popular_books=view.findViewById(R.id.iv_popular_books);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
