/*
 * Shows full-book search results as a row of cover images, one per item in the supplied list, and
 * opens a book's detail screen when a cover is tapped. The RecyclerView asks onCreateViewHolder
 * for a holder that wraps the shared item layout. onBindViewHolder then loads that item's cover
 * through Picasso and attaches a click listener that starts BookInfoSectionsActivity with the
 * book's id and type. The list and the cover host prefix are given once at construction and read
 * on every bind, so any change to the list must be followed by a notify call.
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

public class MySearchResultBooksAdapter extends RecyclerView.Adapter<MySearchResultBooksAdapter.ViewHolder> {

    /**
     * Looks up the cover ImageView once per inflated row, so rebinding a recycled row reuses it
     * without calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView iv_popular_books;
        public SearchModel.Full mItem;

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
     * Kept by reference, as passed in. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private final List<NewSearchModel.Books> mValues;
    private final SearchActivity.OnSearchResultsBooksListInteractionListener mListener;
    Context activity;
    /**
     * Host prefix for cover URLs, placed between the https scheme and each item's cover path.
     */
    String baseUrl;

    public MySearchResultBooksAdapter(Context activity, List<NewSearchModel.Books> items, SearchActivity.OnSearchResultsBooksListInteractionListener listener, String converImage) {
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
        final NewSearchModel.Books res = mValues.get(position);
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
            Picasso.with(activity).load(imageUrl).placeholder(R.drawable.ic_translucent).fit().into(holder.iv_popular_books);
        } else {
            // Loading the placeholder itself, instead of leaving the view alone, replaces any
            // cover this recycled row showed for an earlier item.
            Picasso.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit().into(holder.iv_popular_books);
        }

        // Set again on every bind and capturing res, so a recycled row opens the item it currently
        // shows.
        holder.iv_popular_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                // Integer.parseInt throws NumberFormatException if the id or the book type is not
                // a decimal integer string.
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
