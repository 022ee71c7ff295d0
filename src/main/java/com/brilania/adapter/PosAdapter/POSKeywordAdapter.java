/*
 * Shows a list of keyword strings in a RecyclerView, one row per string, each inflated from the
 * keyword row layout through view binding. The adapter keeps the list passed to its constructor
 * and reads it on every bind and count, so changes to that list show only after the owner notifies
 * the adapter.
 */
package com.brilania.adapter.PosAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.databinding.KeywordRowLayoutBinding;

import java.util.ArrayList;

public class POSKeywordAdapter extends RecyclerView.Adapter<POSKeywordAdapter.ViewHolder> {
    private final ArrayList<String> keywordList;

    public POSKeywordAdapter(ArrayList<String> keywordList) {
        this.keywordList = keywordList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        KeywordRowLayoutBinding binding = KeywordRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row puts its string into the aboutBookText view of the binding.
        holder.binding.aboutBookText.setText(keywordList.get(position));
    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final KeywordRowLayoutBinding binding;

        public ViewHolder(@NonNull KeywordRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
