/*
 * Binds search-result authors to rows that show a capitalised name and a profile photo fetched
 * with Glide, with both caches off. Tapping the photo parses the author id and hands it to the
 * RefreshBlockedUSer handler given to the constructor. Each holder also looks up a navigation
 * image, the item container and a follow view, which onBindViewHolder leaves unchanged.
 */
package com.brilania.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.model.NewSearchModel;
import com.brilania.model.SearchModel;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.util.List;

public class MySearchResultAuthorAdapter extends RecyclerView.Adapter<MySearchResultAuthorAdapter.ViewHolder> {

    private String TAG = MySearchResultAuthorAdapter.class.getSimpleName();
    private final SearchActivity.OnSearchResultsAuthorListInteractionListener mListener;
    private final List<NewSearchModel.Author> mValues;
    private boolean isNavigationCategory = false;
    Context activity;
    String userProfileBaseUrl;
    NewSearchFragment newSearchFragment;
    AppInfo appInfo;
    RefreshBlockedUSer refreshBlockedUSer;

    /**
     * The handler is passed in directly rather than cast from the context, so any implementing
     * object works. It must be non-null for photo taps to work.
     */
    public MySearchResultAuthorAdapter(Context activity, List<NewSearchModel.Author> items,
                                       SearchActivity.OnSearchResultsAuthorListInteractionListener listener, String userProfileBaseUrl, RefreshBlockedUSer refreshBlockedUSer) {
        this.activity = activity;
        mListener = listener;
        mValues = items;
        this.userProfileBaseUrl = userProfileBaseUrl;
        this.refreshBlockedUSer = refreshBlockedUSer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_author_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final NewSearchModel.Author res = mValues.get(position);
        // The name goes to UcFirst.ucFirst without a null check. The empty-string prefix turns the
        // result into a String for setText.
        holder.profile_name.setText("" + UcFirst.ucFirst(res.getName()));

        // The photo is loaded only when both the base URL and the path are present, with the path
        // appended directly to the base. Both caches are disabled, so every bind fetches the image
        // again.
        if (userProfileBaseUrl != null && res.getPhotoUrl() != null) {
            String imageOtherUrl = userProfileBaseUrl +
                    res.getPhotoUrl();
            Glide.with(activity)
                    .load(imageOtherUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user)
                    .into(holder.author_image);
        } else {
            // Loading the default drawable through Glide also replaces any image left behind in a
            // recycled holder.
            Glide.with(activity)
                    .load(R.drawable.ic_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user)
                    .into(holder.author_image);
        }

        // Only the photo reacts to taps. Integer.parseInt throws NumberFormatException if the
        // author id is not numeric.
        holder.author_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refreshBlockedUSer.refreshBlockedUser(Integer.parseInt(res.getId()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public SearchModel.Author mItem;
        ImageView author_image, authorImageNavigation;
        TextView profile_name;
        LinearLayout author_item;
        TextViewWithFont followAuthor;

        /**
         * Looks up each of the row's views once when the holder is created.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            author_image = (ImageView) mView.findViewById(R.id.author_image);
            authorImageNavigation = (ImageView) mView.findViewById(R.id.author_image_navigation);
            profile_name = (TextView) mView.findViewById(R.id.profile_name);
            author_item = (LinearLayout) mView.findViewById(R.id.author_item);
            followAuthor = (TextViewWithFont) mView.findViewById(R.id.follow_author);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

    /**
     * Handler for photo taps on this adapter. Its followUser method takes the whole author list,
     * an author id and the follow view.
     */
    public interface RefreshBlockedUSer {
        public void refreshBlockedUser(Integer authorId);
        public void followUser(List<NewSearchModel.Author> res, Integer id, TextViewWithFont followAuthor);
    }

    public void setNavigationCategory(boolean b) {
        isNavigationCategory = b;
    }
}
