/*
 * Shows up to eight recommended book covers in a RecyclerView. Each cover is loaded with Glide
 * from a URL built from the model's cover base address and that book's front-cover path. A tap on
 * a cover is reported through the listener passed to setCallback, together with that book's entry
 * from the model.
 */
package com.brilania.ui.home.Homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.RecommendedBookModel;

public class HeaderItemAdapter extends RecyclerView.Adapter<HeaderItemAdapter.ViewHolder> {
    RecommendedBookModel data;
    /**
     * Requested item count, which getItemCount caps at eight; onBindViewHolder indexes the model's
     * book list by position, so that list must hold at least as many entries as the capped count.
     */
    int length;
    String baseUrl, id;
    private RecyclerItemOnClickListener callback;
    private Context context;

    public HeaderItemAdapter(Context context, int length, RecommendedBookModel data, String id) {
        this.context = context;
        this.length = length;
        this.data = data;
        this.id = id;
    }

    @Override
    public HeaderItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_popular_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderItemAdapter.ViewHolder holder, int position) {
        // The three parts are joined as they are, with no separator added, so the base address
        // must end where the cover path begins.
        String Url = "https://" + data.getCoverBaseUrl() + data.getBookDetails().getData().get(position).getBookCovers().getFrontCover();
        Glide.with(context).load(Url).placeholder(R.drawable.ic_translucent).into(holder.cover_image);
        holder.cover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(data.getBookDetails().getData().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A length of 12 yields 8 rows, and a length of 5 yields 5.
        if (length > 8) {
            return 8;
        } else {
            return length;
        }
    }

    public void setCallback(RecyclerItemOnClickListener callback) {
        this.callback = callback;
    }

    public interface RecyclerItemOnClickListener {
        void onClick(RecommendedBookModel.Datum datum);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover_image;

        public ViewHolder(View headerView) {
            super(headerView);
            cover_image = headerView.findViewById(R.id.iv_popular_books);
        }
    }
}
