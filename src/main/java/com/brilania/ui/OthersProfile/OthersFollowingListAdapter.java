/*
 * Binds a list of followed users into rows that each show a name, a circular photo and a follow
 * toggle, and hands every tap back to the hosting OthersFollowingActivity through the
 * OthersRefreshUnFollow callbacks. The adapter does no network work itself. A button tap calls
 * follow or unFollow, and a tap on the photo or name calls getClickedPosition; each call receives
 * the tapped row's views and the shared progress indicator. A change notified with a payload
 * restyles only the button, without rebinding the whole row.
 */
package com.brilania.ui.OthersProfile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.model.FollowingListModel;
import com.brilania.ui.profile.CircleTransform;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OthersFollowingListAdapter extends RecyclerView.Adapter<OthersFollowingListAdapter.MyViewHolder> {

    private static final String TAG = OthersFollowingListAdapter.class.getSimpleName();
    private List<FollowingListModel.Following> dataModel;
    Context activity;
    String baseUrl;
    /**
     * Host activity that receives every click callback; it is assigned to refreshUnFollow, so it
     * must implement OthersRefreshUnFollow.
     */
    OthersFollowingActivity othersFollowingActivity;
    /**
     * Set to othersFollowingActivity inside each click handler just before it is used, so it is
     * never read before the first click.
     */
    OthersRefreshUnFollow refreshUnFollow;
    /**
     * Shared indicator made visible on each button tap and passed to the callbacks along with the
     * tapped row's views.
     */
    AVLoadingIndicatorView avl_progress_bar;
    int userId = 0;

    public OthersFollowingListAdapter(Activity activity, List<FollowingListModel.Following> dataSet,
                                      String photoUrl, OthersFollowingActivity othersFollowingActivity,
                                      AVLoadingIndicatorView avl_progress_bar, int authorId) {
        this.activity = activity;
        this.dataModel = dataSet;
        this.baseUrl = photoUrl;
        this.othersFollowingActivity = othersFollowingActivity;
        this.avl_progress_bar = avl_progress_bar;
        this.userId = authorId;
    }

    /**
     * Callbacks the host implements; each receives the tapped row's button views so the host can
     * update that row directly.
     */
    public interface OthersRefreshUnFollow {
        public void getClickedPosition(Integer authorID, List<FollowingListModel.Following> dataModel, int position,
                                       TextViewWithFont txt_unFollow, RelativeLayout rl_mutePost, AVLoadingIndicatorView avl_progress_bar);

        public void unFollow(Integer tagID, List<FollowingListModel.Following> dataModel, int position,
                             TextViewWithFont txt_unFollow, RelativeLayout rl_mutePost, AVLoadingIndicatorView avl_progress_bar);

        public void follow(Integer authorId, int position, TextViewWithFont txt_unFollow, RelativeLayout rl_unFollowUser,
                           AVLoadingIndicatorView avl_progress_bar);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.following_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is examined. The string Follow selects the orange Follow look
            // and anything else selects the Following look, so a payload of Unfollow renders
            // Following.
            if (payloads.get(0).equals("Follow")) {
                holder.rl_unFollowUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_unFollow.setText("" + activity.getResources().getString(R.string.follow));
            } else {
                holder.rl_unFollowUser.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
                holder.txt_unFollow.setText("Following");
            }
        } else {
            // With no payload, the base implementation forwards to the full two-argument bind
            // below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row data is captured once here and reused by the click listeners created below.
        final FollowingListModel.Following res = dataModel.get(position);
        holder.profile_name.setText(res.getName());

        // A remote photo is loaded only when both the host part and the photo path are present;
        // otherwise the local placeholder is drawn, still cropped to a circle.
        if (baseUrl != null && res.getPhotoUrl() != null) {
            String purl = "https://" + baseUrl + res.getPhotoUrl();
            // Removes any cached copy of this address so that an updated photo at the same path is
            // fetched again.
            Picasso.with(activity).invalidate(purl);
            Picasso.with(activity).load(purl).transform(new CircleTransform()).placeholder(R.drawable.image_temp).into(holder.img_userImage);
        } else {
            Picasso.with(activity).load(R.drawable.image_temp).transform(new CircleTransform()).
                    placeholder(R.drawable.image_temp).into(holder.img_userImage);
        }

        // Reset to visible first, because a recycled holder may still be hidden from a previous
        // own-account row.
        holder.rl_unFollowUser.setVisibility(View.VISIBLE);
        // An own-account entry shows no follow toggle; every other row takes its style from
        // getFollowing.
        if (dataModel.get(position).isMyAccount()) {
            holder.rl_unFollowUser.setVisibility(View.GONE);
        } else if (res.getFollowing()) {
            holder.rl_unFollowUser.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
            holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
            holder.txt_unFollow.setText("Following");
        } else if (!res.getFollowing()) {
            holder.rl_unFollowUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
            holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.txt_unFollow.setText("" + activity.getResources().getString(R.string.follow));
        }

        // The button's current label, not the model, decides the action, so a label changed by a
        // payload rebind is honoured on the next tap.
        holder.rl_unFollowUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actionText = holder.txt_unFollow.getText().toString();
                // Shown before the callback runs; this adapter never hides it again, and the
                // callee receives the same indicator.
                avl_progress_bar.setVisibility(View.VISIBLE);
                // Only an exact match with the literal Follow calls follow; any other label,
                // including Following, calls unFollow, which also receives the list.
                if (actionText.equals("Follow")) {
                    refreshUnFollow = othersFollowingActivity;
                    refreshUnFollow.follow(res.getId(), position, holder.txt_unFollow, holder.rl_unFollowUser,
                            avl_progress_bar);
                } else {
                    refreshUnFollow = othersFollowingActivity;
                    refreshUnFollow.unFollow(res.getId(), dataModel, position, holder.txt_unFollow,
                            holder.rl_unFollowUser, avl_progress_bar);
                }
            }
        });

        holder.img_userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing id shows a generic error toast instead of calling back; an id equal to
                // AppInfo.getUserId does nothing at all.
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId()) {
                        refreshUnFollow = othersFollowingActivity;
                        refreshUnFollow.getClickedPosition(res.getId(), dataModel, position,
                                holder.txt_unFollow, holder.rl_unFollowUser, avl_progress_bar);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again)
                            , activity);
                }
            }
        });

        // Tapping the name behaves exactly like tapping the photo.
        holder.profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId()) {
                        refreshUnFollow = othersFollowingActivity;
                        refreshUnFollow.getClickedPosition(res.getId(), dataModel, position,
                                holder.txt_unFollow, holder.rl_unFollowUser, avl_progress_bar);
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again)
                            , activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per followed user; an empty list shows no rows.
        return dataModel.size();
    }

    /**
     * Looks up the row's views once at creation so that later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView profile_name, follower_text;
        public CircleImageView img_userImage;
        public TextViewWithFont txt_unFollow;
        RelativeLayout rl_unFollowUser;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_userImage = itemView.findViewById(R.id.img_userImage);
            profile_name = itemView.findViewById(R.id.profile_name);
            follower_text = itemView.findViewById(R.id.follower_text);
            rl_unFollowUser = itemView.findViewById(R.id.rl_unFollowUser);
            txt_unFollow = itemView.findViewById(R.id.txt_unFollow);
        }
    }
}
