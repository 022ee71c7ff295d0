/*
 * Shows a post's comments, each with author photo, name, relative time, like toggle, reply link,
 * owner menu and a collapsible nested list of replies. Likes, replies, deletes, reports and the
 * nested reply list are all passed out through the two callback interfaces; this adapter only
 * updates its own counts and labels. The comment list is held by reference and can be swapped with
 * setPostCommentData, after which the caller must notify RecyclerView itself.
 */
package com.brilania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.TimeAgoTo;

import java.util.ArrayList;

public class AllCommentsListAdapter extends RecyclerView.Adapter<AllCommentsListAdapter.MyViewHolder> {

    private final CommentListInterface commentListInterface;
    private final Context context;
    private final CommentCRUDInterface crudInterface;
    private final PostAllCommentsModel postAllCommentsModel;
    /**
     * The signed-in user's id, compared with each comment's author id to decide menu visibility
     * and which menu items appear.
     */
    private int userId;
    private ArrayList<PostAllCommentsModel.CommentData> postCommentData = new ArrayList<>();

    public AllCommentsListAdapter(PostAllCommentsModel postAllCommentsModel, CommentListInterface commentListInterface, CommentCRUDInterface crudInterface, Context context, int userId, ArrayList<PostAllCommentsModel.CommentData> postCommentData) {
        this.commentListInterface = commentListInterface;
        this.postAllCommentsModel = postAllCommentsModel;
        this.crudInterface = crudInterface;
        this.context = context;
        this.userId = userId;
        this.postCommentData = postCommentData;
    }

    /**
     * Only swaps the reference; no notify call is made here, so the list on screen changes only
     * after the caller triggers a refresh.
     */
    public void setPostCommentData(ArrayList<PostAllCommentsModel.CommentData> postCommentData) {
        this.postCommentData = postCommentData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_comments_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are never reused, so per-row state such as the replies label, the nested list's
        // visibility and the checkbox state cannot leak into another comment, at the cost of
        // inflating a new row each time.
        holder.setIsRecyclable(false);
        PostAllCommentsModel.CommentData commentData = postCommentData.get(position);
        try {
            // Any exception while building the URL, such as missing user data, is caught and falls
            // back to the default user icon.
            Glide.with(context).load("https://" + postAllCommentsModel.getUser_profile_base_url() + commentData.getCommentUserData().getPhoto_url()).placeholder(R.drawable.ic_user).into(holder.user_image);
        } catch (Exception e) {
            Glide.with(context).load(R.drawable.ic_user).into(holder.user_image);
        }
        holder.user_image.setOnClickListener(v -> openOthersProfile(context, commentData));
        holder.username.setText(commentData.getCommentUserData() != null ? commentData.getCommentUserData().getName() : "");
        holder.username.setOnClickListener(v -> {
            openOthersProfile(context, commentData);
        });
        if (commentData.getCreatedAt() != null && !commentData.getCreatedAt().isEmpty()) {
            holder.comment_time.setVisibility(View.VISIBLE);
            holder.comment_time.setText(new TimeAgoTo().covertTimeToText(commentData.getCreatedAt()));
        } else {
            holder.comment_time.setVisibility(View.GONE);
        }
        holder.comment_text.setText(commentData.getComment());

        // Comment Delete and Report
        holder.menu_icon.setOnClickListener(v -> showMenu(holder, commentData));
        // Menu is shown to the comment's author or the post owner
        if (userId == commentData.getUser_id()) {
            holder.menu_icon.setVisibility(View.VISIBLE);
        } else {
            if (commentData.getOwner()) {
                holder.menu_icon.setVisibility(View.VISIBLE);
            } else {
                holder.menu_icon.setVisibility(View.GONE);
            }
        }

        holder.replyText.setOnClickListener(v -> {
            commentListInterface.onReplyClicked(commentData.getId());
        });
        holder.likeComment.setOnClickListener(v -> {
            // The CheckBox has already toggled when the click arrives, so isChecked is the new
            // state. For example, a count of 1 unchecked shows "0 Likes" and stores 0; checked
            // again shows "1 Like" and stores 1.
            commentData.setIs_liked(holder.likeComment.isChecked());
            if (!holder.likeComment.isChecked()) {
                commentListInterface.onUnlikeClicked(commentData.getId());
                holder.likeText.setText(likesLabel(commentData.getCommentLikesCount() - 1));
                commentData.setCommentLikesCount(commentData.getCommentLikesCount() - 1);
                holder.likeComment.setChecked(false);
            } else {
                commentListInterface.onLikedClicked(commentData.getId());
                holder.likeText.setText(likesLabel(commentData.getCommentLikesCount() + 1));
                commentData.setCommentLikesCount(commentData.getCommentLikesCount() + 1);
                holder.likeComment.setChecked(true);
            }
        });
        holder.likeText.setText(likesLabel(commentData.getCommentLikesCount()));
        holder.likeComment.setChecked(commentData.getIs_liked());
        // Nested replies are set up only when there is at least one; the view-all link is made
        // visible here and otherwise keeps its layout default.
        if (commentData.getCommentReplies().size() != 0) {
            holder.viewAllText.setVisibility(View.VISIBLE);
            crudInterface.setRepliedCommentsLayout(holder.repliedCommentsRecyclerView, commentData.getCommentReplies(), postAllCommentsModel.getUser_profile_base_url(), userId);
        }
        holder.viewAllText.setOnClickListener(v -> {
            // Toggles on the exact label text: this string expands the replies and switches to the
            // hide label, and any other text collapses them.
            if (holder.viewAllText.getText().toString().equals("---View all Replies-----")) {
                holder.repliedCommentsRecyclerView.setVisibility(View.VISIBLE);
                holder.viewAllText.setText("---Hide Replies-----");
            } else {
                holder.repliedCommentsRecyclerView.setVisibility(View.GONE);
                holder.viewAllText.setText("---View all Replies-----");
            }
        });
    }

    private void openOthersProfile(Context context, PostAllCommentsModel.CommentData commentData) {
        Intent intent = new Intent(context, OthersProfile.class);
        // The Long author id is narrowed to int for the extra, so ids beyond int range would wrap.
        intent.putExtra("AUTHOR_ID", commentData.getUser_id().intValue());
        context.startActivity(intent);
    }

    private String likesLabel(Long likes) {
        // Exactly one gives the singular "1 Like"; every other count, including 0 and negatives,
        // gets "Likes".
        if (likes == 1) {
            return likes + " Like";
        } else {
            return likes + " Likes";
        }
    }

    @Override
    public int getItemCount() {
        return postCommentData.size();
    }

    /**
     * Builds the comment's popup menu. The author gets delete only; a post owner who is not the
     * author gets report only. When neither applies, the icon is hidden, so the menu cannot open.
     */
    private void showMenu(MyViewHolder myViewHolder, PostAllCommentsModel.CommentData commentData) {

        PopupMenu menu = new PopupMenu(context, myViewHolder.menu_icon);
        menu.getMenuInflater().inflate(R.menu.commnet_menu, menu.getMenu());
        MenuItem delete, report;
        delete = menu.getMenu().findItem(R.id.comment_delete);
        report = menu.getMenu().findItem(R.id.comment_report);
        if (commentData.getOwner()) {
            if (userId == commentData.getUser_id()) {
                report.setVisible(false);
                delete.setVisible(true);
            } else {
                report.setVisible(true);
                delete.setVisible(false);
            }
        } else {
            if (userId == commentData.getUser_id()) {
                report.setVisible(false);
                delete.setVisible(true);
            }
        }

        // Each action logs an analytics event and then hands the comment id to the CRUD callback.
        // The menu itself does not remove the row or change the list.
        menu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.comment_delete) {
                AppsFlyerCustom.customLogEventFragment(context, "Delete", "Comment on post deleted");
                crudInterface.deleteComment(commentData.getId());
            } else if (itemId == R.id.comment_report) {
                AppsFlyerCustom.customLogEventFragment(context, "Reported", "Comment on post reported");
                crudInterface.reportComment(commentData.getId());
            }
            return true;
        });
        menu.show();
    }

    /**
     * Callbacks for user actions on a comment; the adapter updates the like count and label
     * locally, and the implementer performs the actual like, unlike or reply.
     */
    public interface CommentListInterface {
        void onLikedClicked(Long commentId);

        void onReplyClicked(Long commentId);

        void onUnlikeClicked(Long commentId);
    }

    public interface CommentCRUDInterface {
        void deleteComment(Long commentId);

        void reportComment(Long commentId);

        /**
         * Lets the host fill a row's nested RecyclerView with its replies, using the same profile
         * base URL and user id as this adapter.
         */
        void setRepliedCommentsLayout(RecyclerView commentReplyRecyclerView, ArrayList<PostAllCommentsModel.CommentReplies> commentReplies, String user_profile_base_url, int userId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_image;
        TextView username;
        TextView comment_text;
        TextView comment_time;
        public ImageView menu_icon;
        TextViewWithFont replyText;
        TextViewWithFont likeText;
        private CheckBox likeComment;
        private RecyclerView repliedCommentsRecyclerView;
        TextViewWithFont viewAllText;

        public MyViewHolder(View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.profile_image);
            username = itemView.findViewById(R.id.username);
            comment_text = itemView.findViewById(R.id.commentText);
            comment_time = itemView.findViewById(R.id.comment_time);
            menu_icon = itemView.findViewById(R.id.icon_menu);
            replyText = itemView.findViewById(R.id.replyText);
            likeText = itemView.findViewById(R.id.likeText);
            likeComment = itemView.findViewById(R.id.likeCheckBox);
            repliedCommentsRecyclerView = itemView.findViewById(R.id.commentReplyRecyclerView);
            viewAllText = itemView.findViewById(R.id.viewAllReplies);
        }
    }
}
