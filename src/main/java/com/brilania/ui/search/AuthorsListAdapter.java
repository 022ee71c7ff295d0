/*
 * Binds rows of an author list in one of two modes, chosen by which constructor is used: search
 * results backed by NewSearchModel.Author items, or popular authors backed by AuthorData items. A
 * null authorsList selects the popular mode. Each row shows a capitalised name, a photo loaded
 * through Glide with both caches off, and a follow button whose background, colour and label show
 * the follow state. A tap on the follow button shows the shared progress indicator and passes the
 * row's button views to the activity or the callback. A later partial rebind with a payload
 * restyles only that button.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.model.NewSearchModel;
import com.brilania.model.PopularAuthorModel;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class AuthorsListAdapter extends RecyclerView.Adapter<AuthorsListAdapter.MyViewHolder> {

    Context activity;
    List<NewSearchModel.Author> authorsList;
    AuthorsActivity authorsActivity;
    String baseUrl;
    RefreshBlockedUSer refreshBlockedUSer;
    private AuthorAdapterCallBack callBack;
    /**
     * Progress indicator supplied by the caller. The adapter only ever makes it visible and never
     * hides it.
     */
    AVLoadingIndicatorView avl_progress_bar;
    AuthorFollowUnFollowRefresh authorFollowUnFollowRefresh;
    List<PopularAuthorModel.PopularAuthor.AuthorData> popularAuthorList;
    AppInfo appInfo;

    /**
     * Search-results mode. The activity must implement both RefreshBlockedUSer and
     * AuthorFollowUnFollowRefresh, or the casts below throw ClassCastException during
     * construction. callBack stays null in this mode, so every tap goes to the activity's
     * interfaces.
     */
    public AuthorsListAdapter(Activity activity, List<NewSearchModel.Author> authorsList, String baseUrl,
                              AuthorsActivity authorsActivity, AVLoadingIndicatorView progressBar) {
        this.activity = activity;
        this.authorsList = authorsList;
        this.baseUrl = baseUrl;
        this.authorsActivity = authorsActivity;
        this.avl_progress_bar = progressBar;
        refreshBlockedUSer = (RefreshBlockedUSer) activity;
        authorFollowUnFollowRefresh = (AuthorFollowUnFollowRefresh) activity;
    }

    /**
     * Popular mode. authorsList stays null, which is what onBindViewHolder and getItemCount test
     * to pick this mode. The activity must still implement RefreshBlockedUSer to pass the cast,
     * although taps in this mode go to callBack.
     */
    public AuthorsListAdapter(Activity activity, List<PopularAuthorModel.PopularAuthor.AuthorData> res,
                              String imageBaseUrl, AuthorsListAdapter.AuthorAdapterCallBack callBack, AVLoadingIndicatorView calling_bar) {

        this.activity = activity;
        this.popularAuthorList = res;
        this.baseUrl = imageBaseUrl;
        this.callBack = callBack;
        this.avl_progress_bar = calling_bar;

        refreshBlockedUSer = (RefreshBlockedUSer) activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authors_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // A payload equal to "Follow" gives the follow styling (yellow half rectangle, orange
            // text). Any other payload value gives the unfollow styling.
            if (payloads.get(0).equals("Follow")) {
                holder.rl_AuthorFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
                holder.txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.txt_AuthorFollow.setText("" + activity.getResources().getString(R.string.follow));
            } else {
                holder.txt_AuthorFollow.setText("" + activity.getResources().getString(R.string.unfollow));
                holder.rl_AuthorFollow.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                holder.txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
            }
        } else
            super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(AuthorsListAdapter.MyViewHolder holder, int position) {
        if (authorsList != null) {
            setNormalLayout(holder, position);
        } else {
            setPopularAuthor(holder, position);
        }
    }

    /**
     * Every popular row starts with the follow styling, because no following flag is read from
     * AuthorData here.
     */
    private void setPopularAuthor(AuthorsListAdapter.MyViewHolder holder, int position) {
        PopularAuthorModel.PopularAuthor.AuthorData res = popularAuthorList.get(position);
        if (res.getName() != null) {
            holder.txt_authorName.setText("" + UcFirst.ucFirst(res.getName()));
        } else {
            holder.txt_authorName.setText("" + activity.getResources().getString(R.string.author_name_not_available));
        }
        if (res.getPhotoUrl() != null && baseUrl != null) {
            String imageUrl = "https://" + baseUrl + res.getPhotoUrl();
            // Disk and memory caches are both off, so every bind fetches the image again. The
            // placeholder shows until the image arrives.
            Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                    centerCrop().placeholder(R.drawable.ic_user).into(holder.img_authorImage);
        } else {
            // When the photo path or the base URL is missing, the default user drawable is still
            // loaded through Glide. This also replaces any image left behind in a recycled holder.
            Glide.with(activity).load(R.drawable.ic_user).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                    centerCrop().placeholder(R.drawable.ic_user).into(holder.img_authorImage);
        }

        holder.rl_AuthorFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
        holder.txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.orange));
        holder.txt_AuthorFollow.setText("" + activity.getResources().getString(R.string.follow));

        // The action is chosen from the button's current label, not from a stored flag. Only the
        // exact text "Follow" triggers onFollow, and any other label triggers onUnfollow. Whatever
        // text the callback writes back into txt_AuthorFollow therefore decides the next tap.
        holder.rl_AuthorFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = holder.txt_AuthorFollow.getText().toString();
                avl_progress_bar.setVisibility(View.VISIBLE);
                if (buttonText.equals("Follow")) {
                    callBack.onFollow(popularAuthorList, res.getId(), holder.txt_AuthorFollow, holder.rl_AuthorFollow);
                } else {
                    callBack.onUnfollow(popularAuthorList, res.getId(), holder.txt_AuthorFollow, holder.rl_AuthorFollow);
                }
            }
        });
        // Tapping anywhere on the row reports only the author id to the callback.
        holder.lay_Authors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onImageClick(res.getId());
            }
        });
    }

    private void setNormalLayout(AuthorsListAdapter.MyViewHolder holder, int position) {
        NewSearchModel.Author res = authorsList.get(position);
        if (res.getName() != null) {
            holder.txt_authorName.setText("" + UcFirst.ucFirst(res.getName()));
        } else {
            holder.txt_authorName.setText("" + activity.getResources().getString(R.string.author_name_not_available));
        }
        if (res.getPhotoUrl() != null && baseUrl != null) {
            // In this mode baseUrl is used as given, and the photo path is appended directly.
            String imageUrl = baseUrl + res.getPhotoUrl();
            Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                    centerCrop().placeholder(R.drawable.ic_user).into(holder.img_authorImage);
        } else {
            Glide.with(activity).load(R.drawable.ic_user).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                    centerCrop().placeholder(R.drawable.ic_user).into(holder.img_authorImage);
        }

        // An author who is not followed gets the follow styling. An author who is followed gets
        // the unfollow label on the blocked-account background with the block colour.
        if (!res.getFollowing()) {
            holder.rl_AuthorFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
            holder.txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.orange));
            holder.txt_AuthorFollow.setText("" + activity.getResources().getString(R.string.follow));
        } else {
            holder.txt_AuthorFollow.setText("" + activity.getResources().getString(R.string.unfollow));
            holder.rl_AuthorFollow.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
            holder.txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.block_color));
        }

        holder.rl_AuthorFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in popular mode, the label text decides the action. Integer.parseInt throws
                // NumberFormatException for an id that is not numeric. The whole authorsList is
                // passed along with the row's views and the progress indicator.
                String buttonText = holder.txt_AuthorFollow.getText().toString();
                avl_progress_bar.setVisibility(View.VISIBLE);
                if (buttonText.equals("Follow")) {
                    authorFollowUnFollowRefresh.follow(Integer.parseInt(res.getId()), holder.txt_AuthorFollow, holder.rl_AuthorFollow, avl_progress_bar, authorsList);
                } else {
                    authorFollowUnFollowRefresh.unFollow(Integer.parseInt(res.getId()), holder.txt_AuthorFollow, holder.rl_AuthorFollow, avl_progress_bar, authorsList);
                }
            }
        });
        holder.lay_Authors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap passes the parsed author id, the position captured at bind time, and
                // the list to the activity's RefreshBlockedUSer handler.
                refreshBlockedUSer.refreshBlockedUser(Integer.parseInt(res.getId()), position, authorsList);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (authorsList == null) {
            return popularAuthorList.size();
        } else {
            return authorsList.size();
        }
    }

    private boolean checkIfPopular() {
        return authorsList == null;
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets data.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextViewWithFont txt_authorName, txt_AuthorFollow;
        public ImageView img_authorImage;
        RelativeLayout rl_AuthorFollow, lay_Authors;

        public MyViewHolder(View view) {
            super(view);
            img_authorImage = (ImageView) view.findViewById(R.id.img_authorImage);
            txt_authorName = (TextViewWithFont) view.findViewById(R.id.txt_authorName);
            txt_AuthorFollow = (TextViewWithFont) view.findViewById(R.id.txt_AuthorFollow);
            rl_AuthorFollow = (RelativeLayout) view.findViewById(R.id.rl_AuthorFollow);
            lay_Authors = (RelativeLayout) view.findViewById(R.id.lay_Authors);
        }
    }

    /**
     * Implemented by the activity in search-results mode. It receives the parsed id, the row's
     * label and button, the progress indicator and the full list.
     */
    public interface AuthorFollowUnFollowRefresh {
        void follow(Integer authorId, TextView followText, RelativeLayout followButton, AVLoadingIndicatorView progressBar, List<NewSearchModel.Author> authorsList);

        void unFollow(Integer authorId, TextView followText, RelativeLayout followButton, AVLoadingIndicatorView progressBar, List<NewSearchModel.Author> authorsList);
    }

    /**
     * Passed to the popular-mode constructor. Follow calls receive the whole popular list plus the
     * tapped row's label and button.
     */
    public interface AuthorAdapterCallBack {
        void onFollow(List<PopularAuthorModel.PopularAuthor.AuthorData> res, int id, TextViewWithFont txt_AuthorFollow, RelativeLayout rl_AuthorFollow);

        void onUnfollow(List<PopularAuthorModel.PopularAuthor.AuthorData> res, int id, TextViewWithFont txt_AuthorFollow, RelativeLayout rl_AuthorFollow);

        void onImageClick(int id);
    }

    /**
     * Row-tap handler that receives the author id, the adapter position and the list.
     */
    public interface RefreshBlockedUSer {
        void refreshBlockedUser(Integer id, int position, List<NewSearchModel.Author> authors);
    }
}
