/*
 * Binds the latest comments of a post into rows that show the commenter's photo, name, comment
 * text and a like toggle. Each row reads one ConnectPostModel.Datum.LatestComments. Tapping the
 * photo or name opens OthersProfile for that comment's author. Toggling like writes the new state
 * into the model and then calls the shared AllCommentsListAdapter.CommentListInterface by comment
 * id. The ViewHolder records the username view's original width bounds so that recycled rows can
 * be reset.
 */
package com.brilania.adapter.CommentListAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.adapter.AllCommentsListAdapter;
import com.brilania.databinding.LatestCommentsLayoutBinding;
import com.brilania.model.ConnectPostModel;
import com.brilania.ui.OthersProfile.OthersProfile;

import java.util.ArrayList;

public class LatestCommentsAdapter extends RecyclerView.Adapter<LatestCommentsAdapter.ViewHolder> {
    private ArrayList<ConnectPostModel.Datum.LatestComments> latestCommentsArrayList;
    private AllCommentsListAdapter.CommentListInterface commentListInterface;
    private String userProfileUrl;
    private Context context;

    public LatestCommentsAdapter(ArrayList<ConnectPostModel.Datum.LatestComments> latestCommentsArrayList,
                                 AllCommentsListAdapter.CommentListInterface commentListInterface, String userProfileUrl, Context context) {
        this.latestCommentsArrayList = latestCommentsArrayList;
        this.commentListInterface = commentListInterface;
        this.userProfileUrl = userProfileUrl;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LatestCommentsLayoutBinding latestCommentsLayoutBinding = LatestCommentsLayoutBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new LatestCommentsAdapter.ViewHolder(latestCommentsLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConnectPostModel.Datum.LatestComments comments = latestCommentsArrayList.get(position);
        try {
            Glide.with(context).load("https://" + userProfileUrl + comments.getPhoto_url())
                    .placeholder(R.drawable.ic_user)
                    .into(holder.binding.profileImage);
        } catch (Exception e) {
            Glide.with(context).load(R.drawable.ic_user).into(holder.binding.profileImage);
        }
        holder.binding.profileImage.setOnClickListener(view -> {
            openOthersProfile(context, comments);
        });
        // Names longer than 10 characters get a fixed width of 150 pixels. setWidth pins both the
        // minimum and the maximum width, so shorter names must restore the bounds captured in the
        // ViewHolder. Otherwise a recycled row would keep the fixed width.
        if (comments.getUsername() != null && !comments.getUsername().isEmpty()
                && comments.getUsername().length() > 10) {
            holder.binding.username.setWidth(150);
        } else {
            holder.binding.username.setMinWidth(holder.defaultMinWidth);
            holder.binding.username.setMaxWidth(holder.defaultMaxWidth);
        }
        holder.binding.username.setText(comments.getUsername());
        holder.binding.username.setOnClickListener(view -> {
            openOthersProfile(context, comments);
        });
        holder.binding.userComment.setText(comments.getComment());

        holder.binding.likeComment.setOnClickListener(v -> {
            // When this listener runs, the checkbox has already flipped. Its state is copied into
            // the model first so that a later rebind of this row shows the new state. Only the
            // comment id goes to the interface.
            comments.setIs_liked(holder.binding.likeComment.isChecked());
            if (!holder.binding.likeComment.isChecked()) {
                commentListInterface.onUnlikeClicked(comments.getId());
                holder.binding.likeComment.setChecked(false);
            } else {
                commentListInterface.onLikedClicked(comments.getId());
                holder.binding.likeComment.setChecked(true);
            }
        });

        // setChecked does not fire the click listener set above, so binding a row never sends a
        // like or unlike call.
        holder.binding.likeComment.setChecked(comments.getIs_liked());
    }

    private void openOthersProfile(Context context, ConnectPostModel.Datum.LatestComments comments) {
        Intent intent = new Intent(context, OthersProfile.class);
        // OthersProfile receives the author id as an int extra under AUTHOR_ID, narrowed with
        // intValue().
        intent.putExtra("AUTHOR_ID", comments.getUser_id().intValue());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return latestCommentsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LatestCommentsLayoutBinding binding;
        private final int defaultMinWidth;
        private final int defaultMaxWidth;

        public ViewHolder(LatestCommentsLayoutBinding latestCommentsLayoutBinding) {
            super(latestCommentsLayoutBinding.getRoot());
            binding = latestCommentsLayoutBinding;
            // These are read once from the freshly inflated layout, before any bind changes them,
            // so they hold the layout's own width bounds.
            defaultMinWidth = binding.username.getMinWidth();
            defaultMaxWidth = binding.username.getMaxWidth();
        }

    }
}
