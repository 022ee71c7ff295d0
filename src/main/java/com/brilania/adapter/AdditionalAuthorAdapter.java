/*
 * RecyclerView adapter that lists a book's additional authors as underlined names. Tapping a name
 * opens OthersProfile with that author's id in the AUTHOR_ID extra, or shows an error toast when
 * the id is null. The list and context come from the caller, and the context both builds the
 * intent and starts the activity.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.BookInfoModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;

public class AdditionalAuthorAdapter extends RecyclerView.Adapter<AdditionalAuthorAdapter.MyViewHolder> {
    private Context activity;
    private ArrayList<BookInfoModel.Author> additionalArrayList;


    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it appear
     * after the adapter is notified.
     */
    public AdditionalAuthorAdapter(ArrayList<BookInfoModel.Author> additionalArrayList, Context activity) {
        this.additionalArrayList = additionalArrayList;
        this.activity = activity;
    }

    @Override
    public AdditionalAuthorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.additional_author_adapter_layout, parent, false);

        return new AdditionalAuthorAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdditionalAuthorAdapter.MyViewHolder holder, final int position) {
        holder.authorName.setText(additionalArrayList.get(position).getName());
        // Each bind sets a new click listener, replacing the one left from the row this view
        // showed before.
        holder.authorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(additionalArrayList.get(position).getId()!=null) {
                    Intent intent = new Intent(activity, OthersProfile.class);
                    intent.putExtra("AUTHOR_ID", additionalArrayList.get(position).getId());
                    activity.startActivity(intent);
                }else {
                    Toast.makeText(activity,"Something Went Wrong!! Try again Later",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no names.
        return additionalArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextViewWithFont authorName;

        public MyViewHolder(View view) {
            super(view);
            authorName = view.findViewById(R.id.txt_Author_Name);
            // The underline flag is ORed onto the existing paint flags once per holder, so
            // recycled views keep the underline without repeating this in onBindViewHolder.
            authorName.setPaintFlags(authorName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
