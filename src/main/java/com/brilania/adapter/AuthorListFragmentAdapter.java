/*
 * Shows authors as fragment_author_item cells with a name and a Picasso-loaded photo, and opens
 * the OthersProfile screen when the photo is tapped. The row data comes straight from the list and
 * base URL given to the constructor.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.model.AuthorListModel;
import com.brilania.ui.OthersProfile.OthersProfile;

import java.util.List;

public class AuthorListFragmentAdapter extends RecyclerView.Adapter<AuthorListFragmentAdapter.MyViewHolder> {
    Context activity;
    private List<AuthorListModel.Datum> dataModel;
    String baseUrl;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView author_image;
        public TextView author_name;


        public MyViewHolder(View view) {
            super(view);

            author_image = (ImageView) view.findViewById(R.id.author_image);
            // The name view is found under R.id.profile_name in the author item layout.
            author_name=view.findViewById(R.id.profile_name);

        }
    }

    public AuthorListFragmentAdapter(Context activity, List<AuthorListModel.Datum> dataModel,String baseUrl) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl=baseUrl;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_author_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AuthorListModel.Datum res = dataModel.get(position);
        // The name is set as given, with no capitalising and no fallback text.
        holder.author_name.setText(res.getName());
        String path = "https://" + baseUrl + res.getPhotoUrl();

        Picasso.with(activity)

                .load(path)
                .placeholder(R.drawable.image_temp)
                .fit()
                .into(holder.author_image);




        // Only the photo responds to taps. It passes the author's id as AUTHOR_ID and, unlike the
        // like list, skips the check for the current user.
        holder.author_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(activity, OthersProfile.class);
                  intent.putExtra("AUTHOR_ID", res.getId());
                  activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }
}
