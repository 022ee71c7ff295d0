/*
 * Shows the comments on one post as an endlessly scrolling list and lets the user add a comment,
 * reply to a comment or to a reply, like, unlike, delete and report. onCreate reads the post id
 * and options from the intent extras, wires the views and loads page 1 through callApi, which
 * appends each page's rows to postCommentData and hands that shared list to a single
 * AllCommentsListAdapter. The submit button routes the typed text by the replyToAComment and
 * replyToReply flags, which the reply callbacks set and a delete key press clears. Each successful
 * write that changes the list clears postCommentData, resets page to 1 and calls callApi again, so
 * the list is rebuilt from the first page, while likes and unlikes only show a toast.
 */
package com.brilania.ui.socialfeatures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.AllCommentsListAdapter;
import com.brilania.adapter.CommentListAdapter.EmojiAdapter;
import com.brilania.adapter.CommentListAdapter.RepliedCommentsAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.model.CreateCommentModel;
import com.brilania.model.Response;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.Resource;
import com.brilania.utils.ReviewOperationsInterface;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.ConnectViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity implements the emoji, comment, reply and review callback interfaces so that the
 * adapters and the report dialog, which receive it as this, call straight back into the methods
 * below.
 */
@AndroidEntryPoint
public class AllCommentsList extends Hilt_AllCommentsList implements EmojiAdapter.EmojiOnSelectListener,
        AllCommentsListAdapter.CommentListInterface,
        AllCommentsListAdapter.CommentCRUDInterface, RepliedCommentsAdapter.ReplyCRUDInterface,
        ReviewOperationsInterface {
    ImageView img_notification, back_button, comment_submit;
    RelativeLayout loaderLay;
    RecyclerView rv_list, emojiListRecycler;
    private ConnectViewModel connectViewModel;
    AllCommentsListAdapter allCommentsListAdapter;
    Activity activity;
    EditText comment_et;
    /**
     * Read from the RequestFocus extra; when true onCreate moves focus to the comment input area
     * so the user can start typing at once.
     */
    boolean requestFocus = false;
    /**
     * Holds the NOTIFICATION_FLAG extra; when it equals NOTIFICATION_FLAG, ignoring case, the back
     * button opens BottomBarActivity on a cleared task instead of just finishing.
     */
    String IntentFlag = null;
    int userId;
    RelativeLayout comment_Section;
    ProgressBar progress_bar, commentLoadingProgressBar;
    LinearLayoutManager mLayoutManager;
    CircleImageView profile_image;
    String mainURL;
    TextView header_text;
    TextViewWithFont txt_noComments;
    int postId;
    /**
     * Id of the comment a pending reply targets, set by onReplyClicked and read by the submit
     * handler; it stays null until a reply is first requested.
     */
    private Long commentIdRepliedTo;
    /**
     * Id of the reply a pending reply-to-reply targets, set by onReplyToRepliedCommentClicked and
     * passed to replyToReply on submit.
     */
    private Long replyIdRepliedTo;
    /**
     * Model of the most recent non-empty page; only the value present when the adapter is first
     * built reaches AllCommentsListAdapter.
     */
    private PostAllCommentsModel postAllCommentsModel;
    /**
     * One-based page number for getAllCommentsForPost; the scroll listener raises it and every
     * full reload resets it to 1 before calling callApi.
     */
    private Integer page = 1;
    /**
     * When true, the next submit posts a reply to commentIdRepliedTo; postReply clears it before
     * sending, so a failed reply leaves the next submit as a top-level comment.
     */
    private boolean replyToAComment = false;
    private boolean replyToReply = false;
    /**
     * Accumulated rows of all pages loaded so far, shared by reference with the adapter; callApi
     * only appends, so callers must clear it before a reload from page 1 or rows would be
     * duplicated.
     */
    private ArrayList<PostAllCommentsModel.CommentData> postCommentData = new ArrayList<>();
    @Inject
    @Named("APIService")
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comments_list);
        activity = AllCommentsList.this;
        StatusBarColor.DarkBar(AllCommentsList.this);
        header_text = findViewById(R.id.header_text);
        header_text.setText(getString(R.string.comments));
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        back_button = findViewById(R.id.back_button);
        rv_list = findViewById(R.id.rv_list);
        back_button = findViewById(R.id.back_button);
        comment_submit = findViewById(R.id.comment_submit_icon);
        txt_noComments = findViewById(R.id.txt_noComments);
        header_text = findViewById(R.id.header_text);
        comment_et = findViewById(R.id.comment_et);
        // Caps the input at 500 characters; longer typed or pasted text is cut at the limit.
        comment_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        comment_Section = findViewById(R.id.comments_layout);
        profile_image = findViewById(R.id.profile_image);
        loaderLay = findViewById(R.id.loaderLay);
        emojiListRecycler = findViewById(R.id.emojiList);
        commentLoadingProgressBar = findViewById(R.id.commentLoadingProgress);
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.MULTIPLY);
        // The provider is scoped to this activity, so the same ConnectViewModel instance serves
        // every observe call below.
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        header_text.setText(getString(R.string.comments));

        mLayoutManager = new LinearLayoutManager(activity);
        rv_list.setLayoutManager(mLayoutManager);

        // Extras are optional; when absent, postId and userId stay 0 and requestFocus stays false,
        // and callApi still runs with postId 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                postId = extras.getInt("POSTID");
                userId = extras.getInt("userid");
                requestFocus = extras.getBoolean("RequestFocus");
                mainURL = extras.getString("BaseUrl");
                IntentFlag = extras.getString("NOTIFICATION_FLAG");
                Log.d("postId", "" + postId);
            } catch (Exception e) {
                Log.d("Exception", e.getLocalizedMessage());

            }
        }
        if (requestFocus) {
            comment_Section.requestFocus();
        }

        // Caching is turned off in both memory and disk, so the profile picture is fetched again
        // each time the screen opens; without a URL the default user icon is shown.
        if (mainURL != null) {
            Glide.with(activity).load(mainURL)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.image_temp)
                    .into(profile_image);
        } else {
            Glide.with(activity).load(R.drawable.ic_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.image_temp)
                    .into(profile_image);
        }

        // Starts the first load with page still at 1; loaderLay, made visible above, is hidden
        // when this first result arrives.
        callApi(postId);
        // This listener is replaced by the one registered further down, since a view keeps only
        // its latest click listener.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IntentFlag != null && IntentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
                    Intent intent = new Intent(activity, BottomBarActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    activity.finish();
                }
            }
        });
        comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is rejected; the button is disabled while a request is
                // pending to stop double posts, and each request path turns it back on when it
                // ends.
                if (comment_et.getText().toString().trim().length() > 0) {
                    comment_submit.setClickable(false);
                    // The reply-to-comment flag is checked first, so if both reply flags happen to
                    // be set the text goes to commentIdRepliedTo; with neither set it becomes a
                    // new comment on postId.
                    if (replyToAComment) {
                        postReply(commentIdRepliedTo, comment_et.getText().toString());
                    } else if (replyToReply) {
                        replyToReply(replyIdRepliedTo, comment_et.getText().toString());
                    } else {
                        postYourComment(postId, comment_et.getText().toString());
                    }
                } else {
                    comment_submit.setClickable(true);
                    CustomToast.toast(getString(R.string.please_write_some_comment), activity);
                }
            }
        });
        // The send icon starts hidden and only appears once the input holds at least one
        // character, as decided in onTextChanged.
        comment_submit.setVisibility(View.GONE);
        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including clearing the text, shows the emoji row again.
                emojiListRecycler.setVisibility(View.VISIBLE);
                if (s.length() > 0) {
                    comment_submit.setVisibility(View.VISIBLE);
                } else {
                    comment_submit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same routing as the earlier back listener but also passes From as All Comments to
        // BottomBarActivity; because it is registered last, this is the version that runs.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IntentFlag != null && IntentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
                    Intent intent = new Intent(activity, BottomBarActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("From", "All Comments");
                    startActivity(intent);
                } else {
                    activity.finish();
                }
            }
        });
        setAndShowEmojiList();
        backPressedEventListener();
        setInfiniteScroll();
    }

    /* Adding on scroll listener for infinite scroll*/
    private void setInfiniteScroll() {
        // The listener is given the same layout manager as rv_list so it can judge when the last
        // row is reached.
        rv_list.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                /* Loading the next page when scroll reached the end */
                commentLoadingProgressBar.setVisibility(View.VISIBLE);
                // The page is raised before callApi reads it, so the request asks for the next
                // page; rows from it are appended below the existing ones.
                page = page + 1;
                callApi(postId);
            }
        });
    }

    /* function to reply to a reply
     * */
    private void replyToReply(Long replyIdRepliedTo, String commentReply) {
        // The flag and hint are reset before the request is sent, so the input returns to
        // top-level comment mode whatever the outcome.
        replyToReply = false;
        comment_et.setHint(R.string.write_your_comment);
        loaderLay.setVisibility(View.VISIBLE);
        if (replyIdRepliedTo != null) {
            // The reply's id goes to the same replyToComment call that postReply uses for a
            // comment id; a new LiveData is observed on each submit.
            connectViewModel.replyToComment(replyIdRepliedTo, commentReply).observe(this, new Observer<Resource<Response>>() {
                @Override
                public void onChanged(Resource<Response> responseResource) {
                    switch (responseResource.status) {
                        case SUCCESS:
                            loaderLay.setVisibility(View.GONE);
                            comment_et.getText().clear();
                            comment_submit.setClickable(true);
                            CustomToast.toast(responseResource.data.getMessageSuccess(), AllCommentsList.this);
                            // The list is cleared and page reset before callApi because callApi
                            // appends; without the clear every row would appear twice after the
                            // reload.
                            postCommentData.clear();
                            page = 1;
                            loaderLay.setVisibility(View.VISIBLE);
                            callApi(postId);
                            break;
                        case ERROR:
                            loaderLay.setVisibility(View.GONE);
                            comment_submit.setClickable(true);
                            if (responseResource.message != null) {
                                CustomToast.toastResponseErrorCodeActivity(responseResource.message, AllCommentsList.this);
                            } else {
                                CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                            }
                            break;
                    }
                }
            });
        } else {
            // With no target id, nothing is sent; the loader is hidden and the button re-enabled
            // so the user can try again.
            loaderLay.setVisibility(View.GONE);
            comment_submit.setClickable(true);
            CustomToast.toastResponseErrorCodeActivity("Please Try again later!!!!", AllCommentsList.this);
        }
    }

    /* function to reply to a comment
     * */
    private void postReply(Long commentId, String commentReply) {
        // Same order as replyToReply: leave reply mode first, then show the full-screen loader
        // while the request runs.
        replyToAComment = false;
        comment_et.setHint(R.string.write_your_comment);
        loaderLay.setVisibility(View.VISIBLE);
        if (commentId != null) {
            connectViewModel.replyToComment(commentId, commentReply).observe(this, new Observer<Resource<Response>>() {
                @Override
                public void onChanged(Resource<Response> responseResource) {
                    switch (responseResource.status) {
                        case SUCCESS:
                            loaderLay.setVisibility(View.GONE);
                            comment_et.getText().clear();
                            comment_submit.setClickable(true);
                            CustomToast.toast(responseResource.data.getMessageSuccess(), AllCommentsList.this);
                            // A successful reply reloads the whole list from page 1 so the new
                            // reply appears under its comment.
                            postCommentData.clear();
                            page = 1;
                            loaderLay.setVisibility(View.VISIBLE);
                            callApi(postId);
                            break;
                        case ERROR:
                            loaderLay.setVisibility(View.GONE);
                            comment_submit.setClickable(true);
                            if (responseResource.message != null) {
                                CustomToast.toastResponseErrorCodeActivity(responseResource.message, AllCommentsList.this);
                            } else {
                                CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                            }
                            break;
                    }
                }
            });
        } else {
            loaderLay.setVisibility(View.GONE);
            comment_submit.setClickable(true);
            CustomToast.toastResponseErrorCodeActivity("Please Try again later!!!!", AllCommentsList.this);
        }

    }

    /* function to call api to get the comments of the post
     * */
    public void callApi(int postId) {
        // Each call observes a fresh LiveData for the current page and appends its rows to
        // postCommentData. An empty page after earlier ones keeps the shown rows and only hides
        // the footer spinner. An empty first page, or an ERROR with no rows loaded, switches to the
        // no-comments view.
        connectViewModel.getAllCommentsForPost(postId, page).observe(this, new Observer<Resource<PostAllCommentsModel>>() {
            @Override
            public void onChanged(Resource<PostAllCommentsModel> postAllCommentsModelResource) {
                // Only SUCCESS and ERROR are handled; any other status leaves the views as they
                // are.
                switch (postAllCommentsModelResource.status) {
                    case SUCCESS:
                        loaderLay.setVisibility(View.GONE);
                        if (postAllCommentsModelResource.data != null) {
                            if (postAllCommentsModelResource.data.getCommentsOnPost() != null) {
                                // Example: page 1 returns 10 rows and page 2 returns 5, giving 15
                                // rows; a page 3 with 0 rows then only hides the footer spinner
                                // and the 15 stay on screen.
                                if (postAllCommentsModelResource.data.getCommentsOnPost().getCommentDataArrayList().size() != 0) {
                                    postCommentData.addAll(postAllCommentsModelResource.data.getCommentsOnPost().getCommentDataArrayList());
                                    postAllCommentsModel = postAllCommentsModelResource.data;
                                    commentLoadingProgressBar.setVisibility(View.GONE);
                                    visibleCommentView(true);
                                    // The adapter is created on the first non-empty page; later
                                    // pages pass the same list again and refresh everything with
                                    // notifyDataSetChanged.
                                    if (allCommentsListAdapter == null) {
                                        setCommentView();
                                    } else {
                                        allCommentsListAdapter.setPostCommentData(postCommentData);
                                        allCommentsListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (postCommentData.size() == 0)
                                    {
                                        commentLoadingProgressBar.setVisibility(View.GONE);
                                        visibleCommentView(false);
                                    }
                                    else {
                                        commentLoadingProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                commentLoadingProgressBar.setVisibility(View.GONE);
                                visibleCommentView(false);
                            }
                        } else {
                            commentLoadingProgressBar.setVisibility(View.GONE);
                            visibleCommentView(false);
                        }
                        break;
                    case ERROR:
                        loaderLay.setVisibility(View.GONE);
                        commentLoadingProgressBar.setVisibility(View.GONE);
                        // A failed load keeps any rows already loaded visible and only switches to
                        // the no-comments text when nothing has been loaded yet.
                        if (postCommentData.size() == 0) {
                            visibleCommentView(false);
                        }
                        break;
                }
            }
        });
    }

    /* function to show and hide response view according to the response
     * */

    private void visibleCommentView(boolean isVisible) {
        // The no-comments text and the list are always shown exclusively: one visible, the other
        // gone.
        if (isVisible) {
            txt_noComments.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        } else {
            txt_noComments.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }

    /* Setting comments view
     * */
    private void setCommentView() {
        // The activity is passed three times, once for each callback interface the adapter needs,
        // along with the signed-in user's id from AppInfo.
        allCommentsListAdapter = new AllCommentsListAdapter(postAllCommentsModel, this, this, this, AppInfo.getUserId(this), postCommentData);
        allCommentsListAdapter.setPostCommentData(postCommentData);
        rv_list.setAdapter(allCommentsListAdapter);
    }

    /* Function to add comments
     * */
    public void postYourComment(int postID, String commentText) {
        // Unlike the reply and delete paths, a new comment is sent through a Retrofit call built
        // by HttpRef rather than through the ViewModel, and no loader is shown while it runs.
        Call<CreateCommentModel> modelCall = HttpRef.createServiceWitHeader().createComments(postID, commentText);
        modelCall.enqueue(new Callback<CreateCommentModel>() {
            @Override
            public void onResponse(Call<CreateCommentModel> call, retrofit2.Response<CreateCommentModel> response) {
                // Retrofit delivers the callback after the request finishes, possibly after the
                // screen has gone, so views are only touched while the activity is not destroyed.
                if (!isDestroyed()) {
                    // On 200 the list is rebuilt from page 1 with the field postId, the input is
                    // emptied, focus and keyboard are dropped, and the shared
                    // Constants.OthersProfileRequest flag is set to true.
                    if (response.code() == 200) {
                        comment_submit.setClickable(true);
                        postCommentData.clear();
                        page = 1;
                        loaderLay.setVisibility(View.VISIBLE);
                        callApi(postId);
                        CustomToast.toast(getString(R.string.your_comment_is_posted), activity);
                        comment_et.setText("");
                        comment_Section.clearFocus();
                        hideSoftKeyboard(comment_Section);
                        Constants.OthersProfileRequest = true;
                    } else if (response.code() == 400) {

                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 401) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 404) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 500) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 503) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (response.code() == 504) {
                        comment_submit.setClickable(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else {
                        comment_submit.setClickable(true);
                        Constants.OthersProfileRequest = false;
                        CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                    }
                }
            }

            // A transport failure such as no network lands here rather than in onResponse; it
            // re-enables the button and sets OthersProfileRequest to false.
            @Override
            public void onFailure(Call<CreateCommentModel> call, Throwable t) {
                if (!isDestroyed()) {
                    Constants.OthersProfileRequest = false;
                    comment_submit.setClickable(true);
                    CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the given view, so the view must be
     * attached to a window.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void setAndShowEmojiList() {
        // The adapter reports taps back to onEmojiClicked through this activity as its listener.
        EmojiAdapter emojiAdapter = new EmojiAdapter(this);
        // The emoji row scrolls horizontally in normal order.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        emojiListRecycler.setAdapter(emojiAdapter);
        emojiListRecycler.setLayoutManager(horizontalLayout);
        emojiListRecycler.setVisibility(View.VISIBLE);

    }

    @Override
    public void onEmojiClicked(Integer emojiUnicode) {
        // Character.toChars turns the code point into one or two chars, so emojis outside the
        // basic plane become a surrogate pair; the emoji is always appended at the end, whatever
        // the cursor position, and the 500-character filter still applies.
        comment_et.setText(comment_et.getText().toString() + new String(Character.toChars(emojiUnicode)));
        // setText moves the cursor to the start, so it is placed back at the end of the text.
        comment_et.setSelection(comment_et.getText().length()); //place cursor at end of text
    }

    private void keyboardVisibilityListener() {

        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            emojiListRecycler.setVisibility(View.VISIBLE);
                        } else {
                            emojiListRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onReplyClicked(Long commentId) {
        // toggleSoftInputFromWindow switches the keyboard state, so it opens the keyboard when
        // hidden but may close it when already shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(header_text.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // replyToReply is left as it was; if both flags end up set, the submit handler's order
        // sends the text as a reply to commentIdRepliedTo.
        replyToAComment = true;
        commentIdRepliedTo = commentId;
        comment_et.setHint("Replying to a comment...");
    }

    private void backPressedEventListener() {
        // Any delete key press leaves reply mode and restores the default hint, even when the
        // input still holds text.
        comment_et.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (replyToAComment) {
                    replyToAComment = false;
                    comment_et.setHint(R.string.write_your_comment);
                } else if (replyToReply) {
                    replyToReply = false;
                    comment_et.setHint(R.string.write_your_comment);
                }
            }

            // Returning false lets the key event go on to the EditText, so the delete itself still
            // removes a character.
            return false;
        });
    }

    @Override
    public void onLikedClicked(Long commentId) {
        // Only a toast is shown; the list is not reloaded, so any like count on screen is whatever
        // the adapter itself shows.
        connectViewModel.likeCommentOnPost(commentId).observe(this, likeCommentResponse -> {
            switch (likeCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast(likeCommentResponse.data.getMessageSuccess(), AllCommentsList.this);
                    break;
                case ERROR:
                    if (likeCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(likeCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void onUnlikeClicked(Long commentId) {
        // Mirrors onLikedClicked with the unlike call; success shows the server's message and the
        // list is not reloaded.
        connectViewModel.unLikeCommentOnPost(commentId).observe(this, likeCommentResponse -> {
            switch (likeCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast(likeCommentResponse.data.getMessageSuccess(), AllCommentsList.this);
                    break;
                case ERROR:
                    if (likeCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(likeCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void deleteComment(Long commentId) {
        // After a delete the loader is shown and the list rebuilt from page 1 so the removed
        // comment disappears.
        connectViewModel.deleteCommentOnPost(commentId).observe(this, deleteCommentResponse -> {
            switch (deleteCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast("Comment Deleted successfully!!", AllCommentsList.this);
                    loaderLay.setVisibility(View.VISIBLE);
                    postCommentData.clear();
                    page = 1;
                    callApi(postId);
                    break;
                case ERROR:
                    if (deleteCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(deleteCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void reportComment(Long commentId) {
        // The Long id is narrowed to int for the dialog; this activity is passed as the callback
        // that receives onSuccessfulResponse or onFailedResponse.
        new ReportDialogFragment(this, commentId.intValue(), Constants.IS_COMMENT).show(getSupportFragmentManager(), ReportDialogFragment.TAG);
    }


    @Override
    public void setRepliedCommentsLayout(RecyclerView repliesRecyclerView, ArrayList<PostAllCommentsModel.CommentReplies> replies, String profileBaseUrl, int currentUserId) {
        // Called by the comment adapter for each row with replies; each call builds a fresh
        // replies adapter and vertical layout manager for that row's nested list, with this
        // activity as both reply callbacks.
        RepliedCommentsAdapter repliedCommentsAdapter = new RepliedCommentsAdapter(replies, this, this, profileBaseUrl, currentUserId);
        LinearLayoutManager repliedCommentLayout = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false);
        repliesRecyclerView.setLayoutManager(repliedCommentLayout);
        repliesRecyclerView.setAdapter(repliedCommentsAdapter);
    }

    @Override
    public void onReplyToRepliedCommentClicked(Long replyId) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard like onReplyClicked, then puts the input into reply-to-reply mode.
        imm.toggleSoftInputFromWindow(header_text.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        replyIdRepliedTo = replyId;
        // replyToAComment is not cleared here; if it is still set, the submit handler sends the
        // text to commentIdRepliedTo instead of this reply.
        replyToReply = true;
        comment_et.setHint("Replying to a Reply...");
    }

    @Override
    public void onReplyLikedClicked(Long replyId) {
        // Liking a reply only shows the server's message or error; the list is not reloaded.
        connectViewModel.likeRepliedComment(replyId).observe(this, repliedLikeCommentResponse -> {
            switch (repliedLikeCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast(repliedLikeCommentResponse.data.getMessageSuccess(), AllCommentsList.this);
                    break;
                case ERROR:
                    if (repliedLikeCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(repliedLikeCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void onReplyUnlikeClicked(Long replyId) {
        // Unliking a reply shows the result message only, like the other like calls.
        connectViewModel.unLikeRepliedComment(replyId).observe(this, repliedUnlikeCommentResponse -> {
            switch (repliedUnlikeCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast(repliedUnlikeCommentResponse.data.getMessageSuccess(), AllCommentsList.this);
                    break;
                case ERROR:
                    if (repliedUnlikeCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(repliedUnlikeCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void deleteRepliedComment(Long replyId) {
        // A deleted reply triggers a full reload from page 1 so the nested replies are rebuilt
        // without it.
        connectViewModel.deleteRepliedComment(replyId).observe(this, deleteRepliedCommentResponse -> {
            switch (deleteRepliedCommentResponse.status) {
                case SUCCESS:
                    CustomToast.toast(deleteRepliedCommentResponse.data.getMessageSuccess(), AllCommentsList.this);
                    postCommentData.clear();
                    page = 1;
                    loaderLay.setVisibility(View.VISIBLE);
                    callApi(postId);
                    break;
                case ERROR:
                    if (deleteRepliedCommentResponse.message != null) {
                        CustomToast.toastResponseErrorCodeActivity(deleteRepliedCommentResponse.message, AllCommentsList.this);
                    } else {
                        CustomToast.toastResponseErrorCodeActivity("Please try again Later!!!", AllCommentsList.this);
                    }
                    break;
            }
        });
    }

    @Override
    public void onResponseReceived(String response) {

    }

    @Override
    public void onSuccessfulResponse(String successMessage) {
        // Called with the success message after a report or similar review operation succeeds; it
        // shows the message and reloads the list from page 1.
        CustomToast.toast(successMessage, this);
        postCommentData.clear();
        page = 1;
        loaderLay.setVisibility(View.VISIBLE);
        callApi(postId);
    }

    @Override
    public void onFailedResponse(String failedMessage) {
        // A failed review operation only shows the message; the list stays as it is.
        CustomToast.toastResponseErrorCodeActivity(failedMessage, this);
    }
}
