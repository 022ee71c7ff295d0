package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.BlockedAccountsList;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class BlockedAccountsAdapter extends RecyclerView.Adapter<BlockedAccountsAdapter.MyViewHolder> {
    /**
     * Rows are read from this list by position, and its size is the item count. The same reference
     * is passed to the unblock callback, so the activity can edit it in place.
     */
    private List<BlockedAccountsList.BlockedUser> dataModel;
    Context activity;
    String baseUrl;
    RefreshBlocked refreshBlocked;
    BlockedAccountsActivity blockedAccountsActivity;
    /**
     * One indicator owned by the screen and shared by every row, not one per row.
     */
    AVLoadingIndicatorView avl_progress_bar;

    public BlockedAccountsAdapter(Activity activity, List<BlockedAccountsList.BlockedUser> dataModel, String baseUrl, BlockedAccountsActivity blockedAccountsActivity, AVLoadingIndicatorView avl_progress_bar) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.blockedAccountsActivity = blockedAccountsActivity;
        this.avl_progress_bar = avl_progress_bar;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_UserBlockedImage;
        TextView txt_BlockedUser, follower_text;
        RelativeLayout item_lay, rl_BlockUser;

        public MyViewHolder(View view) {
            super(view);
            img_UserBlockedImage = view.findViewById(R.id.img_UserBlockedImage);
            txt_BlockedUser = view.findViewById(R.id.txt_BlockedUser);
            follower_text = view.findViewById(R.id.follower_text);
            item_lay = view.findViewById(R.id.item_lay);
            rl_BlockUser = view.findViewById(R.id.rl_BlockUser);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blocked_accounts_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's user.
        final BlockedAccountsList.BlockedUser res = dataModel.get(position);

        if (activity != null) {
            try {
                if (baseUrl != null && res.getPhotoUrl() != null) {
                    // The base URL and photo path are joined with no separator added, so any slash
                    // between them must already be in one of the two values.
                    String awsImageLink = "https://" + baseUrl + res.getPhotoUrl();
                    Glide.with(activity).load(awsImageLink)
                            .placeholder(R.drawable.image_temp)
                            .fitCenter()
                            .into(holder.img_UserBlockedImage);
                } else {
                    // Without a base URL or photo path, the placeholder itself is loaded. This
                    // replaces whatever image a recycled row last showed.
                    Glide.with(activity).load(R.drawable.image_temp)
                            .placeholder(R.drawable.image_temp)
                            .fitCenter()
                            .into(holder.img_UserBlockedImage);

                }
            } catch (Exception e) {
            }
        }




        if (res.getName() != null) {
            holder.txt_BlockedUser.setText(res.getName());
        } else {
            // Shows the string resource when the user has no name.
            holder.txt_BlockedUser.setText(activity.getResources().getString(R.string.NAME_IS_NOT_AVAIBLE));
        }

        holder.rl_BlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                // The callback always goes to the BlockedAccountsActivity passed to the
                // constructor, not to the Context stored as activity.
                refreshBlocked = blockedAccountsActivity;
                // The position is the one captured at bind time.
                refreshBlocked.unBlockUser(res.getId(),position, dataModel, avl_progress_bar,res.getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    public interface RefreshBlocked {
        void unBlockUser(Integer id, int position, List<BlockedAccountsList.BlockedUser> dataModel, AVLoadingIndicatorView avl_progress_bar, String user);
    }
}
