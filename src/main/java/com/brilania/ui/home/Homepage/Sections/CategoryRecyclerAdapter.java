/*
 * Shows up to eight book cover images from a RecommendedBookModel and reports the tapped book to a
 * RecyclerItemOnClickListener. Each row's image URL is the model's cover base URL plus that book's
 * front-cover path. The image is loaded with Glide behind a translucent placeholder.
 */
package com.brilania.ui.home.Homepage.Sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.RecommendedBookModel;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final RecommendedBookModel dataModel;
    /**
     * Number of books the caller reports. It also sets the row count, so it must not exceed the
     * size of the model's data list.
     */
    private final int length;
    private RecyclerItemOnClickListener callback;

    public CategoryRecyclerAdapter(Context context, RecommendedBookModel dataModel, int length) {
        this.context = context;
        this.dataModel = dataModel;
        this.length = length;
    }

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        String imageUrl= "https://" + dataModel.getCoverBaseUrl()+dataModel.getBookDetails().getData().get(position).getBookCovers().getFrontCover();

        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_translucent)
                .into(holder.cover_image);

        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and needs setCallback to have been
                // called before any cover is tapped.
                callback.onClick(dataModel.getBookDetails().getData().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight; for example, a length of 12 shows 8 covers and a length of
        // 3 shows 3.
        return Math.min(length, 8);
    }

    public void setCallback(RecyclerItemOnClickListener callback){
        this.callback=callback;
    }

    public interface RecyclerItemOnClickListener{
        void onClick(RecommendedBookModel.Datum data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover_image;

        public ViewHolder(View itemView) {
            super(itemView);
            cover_image=itemView.findViewById(R.id.iv_popular_books);
        }
    }
}
