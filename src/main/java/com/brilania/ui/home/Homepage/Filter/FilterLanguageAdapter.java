/*
 * Binds each language to a card showing its name, its native name when one exists, and a selected
 * or neutral background depending on whether its code equals langSelected. Tapping a card hands
 * that language's code to the LanguageInterface given through setCallback. The adapter does not
 * move the highlight itself; the listener decides what follows.
 */
package com.brilania.ui.home.Homepage.Filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterLanguageAdapter extends RecyclerView.Adapter<FilterLanguageAdapter.ViewHolder> {

    /**
     * Shared with the caller rather than copied, so getItemCount reflects changes the caller makes
     * to that list.
     */
    private ArrayList<LocalDataStoreModel.Language> languageList;
    private LanguageInterface callback;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it for every row.
     */
    private String langSelected;
    private HashMap<String, Boolean> selectionHashmap=new HashMap<>();
    private boolean isSelected=false;

    public FilterLanguageAdapter(ArrayList<LocalDataStoreModel.Language> languageList, String langSelected) {
        this.languageList = languageList;
        this.langSelected=langSelected;
    }

    public void setCallback(FilterLanguageAdapter.LanguageInterface callback){
        this.callback=callback;
    }

    @Override
    public FilterLanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_language_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterLanguageAdapter.ViewHolder holder, int position) {
        LocalDataStoreModel.Language data=languageList.get(position);
        holder.language.setText(data.getLanguage());
        // A null or empty native name hides the second line. The VISIBLE branch is needed because
        // a recycled holder may still be GONE from an earlier row.
        if(data.getNativeName()==null || data.getNativeName().equals("")){
            holder.languageNative.setVisibility(View.GONE);
        }else{
            holder.languageNative.setVisibility(View.VISIBLE);
            holder.languageNative.setText(data.getNativeName());
        }
        // Matches exact codes only; for example, langSelected "\"\"" highlights no card unless
        // some code equals that string.
        if(langSelected.equals(data.getCode())){
            holder.cardView.setBackgroundResource(R.drawable.filter_selected_bg);
        }else{
            holder.cardView.setBackgroundResource(R.drawable.filter_neutral_bg);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallback must be called before the first tap, since the callback is used here
                // without a check.
                callback.onLanguageClicked(data.getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextViewWithFont language, languageNative;
        private CardView cardView;
        private ConstraintLayout textLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            language=itemView.findViewById(R.id.languageText);
            languageNative=itemView.findViewById(R.id.languageNative);
            cardView=itemView.findViewById(R.id.cardViewLanguage);
            textLayout=itemView.findViewById(R.id.textLayout);
        }
    }

    public interface LanguageInterface{
        void onLanguageClicked(String langCode);
    }
}
