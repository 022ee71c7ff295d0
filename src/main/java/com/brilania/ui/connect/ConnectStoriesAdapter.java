/*
 * Adapter that puts one empty header row at position 0 and one row per result after it.
 * getItemViewType sends position 0 to the header type and all others to the item type, and
 * onBindViewHolder shifts positions down by one to index the results list. Item rows show each
 * result's user name and comment text.
 */
package com.brilania.ui.connect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.TestDataModel;
import com.brilania.utils.TextViewWithFont;

public class ConnectStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    TestDataModel testDataModel;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ConnectStoriesAdapter(Activity context, TestDataModel testDataModel){
        this.activity = context;
        this.testDataModel = testDataModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header row is inflated from empty_null_header and has no views to bind.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_null_header,parent,false);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_connect_stories_items,parent,false);
            return new ItemListViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        }else if (holder instanceof ItemListViewHolder) {
            ItemListViewHolder itemHolder = (ItemListViewHolder) holder;
            // Position is one past the result index because of the header; with 3 results,
            // position 2 binds results[1].
            TestDataModel.Result datamodel = testDataModel.getResults().get(position-1);
            itemHolder.user_name.setText(datamodel.getUsername());
            itemHolder.comment_text.setText(datamodel.getCommenttxt());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (positionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the result count for the header row, so an empty results list still shows
        // the header alone.
        return testDataModel.getResults().size()+1;
    }

    private boolean positionHeader(int position){
        return position==0;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont user_name,comment_text;

        public ItemListViewHolder(@NonNull View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            comment_text = itemView.findViewById(R.id.comment_text);
        }
    }
}
