/*
 * Lists the replies under one comment. Each row shows the replier's photo, name, relative time,
 * text, and a like toggle with a running count; the viewer's own replies also get an overflow
 * menu. Rows read PostAllCommentsModel.CommentReplies. Likes, unlikes and deletes go to
 * ReplyCRUDInterface by reply id, while the like flag and count are updated in the model locally
 * so the row stays consistent without a reload. userId identifies the viewer and decides both
 * whether the menu icon appears and which menu items show.
 */
package com.brilania.adapter.CommentListAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.databinding.CommentReplyListBinding;
import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.TimeAgoTo;

import java.util.ArrayList;

public class RepliedCommentsAdapter extends RecyclerView.Adapter<RepliedCommentsAdapter.ViewHolder> {
    private ArrayList<PostAllCommentsModel.CommentReplies> commentRepliesArrayList;
    private Context context;
    private ReplyCRUDInterface replyCRUDInterface;
    private String profileUrl;
    /**
     * Id of the viewing user, compared with each reply's user_id to decide ownership of that
     * reply.
     */
    private int userId;

    public RepliedCommentsAdapter(ArrayList<PostAllCommentsModel.CommentReplies> commentRepliesArrayList,
                                  Context context, ReplyCRUDInterface replyCRUDInterface,
                                  String profileUrl, int userId) {
        this.commentRepliesArrayList = commentRepliesArrayList;
        this.context = context;
        this.replyCRUDInterface = replyCRUDInterface;
        this.profileUrl = profileUrl;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommentReplyListBinding commentReplyListBinding = CommentReplyListBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(commentReplyListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RepliedCommentsAdapter.ViewHolder holder, int position) {
        PostAllCommentsModel.CommentReplies commentReplies = commentRepliesArrayList.get(position);
        try {
            // profileUrl is prepended exactly as given, with no scheme added, followed by the
            // photo path of the reply's user. If building the Glide request throws, the
            // placeholder icon is loaded directly.
            Glide.with(context).load(profileUrl + commentReplies.getCommentReplyUser().getPhoto_url())
                    .placeholder(R.drawable.ic_user)
                    .into(holder.binding.profileImage);
        } catch (Exception e) {
            Glide.with(context).load(R.drawable.ic_user).into(holder.binding.profileImage);
        }
        holder.binding.profileImage.setOnClickListener(view -> {
            openOthersProfile(context, commentReplies);
        });
        holder.binding.username.setText(commentReplies.getCommentReplyUser().getName());
        holder.binding.username.setOnClickListener(view -> {
            openOthersProfile(context, commentReplies);
        });
        // Visibility is set in both branches because holders are recycled. A reply without a
        // creation time must hide a time label left over from an earlier bind.
        if (commentReplies.getCreatedAt() != null && !commentReplies.getCreatedAt().isEmpty()) {
            holder.binding.commentTime.setVisibility(View.VISIBLE);
            String timeAgo = new TimeAgoTo().covertTimeToText(commentReplies.getCreatedAt());
            holder.binding.commentTime.setText(timeAgo);
        } else
            holder.binding.commentTime.setVisibility(View.GONE);
        holder.binding.commentText.setText(commentReplies.getComment_reply());
        holder.binding.iconMenu.setOnClickListener(v -> showMenu(holder, commentReplies));

        // Only the author of a reply sees the menu icon. The else branch resets a recycled row
        // that showed the icon before.
        if (userId == commentReplies.getUser_id())
            holder.binding.iconMenu.setVisibility(View.VISIBLE);
        else
            holder.binding.iconMenu.setVisibility(View.GONE);

        holder.binding.likeCheckBox.setOnClickListener(v -> {
            commentReplies.setIs_liked(holder.binding.likeCheckBox.isChecked());
            if (!holder.binding.likeCheckBox.isChecked()) {
                replyCRUDInterface.onReplyUnlikeClicked(commentReplies.getComment_reply_id());
                //UnLike
                holder.binding.likeText.setText(likesLabel(commentReplies.getCommentReplyLikesCount() - 1));
                commentReplies.setCommentReplyLikesCount(commentReplies.getCommentReplyLikesCount() - 1);
                holder.binding.likeCheckBox.setChecked(false);

            } else {
                replyCRUDInterface.onReplyLikedClicked(commentReplies.getComment_reply_id());
                // The same holds for a like: a count of 4 shows "5 Likes" and the model stores 5.
                holder.binding.likeText.setText(likesLabel(commentReplies.getCommentReplyLikesCount() + 1));
                commentReplies.setCommentReplyLikesCount(commentReplies.getCommentReplyLikesCount() + 1);
                // liked
                holder.binding.likeCheckBox.setChecked(true);
            }
        });


        // Both values are set after the listener is attached, and setChecked does not invoke an
        // OnClickListener, so binding sends no like call.
        holder.binding.likeText.setText(likesLabel(commentReplies.getCommentReplyLikesCount()));
        holder.binding.likeCheckBox.setChecked(commentReplies.getIs_liked());
    }

    private void openOthersProfile(Context context, PostAllCommentsModel.CommentReplies reply) {
        Intent intent = new Intent(context, OthersProfile.class);
        // The profile id comes from the nested reply-user object and is passed as an int AUTHOR_ID
        // extra.
        intent.putExtra("AUTHOR_ID", reply.getCommentReplyUser().getId().intValue());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return commentRepliesArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CommentReplyListBinding binding;

        public ViewHolder(CommentReplyListBinding reply) {
            super(reply.getRoot());
            binding = reply;
        }
    }

    private void showMenu(ViewHolder holder, PostAllCommentsModel.CommentReplies replies) {
        PopupMenu popupMenu = new PopupMenu(context, holder.binding.iconMenu);
        popupMenu.getMenuInflater().inflate(R.menu.commnet_menu, popupMenu.getMenu());
        final MenuItem deleteItem = popupMenu.getMenu().findItem(R.id.comment_delete);
        final MenuItem reportItem = popupMenu.getMenu().findItem(R.id.comment_report);

        // For the reply's author, Report is hidden and Delete is shown; for anyone else, the menu
        // icon itself is hidden.
        if (userId == replies.getUser_id()) {
            reportItem.setVisible(false);
            deleteItem.setVisible(true);
        } else holder.binding.iconMenu.setVisibility(View.GONE);

        // Delete logs an AppsFlyer event and passes the reply id to deleteRepliedComment. The
        // adapter does not remove the row itself, so any change to the list is left to the
        // implementer. Every branch returns true, which marks the click as handled.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.comment_delete) {
                AppsFlyerCustom.customLogEventFragment(context, "Delete",
                        "Comment on post deleted");
                replyCRUDInterface.deleteRepliedComment(replies.getComment_reply_id());
                return true;
            } else if (itemId == R.id.comment_report) {
                AppsFlyerCustom.customLogEventFragment(context, "Reported",
                        "Comment on post reported");
                return true;
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Only exactly one takes the singular: 1 gives "1 Like", while 0 gives "0 Likes" and 3 gives
     * "3 Likes".
     */
    private String likesLabel(Long noOfLikes) {
        if (noOfLikes == 1)
            return noOfLikes + " Like";
        return noOfLikes + " Likes";
    }

    public interface ReplyCRUDInterface {
        void onReplyToRepliedCommentClicked(Long commentId);

        void onReplyLikedClicked(Long commentId);

        void onReplyUnlikeClicked(Long commentId);

        void deleteRepliedComment(Long replyId);
    }
}
