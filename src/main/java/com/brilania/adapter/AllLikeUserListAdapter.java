/*
 * Shows the users who liked a post as like_item rows, each with a display name, an avatar loaded
 * by Picasso, a relative like time and a follow button. Follow and unfollow taps show the shared
 * progress bar and pass the liker's id, the row's button views and the position to the
 * AllLikeUserList host through UserFollowRefresh. A later bind that carries a payload restyles
 * only that button and leaves the rest of the row as it is. Each field is set once in the
 * constructor, except userFollowRefresh, which is assigned on every tap, and appInfo, which is
 * recreated on every full bind.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.model.PostLikeModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.socialfeatures.AllLikeUserList;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.TimeAgoTo;
import com.brilania.utils.UcFirst;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Rows are read straight from the list passed to the constructor, so a change the host makes to
 * that list shows after the adapter is notified.
 */
public class AllLikeUserListAdapter extends RecyclerView.Adapter<AllLikeUserListAdapter.MyViewHolder> {
    Context activity;
    private List<PostLikeModel.Like> dataModel;
    String baseUrl;
    /**
     * Assigned from allLikeUserList on every tap, so the host must implement UserFollowRefresh for
     * that assignment to compile.
     */
    UserFollowRefresh userFollowRefresh;
    /**
     * One indicator shared by the whole list; a tap on any row makes it visible and hands it to
     * the host.
     */
    AVLoadingIndicatorView avl_progress_bar;
    AllLikeUserList allLikeUserList;
    AppInfo appInfo;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_image;
        TextView profile_name;
        TextView txt_time;
        RelativeLayout rl_userFollow;
        RelativeLayout lay_Username;
        TextViewWithFont txt_userFollow;
/**
 * Given a fresh AppInfo on each full bind.
 */
AppInfo appInfo;
        public MyViewHolder(View view) {
            super(view);
            user_image = (ImageView) view.findViewById(R.id.user_image);
            profile_name = (TextView) view.findViewById(R.id.profile_name);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            rl_userFollow = (RelativeLayout) view.findViewById(R.id.rl_userFollow);
            lay_Username=view.findViewById(R.id.lay_Username);
            txt_userFollow = (TextViewWithFont) view.findViewById(R.id.txt_userFollow);
        }
    }


    public AllLikeUserListAdapter(Context activity, List<PostLikeModel.Like> dataModel, String baseUrl, AVLoadingIndicatorView avl_progress_bar, AllLikeUserList allLikeUserList) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.avl_progress_bar = avl_progress_bar;
        this.allLikeUserList = allLikeUserList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            if (payloads.get(0).equals("Follow")) {
                holder.rl_userFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_userFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_userFollow.setText("" + activity.getResources().getString(R.string.follow));
            } else {
                holder.rl_userFollow.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_userFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
                holder.txt_userFollow.setText("Following");
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       holder.appInfo = new AppInfo();
        final PostLikeModel.Like res = dataModel.get(position);
        //set user name to text view
        if (res.getUsers() != null) {
            if (res.getUsers().getName() != null) {
                String name = UcFirst.ucFirst(res.getUsers().getName());
                holder.profile_name.setText(name);
            } else if (res.getUsers().getUsername() != null) {
                String name = UcFirst.ucFirst(res.getUsers().getUsername());
                holder.profile_name.setText(name);
            } else {
                holder.profile_name.setText("" + activity.getResources().getString(R.string.NAME_IS_NOT_AVAIBLE));
            }
        } else {
            holder.profile_name.setText("" + activity.getResources().getString(R.string.NAME_IS_NOT_AVAIBLE));
        }

       // This adapter-level field is the one the name and photo click listeners read later, not
       // holder.appInfo.
       appInfo =new AppInfo();
       // hide the follow button on the current user's own like
       if (res.getUsers() != null && res.getUsers().getId() != null && appInfo.getUserAccountInfo(activity).getUserId()==res.getUsers().getId().intValue()){
           holder.rl_userFollow.setVisibility(View.GONE);
       } else {
           holder.rl_userFollow.setVisibility(View.VISIBLE);
       }


        // Load image using Picasso
        if (res.getUsers() != null && res.getUsers().getPhotoUrl() != null) {
            String path = "https://" + baseUrl + res.getUsers().getPhotoUrl();

            Picasso.with(activity)

                    .load(path)
                    .placeholder(R.drawable.image_temp)
                    .fit()
                    .into(holder.user_image);
        } else {
            // Loading the placeholder itself keeps a recycled holder from showing the previous
            // liker's photo.
            Picasso.with(activity)
                    .load(R.drawable.image_temp)
                    .placeholder(R.drawable.image_temp)
                    .fit()
                    .into(holder.user_image);
        }



        // The time line is hidden when created_at is null or empty, so it takes no space in the
        // row.
        if (res.getCreated_at() != null && !res.getCreated_at().isEmpty()) {
            String created_at = new TimeAgoTo().covertTimeToText(res.getCreated_at());
            holder.txt_time.setText(created_at);
            holder.txt_time.setVisibility(View.VISIBLE);
        } else {
            holder.txt_time.setVisibility(View.GONE);
        }

        // When following is null neither branch runs, and the button keeps whatever style and text
        // the holder last had.
        if (res.getFollowing() != null) {
            if (!res.getFollowing()) {  //for follow

                holder.rl_userFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_userFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_userFollow.setText("" + activity.getResources().getString(R.string.follow));

            } else {  //following
                holder.txt_userFollow.setText("" + activity.getResources().getString(R.string.unfollow));
                holder.rl_userFollow.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_userFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
            }
        }

        holder.rl_userFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is picked from the button's current text. Only text exactly equal to
                // "Follow" sends follow; any other text, such as the unfollow string or
                // "Following", sends unFollow.
                String text = holder.txt_userFollow.getText().toString();
                // The bar is shown here and passed to the host; nothing in this adapter hides it
                // again.
                avl_progress_bar.setVisibility(View.VISIBLE);

                if (text.equals("Follow")) {
                    userFollowRefresh = allLikeUserList;
                    userFollowRefresh.follow(res.getUserId(), holder.txt_userFollow, holder.rl_userFollow, avl_progress_bar, position);
                } else {
                    userFollowRefresh = allLikeUserList;
                    userFollowRefresh.unFollow(res.getUserId(), holder.txt_userFollow, holder.rl_userFollow, avl_progress_bar, position);

                }
            }
        });

        holder.lay_Username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The liker's profile opens only when the user and id are present and the id
                // differs from the current account's; for the current user nothing happens. A
                // missing user or id shows a toast instead. AUTHOR_ID is sent as an Integer along
                // with the Like_FLAG marker.
                if (dataModel.get(position).getUsers() != null && dataModel.get(position).getUsers().getId() != null) {
                    if (appInfo.getUserAccountInfo(activity).getUserId() != res.getUsers().getId().intValue()) {
                        Intent intent = new Intent(activity, OthersProfile.class);
                        intent.putExtra("AUTHOR_ID", dataModel.get(position).getUsers().getId());
                        intent.putExtra("Like_FLAG", "Like_FLAG");
                        activity.startActivity(intent);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });

        holder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rules as the name tap, so tapping the avatar and tapping the name behave
                // alike.
                if (dataModel.get(position).getUsers() != null && dataModel.get(position).getUsers().getId() != null) {
                    if (appInfo.getUserAccountInfo(activity).getUserId() != res.getUsers().getId().intValue()) {
                        Intent intent = new Intent(activity, OthersProfile.class);
                        intent.putExtra("AUTHOR_ID", dataModel.get(position).getUsers().getId());
                        intent.putExtra("Like_FLAG", "Like_FLAG");
                        activity.startActivity(intent);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    /**
     * Contract the list host fulfils: it gets the target user id, the row's button text and
     * background, the progress bar and the adapter position, so it can update that row once the
     * request ends.
     */
    public interface UserFollowRefresh {
        void follow(Integer followUserId, TextViewWithFont textViewWithFont, RelativeLayout relativeLayout, AVLoadingIndicatorView avl_progress_bar, int position);

        void unFollow(Integer unFollowingUserId, TextViewWithFont textViewWithFont, RelativeLayout relativeLayout, AVLoadingIndicatorView avl_progress_bar, int position);
    }
}
