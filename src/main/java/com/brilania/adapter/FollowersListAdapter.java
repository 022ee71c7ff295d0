/*
 * Binds follower entries into follower_item rows, each showing a name, a circular profile photo
 * and a follow or following button. The adapter never edits the shared dataModel list. Every user
 * action is handed to FollowersActivity through the FollowFollowingRefresh interface, together
 * with the row's user id, bound position, the list itself and the shared progress indicator. A
 * partial bind with a payload rewrites only the button text and leaves the image and listeners
 * from the last full bind in place.
 */
package com.brilania.adapter;

import android.content.Context;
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
import com.brilania.model.FollowersListModel;
import com.brilania.ui.OthersProfile.FollowersActivity;
import com.brilania.ui.profile.CircleTransform;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class FollowersListAdapter extends RecyclerView.Adapter<FollowersListAdapter.MyViewHolder> {

    Context activity;
    FollowersActivity followersActivity;
    String baseUrl;
    /**
     * Held by reference, so changes made to this same list elsewhere are what getItemCount and the
     * binds read, once RecyclerView is notified.
     */
    private List<FollowersListModel.Follower> dataModel;
    int userId;
    /**
     * Reassigned to followersActivity before every callback; this compiles only because
     * FollowersActivity implements this interface.
     */
    FollowFollowingRefresh followFollowingRefresh;
    /**
     * One indicator is shared by all rows. Clicks show it and pass it on, and this adapter never
     * hides it.
     */
    AVLoadingIndicatorView avl_progress_bar;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_image;
        TextView profile_name, follower_text;
        RelativeLayout rl_unFollowingUser, lay_follow_following;

        public TextViewWithFont txt_follow_following;

        public MyViewHolder(View view) {
            super(view);
            user_image = (ImageView) view.findViewById(R.id.user_image);
            profile_name = (TextView) view.findViewById(R.id.profile_name);
            follower_text = (TextView) view.findViewById(R.id.follower_text);
            rl_unFollowingUser = (RelativeLayout) view.findViewById(R.id.rl_unFollowingUser);
            lay_follow_following = (RelativeLayout) view.findViewById(R.id.lay_follow_following);
            txt_follow_following = (TextViewWithFont) view.findViewById(R.id.txt_follow_following);
        }
    }

    public FollowersListAdapter(Context activity, List<FollowersListModel.Follower> dataModel, String baseUrl, FollowersActivity followersActivity, AVLoadingIndicatorView avl_progress_bar, int userId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.followersActivity = followersActivity;
        this.avl_progress_bar = avl_progress_bar;
        this.userId = userId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follower_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            holder.txt_follow_following.setVisibility(View.VISIBLE);
            holder.txt_follow_following.setText((CharSequence) payloads.get(0));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FollowersListModel.Follower res = dataModel.get(position);
        holder.profile_name.setText(res.getName());
        // A photo is fetched only when both baseUrl and the photo path are present. Otherwise the
        // placeholder drawable is loaded, so a recycled row does not keep the previous user's
        // image.
        if (baseUrl != null) {
            if (res.getPhotoUrl() != null) {
                // The URL is the scheme, then baseUrl, then the stored path, with no separator
                // added, so baseUrl or the path must supply the slash between them.
                String imgUrl = "https://" + baseUrl + res.getPhotoUrl();

                // Dropping Picasso's cached copy first makes every bind fetch the photo again, so
                // a new photo stored at the same path is shown.
                Picasso.with(activity).invalidate(imgUrl);
                Picasso.with(activity).load(imgUrl)
                        .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                        .into(holder.user_image);
            } else {
                Picasso.with(activity).load(R.drawable.image_temp)
                        .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                        .into(holder.user_image);
            }
        } else {
            Picasso.with(activity).load(R.drawable.image_temp)
                    .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                    .into(holder.user_image);
        }

        // The text comes from string resources here, but the click handler compares it with the
        // literal words "Follow" and "Following". The two must match for a click to do anything.
        if (res.getFollowing()) {
            holder.txt_follow_following.setText("" + activity.getResources().getString(R.string.following));
        } else {
            holder.txt_follow_following.setText("" + activity.getResources().getString(R.string.follow));
        }

        holder.lay_follow_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the text currently shown rather than from res, so a
                // payload update that changed the text also changes what the next click does. Text
                // matching neither word still shows the indicator but calls nothing.
                String followingText = holder.txt_follow_following.getText().toString();
                avl_progress_bar.setVisibility(View.VISIBLE);
                if (followingText.equals("Follow")) {
                    followFollowingRefresh = followersActivity;
                    followFollowingRefresh.FollowUser(res.getId(),
                            position,
                            dataModel,
                            avl_progress_bar);
                } else if (followingText.equals("Following")) {
                    followFollowingRefresh = followersActivity;
                    followFollowingRefresh.unFollowUser(res.getId(),
                            position,
                            dataModel,
                            avl_progress_bar);
                }
            }
        });

        // Removal is sent whatever the follow state. The position passed is the one captured at
        // this bind, and it stays in the listener until the row is bound again.
        holder.rl_unFollowingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avl_progress_bar.setVisibility(View.VISIBLE);
                followFollowingRefresh = followersActivity;
                followFollowingRefresh.removeUser(res.getId(),
                        position,
                        dataModel,
                        avl_progress_bar);
            }
        });


        holder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again at click time with the position from bind. A null id
                // shows an error toast, and a click on the signed-in user's own row, whose id
                // equals AppInfo.getUserId, does nothing.
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId().intValue()) {
                        followFollowingRefresh = followersActivity;
                        followFollowingRefresh.getClickedPosition(res.getId(),
                                position,
                                dataModel,
                                avl_progress_bar);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });

        holder.profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks and callback as the photo click, so tapping the name or the photo
                // takes the same path.
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId().intValue()) {
                        followFollowingRefresh = followersActivity;
                        followFollowingRefresh.getClickedPosition(res.getId(),
                                position,
                                dataModel,
                                avl_progress_bar);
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
     * Each method gets the target user's id, the row position, the adapter's list and the shared
     * indicator. The button and remove clicks show the indicator before calling, but the profile
     * clicks do not.
     */
    public interface FollowFollowingRefresh {
        void unFollowUser(Integer userId, int position, List<FollowersListModel.Follower> dataModel,
                          AVLoadingIndicatorView avl_progress_bar);

        void removeUser(Integer userId, int position, List<FollowersListModel.Follower> dataModel,
                        AVLoadingIndicatorView avl_progress_bar);

        void getClickedPosition(Integer userId, int position, List<FollowersListModel.Follower> dataModel,
                                AVLoadingIndicatorView avl_progress_bar);

        /**
         * Called only when the button reads exactly "Follow"; unFollowUser is called for exactly
         * "Following".
         */
        void FollowUser(Integer userId, int position, List<FollowersListModel.Follower> dataModel,
                        AVLoadingIndicatorView avl_progress_bar);
    }
}
