/*
 * Shows up to eight popular authors from a PopularAuthorModel as rows with a photo, a single-line
 * name and a follow button. onBindViewHolder reads the author at the row's position from the
 * model's list, loads the photo with Glide and sets three click listeners that pass the author id
 * to the host's AuthorAdapterCallBack. The adapter never changes follow state itself: the callback
 * gets the whole author list, the id and the button, so the host can update both the data and the
 * label.
 */
package com.brilania.ui.home.Homepage.Sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.R;
import com.brilania.model.PopularAuthorModel;
import com.brilania.model.SearchModel;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

public class PopularAuthorAdapter extends RecyclerView.Adapter<PopularAuthorAdapter.ViewHolder> {

    private Context context;
    /**
     * The author list is read from this model on every bind, count and click, so the host's
     * changes to the list appear once the adapter is notified.
     */
    private PopularAuthorModel authorModel;
    private AuthorAdapterCallBack callBack;

    public PopularAuthorAdapter(Context context, PopularAuthorModel authorModel,
                                AuthorAdapterCallBack callBack) {
        this.context = context;
        this.authorModel = authorModel;
        this.callBack = callBack;
    }

    /**
     * Implemented by the host. onFollow and onUnfollow receive the button so the host can change
     * its label, and the next click reads that label to choose between them.
     */
    public interface AuthorAdapterCallBack {
        void onFollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorList, int authorId, TextViewWithFont textView);

        void onUnfollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorList, int authorId, TextViewWithFont textView);

        void onImageClick(int authorId);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.popular_author_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // position is always below getItemCount, which is capped at 8 and never exceeds the list
        // size, so get stays inside the list.
        final PopularAuthorModel.PopularAuthor.AuthorData authorData = authorModel.
                getPopularAuthors().getAuthorDataList().get(position);
        // Visibility and text settings are applied again on every bind, so a recycled row looks
        // like the others.
        setGeneralLayout(holder);
        holder.profile_name.setText(authorData.getName());

        if ((authorModel.getUserProfileBaseUrl() != null) && (authorData.getPhotoUrl() != null)) {
            String imageBaseUrl = "https://" + authorModel.getUserProfileBaseUrl()
                    + authorData.getPhotoUrl();
            // Disk and memory caches are both skipped, so the photo is fetched again on every
            // bind, with ic_user shown until it arrives.
            Glide.with(context).load(imageBaseUrl).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    placeholder(R.drawable.ic_user).into(holder.authorImageNavigation);
        } else {
            // Without a base URL or photo path, the default user icon goes through the same Glide
            // settings.
            Glide.with(context).load(R.drawable.ic_user).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    placeholder(R.drawable.ic_user).into(holder.authorImageNavigation);
        }

        holder.followAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow callback fires while the label reads exactly "Follow"; any other
                // label calls onUnfollow.
                if (holder.followAuthor.getText().equals("Follow")) {
                    callBack.onFollow(authorModel.getPopularAuthors().
                            getAuthorDataList(), authorData.getId(), holder.followAuthor);
                } else {
                    callBack.onUnfollow(authorModel.getPopularAuthors().
                            getAuthorDataList(), authorData.getId(), holder.followAuthor);
                }
            }
        });
        // A tap on the name and a tap on the photo both report the author id through onImageClick.
        holder.profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onImageClick(authorData.getId());
            }
        });
        holder.authorImageNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onImageClick(authorData.getId());
            }
        });
    }

    /**
     * Hides author_image, shows author_image_navigation in its place, and limits the name to one
     * line that ends in an ellipsis.
     */
    private void setGeneralLayout(@NonNull final ViewHolder holder) {
        holder.author_image.setVisibility(View.GONE);
        holder.authorImageNavigation.setVisibility(View.VISIBLE);
        holder.followAuthor.setVisibility(View.VISIBLE);
        holder.profile_name.setEllipsize(TextUtils.TruncateAt.END);
        holder.profile_name.setMaxLines(1);
        // setMinimumHeight takes pixels, so 187 gives a different physical height on screens of
        // different density.
        holder.author_item.setMinimumHeight(187);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: 12 authors give 8 rows, and 5 authors give 5.
        return Math.min(authorModel.getPopularAuthors().getAuthorDataList().size(), 8);
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView author_image, authorImageNavigation;
        TextView profile_name;
        LinearLayout author_item;
        TextViewWithFont followAuthor;
        public final View mView;
        public SearchModel.Author mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            author_image = view.findViewById(R.id.author_image);
            authorImageNavigation = view.findViewById(R.id.author_image_navigation);
            profile_name = view.findViewById(R.id.profile_name);
            author_item = view.findViewById(R.id.author_item);
            followAuthor = view.findViewById(R.id.follow_author);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";

        }
    }
}
