/*
 * Shows short-story search results as a row of cover images and opens the detail screen of a
 * tapped item. It follows the same path as the full-book adapter, but over NewSearchModel.Shorts.
 * A holder is created from the shared item layout. Each bind builds the cover URL from the
 * constructor's host prefix or falls back to the translucent drawable. The click starts
 * BookInfoSectionsActivity with the item's parsed id and type. The list is held by reference, so
 * whoever changes it must notify the adapter.
 */
package com.brilania.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.NewSearchModel;
import com.brilania.model.SearchModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class MySearchResultShortAdapter extends RecyclerView.Adapter<MySearchResultShortAdapter.ViewHolder> {

    /**
     * Holds the cover ImageView found once at inflation, so recycled rows skip the lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView iv_popular_books;
        public SearchModel.Short mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            iv_popular_books = (ImageView) view.findViewById(R.id.iv_popular_books);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

    /**
     * The caller's list, not a copy. Its size drives getItemCount and its entries are read by
     * position on each bind.
     */
    private final List<NewSearchModel.Shorts> mValues;
    private final SearchActivity.OnSearchResultsBooksListInteractionListener mListener;
    Context activity;
    String baseUrl;

    public MySearchResultShortAdapter(Context activity, List<NewSearchModel.Shorts> items, SearchActivity.OnSearchResultsBooksListInteractionListener listener, String converImage) {
        this.activity = activity;
        mValues = items;
        mListener = listener;
        baseUrl = converImage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NewSearchModel.Shorts res = mValues.get(position);
        // The URL is built only when both the covers object and its front-cover path exist. A null
        // at either level takes the placeholder branch instead.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
            Picasso.with(activity).load(imageUrl).placeholder(R.drawable.ic_translucent).fit().into(holder.iv_popular_books);
        } else {
            // Putting the placeholder into the view replaces a cover left over from the row's
            // previous item.
            Picasso.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit().into(holder.iv_popular_books);
        }

        // Replaced on each bind so the captured res always matches the item now shown in this row.
        holder.iv_popular_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                // Both extras are parsed from strings. A non-numeric id or type makes parseInt
                // throw NumberFormatException when the cover is tapped.
                i.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                i.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
