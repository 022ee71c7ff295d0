/*
 * Shows languages as checkable rows and keeps the chosen ones in a map from language code to name.
 * Each bind takes the checkbox and background from that map, not from the recycled view. Every
 * selection change hands the same map to the host activity through OnItemClick.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.utils.TextViewWithFont;

import java.util.HashMap;
import java.util.List;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.MyViewHolder> {
    Activity activity;

    private List<LocalDataStoreModel.Language> localDataLanguageModels;

    /**
     * Selected languages keyed by code. Callbacks pass this very instance, not a copy, so the
     * activity also sees later edits.
     */
    HashMap<String,String> keywordHashMap = new HashMap<>();
    private OnItemClick mCallback;

    public SelectLanguageAdapter(Activity activity, List<LocalDataStoreModel.Language> localDataLanguageModels) {
        this.activity = activity;
        this.localDataLanguageModels = localDataLanguageModels;
        // The host activity must implement OnItemClick, or this cast throws ClassCastException
        // when the adapter is built.
        this.mCallback = (OnItemClick) activity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LocalDataStoreModel.Language res = localDataLanguageModels.get(position);
        holder.lan_text.setText(res.getLanguage());
        // A recycled holder still carries the listener bound to its previous row; clearing it
        // stops setChecked below from adding or removing that other row's code.
        holder.len_cb.setOnCheckedChangeListener(null);
        boolean selected = keywordHashMap.containsKey(res.getCode());
        holder.len_cb.setChecked(selected);
        holder.rl_item.setBackgroundResource(selected ? R.drawable.checked_bg : R.drawable.unchecked_bg);



        // Fires after the box has changed, so isChecked already holds the new state: checking adds
        // the code, unchecking removes it, and each change is reported.
        holder.len_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (holder.len_cb.isChecked()) {
                    keywordHashMap.put(res.getCode(),res.getLanguage());
                    mCallback.onClick(keywordHashMap);
                    holder.rl_item.setBackgroundResource(R.drawable.checked_bg);

                } else  {
                    keywordHashMap.remove(res.getCode());
                    mCallback.onClick(keywordHashMap);
                    holder.rl_item.setBackgroundResource(R.drawable.unchecked_bg);
                }
            }
        });

        // A row tap flips the box. For a checked row the code is put and reported, then
        // setChecked(false) fires the listener above, which removes the code, reports again and
        // sets the unchecked background. An unchecked row goes the mirror way and ends checked,
        // also with two callbacks.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.len_cb.isChecked()) {
                    keywordHashMap.put(res.getCode(),res.getLanguage());
                    mCallback.onClick(keywordHashMap);
                    holder.rl_item.setBackgroundResource(R.drawable.checked_bg);
                    holder.len_cb.setChecked(false);

                } else {
                    keywordHashMap.remove(res.getCode());
                    mCallback.onClick(keywordHashMap);
                    holder.rl_item.setBackgroundResource(R.drawable.unchecked_bg);
                    holder.len_cb.setChecked(true);
                }
            }
        });





    }


    @Override
    public int getItemCount() {
        return localDataLanguageModels.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextViewWithFont lan_text;
        public AppCompatCheckBox len_cb;
        public RelativeLayout rl_item;

        public MyViewHolder(View view) {
            super(view);
            lan_text = (TextViewWithFont) view.findViewById(R.id.lan_text);
            len_cb = (AppCompatCheckBox) view.findViewById(R.id.len_cb);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }
    public interface OnItemClick {
        void onClick(HashMap<String, String> keywordHashMap);
    }

}
