/*
 * Lists a book's ratings in review rows, each with the reviewer's name, review text, star rating
 * and relative update time. It takes an Activity so it can read string resources for the fallback
 * name. Rows are read straight from the list given to the constructor.
 */
package com.brilania.adapter;

import android.app.Activity;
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

public class BookRatingActivityAdapter extends RecyclerView.Adapter<BookRatingActivityAdapter.MyViewHolder> {
    Activity activity;
    private List<GetRatingForBookModel.Datum> dataModel;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView user_name;
        TextView comment_text;
        TextView time_date_text;
       RatingBar ratingBar;

        public MyViewHolder(View view) {
            super(view);
            // The reviewer's name goes into the view with id book_name, which the review layout
            // shares with BookRatingAdapter.
            user_name = (TextView) view.findViewById(R.id.book_name);
            comment_text = (TextView) view.findViewById(R.id.comment_text);
            time_date_text = (TextView) view.findViewById(R.id.time_date_text);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        }
    }


    public BookRatingActivityAdapter(Activity activity, List<GetRatingForBookModel.Datum> dataModel) {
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

        // Starts as the NAME_IS_NOT_AVAIBLE text and is replaced only by a non-empty username.
        String str_username=activity.getString(R.string.NAME_IS_NOT_AVAIBLE);

        // getUsers() is read without a null check, so every row must carry a users object.
        if (res.getUsers().getUsername() != null && !res.getUsers().getUsername().isEmpty()) {
            str_username = UcFirst.ucFirst(res.getUsers().getUsername());
        }


        holder.user_name.setText(str_username);
        // The review is set as given, and the view stays visible even when the review is null.
        holder.comment_text.setText(res.getReview());
        // The rating is cut down to a whole number of stars: 3.7 becomes 3, and a null rating
        // shows 0. The else branch also clears a rating left by a recycled holder.
        if (res.getRating() != null) {
            holder.ratingBar.setRating(res.getRating().intValue());
        }else{
            holder.ratingBar.setRating(0);
        }
        // The time line is shown only for a non-null, non-empty updatedAt, turned into relative
        // text by TimeAgoTo.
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
