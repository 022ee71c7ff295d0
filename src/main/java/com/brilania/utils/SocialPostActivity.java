/*
 * Shows one social post, fetched by the ID passed in the launching intent, and lets the viewer
 * like, follow, comment on, share, copy or delete it. onCreate binds the views and calls callAPI;
 * a successful fetch stores the post list in dataModel and hands it to setPostDetails, which fills
 * the views and attaches every listener. Like, unlike and comment actions update the screen first
 * and then call the server; the like callbacks put the old values back when the request does not
 * succeed. Screens started from here report back through onActivityResult: request code 1
 * (comments) triggers a refetch, 5 (profile) syncs the follow state, and 10 (share chooser)
 * reports a share count when the static Constants.isShareSuccess flag is set. State shared across
 * these methods lives in fields: dataModel, sharePostId, main_Url and the view references.
 */
package com.brilania.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ShareIntentReceiver;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CreateCommentModel;
import com.brilania.model.DeepLinkPostModel;
import com.brilania.model.DeletePostModel;
import com.brilania.model.FollowModel;
import com.brilania.model.LikePostModel;
import com.brilania.model.ShareCountModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.socialfeatures.AllCommentsList;
import com.brilania.ui.socialfeatures.AllLikeUserList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity field is assigned to this in onCreate before any request is queued, so the activity
 * != null checks in the Retrofit callbacks pass for every request started from this screen.
 */
public class SocialPostActivity extends BaseAppActivity {
    Activity activity;
    public RelativeLayout lay_PostDeleted;
    public RelativeLayout lay_Post;
    public RelativeLayout lay_userPost;
    ImageView back_button,img_notification;
    public ImageView menu_icon;
    public CircleImageView img_profile_image;
    public ImageView profile_image;
    public ImageView cover_image,img_dot;
    public ImageView img_playVideo,img_heartAnimated;
    public TextViewWithFont txt_shareCount;
    public TextViewWithFont txt_shareText;
    public RelativeLayout loaderLay;
    TextView header_text;
    TextView txt_Back_Home;
    TextView txt_PostDeleted_message;
    TextView profile_name;
    TextView likeCount;
    TextView post_text;
    TextView likeText;
    TextView commentCount;
    TextView commentText;
    TextView txt_time;
    TextView txt_viewAllComments;
    TextView txt_CommentUsername;
    public EditTextWithFont comment_et;
    public AppCompatCheckBox cb_like;
    public RelativeLayout commentLay;
    public RelativeLayout rl_like_count_details;
    public RelativeLayout rl_like_countDetails;
    public RelativeLayout lay_addComment;
    public RelativeLayout comments_layout;
    public RelativeLayout rl_share_count_details;
    public RelativeLayout rl_txt_Comment;
    TextView txt_Comment;
    UserDetailsModel.UserDetails userDetails;
    /**
     * Stays -1 only when the intent has no extras bundle; a bundle without "POSTID" gives 0,
     * because Bundle.getInt falls back to 0. Either value is still sent to the server by callAPI.
     */
    Integer postID = -1;
    ProgressBar progress_bar;
    /**
     * Author photo URL built in setPostDetails from the profile base URL and the author's photo
     * path; used only to load profile_image.
     */
    String mainUrl = "";
    /**
     * Store link appended to every text that the copy menu actions put on the clipboard.
     */
    String Url="https://play.google.com/store/apps/details?id=com.brilania&hl=en_IN";
    /**
     * Remembered when the share chooser is opened, because the share count is reported later from
     * onActivityResult, which has no other way to know which post was shared.
     */
    int sharePostId=0;
    /**
     * Current viewer's photo URL, set by setData once the user-details request succeeds. It is
     * passed to AllCommentsList as "BaseUrl" and is still "" if that request has not finished or
     * the viewer has no photo.
     */
    String main_Url="";
    TextView txt_follow;
    public ImageView comment_submit;
    /**
     * Holds the parsed error text of the last 400 response to the post fetch, which is shown on
     * the deleted-post layout.
     */
    String errorMessage="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppTheme.appTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_post);
        activity = this;
        header_text = findViewById(R.id.header_text);
        header_text.setText(activity.getResources().getString(R.string.post));
        back_button=findViewById(R.id.back_button);
        img_notification=findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        profile_image=findViewById(R.id.profile_image);
        cover_image=findViewById(R.id.cover_image);
        lay_PostDeleted = findViewById(R.id.lay_PostDeleted);
        txt_Back_Home=findViewById(R.id.txt_Back_Home);
        txt_PostDeleted_message=findViewById(R.id.txt_PostDeleted_message);
        // Adds the underline flag so the "back home" text looks like a link.
        txt_Back_Home.setPaintFlags(txt_PostDeleted_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        menu_icon=findViewById(R.id.menu_icon);
        profile_name=findViewById(R.id.user_name);
        likeCount=findViewById(R.id.likeCount);
        post_text=findViewById(R.id.post_text);
        likeText=findViewById(R.id.likeText);
        commentCount=findViewById(R.id.commentCount);
        commentText=findViewById(R.id.commentText);
        rl_txt_Comment=findViewById(R.id.rl_txt_Comment);
        txt_time=findViewById(R.id.txt_time);
        cb_like=findViewById(R.id.like_checkBox);
        commentLay=findViewById(R.id.rl_comment_count_details);
        rl_like_count_details=findViewById(R.id.rl_like_details);
        rl_like_countDetails=findViewById(R.id.rl_like_countDetails);
        lay_addComment=findViewById(R.id.lay_addComment);
        txt_viewAllComments=findViewById(R.id.txt_viewAllComments);
        rl_share_count_details=findViewById(R.id.rl_share_count_details);
        txt_follow=findViewById(R.id.txt_follow);
        lay_userPost=findViewById(R.id.lay_userPost);
        comment_et=findViewById(R.id.comment_et);
        // Caps a comment at 500 characters. The filter drops input past that limit as it is typed
        // or pasted, so the server never receives a longer comment from this field.
        comment_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500)});
        txt_CommentUsername=findViewById(R.id.txt_CommentUsername);
        img_profile_image=findViewById(R.id.img_profile_image);
        comment_submit=findViewById(R.id.comment_submit);
        txt_shareCount=findViewById(R.id.txt_shareCount);
        txt_shareText=findViewById(R.id.txt_shareText);
        comments_layout=findViewById(R.id.comments_layout);
        txt_Comment=findViewById(R.id.txt_Comment);
        lay_Post=findViewById(R.id.lay_Post);
        img_heartAnimated=findViewById(R.id.img_heartAnimated);
        img_dot=findViewById(R.id.img_dot);
        img_playVideo=findViewById(R.id.img_playVideo);
        loaderLay=findViewById(R.id.loaderLay);
        // The loader stays visible until callAPI's callback hides it, which happens on every
        // response code and on failure.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar=findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable with the orange colour resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.MULTIPLY);
        // Bundle.getInt returns 0 when the key is missing, so postID is -1 only when there is no
        // bundle at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                postID = extras.getInt("POSTID");
            }catch (Exception e){
            }
        }
        // Both the header back arrow and the "back home" link start BottomBarActivity with
        // NEW_TASK and CLEAR_TASK. This clears the whole task, so this screen and anything under
        // it are finished and the home screen becomes the root.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, BottomBarActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        txt_Back_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, BottomBarActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // Runs last, after the static listeners are attached; the post-specific listeners are
        // attached later, inside setPostDetails, once data arrives.
        callAPI(postID);
    }
    /**
     * Null until the first successful fetch and replaced on every refetch. Listeners and
     * onActivityResult read element 0, so they rely on a fetch having succeeded first, which holds
     * because those listeners are attached only in setPostDetails.
     */
    List<DeepLinkPostModel.PostDetail> dataModel;
    /**
     * Fetches the post and chooses the layout from the result. A 200 with a body shows the post, a
     * 400 shows the deleted-post layout with the server's message, and the other listed codes only
     * show a toast, leaving both layouts as they were. Besides onCreate, it is called again after
     * a comment request returns and when the comments list closes, and each call runs
     * setPostDetails again.
     */
    private void callAPI(Integer postID) {
        Call<DeepLinkPostModel> call = HttpRef.createServiceWitHeader().getPostWithID(postID);
        call.enqueue(new Callback<DeepLinkPostModel>() {
            @Override
            public void onResponse(Call<DeepLinkPostModel> call, Response<DeepLinkPostModel> response) {
                if (activity!=null) {
                    loaderLay.setVisibility(View.GONE);
                    // setPostDetails reads element 0 of the returned list, so a 200 body is
                    // expected to contain at least one post.
                    if (response.code() == 200 && response.body() != null ) {
                        lay_PostDeleted.setVisibility(View.GONE);
                        txt_PostDeleted_message.setVisibility(View.GONE);
                        dataModel=response.body().getPostDetails();
                        lay_userPost.setVisibility(View.VISIBLE);
                        setPostDetails(dataModel,response.body().getPostBaseUrl(),response.body().getUserProfileBaseUrl(),response.body().getCoverBaseUrl());
                    }
                    else if(response.code()==400) {
                        lay_userPost.setVisibility(View.GONE);
                        lay_PostDeleted.setVisibility(View.VISIBLE);
                        errorMessage= ErrorUtils.errorParse(response.errorBody());
                        txt_PostDeleted_message.setText(errorMessage);
                        CustomToast.toastResponseErrorCodeActivity(errorMessage, activity);
                    }
                    else if(response.code()==401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeepLinkPostModel> call, Throwable t) {
                // A network failure shows the same deleted-post layout. The message view is made
                // visible, but its text is whatever it held before, which is empty unless an
                // earlier 400 set it.
                if (activity!=null) {
                    loaderLay.setVisibility(View.GONE);
                    lay_PostDeleted.setVisibility(View.VISIBLE);
                    txt_PostDeleted_message.setVisibility(View.VISIBLE);
                    lay_userPost.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Fills every view from dataModel.get(0) and attaches all listeners that act on the post.
     * postbaseUrl is used for non-book media, mediaBaseUrl for book covers, and profileBaseUrl for
     * the author photo. Because it runs again on each refetch, listeners are replaced rather than
     * added, and the viewer's avatar is requested again.
     */
    private void setPostDetails(List<DeepLinkPostModel.PostDetail> dataModel,String postbaseUrl,String profileBaseUrl,String mediaBaseUrl) {

        // Loads the viewer's own avatar next to the comment box with a separate request; its
        // callback also sets main_Url.
        callApiForProfleImage(AppInfo.getUserId(activity),img_profile_image);
        // Taken once here and shared by both double-tap handlers, so they start the same animated
        // heart drawable.
        Drawable drawable = img_heartAnimated.getDrawable();

        // The heart overlay stays hidden until a double-tap like shows it; callApiForLike hides it
        // again when the request ends.
        img_heartAnimated.setVisibility(View.GONE);
        img_dot.setVisibility(View.VISIBLE);
        if (dataModel.get(0).getUsers()!=null){
            profile_name.setText(UcFirst.ucFirst(dataModel.get(0).getUsers().getName()));
        }
        // Tapping the author's name or photo opens OthersProfile with request code 5, except when
        // the author is the viewer. onActivityResult uses the result to update the follow state.
        profile_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataModel.get(0).getUserId()!=null){
                    if(AppInfo.getUserId(activity) !=dataModel.get(0).getUserId()) {
                        Intent intent = new Intent(activity, OthersProfile.class);
                        intent.putExtra("AUTHOR_ID", dataModel.get(0).getUserId());
                        startActivityForResult(intent, 5);
                    }
                }
                else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });
        if(activity!=null) {
            try {
                if (dataModel.get(0).getUsers() != null && dataModel.get(0).getUsers().getPhotoUrl() != null) {
                    // The base and the photo path are joined with no separator, so either the base
                    // must end with a slash or the path must start with one.
                    mainUrl = "https://" + profileBaseUrl + dataModel.get(0).getUsers().getPhotoUrl();
                    // DiskCacheStrategy.NONE together with skipMemoryCache(true) makes Glide
                    // download the photo every time, so a photo replaced under the same path is
                    // still shown fresh.
                    Glide.with(activity).load(mainUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .centerCrop().placeholder(R.drawable.image_temp).into(profile_image);
                } else {
                    Glide.with(activity).load(R.drawable.image_temp).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .centerCrop().placeholder(R.drawable.image_temp).into(profile_image);
                }
            }
            catch (Exception e){

            }
        }
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataModel.get(0).getUserId()!=null){
                    if(AppInfo.getUserId(activity) !=dataModel.get(0).getUserId()) {
                        Intent intent = new Intent(activity, OthersProfile.class);
                        intent.putExtra("AUTHOR_ID", dataModel.get(0).getUserId());
                        startActivityForResult(intent, 5);
                    }
                }
                else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });
        post_text.setText(dataModel.get(0).getPostContent());
        final String postImage;
        // The type "book", in any letter case, selects the cover base URL; every other type uses
        // the post media base. The URL is built even when the media link is null, in which case
        // Java string concatenation ends it with "null". The image view is then hidden below, and
        // the copy actions use the URL only when the link is non-null.
        if(dataModel.get(0).getType().equalsIgnoreCase("book")) {
            postImage = "https://" + mediaBaseUrl + dataModel.get(0).getMediaLink();
        }
        else {
            postImage = "https://" + postbaseUrl + dataModel.get(0).getMediaLink();
        }
        if(activity!=null) {
            // A null or empty media link hides the cover; otherwise the image is loaded, with a
            // default placeholder shown while it downloads.
            if (dataModel.get(0).getMediaLink() == null || dataModel.get(0).getMediaLink().toString().isEmpty()) {
                cover_image.setVisibility(View.GONE);
            } else {
                cover_image.setVisibility(View.VISIBLE);
                try {
                    Glide.with(activity).load(postImage).placeholder(R.drawable.ic_default).into(cover_image);
                }
                catch (Exception e){

                }
            }
        }
        // The follow button and the dot beside it are shown only when the post's author is not the
        // viewer.
        if (AppInfo.getUserId(activity)!=dataModel.get(0).getUserId()) {
            txt_follow.setVisibility(View.VISIBLE);
            img_dot.setVisibility(View.VISIBLE);
        }
        else {
            txt_follow.setVisibility(View.GONE);
            img_dot.setVisibility(View.GONE);
        }
        // The like box starts checked whenever the post's likes list is non-empty.
        if (dataModel.get(0).getLikes().size() > 0) {
            cb_like.setChecked(true);
        } else {
            cb_like.setChecked(false);
        }
        // A media status of 1 shows the play overlay, and the cover's single tap then opens the
        // full-screen viewer. A null status leaves the overlay at its layout visibility.
        if(dataModel.get(0).getMediaStatus()!=null) {
            if (dataModel.get(0).getMediaStatus() == 1) {
                img_playVideo.setVisibility(View.VISIBLE);
            } else {
                img_playVideo.setVisibility(View.GONE);
            }
        }
        // A double tap only likes; it never unlikes. It disables the checkbox until callApiForLike
        // returns, which also blocks the toggle area. Example: a count of "12" becomes "13", and
        // 13 is passed on, so a failed request puts "12" back.
        cover_image.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if(!cb_like.isChecked())
                {
                    cb_like.setChecked(true);
                    cb_like.setEnabled(false);
                    likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) + 1));
                    img_heartAnimated.setVisibility(View.VISIBLE);
                    startAnimation(drawable);
                    callApiForLike(dataModel.get(0).getId(),cb_like,likeCount,Integer.parseInt(likeCount.getText().toString()),img_heartAnimated);
                }
            }

            // A book post opens the book details screen with its ID and book type. Otherwise, a
            // media status of 1 opens the full-screen viewer with the same URL built for the
            // cover, under the extra key "medialUri".
            @Override
            public void onSingleClick() {
                if(dataModel.get(0).getType().equalsIgnoreCase("book")) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", dataModel.get(0).getBookID());
                    intent.putExtra(Constants.BOOK_TYPE, dataModel.get(0).getBookType());
                    activity.startActivity(intent);
                }
                else if(dataModel.get(0).getMediaStatus()!=null) {
                    if(dataModel.get(0).getMediaStatus()==1){
                        Intent intent = new Intent(activity, MediaInFullScreenActivity.class);
                        intent.putExtra("medialUri", postImage);
                        activity.startActivity(intent);
                    }
                }

            }
        });
        // The post area likes on double tap in the same way as the cover. Its single tap only
        // opens book posts, never the media viewer.
        lay_Post.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if(!cb_like.isChecked())
                {
                    cb_like.setChecked(true);
                    cb_like.setEnabled(false);
                    likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) + 1));
                    img_heartAnimated.setVisibility(View.VISIBLE);
                    startAnimation(drawable);
                    callApiForLike(dataModel.get(0).getId(),cb_like,likeCount,Integer.parseInt(likeCount.getText().toString()),img_heartAnimated);
                }
            }

            @Override
            public void onSingleClick() {
                if(dataModel.get(0).getType().equalsIgnoreCase("book")) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", dataModel.get(0).getBookID());
                    intent.putExtra(Constants.BOOK_TYPE, dataModel.get(0).getBookType());
                    activity.startActivity(intent);
                }

            }
        });
        // The label comes from the author's following flag; when users is null it keeps the text
        // set in the layout.
        if (dataModel.get(0).getUsers()!=null){
            if ( dataModel.get(0).getUsers().getFollowing()){
                txt_follow.setText(activity.getResources().getString(R.string.following));
            }
            else {
                txt_follow.setText(activity.getResources().getString(R.string.follow));
            }
        }
        // The follow callbacks update the model's following flag on a 200, so repeated taps
        // alternate between unfollow and follow. Nothing disables the button while a request is
        // running.
        txt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModel.get(0).getUsers()!=null){
                    if ( dataModel.get(0).getUsers().getFollowing()){
                        callApiForUnFollow(dataModel,dataModel.get(0).getUsers().getId(),txt_follow);
                    }
                    else {
                        callApiForFollow(dataModel,dataModel.get(0).getUsers().getId(),txt_follow);
                    }
                }

            }
        });
        // TimeAgoTo turns createdAt into relative text; a null or empty timestamp hides the time
        // view.
        if (dataModel.get(0).getCreatedAt() !=null && !dataModel.get(0).getCreatedAt().isEmpty()){
            txt_time.setVisibility(View.VISIBLE);
            TimeAgoTo covertTime=new TimeAgoTo();
            final String timeAgoText=covertTime.covertTimeToText(dataModel.get(0).getCreatedAt());
            txt_time.setText(timeAgoText);
        }
        else {
            txt_time.setVisibility(View.GONE);
        }
        // The like handlers later parse this text with Integer.parseInt, so likeCount must only
        // ever hold a plain integer.
        likeCount.setText(String.valueOf(dataModel.get(0).getLikesCount()));
        commentCount.setText(String.valueOf(dataModel.get(0).getCommentsCount()));
        if (dataModel.get(0).getSharesCount() != 0) {
            txt_shareCount.setText("" + dataModel.get(0).getSharesCount());
        } else {
            txt_shareCount.setText("0");
        }
        // Counts of 0 and 1 use the singular label and 2 or more the plural, so 1 shows "comment"
        // and 2 shows "comments". Shares and likes follow the same rule below.
        if(dataModel.get(0).getCommentsCount()<2){
            commentText.setText(""+activity.getResources().getString(R.string.comment));

        }else{
            commentText.setText(""+activity.getResources().getString(R.string.comments));
        }
        if(dataModel.get(0).getSharesCount()<2){
            txt_shareText.setText(""+activity.getResources().getString(R.string.share));
        }
        else{
            txt_shareText.setText(""+activity.getResources().getString(R.string.comment_share));
        }
        if(dataModel.get(0).getLikesCount()<2){
            likeText.setText(""+activity.getResources().getString(R.string.like));
        }
        else{
            likeText.setText(""+activity.getResources().getString(R.string.new_likes));
        }
        // The comment count, the preview comment text and "view all" all hide the add-comment row
        // and open AllCommentsList with request code 1. When it closes, onActivityResult refetches
        // the post.
        commentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_addComment.setVisibility(View.GONE);
                startAllCommentsListActivity(false,dataModel.get(0).getId(), AppInfo.getUserId(activity),main_Url);
            }
        });
        // Opens the list of users who liked this post, passing the post ID as "POSTID".
        rl_like_count_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(activity, AllLikeUserList.class);
                i.putExtra("POSTID",dataModel.get(0).getId());
                startActivity(i);
            }
        });
        // Works as the like toggle and does nothing while the checkbox is disabled by a running
        // request. Unliking lowers the count only when it is above 0 ("1" becomes "0", label
        // "like"), and the lowered value is passed on so a failure can add 1 back. Liking raises
        // it ("1" becomes "2", plural label).
        rl_like_countDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_like.isEnabled()) {
                    if (cb_like.isChecked()) {
                        if (Integer.parseInt(likeCount.getText().toString()) > 0) {
                            cb_like.setChecked(false);
                            cb_like.setEnabled(false);
                            likeText.setText("" + activity.getResources().getString(R.string.like));
                            likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) - 1));
                            if(Integer.parseInt(likeCount.getText().toString())<2){
                                likeText.setText(""+activity.getResources().getString(R.string.like));

                            }else{
                                likeText.setText(""+activity.getResources().getString(R.string.new_likes));
                            }
                        }
                        cb_like.setEnabled(false);
                        callApiForUnLike(dataModel.get(0).getId(),cb_like,likeCount,Integer.parseInt(likeCount.getText().toString()));
                    } else {
                        cb_like.setChecked(true);
                        cb_like.setEnabled(false);
                        likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) + 1));
                        if(Integer.parseInt(likeCount.getText().toString())<2){
                            likeText.setText(""+activity.getResources().getString(R.string.like));

                        }else{
                            likeText.setText(""+activity.getResources().getString(R.string.new_likes));
                        }
                        callApiForLike(dataModel.get(0).getId(),cb_like,likeCount,Integer.parseInt(likeCount.getText().toString()),img_heartAnimated);
                    }
                }
            }
        });
        // Builds the overflow menu with a themed popup. For another user's post, item1 (unfollow)
        // is shown and item2 (delete) is hidden. Then, if the author is not followed, item1 is
        // hidden and item4 (follow) is shown for another user's post or hidden for the viewer's
        // own. Item3 (copy) keeps its visibility from the menu resource.
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomPopupTheme);
                PopupMenu popup = new PopupMenu(ctw,menu_icon);
                popup.setGravity(Gravity.RIGHT);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.list_menu, popup.getMenu());
                if(AppInfo.getUserId(activity) !=dataModel.get(0).getUserId()){
                    MenuItem item1=popup.getMenu().findItem(R.id.item1);
                    item1.setVisible(true);
                    MenuItem item2=popup.getMenu().findItem(R.id.item2);
                    item2.setVisible(false);
                }
                if (dataModel.get(0).getUsers()!=null) {
                    if (!dataModel.get(0).getUsers().getFollowing()) {
                        MenuItem item1 = popup.getMenu().findItem(R.id.item1);
                        item1.setVisible(false);
                        if (AppInfo.getUserId(activity) != dataModel.get(0).getUserId()) {
                            MenuItem item4 = popup.getMenu().findItem(R.id.item4);
                            item4.setVisible(true);
                        } else {
                            MenuItem item4 = popup.getMenu().findItem(R.id.item4);
                            item4.setVisible(false);
                        }
                    }
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.item1) {
                            // Both follow actions read getUsers().getId(), so they need a non-null
                            // users object; item1 and item4 are only shown when the model has one.
                            callApiForUnFollow(dataModel,dataModel.get(0).getUsers().getId(),txt_follow);
                        } else if (itemId == R.id.item2) {
                            deleteYourPost(dataModel.get(0).getId(),lay_userPost);
                        } else if (itemId == R.id.item4) {
                            callApiForFollow(dataModel,dataModel.get(0).getUsers().getId(),txt_follow);
                        } else if (itemId == R.id.item3) {
                            // With both media and text, the media URL and the text are copied
                            // together. With media only, just the URL is copied. Every other case
                            // copies the post text alone.
                            if (!(dataModel.get(0).getMediaLink() == null) && !(dataModel.get(0).getPostContent() == null)) {
                                copyImageandText(postImage, dataModel.get(0).getPostContent());
                            } else if (!(dataModel.get(0).getMediaLink() == null) && (dataModel.get(0).getPostContent() == null)) {
                                copyImage(postImage);
                            } else {
                                copyText(dataModel.get(0).getPostContent());
                            }
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });

        // Installs a VmPolicy built with no checks enabled, which replaces any active StrictMode
        // VM policy before a file is handed to another app. shareYourPost does the same again.
        rl_share_count_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                shareYourPost(dataModel.get(0).getId(),dataModel.get(0).getPostContent(), cover_image,dataModel.get(0),postImage,txt_shareCount,dataModel.get(0).getSharesCount());

            }
        });
        // For each comment whose postId matches this post, the preview shows the first comment.
        // The name falls back to the username and then to a fixed label when both are null.
        for(int i=0;i<dataModel.get(0).getComments().size();i++) {
            if (dataModel.get(0).getId().equals(dataModel.get(0).getComments().get(i).getPostId())) {
                if(dataModel.get(0).getComments().get(0).getCommentuser().getName()!=null){
                    txt_CommentUsername.setText("" + dataModel.get(0).getComments().get(0).getCommentuser().getName());
                }
                else if(dataModel.get(0).getComments().get(0).getCommentuser().getUsername()!=null){
                    txt_CommentUsername.setText("" + dataModel.get(0).getComments().get(0).getCommentuser().getUsername());
                }
                else {
                    txt_CommentUsername.setText("Pencil");
                }
                txt_Comment.setText(""+dataModel.get(0).getComments().get(0).getComment());
            }
        }
        // Opens the first comment's author through getClickedCommentUserPosition, unless that
        // author is the viewer. The null check is made on the post author's ID.
        txt_CommentUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataModel.get(0).getUserId()!=null){
                    if(AppInfo.getUserId(activity) !=dataModel.get(0).getComments().get(0).getCommentuser().getId()) {
                        getClickedCommentUserPosition(dataModel,dataModel.get(0).getComments().get(0).getCommentuser().getId(),txt_follow,dataModel.get(0).getId());
                    }
                }
                else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });
        txt_Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_addComment.setVisibility(View.GONE);
                startAllCommentsListActivity(false,dataModel.get(0).getId(), AppInfo.getUserId(activity),main_Url);
            }
        });
        // Only non-blank text is sent. The count shown becomes the fetched count plus 1, taken
        // from the model and not from the label. Submit stays unclickable until postYourComment's
        // callback, and that callback refetches the post so the real count replaces this value.
        comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment_et.getText().toString().trim().length() > 0) {
                    commentCount.setText(String.valueOf(dataModel.get(0).getCommentsCount() + 1));
                    comment_submit.setClickable(false);
                    postYourComment(dataModel.get(0).getId(),comment_et.getText().toString(),commentCount,dataModel.get(0).getCommentsCount(),comments_layout,lay_addComment,comment_et,comment_submit);
                }
                else {
                    comment_submit.setClickable(true);
                    CustomToast.toastFragment(activity.getString(R.string.please_write_some_comment), activity);
                }
            }
        });
        txt_viewAllComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_addComment.setVisibility(View.GONE);
                startAllCommentsListActivity(false,dataModel.get(0).getId(), AppInfo.getUserId(activity),main_Url);
            }
        });
    }


    ClipData theClip;
    /**
     * Opens a system share chooser for the post and remembers its ID for the count report. On API
     * 29 (Q) and lower, the image comes from getLocalBitmapUri; above that, from
     * getBitmapFromDrawable with explicit URI grants. A post without media sends plain text; a
     * post without text sends the author's name plus an invite and link with the image; otherwise
     * it sends shortened text plus the image.
     */
    private void shareYourPost(Integer postid, String postContents,ImageView coverImage,DeepLinkPostModel.PostDetail postDetail,String postImage,TextViewWithFont txt_shareCount,Integer shareCount) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // onActivityResult reads this ID when the chooser returns and sends it to
        // callAPIForShareCount.
        sharePostId=postid;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            Uri bmpUri = getLocalBitmapUri(coverImage);
            if(postDetail.getMediaLink()==null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,dataModel.get(0).getUsers().getName()+" on Pencil: " +Validation.truncateAfterWords(postDetail.getPostContent())+
                        "\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                // The broadcast PendingIntent always uses request code 0, so FLAG_UPDATE_CURRENT
                // replaces the "id" extra of any earlier one with this post's ID. Passing its
                // IntentSender to createChooser makes the system send that broadcast to
                // ShareIntentReceiver when the user picks a target.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent1 = Intent.createChooser(sendIntent, null,pendingIntent.getIntentSender());
                // Cleared before every launch so that a true value left from an earlier share is
                // not counted for this one. Only the receiver's broadcast can set it again before
                // the result arrives.
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
            else if(postDetail.getPostContent()==null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, dataModel.get(0).getUsers().getName() +"\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent1 = Intent.createChooser(sendIntent, null,pendingIntent.getIntentSender());
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
            else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT,dataModel.get(0).getUsers().getName()+" on Pencil: " +Validation.truncateAfterWords(postDetail.getPostContent())+
                        "\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent1 = Intent.createChooser(sendIntent, null,pendingIntent.getIntentSender());
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
        }
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // The cover is read only when the ImageView holds a BitmapDrawable, as Glide leaves it
            // after loading a bitmap.
            Uri bmpUri = coverImage.getDrawable() instanceof BitmapDrawable
                    ? getBitmapFromDrawable(((BitmapDrawable) coverImage.getDrawable()).getBitmap()) : null;
            if(postDetail.getMediaLink()==null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,dataModel.get(0).getUsers().getName()+" on Pencil: " +Validation.truncateAfterWords(postDetail.getPostContent())+
                        "\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // On newer API levels the chooser shows the title "Share Post"; the older branch
                // passes null, which leaves the system's default title.
                Intent shareIntent1 = Intent.createChooser(sendIntent, "Share Post",pendingIntent.getIntentSender());
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
            else if(postDetail.getPostContent()==null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, dataModel.get(0).getUsers().getName() +"\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent1 = Intent.createChooser(sendIntent, "Share Post",pendingIntent.getIntentSender());
                // Asks the package manager which activities resolve the chooser intent and grants
                // each of their packages read and write access to the FileProvider URI, so the
                // chosen app can open the image file.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent1, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, bmpUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
            else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT,dataModel.get(0).getUsers().getName()+" on Pencil: " +Validation.truncateAfterWords(postDetail.getPostContent())+
                        "\n\nExpress yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.\n\nhttps://api.share-host.example/social/share/post?id="+postid);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                Intent receiver = new Intent(activity, ShareIntentReceiver.class);
                receiver.putExtra("id",postDetail.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent1 = Intent.createChooser(sendIntent, "Share Post",pendingIntent.getIntentSender());
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent1, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, bmpUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Constants.isShareSuccess=false;
                startActivityForResult(shareIntent1 ,10);
            }
        }
    }
    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory and returns a content
     * URI for the "com.brilania.fileprovider" authority. The file name is timestamped, so each
     * share adds a new file that nothing here deletes. PNG is lossless, so the quality argument of
     * 90 has no effect. An IOException returns null.
     */
    private Uri getBitmapFromDrawable(Bitmap bmp) {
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
     * Writes the cover bitmap to the app's external Pictures directory and returns a FileProvider
     * URI for it. It returns null when the view does not hold a BitmapDrawable or when writing
     * fails, and the older share branch then attaches that null as the stream.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = drawable.getBitmap();
            try {
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpeg");
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }
    /**
     * Each copy helper builds one plain-text clip, stores it in theClip and on the system
     * clipboard, and shows the same "copied" toast. This one puts the media URL first, then the
     * post text, then the download line and the store link.
     */
    private void copyImageandText(String s,String contents) {
        String shareMessage = Uri.parse(s).toString()+"\n"+contents+"\nDownload the pencil app today and start reading:\n"+Url;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        theClip = ClipData.newPlainText("label", shareMessage);
        clipboardManager.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }
    /**
     * Copies the media URL followed by the download line and the store link, with no post text.
     */
    private void copyImage(String s) {
        String shareMessage = Uri.parse(s).toString()+"\n"+"Download the pencil app today and start reading:\n"+Url;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        theClip = ClipData.newPlainText("label", shareMessage);
        clipboardManager.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }
    /**
     * Copies the post text followed by the download line and the store link.
     */
    private void copyText(String contents) {
        String shareMessage = contents+"\n"+"Download the pencil app today and start reading:\n"+Url;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        theClip = ClipData.newPlainText("label", shareMessage);
        clipboardManager.setPrimaryClip(theClip);
        CustomToast.toastShortFragment(activity.getResources().getString(R.string.copied_link_clipboard), activity);
    }
    /**
     * Unfollows the given user. A 200 sets the button to the literal "Follow" and clears the
     * model's following flag, so the next tap or menu choice follows again. The listed error codes
     * show the parsed message, any other code shows a generic toast, and a failure changes
     * nothing. dataModel.get(0).getUsers() must be non-null for the 200 branch.
     */
    private void callApiForUnFollow(List<DeepLinkPostModel.PostDetail> dataModel,Integer id,TextView txt_follow) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().unFollowUser(id);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (activity!=null) {
                    if (response.code() == 200 ) {
                        txt_follow.setText("Follow");
                        dataModel.get(0).getUsers().setFollowing(false);
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
            }
        });
    }
    /**
     * Mirror of callApiForUnFollow: a 200 sets the literal "Following" and sets the model's
     * following flag; errors show toasts, and a failure changes nothing.
     */
    private void callApiForFollow(List<DeepLinkPostModel.PostDetail> dataModel, Integer id, TextView txt_follow) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().followUser(id);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (activity!=null) {
                    if (response.code() == 200 ) {
                        txt_follow.setText("Following");
                        dataModel.get(0).getUsers().setFollowing(true);
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
            }
        });
    }

    /**
     * Keep references to the heart animation started last; startAnimation chooses the type that
     * matches the drawable.
     */
    public AnimatedVectorDrawableCompat avd;
    public AnimatedVectorDrawable avd1;
    /**
     * Starts the heart drawable whether it is the AndroidX compat or the platform animated vector
     * type; any other drawable type is not animated.
     */
    private void startAnimation(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            avd = (AnimatedVectorDrawableCompat) drawable;
            avd.start();
        } else if (drawable instanceof AnimatedVectorDrawable) {
            avd1 = (AnimatedVectorDrawable) drawable;
            avd1.start();

        }
    }
    /**
     * count is the value already shown after the optimistic increase. A 200 keeps it. Any other
     * code, or a failure, unchecks the box and shows count-1, so 13 falls back to 12. Every
     * outcome hides the heart and re-enables the checkbox, which lets the toggle and double tap
     * work again. The like label is not put back.
     */
    private void callApiForLike(Integer id, AppCompatCheckBox cb_like, TextView likeCount,int count,ImageView img_heartAnimated) {
        Call<LikePostModel> call = HttpRef.createServiceWitHeader().likePost(id);
        call.enqueue(new Callback<LikePostModel>() {
            @Override
            public void onResponse(Call<LikePostModel> call, Response<LikePostModel> response) {
                if (activity!=null) {
                    img_heartAnimated.setVisibility(View.GONE);
                    cb_like.setEnabled(true);
                    if (response.code() == 200 ) {
                    } else if (response.code() == 400) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        cb_like.setChecked(false);
                        likeCount.setText(String.valueOf(count-1));
                    }
                }

            }

            @Override
            public void onFailure(Call<LikePostModel> call, Throwable t) {
                if (activity!=null) {
                    img_heartAnimated.setVisibility(View.GONE);
                    cb_like.setEnabled(true);
                    cb_like.setChecked(false);
                    likeCount.setText(String.valueOf(count-1));
                }
            }
        });
    }
    /**
     * count is the value already shown after the optimistic decrease. A 200 confirms the unchecked
     * state. Any other code, or a failure, checks the box again and shows count+1, so a shown 4
     * returns to 5. The checkbox is re-enabled in every case.
     */
    private void callApiForUnLike(Integer id, AppCompatCheckBox cb_like, TextView likeCount,int count) {
        Call<LikePostModel> call = HttpRef.createServiceWitHeader().unLikePost(id);
        call.enqueue(new Callback<LikePostModel>() {
            @Override
            public void onResponse(Call<LikePostModel> call, Response<LikePostModel> response) {
                if (activity!=null) {
                    cb_like.setEnabled(true);
                    if (response.code() == 200 ) {
                        cb_like.setChecked(false);
                    } else if (response.code() == 400) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        cb_like.setChecked(true);
                        likeCount.setText(String.valueOf(count+1));
                    }
                }

            }

            @Override
            public void onFailure(Call<LikePostModel> call, Throwable t) {
                if (activity!=null) {
                    cb_like.setEnabled(true);
                    cb_like.setChecked(true);
                    likeCount.setText(String.valueOf(count+1));
                }
            }
        });
    }
    /**
     * The confirmation dialog closes only after a successful delete. On success the post layout is
     * swapped for the deleted-post layout. Any other response shows a toast.
     */
    private void deleteYourPost(Integer postid,RelativeLayout lay_userPost) {
        // Uses the platform Material light alert style with no title bar, so are_you_sure_dialog
        // supplies all the visible content.
        final Dialog areYouSureDialog = new Dialog(activity,android.R.style.Theme_Material_Light_Dialog_Alert);
        areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areYouSureDialog.setContentView(R.layout.are_you_sure_dialog);
        // Tapping outside closes the dialog without deleting; "no" closes it too.
        areYouSureDialog.setCanceledOnTouchOutside(true);
        ButtonWithFont yes = (ButtonWithFont) areYouSureDialog.findViewById(R.id.yes);
        ButtonWithFont no = (ButtonWithFont) areYouSureDialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on "yes" queues its own delete request. The dialog stays open until a
                // request succeeds, so after an error the user can tap again.
                Call<DeletePostModel> call = HttpRef.createServiceWitHeader().deleteYourPost(postid);
                call.enqueue(new Callback<DeletePostModel>() {
                    @Override
                    public void onResponse(Call<DeletePostModel> call, Response<DeletePostModel> response) {
                        if (activity!=null) {
                            // A 200 counts as success only when the body's success flag is true. A
                            // 200 with success false goes to the last branch and shows the generic
                            // "please try again" toast.
                            if (response.code() == 200 && response.body()!=null && response.body().getSuccess() ) {
                                CustomToast.toastFragment(activity.getString(R.string.your_post_is_deleted), activity);
                                areYouSureDialog.dismiss();
                                lay_userPost.setVisibility(View.GONE);
                                lay_PostDeleted.setVisibility(View.VISIBLE);
                            }
                            else if(response.code()==400) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==401) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==403) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==404) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==500) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==503) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else if(response.code()==504) {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                            else {
                                lay_userPost.setVisibility(View.VISIBLE);
                                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again),activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletePostModel> call, Throwable t) {
                        if (activity!=null) {
                            lay_userPost.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areYouSureDialog.dismiss();
            }
        });
        areYouSureDialog.show();
    }
    /**
     * Opens OthersProfile for the first comment's author with request code 5, which
     * onActivityResult handles like a tap on the post author.
     */
    private void getClickedCommentUserPosition(List<DeepLinkPostModel.PostDetail> dataModel,Integer id,TextView txt_follow,Integer postId)
    {
        Intent intent = new Intent(activity, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", dataModel.get(0).getComments().get(0).getCommentuser().getId());
        startActivityForResult(intent, 5);
    }
    /**
     * Creates a comment with the given text. Every response makes the submit button clickable
     * again. A 200 also clears the field, hides the add-comment row and closes the keyboard. After
     * any response, the post is refetched, so setPostDetails redraws the counts and the preview
     * from server data. A failure only re-enables the button.
     */
    private void postYourComment(Integer postid, String s,TextView commentCount,Integer Count,RelativeLayout comments_layout,RelativeLayout lay_addComment,EditTextWithFont comment_et,ImageView comment_sumbit) {
        Call<CreateCommentModel> call = HttpRef.createServiceWitHeader().createComments(postid,s);
        call.enqueue(new Callback<CreateCommentModel>() {
            @Override
            public void onResponse(Call<CreateCommentModel> call, Response<CreateCommentModel> response) {
                if (activity!=null) {
                    if (response.code() == 200 ) {
                        comment_sumbit.setClickable(true);
                        comment_et.setText("");
                        lay_addComment.setVisibility(View.GONE);
                        hideSoftKeyboard(comments_layout);
                    }
                    else if(response.code()==400) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==401) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==403) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==404) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==500) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==503) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code()==504) {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else {
                        comment_sumbit.setClickable(true);
                        CustomToast.toastFragment(activity.getString(R.string.please_try_again), activity);
                    }
                    // Runs for every status, not only 200, so an optimistic count that did not go
                    // through is replaced by the server's figure.
                    callAPI(postID);
                }
            }

            @Override
            public void onFailure(Call<CreateCommentModel> call, Throwable t) {
                if (activity!=null) {
                    comment_sumbit.setClickable(true);
                }
            }
        });
    }
    /**
     * The window token of any view in this window is enough to close the keyboard; comments_layout
     * is used only as that source.
     */
    private void hideSoftKeyboard(RelativeLayout comments_layout){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comments_layout.getWindowToken(), 0);
    }
    /**
     * Fetches the viewer's details. Only a 200 whose body has the success flag set reaches
     * setData; other responses and failures leave the avatar as it was and main_Url unchanged.
     */
    private void callApiForProfleImage(int userId, CircleImageView profile_image) {
        Call<UserDetailsModel> call = HttpRef.createServiceWitHeader().getUserDetails(userId);
        call.enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                if (activity!=null) {
                    if (response.code() == 200 && response.body()!=null && response.body().getSuccess()) {
                        userDetails=response.body().getUserDetails();
                        setData(userDetails,response.body().getUserProfileBaseUrl(),profile_image);
                    }
                }
            }
            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {
            }
        });
    }
    /**
     * Builds main_Url from the base and the photo path and loads it without caching. A null base
     * or photo loads the default user icon instead, and main_Url then stays as it was.
     */
    private void setData(UserDetailsModel.UserDetails userDetails, String baseUrl,CircleImageView imageView) {
        if(activity!=null) {
            try {
                if (baseUrl != null && userDetails.getPhotoUrl() != null) {
                    main_Url = "https://" + baseUrl + userDetails.getPhotoUrl();
                    Glide.with(activity).load(main_Url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .centerCrop().placeholder(R.drawable.image_temp).into(imageView);
                } else {
                    Glide.with(activity).load(R.drawable.ic_user).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .centerCrop().placeholder(R.drawable.image_temp).into(imageView);
                }
            }
            catch (Exception e){

            }
        }
    }
    /**
     * Passes the focus flag, post ID, viewer ID and photo URL under the keys that AllCommentsList
     * reads. Each caller here passes false for focus. Request code 1 makes onActivityResult
     * refetch the post when the list closes.
     */
    private void startAllCommentsListActivity(boolean focus,Integer postID,int userid,String mainUrl) {
        Intent intent = new Intent(activity, AllCommentsList.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("RequestFocus", focus);
        bundle.putInt("POSTID", postID);
        bundle.putInt("userid", userid);
        bundle.putString("BaseUrl", mainUrl);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches whatever the result code is, so comments added or deleted in the list are
        // reflected on this screen.
        if (requestCode == 1) {
            callAPI(postID);
        }
        else if(requestCode==10) {
            // Share chooser returned; only count the share if the receiver saw a target picked
            if (Constants.isShareSuccess) {
                callAPIForShareCount(sharePostId);
            }
        }
        else if(requestCode == 5) {
            // Profile screens return an int under "keyName". 1 marks the author as followed, and 2
            // or 3 as not followed. A missing key reads as 0 and changes nothing. The loop sets
            // the flag on every post in the list but writes the same single button each time.
            if(data!=null){
                Integer extraValue=-1;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    extraValue = bundle.getInt("keyName");
                }
                if(extraValue!=null) {
                    if (extraValue == 1) {
                        for(int i=0;i<dataModel.size();i++) {
                            dataModel.get(i).getUsers().setFollowing(true);
                            txt_follow.setText("Following");
                        }
                    } else if (extraValue == 2) {
                        for(int i=0;i<dataModel.size();i++) {
                            dataModel.get(i).getUsers().setFollowing(false);
                            txt_follow.setText("Follow");
                        }
                    }
                    else if (extraValue == 3) {
                        for(int i=0;i<dataModel.size();i++) {
                            dataModel.get(i).getUsers().setFollowing(false);
                            txt_follow.setText("Follow");
                        }
                    }
                }
            }

        }
    }
    /**
     * Reports one share of this post with the fixed arguments "Social" and "android". A 200 shows
     * the returned count when it is non-zero and clears the share flag. Other codes show a toast
     * and leave the flag set until the next share resets it, and a failure changes nothing.
     */
    private void callAPIForShareCount(int postId) {
        Call<ShareCountModel> call = HttpRef.createServiceWitHeader().shareCount(postId,"Social","android");
        call.enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if (activity!=null) {
                        if (response.code() == 200) {
                            if(response.body()!=null) {
                                if (response.body().getSharesCount() != 0) {
                                    txt_shareCount.setText("" + response.body().getSharesCount());
                                }
                            }
                            Constants.isShareSuccess=false;
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                }

            }

            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {
            }
        });
    }
    /**
     * super.onBackPressed finishes this activity, then the home screen is started with a cleared
     * task, which gives the same result as the header back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(activity, BottomBarActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
