/*
 * Binds a list of social feed posts to RecyclerView rows and wires the row's taps either to
 * network calls or to callbacks on the owning fragment. The fragment passed to the constructor is
 * used as the implementation of all six nested callback interfaces. Follow, delete, comment-list,
 * liker-list, share and row-refresh work is therefore handed to it, together with the shared post
 * list and the row's views. Like, unlike and comment submission change the row's views first and
 * then call the API through Retrofit. Their response handlers then either ask the fragment to
 * refresh that post or roll the views back. Rows are marked non-recyclable, so each holder keeps
 * the listeners and view state set when it was bound.
 */
package com.brilania.adapter;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.ImageViewActivity;
import com.brilania.R;
import com.brilania.ShareIntentReceiver;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AllCommentsListModel;
import com.brilania.model.ConnectPostModel;
import com.brilania.model.CreateCommentModel;
import com.brilania.model.LikePostModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.socialfeatures.SocialConnectDiscoverFragment;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.DoubleClickListener;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.LinkSpan;
import com.brilania.utils.MediaInFullScreenActivity;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.TimeAgoTo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holders come from one layout, and every view lookup happens once in MyViewHolder. The full
 * two-argument bind attaches new anonymous listeners that capture the bound position. The payload
 * bind only rewrites the follow label.
 */
public class SocialConnectDiscoverAdapter extends RecyclerView.Adapter<com.brilania.adapter.SocialConnectDiscoverAdapter.MyViewHolder> {
    private static final String TAG = SocialConnectDiscoverAdapter.class.getSimpleName();
    /**
     * Each callback field is filled with the fragment right before it is used; refreshDiscover is
     * also set in the constructor.
     */
    ShareSuccess shareSuccess;
    Context activity;
    RefreshDiscover refreshDiscover;
    RefreshFollowText refreshFollowText;
    StartAllCommentsListActivity startAllCommentsListActivity;
    StartAllLikeUserListActivity startAllLikeUserListActivity;
    /**
     * Holds the last user details returned by the per-bind user request; every successful response
     * overwrites it.
     */
    UserDetailsModel.UserDetails userDetails;
    AppInfo appInfo;
    /**
     * mainUrl is scratch space for the post author's photo URL during a bind; Url is appended to
     * every text this adapter copies to the clipboard.
     */
    String mainUrl = "", Url = "https://play.google.com/store/apps/details?id=com.brilania&hl=en_IN";
    String baseUrl;
    /**
     * Photo URL of the user fetched in callApi. It stays empty until a successful response with a
     * photo arrives, and it is the value passed to the comments-list callback at tap time.
     */
    String main_Url = "";
    File file;
    RefreshData refreshData;
    /**
     * The clipboard handle and clip are rebuilt on every copy call rather than kept between calls.
     */
    ClipboardManager myClipboard;
    ClipData theClip;
    ClipData myClip;
    /**
     * Compared with each post's owner id to hide the follow button and to ignore profile taps on
     * the viewer's own posts.
     */
    int userIdForPost;
    /**
     * Host for non-book media; book posts use coverBaseUrl instead.
     */
    String postUrl;
    /**
     * Compared with the post owner to choose popup menu items, and passed along to the comments
     * list.
     */
    int userID;
    String coverBaseUrl = "";
    SocialConnectDiscoverFragment fragment;
    /**
     * This is the same list object the caller passed in, not a copy. The like callbacks write into
     * its items, and it is handed to the fragment for follow, delete and share.
     */
    private List<ConnectPostModel.Datum> dataModel;

    /**
     * Stores references only. The fragment must implement every callback interface of this
     * adapter, because it is assigned to each callback field.
     */
    public SocialConnectDiscoverAdapter(Context context, List<ConnectPostModel.Datum> mList, String baseUrl, SocialConnectDiscoverFragment fragment, int userIdForPost, String postUrl, int userID, String coverBaseUrl) {
        this.activity = context;
        this.dataModel = mList;
        this.baseUrl = baseUrl;
        this.fragment = fragment;
        this.userIdForPost = userIdForPost;
        this.postUrl = postUrl;
        this.userID = userID;
        this.refreshDiscover = fragment;
        this.coverBaseUrl = coverBaseUrl;
    }


    /**
     * Inflates the same row layout for every view type; attachToRoot is false because RecyclerView
     * adds the row itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.connect_all_post_item, parent, false);

        return new MyViewHolder(v);

    }

    /**
     * Partial bind used when notifyItemChanged carries a payload: only the follow label changes,
     * and images, listeners and counts stay as they were. Only the first payload is read. The
     * string "Follow" shows the follow text, and any other payload shows the following text.
     */
    @Override
    public void onBindViewHolder(@NonNull com.brilania.adapter.SocialConnectDiscoverAdapter.MyViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (!payloads.isEmpty()) {
            if (payloads.get(0).equals("Follow")) {
                holder.txt_follow.setText(activity.getResources().getString(R.string.follow));
            } else {
                holder.txt_follow.setText(activity.getResources().getString(R.string.following));
            }
        } else {
            // With no payloads, the base class delegates to the full two-argument bind below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Rebuilds the whole row from dataModel.get(position): author photo and name, post text with
     * links, media, counts with singular or plural labels, follow and like state, timestamp, and
     * every click listener. The listeners capture position as a final int, so at tap time they
     * read whatever item sits at that index in dataModel.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Resolves to the ImageView overload, because CircleImageView is an ImageView. It starts a
        // user-details request for the logged-in user on every bind and fills this row's small
        // avatar when the response returns.
        callApi(AppInfo.getUserId(activity), holder.img_profile_image);
        // Set visible here, then overridden further down by the own-post check.
        holder.img_dot.setVisibility(View.VISIBLE);
        // Captured before anything else changes, so both double-tap handlers restart this same
        // drawable as the heart animation.
        Drawable originalDrawable = holder.img_heartAnimated.getDrawable();
        // The like handlers later parse this text with Integer.parseInt, so it must stay a plain
        // number.
        holder.likeCount.setText(String.valueOf(dataModel.get(position).getLikesCount()));
        holder.img_heartAnimated.setVisibility(View.GONE);
        if (activity != null) {
            try {
                // Falls back to the placeholder drawable when the author or the photo path is
                // missing. Disk and memory caching are skipped in both cases, so the image is
                // fetched on every bind.
                if (dataModel.get(position).getUsers() != null && dataModel.get(position).getUsers().getPhotoUrl() != null) {
                    mainUrl = "https://" + baseUrl + dataModel.get(position).getUsers().getPhotoUrl();
                    Glide.with(activity)
                            .load(mainUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.image_temp)
                            .into(holder.profile_image);
                } else {
                    Glide.with(activity)
                            .load(R.drawable.image_temp)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.image_temp)
                            .into(holder.profile_image);
                }
            } catch (Exception e) {
            }
        }


        // Opens the author's profile through the fragment, except on the viewer's own posts, where
        // nothing happens after the event call. A null owner id shows an error toast instead.
        holder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event call runs before the checks, so it fires even for taps on the viewer's
                // own posts.
                AppsFlyerCustom.customLogEventFragment(activity, "Profile Icon", "Other user profile viewed");
                // The null check comes first because the comparison below unboxes getUserId().
                if (dataModel.get(position).getUserId() != null) {
                    if (userIdForPost != dataModel.get(position).getUserId()) {
                        refreshFollowText = fragment;
                        // txt_follow is passed so the fragment can change this row's follow label.
                        refreshFollowText.getClickedPosition(dataModel, dataModel.get(position).getUserId(), holder.txt_follow, position, dataModel.get(position).getCurrentPage(), dataModel.get(position).getId());
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });


        // Counts below 2, including 0, take the singular label, and 2 and above take the plural
        // one. The same rule is applied to shares and likes below.
        if (dataModel.get(position).getCommentsCount() < 2) {
            holder.commentText.setText("" + activity.getResources().getString(R.string.comment));
        } else {
            holder.commentText.setText("" + activity.getResources().getString(R.string.comments));
        }
        if (dataModel.get(position).getSharesCount() < 2) {
            holder.txt_shareText.setText("" + activity.getResources().getString(R.string.share));
        } else {
            holder.txt_shareText.setText("" + activity.getResources().getString(R.string.comment_share));
        }

        if (dataModel.get(position).getLikesCount() < 2) {
            holder.likeText.setText("" + activity.getResources().getString(R.string.like));
        } else {
            holder.likeText.setText("" + activity.getResources().getString(R.string.new_likes));
        }
        // Names longer than 15 characters get a fixed width of 300 pixels; shorter names keep the
        // layout width.
        if (dataModel.get(position).getUsers().getName().length() > 15) {
            holder.profile_name.setWidth(300);
        }
        holder.profile_name.setText(dataModel.get(position).getUsers().getName());
        // Same profile routing as the photo tap above.
        holder.profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventFragment(activity, "Profile Icon", "Other user profile viewed");
                if (dataModel.get(position).getUserId() != null) {
                    if (userIdForPost != dataModel.get(position).getUserId()) {
                        refreshFollowText = fragment;
                        refreshFollowText.getClickedPosition(dataModel, dataModel.get(position).getUserId(), holder.txt_follow, position, dataModel.get(position).getCurrentPage(), dataModel.get(position).getId());
                    }
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });

        // Null content leaves post_text as inflated. The stored HTML is converted to styled text,
        // and web URLs found in that text then become URLSpans.
        if (dataModel.get(position).getPostContent() != null) {
            Spannable spans = new SpannableString(Html.fromHtml(dataModel.get(position).getPostContent()));
            // On a Spannable, Linkify.addLinks also removes any URLSpans already present, so
            // anchors from the HTML are replaced by the URLs detected in the visible text.
            Linkify.addLinks(spans, Linkify.WEB_URLS);
            // Each URLSpan is swapped for a LinkSpan over the same start and end, so link taps are
            // handled by LinkSpan, which is built with the URL and the context.
            for (URLSpan span : spans.getSpans(0, spans.length(), URLSpan.class)) {
                LinkSpan clickable = new LinkSpan(span.getURL(), activity);
                int start = spans.getSpanStart(span);
                int end = spans.getSpanEnd(span);
                spans.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.removeSpan(span);
            }
            // Without LinkMovementMethod, the clickable spans would not receive touches.
            holder.post_text.setMovementMethod(LinkMovementMethod.getInstance());
            holder.post_text.setText(spans, TextView.BufferType.SPANNABLE);
        }
        String postImage;
        if (dataModel.get(position).getType().equalsIgnoreCase("book")) {
            postImage = "https://" + coverBaseUrl + dataModel.get(position).getMediaLink();
        } else {
            postImage = "https://" + postUrl + dataModel.get(position).getMediaLink();
        }

        Log.d("12345 ", "onBindViewHolder: " + postImage);
        if (activity != null) {

            // A row with media shows the image area. A mediaStatus of 1 marks video, which hides
            // the full-screen button; the play icon is shown for it further down.
            if (dataModel.get(position).getMediaLink() != null && !dataModel.get(position).getMediaLink().toString().isEmpty()) {
                holder.cover_image.setVisibility(View.VISIBLE);
                holder.cover_imageLayout.setVisibility(View.VISIBLE);
                if (dataModel.get(position).getMediaStatus() == 1) {
                    holder.fullScreen.setVisibility(View.GONE);
                } else {
                    holder.fullScreen.setVisibility(View.VISIBLE);
                }
                try {
                    // Any exception from Glide here is swallowed and leaves the placeholder in
                    // place.
                    Glide.with(activity)
                            .load(postImage)
                            .placeholder(R.drawable.ic_default)
                            .into(holder.cover_image);
                } catch (Exception e) {
                }
            } else {
                holder.cover_image.setVisibility(View.GONE);
                holder.fullScreen.setVisibility(View.GONE);
                holder.cover_imageLayout.setVisibility(View.GONE);
            }
        }
        appInfo = new AppInfo();
        // The follow label and dot show when the owner is unknown or differs from userIdForPost,
        // and are hidden on the viewer's own posts.
        if (dataModel.get(position).getUserId() == null || userIdForPost != dataModel.get(position).getUserId()) {
            holder.txt_follow.setVisibility(View.VISIBLE);
            holder.img_dot.setVisibility(View.VISIBLE);
        } else {
            holder.txt_follow.setVisibility(View.GONE);
            holder.img_dot.setVisibility(View.GONE);
        }
        // The checkbox starts checked when the post's likes list has any entry; the like handlers
        // then keep it in step with the count text.
        if (dataModel.get(position).getLikes().size() > 0) {
            holder.cb_like.setChecked(true);
        } else {
            holder.cb_like.setChecked(false);
        }
        // The play icon appears only for mediaStatus 1, the same value that hides the full-screen
        // button above.
        if (dataModel.get(position).getMediaStatus() == 1) {
            holder.img_playVideo.setVisibility(View.VISIBLE);
        } else {
            holder.img_playVideo.setVisibility(View.GONE);
        }
        // The status is checked again at tap time; postImage is the URL computed above and
        // captured by the listener.
        holder.img_playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataModel.get(position).getMediaStatus() == 1) {
                    Intent intent = new Intent(activity, MediaInFullScreenActivity.class);
                    intent.putExtra("medialUri", postImage);
                    activity.startActivity(intent);
                }
            }
        });

        // Opens the image viewer with the same URL that was loaded into cover_image.
        holder.fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageViewActivity.class);
                intent.putExtra(Constants.IMAGE_URL, postImage);
                activity.startActivity(intent);
            }
        });

        // A single tap opens book details for book posts and does nothing for other types. A
        // double tap only likes: on an already-checked box it does nothing, so it never unlikes.
        holder.cover_image.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick() {
                if (dataModel.get(position).getType().equalsIgnoreCase("book")) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    // The book id goes under "BOOK_ID" and the book type under
                    // Constants.BOOK_TYPE.
                    intent.putExtra("BOOK_ID", dataModel.get(position).getBookID());
                    intent.putExtra(Constants.BOOK_TYPE, dataModel.get(position).getBookType());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onDoubleClick() {
                if (!holder.cb_like.isChecked()) {
                    holder.cb_like.setChecked(true);
                    // Example: a shown count of 4 becomes 5, and 5 is passed to callApiForLike,
                    // which shows 4 again if the server rejects the like.
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                    // The heart is shown here and hidden again by callApiForLike when an HTTP
                    // response arrives.
                    holder.img_heartAnimated.setVisibility(View.VISIBLE);
                    startAnimation(originalDrawable, holder);
                    // This path leaves the checkbox enabled and does not update the like label,
                    // unlike the tap handler on rl_like_countDetails.
                    callApiForLike(dataModel.get(position).getId(), holder.cb_like, holder.likeCount, Integer.parseInt(holder.likeCount.getText().toString()), dataModel.get(position).getCurrentPage(), position, holder.img_heartAnimated);

                }
            }
        });

        // The post body gets the same single-tap and double-tap handling as the cover image.
        holder.lay_Post.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick() {
                if (dataModel.get(position).getType().equalsIgnoreCase("book")) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", dataModel.get(position).getBookID());
                    intent.putExtra(Constants.BOOK_TYPE, dataModel.get(position).getBookType());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onDoubleClick() {

                if (!holder.cb_like.isChecked()) {
                    holder.cb_like.setChecked(true);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                    holder.img_heartAnimated.setVisibility(View.VISIBLE);
                    startAnimation(originalDrawable, holder);
                    callApiForLike(dataModel.get(position).getId(), holder.cb_like, holder.likeCount, Integer.parseInt(holder.likeCount.getText().toString()), dataModel.get(position).getCurrentPage(), position, holder.img_heartAnimated);
                } else {
                    Log.d(TAG, "onDoubleClick: Something went wrong");
                }


            }
        });

        // The follow label comes from the author's following flag; the payload bind can later flip
        // it without a full rebind.
        if (dataModel.get(position).getUsers().getFollowing()) {
            holder.txt_follow.setText(activity.getResources().getString(R.string.following));
        } else {
            holder.txt_follow.setText(activity.getResources().getString(R.string.follow));
        }
        holder.commentCount.setText(String.valueOf(dataModel.get(position).getCommentsCount()));
        // Tapping the like area toggles the like. The checkbox's enabled flag works as an
        // in-flight guard: it is disabled here and re-enabled only in the API callbacks, so taps
        // during a pending request are ignored.
        holder.rl_like_countDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.cb_like.isEnabled()) {
                    if (!holder.cb_like.isChecked()) {
                        AppsFlyerCustom.customLogEventFragment(activity, "Like", "Like button clicked");
                        holder.cb_like.setChecked(true);
                        holder.cb_like.setEnabled(false);
                        // Adds one before the request is sent. Example: 1 becomes 2, and the label
                        // switches to the plural form.
                        holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                        if (Integer.parseInt(holder.likeCount.getText().toString()) < 2) {
                            holder.likeText.setText("" + activity.getResources().getString(R.string.like));
                        } else {
                            holder.likeText.setText("" + activity.getResources().getString(R.string.new_likes));
                        }
                        // Passes the count that already includes this like.
                        callApiForLike(dataModel.get(position).getId(), holder.cb_like, holder.likeCount, Integer.parseInt(holder.likeCount.getText().toString()), dataModel.get(position).getCurrentPage(), position, holder.img_heartAnimated);
                    } else {
                        // The unlike path subtracts one only when the shown count is above 0.
                        // Example: 2 becomes 1, and the label switches to the singular form. The
                        // request is sent either way.
                        if (Integer.parseInt(holder.likeCount.getText().toString()) > 0) {
                            holder.cb_like.setChecked(false);
                            holder.cb_like.setEnabled(false);
                            holder.likeText.setText("" + activity.getResources().getString(R.string.like));
                            holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) - 1));
                            if (Integer.parseInt(holder.likeCount.getText().toString()) < 2) {
                                holder.likeText.setText("" + activity.getResources().getString(R.string.like));
                            } else {
                                holder.likeText.setText("" + activity.getResources().getString(R.string.new_likes));
                            }
                        }
                        holder.cb_like.setEnabled(false);
                        // Passes the count after the subtraction; callApiForUnLike adds one back
                        // to it if the unlike fails.
                        callApiForUnLike(dataModel.get(position).getId(), holder.cb_like, holder.likeCount, Integer.parseInt(holder.likeCount.getText().toString()), dataModel.get(position).getCurrentPage(), position);
                    }
                }
            }
        });

        // rl_like_count_details (id rl_like_details) opens the list of users who liked the post
        // through the fragment. It is a different view from rl_like_countDetails, which toggles
        // the like.
        holder.rl_like_count_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAllLikeUserListActivity = fragment;
                startAllLikeUserListActivity.startAllLikeUserListActivity(dataModel.get(position).getId());

            }
        });

        // The comment-count area and the view-all link both hide the inline comment box and ask
        // the fragment to open the comments list with focusComment false. main_Url is read at tap
        // time, so it holds whatever the latest user-details response stored.
        holder.commentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventFragment(activity, "Comment", "Comment button on post clicked");
                startAllCommentsListActivity = fragment;
                holder.lay_addComment.setVisibility(View.GONE);
                // Arguments go in this order: page, focus flag, post id, viewer id, viewer photo
                // URL, row position and the row's comment counter view.
                startAllCommentsListActivity.startAllCommentsListActivity(dataModel.get(position).getCurrentPage(), false, dataModel.get(position).getId(), userID, main_Url, position, holder.commentCount);
            }
        });
        holder.txt_viewAllComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAllCommentsListActivity = fragment;
                holder.lay_addComment.setVisibility(View.GONE);
                startAllCommentsListActivity.startAllCommentsListActivity(dataModel.get(position).getCurrentPage(), false, dataModel.get(position).getId(), userID, main_Url, position, holder.commentCount);
            }
        });

        if (dataModel.get(position).getSharesCount() != 0) {
            holder.txt_shareCount.setText(dataModel.get(position).getSharesCount() + "");
        } else {
            holder.txt_shareCount.setText("0");
        }
        // A share tap resets the VM policy and builds the share chooser. The counter view and the
        // model's share count go to the fragment along with the chooser.
        holder.rl_share_count_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventFragment(activity, "Share", "Share Post clicked");
                // A VmPolicy builder with no detections set produces a policy that reports
                // nothing, and it replaces the process-wide VM policy. shareYourPost sets the same
                // policy again.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                shareYourPost(dataModel.get(position).getId(), dataModel.get(position).getPostContent(), holder.cover_image, dataModel.get(position), postImage, holder.txt_shareCount, dataModel.get(position).getSharesCount(), dataModel.get(position).getCurrentPage(), position);
            }
        });

        // Popup menu actions are: item1 unfollow, item2 delete, item4 follow and item3 copy. The
        // visibility calls here adjust what the menu resource declares.
        holder.menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.CustomPopupTheme);
                PopupMenu popup = new PopupMenu(wrapper, holder.menu_icon);
                popup.setGravity(Gravity.RIGHT);

                popup.getMenuInflater().inflate(R.menu.list_menu, popup.getMenu());
                // On other users' posts, unfollow is offered and delete is hidden; on the viewer's
                // own posts, the inflated defaults stay.
                if (userID != dataModel.get(position).getUserId()) {
                    popup.getMenu().findItem(R.id.item1).setVisible(true);
                    popup.getMenu().findItem(R.id.item2).setVisible(false);
                }
                // When the viewer does not follow the author, unfollow is hidden, and follow is
                // shown only on other users' posts.
                if (!dataModel.get(position).getUsers().getFollowing()) {
                    popup.getMenu().findItem(R.id.item1).setVisible(false);
                    if (userID != dataModel.get(position).getUserId()) {
                        popup.getMenu().findItem(R.id.item4).setVisible(true);
                    } else {
                        popup.getMenu().findItem(R.id.item4).setVisible(false);
                    }
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Follow and unfollow pass the author object's id from getUsers(), while
                        // the visibility checks use the post's getUserId(). Delete passes the post
                        // id. Copy is the only action handled inside this adapter.
                        int itemId = item.getItemId();
                        if (itemId == R.id.item1) {
                            AppsFlyerCustom.customLogEventFragment(activity, "Following", "Users unfollowed");
                            refreshFollowText = fragment;
                            refreshFollowText.callApiForUnFollow(dataModel, dataModel.get(position).getUsers().getId(), holder.txt_follow, position);
                        } else if (itemId == R.id.item2) {
                            refreshDiscover = fragment;
                            refreshDiscover.deleteYourPost(dataModel.get(position).getId(), position, dataModel);
                        } else if (itemId == R.id.item4) {
                            AppsFlyerCustom.customLogEventFragment(activity, "Follow", "Users followed");
                            refreshFollowText = fragment;
                            refreshFollowText.callApiForFollow(dataModel, dataModel.get(position).getUsers().getId(), holder.txt_follow, position);
                        } else if (itemId == R.id.item3) {
                            AppsFlyerCustom.customLogEventFragment(activity, "Copy link", "Copy link clicked");
                            // The copied text depends on what the post has: image link plus text,
                            // image link only, or text only.
                            if (dataModel.get(position).getMediaLink() != null && dataModel.get(position).getPostContent() != null) {
                                copyImageandText(postImage, dataModel.get(position).getPostContent());
                            } else if (dataModel.get(position).getMediaLink() != null) {
                                copyImage(postImage);
                            } else {
                                copyText(dataModel.get(position).getPostContent());
                            }
                        }
                        // Returning false reports the click as unhandled to PopupMenu; the chosen
                        // action has already run by then.
                        return false;
                    }
                });
                popup.show();
            }

        });

        // A null or empty createdAt hides the time view; otherwise TimeAgoTo turns it into
        // relative text.
        if (dataModel.get(position).getCreatedAt() != null && !dataModel.get(position).getCreatedAt().isEmpty()){
            holder.txt_time.setVisibility(View.VISIBLE);
            String text = new TimeAgoTo().covertTimeToText(dataModel.get(position).getCreatedAt());
            holder.txt_time.setText(text);
        }else {
            holder.txt_time.setVisibility(View.GONE);
        }


        // Follows or unfollows based on the model's following flag, not on the label's current
        // text.
        holder.txt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModel.get(position).getUsers().getFollowing()) {
                    AppsFlyerCustom.customLogEventFragment(activity, "Following", "Users unfollowed");
                    refreshFollowText = fragment;
                    refreshFollowText.callApiForUnFollow(dataModel, dataModel.get(position).getUsers().getId(), holder.txt_follow, position);

                } else {
                    AppsFlyerCustom.customLogEventFragment(activity, "Follow", "Users followed");
                    refreshFollowText = fragment;
                    refreshFollowText.callApiForFollow(dataModel, dataModel.get(position).getUsers().getId(), holder.txt_follow, position);
                }
            }
        });


        // Empty or whitespace-only input shows a toast. Otherwise the count goes up by one from
        // the model value, and submit stays unclickable until a response or failure arrives.
        holder.comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventFragment(activity, "Add Comment", "Comment on post added");
                if (holder.comment_et.getText().toString().trim().length() > 0) {
                    // Example: a model count of 3 shows 4, and the onFailure handler in
                    // postYourComment puts 3 back.
                    holder.commentCount.setText(String.valueOf(dataModel.get(position).getCommentsCount() + 1));
                    holder.comment_submit.setClickable(false);
                    // The text is sent untrimmed; trim only decides whether it counts as empty.
                    postYourComment(dataModel.get(position).getId(), holder.comment_et.getText().toString(), holder.commentCount, dataModel.get(position).getCommentsCount(), dataModel.get(position).getCurrentPage(), position, holder.comments_layout, holder.lay_addComment, holder.comment_et, holder.comment_submit);
                } else {
                    holder.comment_submit.setClickable(true);
                    CustomToast.toastFragment(activity.getString(R.string.please_write_some_comment), activity);
                }
            }
        });
        // Marks this holder non-recyclable, so RecyclerView discards it instead of reusing it for
        // another position. The listeners and view state set above therefore stay with this row.
        holder.setIsRecyclable(false);
    }


    /**
     * Builds a text share intent that links to the post by id. It wraps the intent in a chooser
     * whose chosen target is reported to ShareIntentReceiver through a broadcast carrying the post
     * id. Constants.isShareSuccess is reset to false before the fragment's sendCallback receives
     * the chooser, the counter view, the current share count and the list.
     */
    private void shareYourPost(Integer id, String postContent, ImageView Image, ConnectPostModel.Datum datum, String postImage, TextViewWithFont txt_shareCount, Integer sharesCount, Integer currentPage, int position) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The post id is appended as a query value, so shares of different posts differ only in
        // that id.
        intent.putExtra(Intent.EXTRA_TEXT, "Express yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\n" + "https://api.social-share.example/social/share/post?id=" + id);

        // The receiver intent and request code are the same for every post. FLAG_UPDATE_CURRENT
        // therefore keeps one PendingIntent, and each share overwrites its id extra.
        Intent receiver = new Intent(activity, ShareIntentReceiver.class);
        receiver.putExtra("id", datum.getId());
        // Request code 0 with FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT. The broadcast goes to
        // ShareIntentReceiver after the user picks a target in the chooser.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Passing the IntentSender to createChooser lets the system send that broadcast when the
        // user picks a target.
        Intent newIntent = Intent.createChooser(intent, null, pendingIntent.getIntentSender());
        Constants.isShareSuccess = false;
        shareSuccess = fragment;
        // The adapter does not start the chooser itself; the fragment receives it along with the
        // row's counter and position.
        shareSuccess.sendCallback(newIntent, datum.getId(), txt_shareCount, currentPage, position, sharesCount, dataModel);
    }

    private Uri getLocalBitmapUri(ImageView postImage) {
        Uri bmpUri = null;
        if (postImage.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) postImage.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();

            try {
                // The millisecond timestamp in the name makes each call write a new file rather
                // than overwrite an earlier one.
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpeg");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this
                // format.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }


    /**
     * Copies the post text, a download prompt and Url to the clipboard as plain text, then shows a
     * short toast.
     */
    private void copyText(String postContent) {
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = postContent + "\nDownload the pencil app today and start reading:\n" + Url;
        theClip = ClipData.newPlainText("label", text);
        myClipboard.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }


    /**
     * Parses the media URL and turns it back into a string, then copies it followed by the same
     * prompt and Url.
     */
    private void copyImage(String postImage) {
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Uri tempUri = Uri.parse(postImage);
        String text = tempUri.toString() + "\nDownload the pencil app today and start reading:\n" + Url;
        theClip = ClipData.newPlainText("label", text);
        myClipboard.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }

    /**
     * Puts the media URL first, then the post text, then the prompt and Url, each on its own line.
     * postContent is copied as stored, without the HTML conversion used for display.
     */
    private void copyImageandText(String postImage, String postContent) {
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Uri tempUri = Uri.parse(postImage);

        String text = tempUri.toString() + "\n" + postContent + "\nDownload the pencil app today and start reading:\n" + Url;
        theClip = ClipData.newPlainText("label", text);
        myClipboard.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }

    /**
     * Fetches details for the given user id. On a 200 with a body whose success flag is true, it
     * stores them in userDetails and loads the photo into the given view through setData. Called
     * from every full bind, so each bound row sends one request.
     */
    private void callApi(int userId, ImageView img_profile_image) {
        Call<UserDetailsModel> apiCall = HttpRef.createServiceWitHeader().getUserDetails(userId);
        apiCall.enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                // activity is set once in the constructor, so this check only guards against a
                // null context passed in.
                if (activity != null) {
                    // A 200 whose success flag is false changes nothing.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            userDetails = response.body().getUserDetails();
                            setData(userDetails, response.body().getUserProfileBaseUrl(), img_profile_image);
                        }
                    } else if (response.code() == 400) {
                        // Statuses 400, 401, 403, 404, 500, 503 and 504 each toast the parsed
                        // error body, and any other status toasts a generic retry message. Network
                        // failures are ignored.
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the user's photo when both the base host and the photo path are present, building
     * main_Url from them; otherwise it loads the ic_user drawable. Any exception during loading is
     * swallowed.
     */
    private void setData(UserDetailsModel.UserDetails userDetails, String userProfileBaseUrl, ImageView img_profile_image) {
        if (activity != null) {
            try {
                if (userProfileBaseUrl != null) {
                    if (userDetails.getPhotoUrl() != null) {
                        // main_Url changes only in this branch, so it keeps its previous value
                        // when the user has no photo.
                        main_Url = "https://" + userProfileBaseUrl + userDetails.getPhotoUrl();
                        Glide.with(activity)
                                .load(main_Url)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.image_temp)
                                .into(img_profile_image);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.ic_user)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.image_temp)
                                .into(img_profile_image);
                    }

                } else {
                    Glide.with(activity)
                            .load(R.drawable.ic_user)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.image_temp)
                            .into(img_profile_image);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts the heart animation when the drawable is an AnimatedVectorDrawableCompat or a
     * framework AnimatedVectorDrawable, and stores it on the holder. Any other drawable type
     * leaves the heart static.
     */
    private void startAnimation(Drawable Original, MyViewHolder holder) {

        if (Original instanceof AnimatedVectorDrawableCompat) {
            holder.avd = (AnimatedVectorDrawableCompat) Original;
            holder.avd.start();
        } else if (Original instanceof AnimatedVectorDrawable) {
            holder.avd1 = (AnimatedVectorDrawable) Original;
            holder.avd1.start();
        }
    }


    /**
     * Sends the comment for the post id. Every HTTP response makes submit clickable again and then
     * asks the fragment to refresh that post by page, id and position, whatever the status. Only a
     * 200 also clears the input, hides the inline comment box and closes the keyboard.
     */
    private void postYourComment(Integer id, String comment, TextView commentCount, Integer commentsCount, Integer currentPage, int position, RelativeLayout comments_layout, RelativeLayout lay_addComment, EditTextWithFont comment_et, ImageView comment_submit) {
        Call<CreateCommentModel> apiCall = HttpRef.createServiceWitHeader().createComments(id, comment);
        apiCall.enqueue(new Callback<CreateCommentModel>() {
            @Override
            public void onResponse(Call<CreateCommentModel> call, Response<CreateCommentModel> response) {

                if (activity != null) {
                    if (response.code() == 200) {
                        comment_submit.setClickable(true);
                        comment_et.setText("");
                        lay_addComment.setVisibility(View.GONE);
                        // comments_layout is used only for its window token.
                        hideSoftKeyboard(comments_layout);
                    } else if (response.code() == 400) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        comment_submit.setClickable(true);
                        CustomToast.toastFragment(activity.getString(R.string.please_try_again), activity);
                    }
                    refreshData = fragment;
                    refreshData.callApiForRefreshdata(currentPage, id, position);
                }
            }

            @Override
            public void onFailure(Call<CreateCommentModel> call, Throwable t) {
                // A network failure re-enables submit and restores the count; it does not refresh
                // the row.
                if (activity != null) {
                    comment_submit.setClickable(true);
                    commentCount.setText(String.valueOf(commentsCount));
                }
            }
        });
    }

    /**
     * Closes the soft keyboard for the window that holds the given view; the view must be attached
     * to a window for its token to be non-null.
     */
    public void hideSoftKeyboard(View rl_MainLayout) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rl_MainLayout.getWindowToken(), 0);
    }

    /**
     * Overload that takes a TextView. It fetches all comments for a post and, on a successful
     * non-empty response, writes the text of the first entry in the returned list into the given
     * view. Any non-200 status shows a generic toast, and failures are ignored.
     */
    private void callApi(int postId, TextView txt_CommentUsername) {
        Call<AllCommentsListModel> apiCall = HttpRef.createServiceWitHeader().getAllCommentForPost(postId);
        apiCall.enqueue(new Callback<AllCommentsListModel>() {
            @Override
            public void onResponse(Call<AllCommentsListModel> call, Response<AllCommentsListModel> response) {
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getComments().size() != 0) {
                                String comment = response.body().getComments().get(0).getComment();
                                txt_CommentUsername.setText(comment);
                            }
                        }
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCommentsListModel> call, Throwable t) {
            }
        });

    }

    /**
     * Reads the live size of the shared list, so items the fragment adds or removes are counted
     * once it notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return dataModel.size();
    }

    /**
     * likeCount already includes this like. On a 200 it is stored in the post model, and the
     * fragment refreshes the post. If that refresh throws, the post's likes are replaced by one
     * entry built from the response's like id, and the views show checked with likeCount. The
     * listed error statuses, any other status except 304, and a network failure all uncheck the
     * box and show likeCount minus one.
     */
    public void callApiForLike(int id, AppCompatCheckBox cb, TextView likeText, int likeCount, int current_Page, int Position, ImageView img_heartAnimated) {
        Call<LikePostModel> apiCall = HttpRef.createServiceWitHeader().likePost(id);
        apiCall.enqueue(new Callback<LikePostModel>() {
            @Override
            public void onResponse(Call<LikePostModel> call, Response<LikePostModel> response) {
                if (activity != null) {
                    // Every HTTP response hides the heart and re-enables the checkbox, which ends
                    // the in-flight guard set by the tap handler.
                    img_heartAnimated.setVisibility(View.GONE);
                    cb.setEnabled(true);
                    if (response.code() == 200) {
                        dataModel.get(Position).setLikesCount(likeCount);

                        try {
                            refreshData = fragment;
                            refreshData.callApiForRefreshdata(current_Page, id, Position);
                        } catch (Exception e) {
                            // The fallback reads the like id from the response body, so it depends
                            // on a 200 or 304 carrying a body with details.
                            ConnectPostModel.Datum.Likes likes = new ConnectPostModel.Datum.Likes();
                            likes.setPostId(dataModel.get(Position).getId());
                            likes.setId(response.body().getDetails().getLikeId());
                            List<ConnectPostModel.Datum.Likes> mList = new ArrayList<>();
                            mList.add(likes);

                            dataModel.get(Position).setLikes(mList);
                            cb.setChecked(true);
                            likeText.setText(String.valueOf(likeCount));
                        }
                    } else if (response.code() == 400) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 304) {
                        // A 304 counts as already liked. The shown number drops by one from its
                        // current text, which undoes the added like, then the post is refreshed
                        // and a toast says so. Example: 5 shown after the tap becomes 4.
                        Log.d(TAG, "onResponse: " + response.code());
                        likeText.setText(String.valueOf(Integer.parseInt(likeText.getText().toString()) - 1));

                        try {
                            refreshData = fragment;
                            refreshData.callApiForRefreshdata(current_Page, id, Position);
                        } catch (Exception e) {
                            ConnectPostModel.Datum.Likes likes = new ConnectPostModel.Datum.Likes();
                            likes.setPostId(dataModel.get(Position).getId());
                            likes.setId(response.body().getDetails().getLikeId());
                            List<ConnectPostModel.Datum.Likes> mList = new ArrayList<>();
                            mList.add(likes);

                            dataModel.get(Position).setLikes(mList);
                            cb.setChecked(true);
                            likeText.setText(String.valueOf(likeCount));
                        }
                        Toast.makeText(activity, "Post already liked", Toast.LENGTH_SHORT).show();
                    } else {
                        // Statuses not listed above roll back silently, with no toast.
                        cb.setChecked(false);
                        likeText.setText(String.valueOf(likeCount - 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<LikePostModel> call, Throwable t) {
                // A network failure re-enables the box and rolls back in the same way as the error
                // statuses.
                if (activity != null) {
                    cb.setEnabled(true);
                    cb.setChecked(false);
                    likeText.setText(String.valueOf(likeCount - 1));
                }
            }
        });
    }

    /**
     * likeCount has already been lowered by the tap handler. On a 200 the box stays unchecked, the
     * count is written to the model only when above 0, and the fragment refreshes the post. Every
     * other status re-checks the box and shows likeCount plus one. Example: after unliking a post
     * at 5, the 4 shown goes back to 5 on a 500.
     */
    public void callApiForUnLike(int id, AppCompatCheckBox cb, TextView likeText, int likeCount, int current_Page, int Position) {
        Call<LikePostModel> apiCall = HttpRef.createServiceWitHeader().unLikePost(id);
        apiCall.enqueue(new Callback<LikePostModel>() {
            @Override
            public void onResponse(Call<LikePostModel> call, Response<LikePostModel> response) {
                if (activity != null) {
                    // The box is re-enabled for every HTTP status before the status is examined.
                    cb.setEnabled(true);
                    Log.d(TAG, "onResponse: " + response.code());
                    if (response.code() == 200) {
                        cb.setChecked(false);
                        // With likeCount 0, the model keeps its previous count.
                        if (likeCount > 0) {
                            dataModel.get(Position).setLikesCount(likeCount);
                        }
                        refreshData = fragment;
                        refreshData.callApiForRefreshdata(current_Page, id, Position);
                    } else if (response.code() == 400) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        // Statuses 400, 401, 403, 404, 500, 503 and 504 also toast the parsed
                        // error body; other statuses roll back without a toast.
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 401) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    }else {
                        cb.setChecked(true);
                        likeText.setText(String.valueOf(likeCount + 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<LikePostModel> call, Throwable t) {
                if (activity != null) {
                    cb.setEnabled(true);
                    // the unlike failed, so the post is still liked
                    cb.setChecked(true);
                    likeText.setText(String.valueOf(likeCount + 1));
                }
            }
        });
    }

    /**
     * Writes the bitmap as PNG to a new timestamped file in the app's external pictures directory
     * and returns a content Uri from FileProvider, or null if writing fails. The authority must
     * match a provider declared in the app manifest with a path covering that directory, or
     * getUriForFile throws IllegalArgumentException.
     */
    public Uri getBitmapFromDrawable(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Queries the DATA column for a content Uri and returns its value from the first row, or null
     * when the resolver returns no cursor. getColumnIndexOrThrow throws IllegalArgumentException
     * if the provider has no such column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null)
            return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Same lookup, but with a null projection, which asks for all columns. getColumnIndex returns
     * -1 instead of throwing when DATA is absent.
     */
    public String getRealPathFromURI(Uri tempUri) {
        Cursor cursor = activity.getContentResolver().query(tempUri, null, null, null, null);
        if (cursor == null)
            return null;
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Implemented by the fragment; shareYourPost passes it the chooser intent plus the counter
     * view, page, position, share count and list.
     */
    public interface ShareSuccess {
        void sendCallback(Intent newIntent, Integer id, TextViewWithFont txt_ShareCount, Integer currentPage, int position, Integer sharesCount, List<ConnectPostModel.Datum> dataModel);
    }

    /**
     * Follow-related callbacks. Each call carries the shared list, a user id and the row's follow
     * label view.
     */
    public interface RefreshFollowText {
        void getClickedPosition(List<ConnectPostModel.Datum> datum, Integer userId, TextView txt_follow, int position, Integer currentPage, Integer id);

        void getClickedCommentUserPosition(List<ConnectPostModel.Datum> datum, Integer userId, TextView txt_follow, int position, Integer currentPage, Integer id);

        void callApiForFollow(List<ConnectPostModel.Datum> mainList, Integer userFollowID, TextView textViewFollow, int position);

        void callApiForUnFollow(List<ConnectPostModel.Datum> mainList, Integer userFollowID, TextView textViewFollow, int position);
    }

    /**
     * deleteYourPost receives the post id, the row position and the shared list from the delete
     * menu item.
     */
    public interface RefreshDiscover {
        void deleteYourPost(Integer id, int position, List<ConnectPostModel.Datum> dataModel);

        void getFocus(int position);
    }

    /**
     * Both calls in this adapter pass false for focusComment; commentCount is the row's comment
     * counter view.
     */
    public interface StartAllCommentsListActivity {
        void startAllCommentsListActivity(int currentPage, boolean focusComment, int id, int userID, String main_Url, int position, TextView commentCount);
    }

    /**
     * Opens the list of users who liked the post with the given id.
     */
    public interface StartAllLikeUserListActivity {
        void startAllLikeUserListActivity(int id);
    }

    /**
     * Asked to reload one post, identified by page, id and list position. It is called after
     * successful likes and unlikes, after 304 likes, and after every comment response.
     */
    public interface RefreshData {
        void callApiForRefreshdata(int currentPage, int id, int Position);
    }

    /**
     * Holds each row view, found once in the constructor; the bind code and the API callbacks
     * write to these views directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * avd and avd1 hold whichever heart animation startAnimation last started on this row.
         */
        public AnimatedVectorDrawableCompat avd;
        public AnimatedVectorDrawable avd1;
        public RelativeLayout rl_likeUnlike;
        TextView txt_time;
        public RelativeLayout rl_comment_count_details;
        public RelativeLayout rl_share_count_details;
        public RelativeLayout comments_layout;
        /**
         * commentLay is the view with id rl_comment_count_details, and tapping it opens the
         * comments list.
         */
        public RelativeLayout commentLay,lay_Post;
        public RelativeLayout rl_like_count_details;
        public RelativeLayout rl_like_countDetails;
        public RelativeLayout lay_addComment;
        public RelativeLayout cover_imageLayout;
        /**
         * fullScreen is the view with id fullscreen and opens the image viewer.
         */
        public ImageView profile_image, cover_image, fullScreen, menu_icon, comment_submit;
        public ImageView img_heartAnimated, img_dot,img_playVideo;
        public AppCompatCheckBox cb_like;
        TextView txt_follow, txt_viewAllComments;
        /**
         * profile_name is the view with id user_name.
         */
        TextView profile_name, likeCount, post_text, likeText, commentCount, commentText;
        public CircleImageView img_profile_image;
        public EditTextWithFont comment_et;
        public TextViewWithFont txt_shareCount, txt_shareText;

        public MyViewHolder(View view) {
            super(view);
            profile_image = view.findViewById(R.id.profile_image);
            cover_image = view.findViewById(R.id.cover_image);
            cover_imageLayout = view.findViewById(R.id.cover_imageLayout);
            fullScreen = view.findViewById(R.id.fullscreen);
            menu_icon = view.findViewById(R.id.menu_icon);
            profile_name = view.findViewById(R.id.user_name);
            likeCount = view.findViewById(R.id.likeCount);
            post_text = view.findViewById(R.id.post_text);
            likeText = view.findViewById(R.id.likeText);
            commentCount = view.findViewById(R.id.commentCount);
            commentText = view.findViewById(R.id.commentText);
            txt_time = view.findViewById(R.id.txt_time);
            cb_like = view.findViewById(R.id.like_checkBox);
            commentLay = view.findViewById(R.id.rl_comment_count_details);
            // rl_like_count_details is the rl_like_details view, which opens the likers list, and
            // rl_like_countDetails is the like toggle; the two names differ only in case and
            // underscores.
            rl_like_count_details = view.findViewById(R.id.rl_like_details);
            rl_like_countDetails = view.findViewById(R.id.rl_like_countDetails);
            lay_addComment = view.findViewById(R.id.lay_addComment);
            txt_viewAllComments = view.findViewById(R.id.txt_viewAllComments);
            rl_share_count_details = view.findViewById(R.id.rl_share_count_details);
            txt_follow = view.findViewById(R.id.txt_follow);
            comment_et = view.findViewById(R.id.comment_et);
            // setFilters replaces any filters declared in the layout and caps input at 500
            // characters.
            comment_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            img_profile_image = view.findViewById(R.id.img_profile_image);
            comment_submit = view.findViewById(R.id.comment_submit);
            txt_shareCount = view.findViewById(R.id.txt_shareCount);
            txt_shareText = view.findViewById(R.id.txt_shareText);
            comments_layout = view.findViewById(R.id.comments_layout);
            lay_Post = view.findViewById(R.id.lay_Post);
            img_heartAnimated = view.findViewById(R.id.img_heartAnimated);
            img_dot = view.findViewById(R.id.img_dot);
            img_playVideo = view.findViewById(R.id.img_playVideo);
        }
    }
}
