/*
 * Binds book reviews into RecyclerView rows: reviewer name, photo, date, star rating, text, like
 * count and, when present, the first reply beneath it. Taps in a row are passed on through
 * ReviewListAdapterInterface (like, unlike, reply, delete reply, spam report) or open the
 * OthersProfile screen with an AUTHOR_ID extra. The isAuthor flag and profile base URL come from
 * the model given to the constructor; they decide whether author controls show and how photo URLs
 * are built. The adapter updates like counts in its own rating objects, so a row shows the same
 * count when it is bound again.
 */
package com.brilania.adapter.PosAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.Store;
import com.brilania.app.AppController;
import com.brilania.databinding.ReviewRowLayoutBinding;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.model.POSPageModel.ReviewModel;
import com.brilania.ui.OthersProfile.OthersProfile;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {
    private final Context context;
    private final ReviewListAdapterInterface adapterInterface;
    private ArrayList<BookReviewModel.RatingData> bookReviewList;
    /**
     * Non-zero means the viewer is the book's author; it turns on the menu icon and the reply or
     * delete controls in each row.
     */
    private final Integer isAuthor;
    private final String profileUrl;
    private Integer activeUserId;

    /**
     * Swaps the list reference only; the caller must notify the adapter for rows to redraw.
     */
    public void setBookReviewList(ArrayList<BookReviewModel.RatingData> bookReviewList) {
        this.bookReviewList = bookReviewList;
    }

    public ReviewListAdapter(BookReviewModel bookReviewModel, Context context, ReviewListAdapterInterface adapterInterface, ArrayList<BookReviewModel.RatingData> bookReviewList) {
        this.context = context;
        this.adapterInterface = adapterInterface;
        this.bookReviewList = bookReviewList;
        this.isAuthor = bookReviewModel.getIsAuthor();
        this.profileUrl = bookReviewModel.getUserProfileBaseUrl();
    }

    /**
     * Single-review form: the one rating in the ReviewModel becomes a one-item list, so
     * getItemCount returns 1.
     */
    public ReviewListAdapter(ReviewModel reviewModel, Context context, ReviewListAdapterInterface adapterInterface) {
        this.bookReviewList = new ArrayList<>();
        this.bookReviewList.add(reviewModel.getRatings());
        this.context = context;
        this.adapterInterface = adapterInterface;
        this.isAuthor = reviewModel.getIsAuthor();
        this.profileUrl = reviewModel.getUserProfileBaseUrl();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReviewRowLayoutBinding binding = ReviewRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookReviewModel.RatingData rating = bookReviewList.get(position);
        BookReviewModel.Users user = rating.getUsers();

        activeUserId = Store.getIntPref(AppController.getInstance(), "user_id", 0);

        holder.binding.userName.setText(user.getName());

        if (user.getPhoto_url() != null) {
            setPhoto(user.getPhoto_url(), holder.binding.profileImage);
        }

        holder.binding.date.setText(rating.getReviewDate());
        holder.binding.reviewRatingBar.setRating(rating.getRating());
        holder.binding.reviewContent.setText(rating.getReview());

        holder.binding.likeText.setText(likesLabel(rating.getNoOfLikes()));
        holder.binding.likeCheckBox.setChecked(rating.isLiked());

        holder.binding.userName.setOnClickListener(view -> {
            Intent i = new Intent(context, OthersProfile.class);
            i.putExtra("AUTHOR_ID", rating.getUsers().getId());
            context.startActivity(i);
        });

        // The checkbox has already toggled when this runs, so isChecked gives the new state and
        // unchecked means an unlike. For example, with 5 likes a tap that unchecks it calls
        // onReviewUnLiked, shows "4 Likes" and stores 4 back in the rating, so a later rebind
        // shows the same count.
        holder.binding.likeCheckBox.setOnClickListener(view -> {
            if (!holder.binding.likeCheckBox.isChecked()) {
                adapterInterface.onReviewUnLiked(rating.getId());
                holder.binding.likeText.setText(likesLabel(rating.getNoOfLikes() - 1));
                rating.setNoOfLikes(rating.getNoOfLikes() - 1);
                holder.binding.likeCheckBox.setChecked(false);
            } else {
                adapterInterface.onReviewLiked(rating.getId());
                holder.binding.likeText.setText(likesLabel(rating.getNoOfLikes() + 1));
                rating.setNoOfLikes(rating.getNoOfLikes() + 1);
                holder.binding.likeCheckBox.setChecked(true);
            }
        });

        // Authors get the option menu and the reply / delete-reply actions
        if (isAuthor != 0) {
            holder.binding.menuIcon.setVisibility(View.VISIBLE);

            // With no reply yet the author gets a "Reply" action; once a reply exists, a "Delete"
            // control for that reply is shown.
            if (rating.getReview_replies() == null || rating.getReview_replies().size() == 0) {
                holder.binding.hideReply.setVisibility(View.VISIBLE);
                holder.binding.hideReply.setText("Reply");
                holder.binding.deleteAuthorReply.setVisibility(View.GONE);
            } else {
                holder.binding.deleteAuthorReply.setText("Delete");
                holder.binding.deleteAuthorReply.setVisibility(View.VISIBLE);
            }
        }

        // The hideReply text doubles as the row's reply state ("Reply", "Hide reply" or "Show
        // replies") and is read back by the click listener below. Non-authors with no reply get no
        // toggle at all.
        if (rating.getReview_replies() == null || rating.getReview_replies().size() == 0) {
            holder.binding.authorReplyLayout.setVisibility(View.GONE);
            if (isAuthor == 0) {
                holder.binding.hideReply.setVisibility(View.GONE);
            }
        } else {
            // Only the first reply in the list is shown, even if there are more.
            BookReviewModel.ReviewReply author_reply = rating.getReview_replies().get(0);

            holder.binding.authorReplyLayout.setVisibility(View.VISIBLE);
            holder.binding.hideReply.setText("Hide reply");
            holder.binding.hideReply.setVisibility(View.VISIBLE);

            holder.binding.authorUserName.setText(author_reply.getName());

            if (author_reply.getUser_photo() != null) {
                setPhoto(author_reply.getUser_photo(), holder.binding.authorProfileImage);
            }

            holder.binding.authorDate.setText(author_reply.getAuthorReplyDate());
            holder.binding.authorReplyContent.setText(author_reply.getReply());

            holder.binding.authorUserName.setOnClickListener(view -> {
                Intent i = new Intent(context, OthersProfile.class);
                i.putExtra("AUTHOR_ID", author_reply.getUser_id());
                context.startActivity(i);
            });

            // Deleting passes the reply's own id, not the review id.
            holder.binding.deleteAuthorReply.setOnClickListener(view -> adapterInterface.onReviewDeleted(author_reply.getReview_reply_id()));
        }

        // Clicking toggles the reply layout between shown and hidden by swapping the label. When
        // the label is "Reply", it asks the host to start a reply to this review.
        holder.binding.hideReply.setOnClickListener(view -> {
            if (holder.binding.hideReply.getText().equals("Hide reply")) {
                holder.binding.authorReplyLayout.setVisibility(View.GONE);
                holder.binding.hideReply.setText("Show replies");
            } else if (holder.binding.hideReply.getText().equals("Show replies")) {
                holder.binding.authorReplyLayout.setVisibility(View.VISIBLE);
                holder.binding.hideReply.setText("Hide reply");
            } else {
                if (holder.binding.hideReply.getText().equals("Reply")) {
                    adapterInterface.onReplyClicked(rating.getId());
                }
            }
        });
        // The menu opens from this icon, which the author branch above makes visible.
        holder.binding.menuIcon.setOnClickListener(view -> popupMenu(rating.getId(), holder.binding.menuIcon));
    }

    @Override
    public int getItemCount() {
        return bookReviewList.size();
    }

    private void setPhoto(String photo, ImageView imageView) {
        String photoURL = "https://" + profileUrl + photo;

        Glide.with(context).load(photoURL).placeholder(R.drawable.ic_translucent).fitCenter().into(imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ReviewRowLayoutBinding binding;

        public ViewHolder(@NonNull ReviewRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void popupMenu(Integer reviewId, ImageView imageView) {
        PopupMenu popupMenu = new PopupMenu(context, imageView);
        popupMenu.inflate(R.menu.review_menu_item);

        popupMenu.setOnMenuItemClickListener(item -> {
            // Only the spam item is handled, and it reports the review id with menu id 0. Any
            // other item returns false, so the click is not consumed.
            if (item.getItemId() != R.id.reviewSpam) {
                return false;
            }
            adapterInterface.onMenuItemClicked(reviewId, 0);

            return true;
        });

        popupMenu.show();
    }

    public interface ReviewListAdapterInterface {
        void onReviewDeleted(Integer id);

        void onMenuItemClicked(Integer reviewId, Integer menu_id);

        void onReplyClicked(Integer id);

        void onReviewLiked(Integer id);

        void onReviewUnLiked(Integer id);
    }

    /**
     * The singular is used only for exactly one: 1 gives "1 Like", 0 gives "0 Likes" and 3 gives
     * "3 Likes".
     */
    private String likesLabel(Integer likes) {
        if (likes == 1) {
            return likes + " Like";
        } else {
            return likes + " Likes";
        }
    }
}
