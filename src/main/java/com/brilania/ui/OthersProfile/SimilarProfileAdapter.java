/*
 * Feeds a RecyclerView whose first row is a header built from one user's details and whose
 * remaining rows each show one author from a list. getItemViewType marks position 0 as the header,
 * and onCreateViewHolder inflates the layout that matches the type. onBindViewHolder then fills
 * the header from userDetails, or fills an item from the author list shifted by one to skip the
 * header. Tapping an author's image opens OthersProfile for that author.
 */
package com.brilania.ui.OthersProfile;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.AuthorListModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import java.util.List;

public class SimilarProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Activity activity;
    List<AuthorListModel.Datum> authorDataModel;
    UserDetailsModel.UserDetails userDetails;

    public SimilarProfileAdapter(Activity activity, List<AuthorListModel.Datum> authorData,
                                 UserDetailsModel.UserDetails userDetails) {
        this.activity = activity;
        this.authorDataModel = authorData;
        this.userDetails = userDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields these two codes, so the final null return is not reached for
        // rows of this adapter.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_profile_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_profile_item, parent, false);
            return new ItemListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Each header text comes from Validation.customValidationText, paired with its own
            // fallback message.
            headerHolder.bio_details.setText(Validation.customValidationText(userDetails.getAboutMe(), "User details are not available."));
            headerHolder.facebook_link.setText(Validation.customValidationText(userDetails.getFacebookId(), "Link is not available now."));
            headerHolder.google_link.setText(Validation.customValidationText(userDetails.getGplusId(), "Link is not available now."));

        } else if (holder instanceof ItemListViewHolder) {
            ItemListViewHolder itemHolder = (ItemListViewHolder) holder;

            // Adapter position 1 maps to list index 0 because position 0 is the header; for
            // example, position 3 shows the author at index 2.
            final AuthorListModel.Datum res = authorDataModel.get(position - 1);
            itemHolder.user_name.setText(Validation.getStrVal(res.getName()));

            itemHolder.profile_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new OthersProfile screen, passing the author's id under the
                    // AUTHOR_ID extra key.
                    Intent intent = new Intent(activity,
                            OthersProfile.class);
                    intent.putExtra("AUTHOR_ID", res.getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (positionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so an empty list still shows the header alone, while a null
        // list shows nothing, not even the header. For example, three authors give four rows.
        return authorDataModel != null ? authorDataModel.size() + 1 : 0;
    }

    private boolean positionHeader(int position) {
        // Only position 0 is the header; every other position is an item.
        return position == 0;
    }

    public class ItemListViewHolder extends RecyclerView.ViewHolder {

        public TextViewWithFont user_name;
        public ImageView profile_image;

        public ItemListViewHolder(View itemView) {
            super(itemView);

            user_name = itemView.findViewById(R.id.profile_name);
            profile_image = itemView.findViewById(R.id.profile_image);
        }
    }

    /**
     * Holds the header's text views; the bind writes the bio, Facebook and Google texts.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextViewWithFont bio_details, facebook_link, twitter_link, google_link;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            bio_details = itemView.findViewById(R.id.bio_details);
            facebook_link = itemView.findViewById(R.id.facebook_link);
            twitter_link = itemView.findViewById(R.id.twitter_link);
            google_link = itemView.findViewById(R.id.google_link);
        }
    }
}
