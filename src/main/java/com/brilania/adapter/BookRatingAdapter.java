/*
 * Lists ratings in the same review layout as BookRatingActivityAdapter, but each row names the
 * rated book instead of the reviewer. A row also shows the review text, stars and relative update
 * time. Missing book names, reviews and times each get their own fallback: a placeholder string, a
 * hidden view or a hidden line.
 */
package com.brilania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.utils.TimeAgoTo;
import com.brilania.utils.UcFirst;

import java.util.List;

public class BookRatingAdapter extends RecyclerView.Adapter<BookRatingAdapter.MyViewHolder> {
    Context activity;
    private List<GetRatingForBookModel.Datum> dataModel;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView book_name;
        TextView comment_text;
        TextView time_date_text;
        RatingBar ratingBar;

        public MyViewHolder(View view) {
            super(view);
            // book_name here really holds the book title, unlike the activity adapter, which puts
            // the reviewer there.
            book_name = (TextView) view.findViewById(R.id.book_name);
            comment_text = (TextView) view.findViewById(R.id.comment_text);
            time_date_text = (TextView) view.findViewById(R.id.time_date_text);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        }
    }


    public BookRatingAdapter(Context activity, List<GetRatingForBookModel.Datum> dataModel) {
        this.activity = activity;
        this.dataModel = dataModel;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final GetRatingForBookModel.Datum res = dataModel.get(position);

        String str_bookName=activity.getString(R.string.NAME_IS_NOT_AVAIBLE);

        // The fallback name is written when the books object is null or the book's name is
        // null or empty.
        if (res.getBooks() != null) {
            if (res.getBooks().getName() != null && !res.getBooks().getName().isEmpty()) {
                str_bookName = UcFirst.ucFirst(res.getBooks().getName());
            }
            holder.book_name.setText(str_bookName);
        } else {
            holder.book_name.setText(str_bookName);
        }

        // The review is hidden when it is null or the literal text "null" in any case, such as
        // "NULL". An empty string still shows a visible but blank view.
        if (res.getReview() != null && !res.getReview().equalsIgnoreCase("null")) {
            holder.comment_text.setVisibility(View.VISIBLE);
            holder.comment_text.setText(res.getReview());

        } else {
            holder.comment_text.setVisibility(View.GONE);
        }
        // A whole-star rating is used: 4.9 becomes 4, and null becomes 0, so a recycled holder
        // never keeps an old value.
        if (res.getRating() != null) {
            holder.ratingBar.setRating(res.getRating().intValue());
        }else{
            holder.ratingBar.setRating(0);
        }
        // When updatedAt is null or empty the time line is hidden; otherwise TimeAgoTo turns it
        // into relative text.
        if (res.getUpdatedAt() != null && !res.getUpdatedAt().isEmpty()) {
            holder.time_date_text.setVisibility(View.VISIBLE);
            String time = new TimeAgoTo().covertTimeToText(res.getUpdatedAt());
            holder.time_date_text.setText(time);
        } else {
            holder.time_date_text.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

}
