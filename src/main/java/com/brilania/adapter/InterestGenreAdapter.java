/*
 * Shows genres as tiles that toggle a selection kept in a HashMap from genre id to name, a map the
 * caller supplies and keeps a reference to. Each tap adds or removes the genre and at once hands
 * the whole map to the hosting activity through updateGenre, so the constructor needs an activity
 * that implements that interface. Binding styles each tile by looking it up in the map, so
 * selection survives recycling. setCB parses an id string and marks a given checkbox and tile,
 * also adding to the map.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.model.GenreModel;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InterestGenreAdapter extends RecyclerView.Adapter<InterestGenreAdapter.MyViewHolder> {

    Activity activity;
    AppInfo appInfo;
    public List<GenreModel.GenreDetail> genreModel;
    /**
     * The same object as activity, cast in the constructor, which throws ClassCastException when
     * the activity does not implement updateGenre.
     */
    private final updateGenre updateGenreData;
    /**
     * Shared with the caller and changed in place, so the caller's map holds the current
     * selection.
     */
    HashMap<Integer,String> keywordHashMap;

    public interface updateGenre{
        void updateData(HashMap<Integer,String> keywordHashMap);
    }

    public InterestGenreAdapter(Activity activity, List<GenreModel.GenreDetail> genreModel, HashMap<Integer,String> keywordHashMap) {
        this.activity = activity;
        this.genreModel = genreModel;
        this.updateGenreData = (updateGenre)activity;
        this.keywordHashMap = keywordHashMap;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_genre_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        appInfo = new AppInfo();
        final GenreModel.GenreDetail res = genreModel.get(position);
        if (res.getName() != null) {
            holder.txt_GenreName.setText(res.getName());
        } else {
            holder.txt_GenreName.setText("Name Not Available");
        }

        // Selection is tested by key presence, so a genre stored with a null name still reads as
        // selected.
        if(keywordHashMap.containsKey(res.getId())){
            // Selected tiles use the selected background, orange text and 0.9 alpha, unselected
            // ones 0.7; both states are set because holders are reused.
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_genre_card));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.rl_ItemGenre.setAlpha((float)0.9);
        }else{
            holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.un_selected_genre));
            holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.textColor));
            holder.rl_ItemGenre.setAlpha((float)0.7);
        }

        holder.rl_ItemGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is toggled and the callback is fired before the tile is restyled; the
                // callback receives the live map, not a copy.
                if(!keywordHashMap.containsKey(res.getId())){
                    keywordHashMap.put(res.getId(),res.getName());
                    updateGenreData.updateData(keywordHashMap);
                    holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_genre_card));
                    holder.txt_GenreName.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    holder.rl_ItemGenre.setAlpha((float)0.9);
                }else{
                    keywordHashMap.remove(res.getId());
                    updateGenreData.updateData(keywordHashMap);
                    holder.rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.un_selected_genre));
                    holder.txt_GenreName.setTextColor(activity.getResources().getColor(R.color.textColor));
                    holder.rl_ItemGenre.setAlpha((float)0.7);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return genreModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont txt_GenreName;
        public RelativeLayout rl_ItemGenre;
        public MyViewHolder(View view) {
            super(view);
            txt_GenreName = view.findViewById(R.id.txt_GenreName);
            rl_ItemGenre = view.findViewById(R.id.rl_ItemGenre);
        }
    }
    /**
     * Strips brackets, parentheses and braces, splits on commas and parses each non-empty piece
     * after trimming, e.g. "[3, 7]" yields 3 and 7. If genreId is among them the genre is stored
     * with name, and both tile and checkbox are marked; nothing is unmarked when it is absent. A
     * piece of only spaces or a non-number makes parseInt throw NumberFormatException.
     */
    public void setCB(String genre, int genreId, AppCompatCheckBox cb, String name, RelativeLayout rl_ItemGenre) {
        ArrayList<Integer> genreArrayList;
        genreArrayList = new ArrayList<>();
        String newGenre = genre.replaceAll("[\\[\\](){}]", "");
        String[] arr = newGenre.split(",");
        ArrayList<String> stringList = new ArrayList<>();
        stringList.addAll(Arrays.asList(arr));
        for (String str : stringList) {
            if (!str.isEmpty() && str != null) {
                genreArrayList.add(Integer.parseInt(str.trim()));
            }
        }

        // A duplicate id in the string just repeats the same put and marking.
        for (int interests : genreArrayList) {
            if (interests == genreId) {
                keywordHashMap.put(genreId,name);
                rl_ItemGenre.setBackground(ContextCompat.getDrawable(activity, R.drawable.checked_genre_bg));
                cb.setChecked(true);
            }
        }
    }
}
