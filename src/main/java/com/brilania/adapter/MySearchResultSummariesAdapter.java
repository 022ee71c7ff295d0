/*
 * Shows the cover images of summaries from a search result, one image per row of a RecyclerView.
 * Tapping an image opens BookInfoSectionsActivity for that summary. The cover URL joins the https
 * scheme, baseUrl and the front cover path. The translucent drawable is used when the covers
 * object or the front cover is null.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.NewSearchModel;
import com.brilania.model.SearchModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class MySearchResultSummariesAdapter extends RecyclerView.Adapter<MySearchResultSummariesAdapter.ViewHolder> {

    Context activity;
    private String TAG = MySearchResultSummariesAdapter.class.getSimpleName();
    List<NewSearchModel.Summaries> allSummaries;
    String baseUrl;

    public MySearchResultSummariesAdapter(Context activity, List<NewSearchModel.Summaries> allSummaries, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.allSummaries = allSummaries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final NewSearchModel.Summaries res = allSummaries.get(position);

        // Only null is checked, so an empty front cover path still builds a URL from the scheme
        // and baseUrl alone. Loading the drawable in the else branch clears any image left from a
        // recycled row.
        if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null) {
            String imageURL = "https://" + baseUrl + res.getBookCovers().getFrontCover();
            Glide.with(activity).load(imageURL).placeholder(R.drawable.ic_translucent).into(holder.iv_popular_books);
        } else {
            Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(holder.iv_popular_books);
        }

        holder.iv_popular_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(activity, BookInfoSectionsActivity.class);
                // The id and the book type are parsed when the image is tapped, not when it is
                // bound, so a non-numeric value throws NumberFormatException at tap time. The Free
                // extra is always the fixed NotFreePick string.
                i.putExtra("BOOK_ID", Integer.parseInt(res.getId()));
                i.putExtra(Constants.BOOK_TYPE, Integer.parseInt(res.getBookType()));
                i.putExtra("Free", "NotFreePick");
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {

        return allSummaries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the whole row view, but only the image view gets a click listener in
         * onBindViewHolder.
         */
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
}
