/*
 * Lets the user pick genres from a grid, toggling each one on tap and reporting the whole
 * selection to the hosting activity. The selection lives in one id-to-name map owned by the
 * adapter, and binding reads it to style each row as selected (orange text, alpha 0.9) or
 * unselected (white text, alpha 0.7). That lets recycled rows show the right state. Every toggle
 * passes that same map instance, not a copy, to the activity's updateData.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.GenreModel;
import com.brilania.utils.TextViewWithFont;

import java.util.HashMap;
import java.util.List;

public class SelectGenreAdapter extends RecyclerView.Adapter<SelectGenreAdapter.MyViewHolder> {
    Activity activity;
    private List<GenreModel.GenreDetail> genreModel;
    private final updateGenre updateGenreData;
    /**
     * Keyed by genre id, so the same id in two rows toggles both together; the value is the name
     * at selection time and may be null.
     */
    HashMap<Integer, String> keywordHashMap = new HashMap<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont txt_GenreName;
        public RelativeLayout rl_ItemGenre;

        public MyViewHolder(View view) {
            super(view);
            txt_GenreName = view.findViewById(R.id.txt_GenreName);
            rl_ItemGenre = view.findViewById(R.id.rl_ItemGenre);
        }
    }

    public SelectGenreAdapter(Activity context, List<GenreModel.GenreDetail> genreModel) {
        activity=context;
        this.genreModel = genreModel;
        // The activity must implement updateGenre, or this cast throws ClassCastException when the
        // adapter is built.
        updateGenreData = (updateGenre)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_genre_first, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GenreModel.GenreDetail res = genreModel.get(position);

        if (res.getName()!= null) {
            holder.txt_GenreName.setText(res.getName());
        } else {
            holder.txt_GenreName.setText("Name Not Available");
        }

        // A genre counts as selected when its id is a key in the map, even if its stored name is
        // null.
        if(keywordHashMap.containsKey(res.getId())) {
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_genre_card));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.rl_ItemGenre.setAlpha((float) 0.9);
        } else {
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.un_selected_genre_first));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.white));
            holder.rl_ItemGenre.setAlpha((float) 0.7);
        }

        // The click reads the map again instead of a captured flag, so it always toggles from the
        // current selection state.
        holder.rl_ItemGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keywordHashMap.containsKey(res.getId())) {
                    keywordHashMap.put(res.getId(), res.getName());
                    // The map is updated before the callback, so the activity sees the selection
                    // including this genre; the row is then restyled in place without a rebind.
                    updateGenreData.updateData(keywordHashMap);
                    holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_genre_card));
                    holder.txt_GenreName.setTextColor(ContextCompat.getColor(activity,R.color.orange));
                    holder.rl_ItemGenre.setAlpha((float) 0.9);
                } else {
                    // After removal the activity gets the reduced map, which may be empty once the
                    // last genre is cleared.
                    keywordHashMap.remove(res.getId());
                    updateGenreData.updateData(keywordHashMap);
                    holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.un_selected_genre_first));
                    holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.rl_ItemGenre.setAlpha((float) 0.7);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return genreModel.size();
    }

    /**
     * Receives the live selection map after every add or remove.
     */
    public interface updateGenre {
        void updateData(HashMap<Integer, String> keywordHashMap);
    }
}
