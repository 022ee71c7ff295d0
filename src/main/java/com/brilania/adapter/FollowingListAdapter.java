/*
 * Binds the users being followed into following_item rows, each with a name, a circular photo and
 * one toggle button. The button is styled either as Following (blocked-account background, block
 * colour) or as Follow (yellow background, orange text). Button, photo and name clicks are
 * forwarded to FollowingActivity through the RefreshUnFollow interface, which also receives the
 * row's button text view and background layout. A partial bind with a payload restyles only the
 * button, keeping the image and listeners from the last full bind.
 */
package com.brilania.adapter;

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
import com.brilania.ui.OthersProfile.FollowingActivity;
import com.brilania.ui.profile.CircleTransform;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.CustomToast;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowingListAdapter extends RecyclerView.Adapter<FollowingListAdapter.MyViewHolder> {

    private static final String TAG = FollowingListAdapter.class.getSimpleName();
    Context activity;
    FollowingActivity followingActivity;
    String baseUrl;
    private List<FollowingListModel.Following> dataModel;
    int userId;
    /**
     * Reassigned to followingActivity before each callback; this compiles only because
     * FollowingActivity implements RefreshUnFollow.
     */
    RefreshUnFollow refreshUnFollow;
    AVLoadingIndicatorView avl_progress_bar;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.following_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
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
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // res is captured by the listeners below, so the id and name they send stay those of the
        // item at bind time until the row is bound again.
        final FollowingListModel.Following res = dataModel.get(position);
        holder.profile_name.setText(res.getName());

        // Same photo rules as the followers list: the placeholder is used unless both baseUrl and
        // a photo path exist. The URL is built by plain concatenation after the scheme, and the
        // cache entry is invalidated so each bind fetches the photo again.
        if (baseUrl != null) {
            if (res.getPhotoUrl() != null) {
                String imgUrl = "https://" + baseUrl + res.getPhotoUrl();

                Picasso.with(activity).invalidate(imgUrl);
                Picasso.with(activity).load(imgUrl)
                        .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                        .into(holder.img_userImage);
            } else {
                Picasso.with(activity).load(R.drawable.image_temp)
                        .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                        .into(holder.img_userImage);
            }
        } else {
            Picasso.with(activity).load(R.drawable.image_temp)
                    .transform(new CircleTransform()).placeholder(R.drawable.image_temp)
                    .into(holder.img_userImage);
        }

        // Following uses a literal word while Follow uses R.string.follow. The click handler
        // compares against the literal "Follow", so that resource must read exactly that for the
        // follow branch to run.
        if (res.getFollowing()) {
            holder.rl_unFollowUser.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
            holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
            holder.txt_unFollow.setText("Following");

        } else if (!res.getFollowing()) {
            holder.rl_unFollowUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
            holder.txt_unFollow.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.txt_unFollow.setText("" + activity.getResources().getString(R.string.follow));
        }

        holder.rl_unFollowUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on the text currently shown, so after a payload restyle the next click goes
                // the other way. Any text other than exactly "Follow", including "Following", goes
                // to the unfollow branch.
                String unFollowText = holder.txt_unFollow.getText().toString();
                avl_progress_bar.setVisibility(View.VISIBLE);
                if (unFollowText.equals("Follow")) {
                    refreshUnFollow = followingActivity;
                    // follow gets no list, only the id, position, the row's button views, the
                    // indicator and the name.
                    refreshUnFollow.follow(res.getId(),
                            position,
                            holder.txt_unFollow,
                            holder.rl_unFollowUser,
                            avl_progress_bar,
                            res.getName());
                } else {
                    // An analytics event is logged for unfollow only, before the activity is
                    // called.
                    AppsFlyerCustom.customLogEventFragment(activity, "Following", "Unfollow button clicked");
                    refreshUnFollow = followingActivity;
                    // Unlike follow, unFollow also gets the list, passed before the position.
                    refreshUnFollow.unFollow(res.getId(),
                            dataModel,
                            position,
                            holder.txt_unFollow,
                            holder.rl_unFollowUser,
                            avl_progress_bar,
                            res.getName());
                }
            }
        });

        holder.img_userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null id shows an error toast. A non-null id equal to the signed-in user's,
                // from AppInfo.getUserId, is ignored, so a user's own row opens nothing.
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId().intValue()) {
                        refreshUnFollow = followingActivity;
                        refreshUnFollow.getClickedPosition(res.getId(),
                                dataModel,
                                position,
                                holder.txt_unFollow,
                                holder.rl_unFollowUser,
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
                // Same checks and callback as the photo click.
                if (dataModel.get(position).getId() != null) {
                    if (AppInfo.getUserId(activity) != dataModel.get(position).getId().intValue()) {
                        refreshUnFollow = followingActivity;
                        refreshUnFollow.getClickedPosition(res.getId(),
                                dataModel,
                                position,
                                holder.txt_unFollow,
                                holder.rl_unFollowUser,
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_userImage;
        TextView profile_name, follower_text;
        RelativeLayout rl_unFollowUser;

        public TextViewWithFont txt_unFollow;

        public MyViewHolder(View view) {
            super(view);
            img_userImage = (CircleImageView) view.findViewById(R.id.img_userImage);
            profile_name = (TextView) view.findViewById(R.id.profile_name);
            follower_text = (TextView) view.findViewById(R.id.follower_text);
            rl_unFollowUser = (RelativeLayout) view.findViewById(R.id.rl_unFollowUser);
            txt_unFollow = (TextViewWithFont) view.findViewById(R.id.txt_unFollow);
        }
    }

    /**
     * The list is stored by reference, so edits made to it by the activity are what getItemCount
     * and the binds read.
     */
    public FollowingListAdapter(Context activity, List<FollowingListModel.Following> dataModel, String baseUrl, FollowingActivity followingActivity, AVLoadingIndicatorView avl_progress_bar, int userId) {
        this.activity = activity;
        this.dataModel = dataModel;
        this.baseUrl = baseUrl;
        this.followingActivity = followingActivity;
        this.avl_progress_bar = avl_progress_bar;
        this.userId = userId;

    }

    /**
     * Every method gets the row's button text view and layout along with the shared indicator.
     * Only the button click shows the indicator before calling; the photo and name clicks do not.
     */
    public interface RefreshUnFollow {
        void unFollow(Integer userId, List<FollowingListModel.Following> dataModel, int position,
                      TextViewWithFont txt_unFollow,
                      RelativeLayout rl_unFollowUser,
                      AVLoadingIndicatorView avl_progress_bar, String name);

        void getClickedPosition(Integer userId, List<FollowingListModel.Following> dataModel,
                                int position,
                                TextViewWithFont txt_unFollow,
                                RelativeLayout rl_unFollowUser,
                                AVLoadingIndicatorView avl_progress_bar);

        /**
         * Called only when the button text is exactly "Follow".
         */
        void follow(Integer userId, int position, TextViewWithFont txt_unFollow,
                    RelativeLayout rl_unFollowUser,
                    AVLoadingIndicatorView avl_progress_bar, String name);
    }
}
