/*
 * Backs a list of DummyContent items with the fragment_popular_item layout; binding sets no text
 * or images, so each row shows only what that layout defines. Binding records the item in its
 * holder and attaches a click handler. That handler starts BookInfoSectionsActivity from the
 * stored activity, with no extras. The listener from PopularFragment acts only as a switch: when
 * it is null, taps do nothing.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.dummy.DummyContent;

import java.util.List;

public class MyPopularRecyclerViewAdapter extends RecyclerView.Adapter<MyPopularRecyclerViewAdapter.ViewHolder> {

    private final List<DummyContent.DummyItem> mValues;
    private final PopularFragment.OnPopularListFragmentInteractionListener mListener;
    private static String TAG = MyPopularRecyclerViewAdapter.class.getSimpleName();
    /**
     * Used as the context for starting the details screen and held for as long as the adapter
     * lives.
     */
    private Activity activity;
    public MyPopularRecyclerViewAdapter(Activity activity,List<DummyContent.DummyItem> items, PopularFragment.OnPopularListFragmentInteractionListener listener) {
        this.activity = activity;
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
        // The item is kept on the holder, but the click below does not read it, so every row opens
        // the same screen.
        holder.mItem = mValues.get(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    Intent intent = new Intent(activity,BookInfoSectionsActivity.class);
                    activity.startActivity(intent);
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
            // Here the whole inflated row is the click target.
            mView = view;
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
