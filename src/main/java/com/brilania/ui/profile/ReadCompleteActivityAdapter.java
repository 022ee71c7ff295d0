/*
 * Binds completed-read items to grid cells that show each book's front cover, loaded with Picasso,
 * and opens the book's info screen on tap. The list is held by reference, so the owning activity
 * appends to it and calls notifyDataSetChanged.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;

import java.util.List;

public class ReadCompleteActivityAdapter extends RecyclerView.Adapter<ReadCompleteActivityAdapter.MyViewHolder> {

    Activity activity;
    List<ReadCompleteModel.Datum> dataModel;
    String coverBaseUrl;
    String baseUrl;

    public ReadCompleteActivityAdapter(Activity activity, List<ReadCompleteModel.Datum> dataModel, String cover) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.coverBaseUrl = cover;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recentlyadded_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReadCompleteModel.Datum res = dataModel.get(position);
        // A cover is loaded only when the item has a books object and a non-empty front cover
        // path; otherwise the placeholder drawable is loaded, so a recycled cell does not keep an
        // older image.
        if (res.getBooks() != null && res.getBooks().getBookCovers().getFrontCover() != null &&
                !res.getBooks().getBookCovers().getFrontCover().isEmpty()) {
            String url = "https://" + coverBaseUrl + res.getBooks().getBookCovers().getFrontCover();
            Log.i(ReadCompleteActivityAdapter.class.getSimpleName(), "Cover Image: " + url);
            Picasso.with(activity).load(url)
                    .placeholder(R.drawable.ic_translucent).fit()
                    .into(holder.iv_popular_books);
        } else {
            Picasso.with(activity).load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent).fit()
                    .into(holder.iv_popular_books);
        }

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // cell opens the right book.
        holder.mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                // The key BOOK_ID carries the book's id to BookInfoSectionsActivity.
                intent.putExtra("BOOK_ID", res.getBookId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_popular_books;
        public CardView mainLay;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_popular_books = itemView.findViewById(R.id.iv_popular_books);
            // Center-crop fills the cell with the cover, trimming edges instead of leaving bars.
            iv_popular_books.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainLay = itemView.findViewById(R.id.mainLay);
            mainLay.setPreventCornerOverlap(false);
        }
    }
}
