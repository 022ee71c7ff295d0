/*
 * Shows genre entries as rows, each with a name and a cover picture loaded by Picasso straight
 * from the list given to the constructor. The holder also keeps the row container, but a bind
 * touches only the name and the image. No click handling is attached.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.GenreModel;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

public class MyGenreVerticalRecylerViewAdapter extends RecyclerView.Adapter<MyGenreVerticalRecylerViewAdapter.MyViewHolder> {

    private List<GenreModel.GenreDetail> genreModel;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextViewWithFont username;
        public ImageView cover_image;
        public AppCompatCheckBox cb;
        public RelativeLayout rl_item;

        public MyViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so each bind only sets data.
            username = (TextViewWithFont) view.findViewById(R.id.name);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            cover_image = (ImageView) view.findViewById(R.id.book_image);
        }
    }

    public MyGenreVerticalRecylerViewAdapter(Activity activity, List<GenreModel.GenreDetail> genreModel) {
        this.activity = activity;
        this.genreModel = genreModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_genre_vertical_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        GenreModel.GenreDetail genreDetail = genreModel.get(position);
        holder.username.setText(genreDetail.getName());
        // The photo URL is used as given, with no base URL prepended. fit() scales the image to
        // the ImageView's measured size, so Picasso waits until the view has been laid out before
        // loading.
        Picasso.with(activity)
                .load(genreDetail.getPhotoUrl())
                .fit()
                .into(holder.cover_image);
    }

    @Override
    public int getItemCount() {
        // The list passed in must be non-null, because its size is read directly.
        return genreModel.size();
    }
}
