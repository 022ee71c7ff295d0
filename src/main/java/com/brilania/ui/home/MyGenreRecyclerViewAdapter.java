/*
 * Shows a list of genres, each row with a name and a cover loaded by Picasso, and opens
 * GenreActivity for the tapped genre. The adapter keeps the list it was given and reads it on
 * every bind and count, so changes to that list appear only after the owner notifies the adapter.
 * Each view holder looks up its views once when created, so binding only sets text, image and the
 * click handler.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.GenreModel;
import com.brilania.ui.genre.GenreActivity;

import java.util.List;

public class MyGenreRecyclerViewAdapter extends RecyclerView.Adapter<MyGenreRecyclerViewAdapter.ViewHolder> {

    /**
     * Assigned straight from the constructor argument, so this is the caller's own list;
     * getItemCount and every bind read it directly.
     */
    private List<GenreModel.GenreDetail> mValues;
    Context context;
    private OnItemClick mCallback;

    public MyGenreRecyclerViewAdapter(Context context , List<GenreModel.GenreDetail> items) {
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_genre_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getName());
        // The null check comes first so isEmpty and trim never run on null. A cover loads only
        // when the URL has visible text: "  " is not empty, but it trims to length 0, so it takes
        // the placeholder branch.
        if (mValues.get(position).getPhotoUrl() != null && !mValues.get(position).getPhotoUrl().isEmpty() && mValues.get(position).getPhotoUrl().trim().length() > 0) {
            Picasso.with(context).load(mValues.get(position).getPhotoUrl()).placeholder(R.drawable.ic_translucent).fit().into(holder.book_image);

        } else {
            // Loading the placeholder explicitly replaces any image a recycled holder still shows
            // from its previous row.
            Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit().into(holder.book_image);
        }
        // The listener captures the position at bind time. It sends that row's id and name as the
        // GenreId and GenreName extras and starts the activity from the adapter's stored context.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GenreActivity.class);
                intent.putExtra("GenreId", mValues.get(position).getId());
                intent.putExtra("GenreName", mValues.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    public interface OnItemClick {
        public void onClick(String value);
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout mView;
        public final TextView mIdView;
        public GenreModel.GenreDetail mItem;
        LinearLayout rl_itemone;

        ImageView book_image;
        public ViewHolder(View view) {
            super(view);
            // Clicks are attached to the rl_item layout inside the inflated row, not to the row
            // root itself.
            mView = view.findViewById(R.id.rl_item);
            rl_itemone = view.findViewById(R.id.rl_itemone);
            mIdView = view.findViewById(R.id.name);
            book_image = view.findViewById(R.id.book_image);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
