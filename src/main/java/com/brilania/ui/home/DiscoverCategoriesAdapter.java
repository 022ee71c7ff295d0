/*
 * Shows a list of genres as tappable chips in a RecyclerView. Each row gets the genre name and a
 * background picked by position from three drawables, or a separate drawable for a chip titled
 * "More". A tap on a genre without books shows a toast, a tap on "More" calls the ChipValueResume
 * given to the constructor, and any other tap opens CategoriesListActivity with the genre's id,
 * name and type, the tab index and the filter language.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.NewCategoriesModel;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

public class DiscoverCategoriesAdapter extends RecyclerView.Adapter<DiscoverCategoriesAdapter.MyViewHolder> {

    /**
     * Genres in display order; the list passed in is kept as is and its size is the item count.
     */
    private final List<NewCategoriesModel.Genre> allGenres;
    int bookType,fragmentIndex;
    Context activity;
    ChipValueResume discoverCategoriesListFragment, chipValueResume;
    private String filterLang;

    /**
     * Drawables cycled by position for ordinary chips.
     */
    private final int[] backgroundColors = {
            R.drawable.white_radius_button,
            R.drawable.blue_radius_button,
            R.drawable.light_orange_radius_button
    };

    // Constructor
    public DiscoverCategoriesAdapter(Context activity, List<NewCategoriesModel.Genre> genres, int bookType, int fragmentIndex,
                                     ChipValueResume discoverCategoriesListFragment) {
        this.activity=activity;
        allGenres = genres;
        this.bookType = bookType;
        this.fragmentIndex = fragmentIndex;
        this.discoverCategoriesListFragment = discoverCategoriesListFragment;
    }

    public void setFilterLang(String filterLang){
        this.filterLang = filterLang;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_categories_list_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewCategoriesModel.Genre genre = allGenres.get(position);

        // Set genre name text
        if (genre.getName() != null) {
            holder.txt_GenreName.setText(genre.getName());
        } else {
            // A null name shows placeholder text, and the background step below is skipped for
            // that row.
            holder.txt_GenreName.setText("Name Not Available");
        }

        // Set background drawable based on genre name
        if (genre.getName() != null) {
            // Compares the shown text, not the genre object, so any genre named exactly "More"
            // gets the special drawable and click handling.
            if (!holder.txt_GenreName.getText().toString().equals("More")) {
                // With three drawables, positions 0 to 4 get white, blue, light orange, white,
                // blue; position 4 gives 4 % 3 = 1.
                int colorIndex = position % backgroundColors.length; // Ensure colors repeat for our specific drawables
                Drawable backgroundDrawable = ContextCompat.getDrawable(activity, backgroundColors[colorIndex]);
                holder.rl_ItemGenre.setBackground(backgroundDrawable);
            } else {
                // Use another drawable for "More"
                Drawable fallbackDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_white_radius_chip);
                holder.rl_ItemGenre.setBackground(fallbackDrawable);
            }
        }

        holder.rl_ItemGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the bound view at tap time, so a genre with a null name
                // goes out as "Name Not Available" and is handled as an ordinary genre.
                String chipName = holder.txt_GenreName.getText().toString();

                // The book-count check comes first, so a "More" chip whose count is 0 or less
                // shows the toast instead of calling back.
                if (genre.getBookCount()<=0){
                    CustomToast.toastFragment(activity.getResources().getString(R.string.no_books_found), activity);
                } else if (chipName.equals("More")) {
                    // Handle the special case for "More"
                    chipValueResume = discoverCategoriesListFragment;
                    discoverCategoriesListFragment.sendCallBack();

                } else {
                    Intent intent = new Intent(activity, CategoriesListActivity.class);
                    intent.putExtra("TABINDEX", fragmentIndex);
                    intent.putExtra("GenreId", allGenres.get(position).getId());
                    intent.putExtra("GenreName", holder.txt_GenreName.getText().toString());
                    intent.putExtra("GenreType", genre.getType());
                    // A null language becomes an empty string and is stored back in the field, so
                    // later taps also send the empty string until setFilterLang sets another
                    // value.
                    if (filterLang==null){
                        filterLang="";
                    }
                    intent.putExtra(Constants.FILTER_LANG,filterLang);

                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allGenres.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_ItemGenre;
        public TextViewWithFont txt_GenreName;

        public MyViewHolder(View view) {
            super(view);
            // Initialize views
            txt_GenreName = view.findViewById(R.id.txt_GenreName);
            rl_ItemGenre = view.findViewById(R.id.rl_ItemGenre);
        }
    }

    /**
     * Callback fired through sendCallBack when the "More" chip is tapped; the adapter calls the
     * listener passed to its constructor.
     */
    public interface ChipValueResume{
        void sendCallBack();
    }
}
