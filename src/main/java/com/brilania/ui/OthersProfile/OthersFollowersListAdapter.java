/*
 * Shows another user's followers as rows with a name, a round photo and a follow button, and hands
 * every tap to the hosting OthersFollowersActivity. The activity receives the row position, this
 * adapter's own list and the shared progress indicator, so it can change the list and refresh one
 * row. A refresh then arrives as a payload of "Follow" or any other value. The payload path only
 * restyles the button, while a full bind rebuilds the whole row. The button's current label
 * decides whether a tap follows or unfollows.
 */
package com.brilania.ui.OthersProfile;

import android.app.Activity;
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
import com.brilania.ui.profile.CircleTransform;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class OthersFollowersListAdapter extends RecyclerView.Adapter<OthersFollowersListAdapter.MyViewHolder> {
    /**
     * The same list object is passed to the activity on every tap, so changes the activity makes
     * there are what the next full bind shows.
     */
    private List<FollowersListModel.Follower> dataModel;
    Context activity;
    /**
     * Assigned from othersFollowersActivity just before each call, so it always points at the
     * hosting activity when used.
     */
    OthersFollowFollowingRefresh othersFollowFollowingRefresh;
    String baseUrl;
    int userId;
    /**
     * Made visible here on a button tap; the activity receives it and hides it again.
     */
    AVLoadingIndicatorView avl_progress_bar;
    OthersFollowersActivity othersFollowersActivity;


    public OthersFollowersListAdapter(Activity activity, List<FollowersListModel.Follower> followers, String UserProfileBaseUrl, OthersFollowersActivity othersFollowersActivity, AVLoadingIndicatorView avl_progress_bar, int userId) {
        this.activity = activity;
        this.dataModel = followers;
        this.baseUrl = UserProfileBaseUrl;
        this.othersFollowersActivity = othersFollowersActivity;
        this.avl_progress_bar = avl_progress_bar;
        this.userId = userId;
    }

    @Override
    public OthersFollowersListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follower_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OthersFollowersListAdapter.MyViewHolder holder, final int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            if (payloads.get(0).equals("Follow")) {
                holder.rl_unFollowingUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_unFollowing.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_unFollowing.setText("" + activity.getResources().getString(R.string.follow));
            } else {
                holder.rl_unFollowingUser.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_unFollowing.setTextColor(activity.getResources().getColor(R.color.block_color));
                holder.txt_unFollowing.setText("Following");
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);

        }
    }

    /**
     * OnBindViewHolder() acts as a getView() method of Adapter
     */
    @Override
    public void onBindViewHolder(final OthersFollowersListAdapter.MyViewHolder holder, final int position) {
        // Captured along with the bind-time position, so the listeners below act on this row's
        // data as it was when bound.
        final FollowersListModel.Follower res = dataModel.get(position);
        holder.profile_name.setText(res.getName());

        if (baseUrl != null && res.getPhotoUrl() != null) {
            // A photo path is joined straight onto the host, so any separator the URL needs must
            // already be part of baseUrl or the photo path.
            String imageUrl = "https://" + baseUrl + res.getPhotoUrl();
            // Drops Picasso's cached copy of this URL, so a photo replaced under the same address
            // is fetched again.
            Picasso.with(activity).invalidate(imageUrl);
            Picasso.with(activity).load(imageUrl).transform(new CircleTransform()).placeholder(R.drawable.image_temp).into(holder.user_image);
        } else {
            // A missing host or photo path shows the placeholder drawable, still cropped round.
            Picasso.with(activity).load(R.drawable.image_temp).transform(new CircleTransform()).placeholder(R.drawable.image_temp).into(holder.user_image);
        }
        // The signed-in user's own row, flagged by the activity when the list loaded, has no
        // follow button.
        if (dataModel.get(position).isMyAccount()) {
            holder.rl_unFollowingUser.setVisibility(View.GONE);
        } else {
            holder.rl_unFollowingUser.setVisibility(View.VISIBLE);
            if (dataModel.get(position).getFollowing()) {
                holder.rl_unFollowingUser.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_unFollowing.setTextColor(activity.getResources().getColor(R.color.block_color));
                holder.txt_unFollowing.setText("Following");
            } else {
                holder.rl_unFollowingUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_unFollowing.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_unFollowing.setText("" + activity.getResources().getString(R.string.follow));
            }
        }

        // These two views are hidden on every row of this list.
        holder.txt_follow_following.setVisibility(View.GONE);
        holder.img_dot.setVisibility(View.GONE);

        holder.rl_unFollowingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap handler compares this text with the literals "Follow" and "Following",
                // so the button label must read exactly one of them for a request to be sent.
                String title = holder.txt_unFollowing.getText().toString();
                // The indicator is shown before the label is checked. A label matching neither
                // value sends nothing, and nothing here hides the indicator again.
                avl_progress_bar.setVisibility(View.VISIBLE);
                if (title.equals("Follow")) {
                    othersFollowFollowingRefresh = othersFollowersActivity;
                    othersFollowFollowingRefresh.FollowUser(res.getId(), position, dataModel, avl_progress_bar);
                } else if (title.equals("Following")) {
                    othersFollowFollowingRefresh = othersFollowersActivity;
                    othersFollowFollowingRefresh.unFollowUser(res.getId(), position, dataModel, avl_progress_bar);
                }

            }
        });

        holder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row without an id shows a retry toast instead of opening a profile.
                if (dataModel.get(position).getId() != null) {
                    // A tap on the signed-in user's own row does nothing.
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId()) {
                        othersFollowFollowingRefresh = othersFollowersActivity;
                        othersFollowFollowingRefresh.getClickedPosition(res.getId(), position, dataModel, avl_progress_bar);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }

            }
        });

        // Same handling as a tap on the photo: it opens the tapped user's profile through
        // getClickedPosition.
        holder.profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId()) {
                        othersFollowFollowingRefresh = othersFollowersActivity;
                        othersFollowFollowingRefresh.getClickedPosition(res.getId(), position, dataModel, avl_progress_bar);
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
     * Looks up each child view once per inflated row so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont txt_unFollowing, txt_follow_following;
        TextView follower_text, profile_name;
        public ImageView user_image, img_dot;
        RelativeLayout rl_unFollowingUser, lay_follow_following;

        public MyViewHolder(View itemView) {
            super(itemView);
            user_image = (ImageView) itemView.findViewById(R.id.user_image);
            img_dot = (ImageView) itemView.findViewById(R.id.img_dot);
            profile_name = (TextView) itemView.findViewById(R.id.profile_name);
            follower_text = (TextView) itemView.findViewById(R.id.follower_text);
            rl_unFollowingUser = (RelativeLayout) itemView.findViewById(R.id.rl_unFollowingUser);
            lay_follow_following = (RelativeLayout) itemView.findViewById(R.id.lay_follow_following);
            txt_follow_following = (TextViewWithFont) itemView.findViewById(R.id.txt_follow_following);
            txt_unFollowing = (TextViewWithFont) itemView.findViewById(R.id.txt_unFollowing);

        }
    }

    /**
     * Callbacks the activity must supply. Each one gets the row's user id, its position and this
     * adapter's list so it can update that entry.
     */
    public interface OthersFollowFollowingRefresh {
        void FollowUser(Integer UerID, final int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView avl_progress_bar);

        void unFollowUser(Integer UerID, final int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView avl_progress_bar);

        void removeUser(Integer UerID, final int position, List<FollowersListModel.Follower> dataModel);

        void getClickedPosition(Integer UerID, final int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView avl_progress_bar);
    }
}
