/*
 * Shows wish-list entries as cover-only tiles in a RecyclerView. Each bind loads the front cover
 * from baseUrl through Glide, falling back to a translucent drawable. Tapping a cover opens
 * BookInfoSectionsActivity for that book directly, without any callback into the host.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.WishListModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import java.util.List;

public class MyWishListFragmentAdapter extends RecyclerView.Adapter<MyWishListFragmentAdapter.MyViewHolder> {

    Context context;
    List<WishListModel.Datum> dataModel;
    String baseUrl;

    public MyWishListFragmentAdapter(Context context, List<WishListModel.Datum> dataModel, String baseUrl) {
        this.context = context;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Declared final so the cover click listener captures the entry bound at this moment.
        final WishListModel.Datum res = dataModel.get(position);

        if (context != null) {
            try {
                if (res.getBookCovers() != null && res.getBookCovers().getFrontCover() != null
                        && !res.getBookCovers().getFrontCover().isEmpty()) {
                    String imageUrl = "https://" + baseUrl + res.getBookCovers().getFrontCover();
                    //load as normal image
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);

                } else {
                    //load as normal image
                    Glide.with(context)
                            .load(R.drawable.ic_translucent)
                            .placeholder(R.drawable.ic_translucent)
                            .fitCenter()
                            .into(holder.cover_image);
                }
            } catch (Exception e) {

            }

        }

        // Nothing opens for an entry without an id; without a context the click is only logged.
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (res.getId() != null) {
                        // Sends the same extras that the wish-list activity adapter sends for type
                        // 3 books: the id, the book type and the NotFreePick marker.
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", res.getId());
                        intent.putExtra(Constants.BOOK_TYPE, res.getBookType());
                        intent.putExtra("Free", "NotFreePick");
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
        // Row count follows the live size of the list passed in.
        return dataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public MyViewHolder(View view) {
            super(view);
            cover_image = view.findViewById(R.id.iv_popular_books);
        }
    }
}
