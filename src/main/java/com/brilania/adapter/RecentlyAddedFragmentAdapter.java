/*
 * Shows a grid or list of recently added books as cover images and opens a book's detail screen
 * when its cover is tapped. The list of book entries and a host string for cover URLs are given to
 * the constructor, and every binding reads from them. Each row inflates one layout holding a
 * single image view. Binding loads the cover through Glide and attaches a click listener that
 * launches the detail activity with the book's id and type.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class RecentlyAddedFragmentAdapter extends RecyclerView.Adapter<RecentlyAddedFragmentAdapter.MyViewHolder> {
    List<RecentlyAddedBookModel.Datum> dataModel;
    Context context;
    /**
     * Host part of cover URLs without a scheme; the front cover path is appended directly, so any
     * separating slash must come from one of the two.
     */
    String baseUrl;


    public RecentlyAddedFragmentAdapter(Context context, List<RecentlyAddedBookModel.Datum> dataModel, String baseUrl) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);

            cover_image = (ImageView) view.findViewById(R.id.iv_popular_books);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Captured here so the click listener below opens the book bound at this position.
        RecentlyAddedBookModel.Datum datum = dataModel.get(position);
        if (context != null) {
            try {
                // A null or empty cover path loads the translucent drawable instead, so a recycled
                // holder never keeps a previous book's cover.
                if (datum.getBookCovers() != null && datum.getBookCovers().getFrontCover() != null && !datum.getBookCovers().getFrontCover().isEmpty()) {
                    String imageUrl = "https://" + baseUrl + datum.getBookCovers().getFrontCover();
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);
                } else {
                    Glide.with(context)
                            .load(Integer.valueOf(R.drawable.ic_translucent))
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);
                }
            } catch (Exception e) {

            }
        }
        // Set again on every bind, replacing the listener a recycled holder had for its earlier
        // position.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    // Taps on books without an id do nothing.
                    if (datum.getId() != null) {

                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", datum.getId());
                        // Always passes the fixed value "NotFreePick" for this list.
                        intent.putExtra("Free", "NotFreePick");
                        intent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                        context.startActivity(intent);
                    }
                } else {
                    Log.d(RecommendedBookFragmentAdapter.class.getSimpleName(), "onClick: ");
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor.
        return dataModel.size();
    }
}
