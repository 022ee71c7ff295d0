/*
 * Shows the genres of a search result as cards and opens GenreActivity for a tapped genre, passing
 * its id parsed as an integer and its name. Each card's look is chosen at bind time from
 * keywordHashMap: a genre with an entry gets the selected background, orange text and alpha 0.9,
 * any other the unselected background, normal text colour and alpha 0.7.
 */
package com.brilania.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.NewSearchModel;
import com.brilania.ui.genre.GenreActivity;
import com.brilania.utils.TextViewWithFont;

import java.util.HashMap;
import java.util.List;

public class SearchGenreAdapter extends RecyclerView.Adapter<SearchGenreAdapter.MyViewHolder> {

    Context activity;
    private List<NewSearchModel.Genre> allGenres;
    NewSearchFragment.OnSearchResultsGenresListInteractionListener onSearchResultsGenresListInteractionListener;
    /**
     * Marks genres to draw as selected; this adapter only reads it and never adds entries.
     */
    HashMap<Integer, String> keywordHashMap = new HashMap<>();

    public SearchGenreAdapter(Context activity, List<NewSearchModel.Genre> allGenres, NewSearchFragment.OnSearchResultsGenresListInteractionListener onSearchResultsGenresListInteractionListener) {
        this.activity = activity;
        this.allGenres = allGenres;
        this.onSearchResultsGenresListInteractionListener = onSearchResultsGenresListInteractionListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_genre_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final NewSearchModel.Genre res = allGenres.get(position);

        if (res.getName() != null) {
            holder.txt_GenreName.setText(res.getName());
        } else {
            // Fixed English fallback, not a string resource, so it is not translated.
            holder.txt_GenreName.setText("Name Not Available");
        }

        // Background, text colour and alpha are set in both branches, so a recycled holder never
        // keeps the previous genre's look.
        if (keywordHashMap.get(res.getId()) != null) {
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_genre_card));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.rl_ItemGenre.setAlpha(0.9f);
        } else {
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.un_selected_genre));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.textColor));
            holder.rl_ItemGenre.setAlpha(0.7f);
        }


        // Reads the genre again from allGenres at the position captured when bound, which is the
        // same genre as res as long as the list is unchanged.
        holder.rl_ItemGenre.setOnClickListener(v -> {
            Intent i = new Intent(activity, GenreActivity.class);
            // The genre id is stored as a string and parsed here, so a non-numeric id throws
            // NumberFormatException on tap.
            i.putExtra("GenreId", Integer.parseInt(allGenres.get(position).getId()));
            i.putExtra("GenreName", allGenres.get(position).getName());
            activity.startActivity(i);
        });

    }

    @Override
    public int getItemCount() {
        return allGenres.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextViewWithFont txt_GenreName;
        public RelativeLayout rl_ItemGenre;
        public MyViewHolder(View view) {
            super(view);

            txt_GenreName = (TextViewWithFont) view.findViewById(R.id.txt_GenreName);
            rl_ItemGenre = (RelativeLayout) view.findViewById(R.id.rl_ItemGenre);
        }
    }
}
