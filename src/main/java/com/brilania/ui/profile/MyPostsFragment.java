/*
 * Shows a user's social posts in a paged list inside a profile screen and handles the actions its
 * adapter reports back through callback interfaces. onCreateView reads the arguments, shows a
 * shimmer skeleton and requests page 1; each response either rebuilds the adapter, appends a page,
 * or replaces a single post, depending on a mode flag. Likes, comments, profile, create and share
 * flows start activities with request codes, and onActivityResult uses the post id, position and
 * list saved before launch to refresh the right rows. Follow, unfollow, delete and share-count
 * calls go to the server and then change the shared list in place and notify the adapter.
 */
package com.brilania.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ConnectPostModel;
import com.brilania.model.DeletePostModel;
import com.brilania.model.FollowModel;
import com.brilania.model.ShareCountModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.socialfeatures.AllCommentsList;
import com.brilania.ui.socialfeatures.AllLikeUserList;
import com.brilania.ui.socialfeatures.CreatePost;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements every adapter callback so row actions come back here; the adapter and this fragment
 * share allFeedList, and rows are refreshed by index or by author id.
 */
public class MyPostsFragment extends Fragment implements MySocialPostAdapter.RefreshData, MySocialPostAdapter.StartAllLikeUserListActivity,
        MySocialPostAdapter.StartAllCommentsListActivity, MySocialPostAdapter.RefreshFeeds, MySocialPostAdapter.ShareSuccess, MySocialPostAdapter.FollowFollowingRefresh {

    /**
     * The list showing the posts; hidden and replaced by lay_noFeedsMessage when a first page
     * comes back empty.
     */
    RecyclerView rv_MyPost;

    RelativeLayout lay_CreatePost;

    /**
     * Bound in onCreateView; loading is shown through the shimmer skeleton.
     */
    AVLoadingIndicatorView avl_progress_bar;
    TextViewWithFont txt_posted;
    RelativeLayout lay_noFeedsMessage;
    LinearLayoutManager mLayoutManager;

    private LinearLayout skeletonLayout;
    private ShimmerFrameLayout shimmerLayout;

    /**
     * Backing list handed to the adapter: page 1 clears it, later pages append to it, and
     * single-post refreshes overwrite one index, so the adapter sees each change without a new
     * list.
     */
    private List<ConnectPostModel.Datum> allFeedList = new ArrayList<>();
    /**
     * System inflater used only by showSkeleton to build placeholder cards.
     */
    private LayoutInflater inflater;
    AppInfo appInfo;
    /**
     * User whose posts are loaded, read from the "userid" argument; 0 if the arguments are
     * missing.
     */
    int id;


    /**
     * Set in onCreateView and cleared in onDestroyView; every network callback checks it so
     * replies that arrive after the view is gone change nothing.
     */
    Context context;

    /**
     * "OtherProfile" means another user's posts: the create-post row is hidden and a different
     * empty message is shown.
     */
    String fragmentName = "";
    /**
     * Requests are sent only when this equals "ALL_FEEDS".
     */
    String allFeeds = "";

    boolean apiCalledTwice = false;
    /**
     * Highest page requested so far; raised by the scroll listener and reset to 1 after a new post
     * is created.
     */
    int requiredPageNo = 1;
    /**
     * currentPageNumberNew is the page of the post whose comments were opened, reused to refetch
     * that page when the comments screen returns; sharesCount is the count captured when a share
     * started.
     */
    int currentPageNumberNew = 0, sharesCount;
    int sharePostId = 0;
    int currentPage = 0;
    /**
     * Row index shared by the profile-open and share flows; -1 until one of them sets it.
     */
    int position = -1;
    /**
     * Author id compared against each post's author when the opened profile reports a follow
     * change.
     */
    Integer getClickedUserId=-1;
    /**
     * Latest successful response; the scroll listener reads its last page to decide whether to
     * load more.
     */
    ConnectPostModel connectPostModel;
    MySocialPostAdapter mySocialPostAdapter;
    ProfileFragment profileFragment;
    /**
     * Target of a single-post refresh: the id to find in the fetched page and the index in
     * allFeedList to overwrite.
     */
    int postId, dataListPosition;
    TextView commentCount, txt_shareCount;
    RelativeLayout lay_addComment;

    /**
     * The list the adapter passed with its last callback, used when an activity result updates
     * follow state or share count.
     */
    List<ConnectPostModel.Datum> dataModel;


    private static final String TAG = MyPostsFragment.class.getSimpleName();

    public MyPostsFragment() {
        // Required empty public constructor
    }


    /**
     * Binds the views, reads the arguments, shows the skeleton, wires paging and the create-post
     * button, sends the page-1 request and picks the empty text and create-row visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_posts, container, false);

        context = getActivity();

        lay_CreatePost = (RelativeLayout) view.findViewById(R.id.lay_CreatePost);
        rv_MyPost = (RecyclerView) view.findViewById(R.id.rv_MyPost);
        avl_progress_bar = (AVLoadingIndicatorView) view.findViewById(R.id.avl_progress_bar);
        txt_posted = (TextViewWithFont) view.findViewById(R.id.txt_posted);
        lay_noFeedsMessage = (RelativeLayout) view.findViewById(R.id.lay_noFeedsMessage);

        mLayoutManager = new LinearLayoutManager(context);
        rv_MyPost.setLayoutManager(mLayoutManager);

        skeletonLayout = (LinearLayout) view.findViewById(R.id.postSkeletonLoading);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.postShimmerLayout);

        // Null when there is no parent fragment, so each sendStatus call below is guarded.
        profileFragment = ((ProfileFragment) getParentFragment());

        this.inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The skeleton stays up until the first request succeeds or fails.
        showSkeleton(true);

        // Expected keys are "userid", "ALL_FEEDS" and "PROFILE"; any exception is swallowed, so
        // the field defaults remain in place.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                id = bundle.getInt("userid");
                allFeeds = bundle.getString("ALL_FEEDS");
                fragmentName = bundle.getString("PROFILE");
            } catch (Exception ex) {

            }
        }

        // Loads pages one after another as the user reaches the bottom of the list, always in
        // append mode.
        rv_MyPost.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // The next page is requested only while the page requested last is not the last page.
                // The last page number comes from connectPostModel, which holds the most recent
                // successful response.
                if (requiredPageNo < connectPostModel.getPosts().getLastPage()) {
                    // Raised before the call, so a later scroll asks for the page after this one
                    // even if this request has not returned yet.
                    requiredPageNo += 1;
                    callApi(id, requiredPageNo, 0);
                }

            }
        });

        // Initial load in append mode; since the page is 1 it clears the list and builds the
        // adapter.
        callApi(id, requiredPageNo, 0);

        //create post clicked
        lay_CreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an event
                AppsFlyerCustom.customLogEventFragment(context, "Create A Post", "Create post button clicked");

                Intent intent = new Intent(context, CreatePost.class);
                // Request code 9 makes onActivityResult reload the feed from page 1.
                startActivityForResult(intent, 9);
            }
        });


        // Compared against the default "" when no "PROFILE" argument was given, so the own-profile
        // layout is used then.
        if (fragmentName.equals("OtherProfile")) {
            txt_posted.setText(context.getResources().getString(R.string.no_post_yet));
            lay_CreatePost.setVisibility(View.GONE);
        } else {
            lay_CreatePost.setVisibility(View.VISIBLE);
            txt_posted.setText(context.getResources().getString(R.string.you_havent_posted));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context = null;
    }


    /**
     * Fetches one page of posts and applies it by mode: requestCall 0 replaces or appends a page,
     * 1 swaps in one post at dataListPosition, 2 does the same and also writes its comment count.
     * The parameter requiredPageNo hides the field of the same name.
     */
    private void callApi(int id, int requiredPageNo, int requestCall) {
        appInfo = new AppInfo();
        if (allFeeds.equals("ALL_FEEDS")) {
            // Authenticated request for the given user id and page number.
            Call<ConnectPostModel> postsCall = HttpRef.createServiceWitHeader().getPostForUser(id, requiredPageNo);
            postsCall.enqueue(new Callback<ConnectPostModel>() {
                @Override
                public void onResponse(Call<ConnectPostModel> call, Response<ConnectPostModel> response) {
                    if (context != null) {
                        // Hidden for every reply that reaches here, whatever its status code.
                        showSkeleton(false);
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getSuccess()) {

                                // Stored before the list is touched so the scroll listener sees
                                // this page's last-page value.
                                connectPostModel = response.body();
                                if (null != profileFragment)
                                    profileFragment.sendStatus();

                                // The empty message shows only when this page has no posts and
                                // nothing has been loaded, or when it is a fresh page-1 load; for
                                // example, an empty page 3 after 20 loaded posts leaves the list
                                // visible.
                                if (connectPostModel.getPosts().getData().size() <= 0 && (allFeedList.isEmpty() || (requestCall == 0 && requiredPageNo == 1))) {
                                    lay_noFeedsMessage.setVisibility(View.VISIBLE);
                                    rv_MyPost.setVisibility(View.GONE);
                                } else {
                                    rv_MyPost.setVisibility(View.VISIBLE);
                                    lay_noFeedsMessage.setVisibility(View.GONE);
                                }
                                // Stamps each post with the page it came from so later row actions
                                // can ask for that same page again.
                                for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                    connectPostModel.getPosts().getData().get(i).setCurrentPage(connectPostModel.getPosts().getCurrentPage());
                                }

                                //1.==> refresh the particular post in the list
                                if (requestCall == 1) {
                                    // Finds the post by id in the fetched page; if it is not
                                    // there, for instance because it moved to another page,
                                    // nothing is replaced.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        if (postId == connectPostModel.getPosts().getData().get(i).getId()) {
                                            // Assumes allFeedList still has the post at
                                            // dataListPosition; a partial notify redraws just that
                                            // row.
                                            allFeedList.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                            if (mySocialPostAdapter != null)
                                                mySocialPostAdapter.notifyItemChanged(dataListPosition);
                                            break;
                                        }
                                    }
                                }

                                //2.==> refresh the comment count after adding new comment
                                else if (requestCall == 2) {
                                    // Same id search as mode 1; here the adapter is not notified,
                                    // and only the saved TextView gets the new comment count.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        if (postId == connectPostModel.getPosts().getData().get(i).getId()) {
                                            allFeedList.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                            if (connectPostModel.getPosts().getData().get(i).getCommentsCount() != null)
                                                if (commentCount != null)
                                                    commentCount.setText(String.valueOf(connectPostModel.getPosts().getData().get(i).getCommentsCount()));
                                            break;
                                        }
                                    }
                                } else {
                                    // A page-1 reply drops all earlier posts so a reload does not
                                    // repeat them.
                                    if (requiredPageNo == 1)
                                        allFeedList.clear();
                                    allFeedList.addAll(connectPostModel.getPosts().getData());
                                    // This is the page parameter. A page-1 response in append mode
                                    // starts the list afresh and builds a new adapter over it.
                                    if (requiredPageNo == 1) {
                                        // The adapter gets the shared list and the base URLs from
                                        // the response, which rows use to build image addresses.
                                        mySocialPostAdapter = new MySocialPostAdapter(context, allFeedList, response.body().getUserProfileBaseUrl(), MyPostsFragment.this, id, response.body().getPostBaseUrl(), fragmentName, response.body().getCoverBaseUrl());
                                        rv_MyPost.setAdapter(mySocialPostAdapter);

                                    } else {
                                        // Appended pages reuse the adapter already bound to
                                        // allFeedList.
                                        if (mySocialPostAdapter != null)
                                            mySocialPostAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                        } else if (response.code() == 400) {
                            // Each of the seven listed error codes shows the parsed error body as
                            // a toast; any other non-200 code is ignored with no message.
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ConnectPostModel> call, Throwable t) {
                    if (context != null) {
                        // A network failure only removes the skeleton; no message is shown and the
                        // list stays as it was.
                        showSkeleton(false);
                    }
                }
            });
        }
    }


    @Override
    public void startAllLikeUserListActivity(int PostID) {
        // Opens the list of users who liked the post, keyed "POSTID".
        Intent intent = new Intent(getActivity(), AllLikeUserList.class);
        intent.putExtra("POSTID", PostID);
        startActivity(intent);
    }

    //open the comments list
    @Override
    public void startAllCommentsListActivity(int currentPage, boolean getFocus, int postId,
                                             int id, String keyName, int dataListPosition,
                                             TextView commentCount) {

        Intent intent = new Intent(getActivity(), AllCommentsList.class);

        // Saved so the return from the comments screen refetches the page holding this post.
        currentPageNumberNew = currentPage;

        //Store the current clicked PostId and position ( To store the latest comment count)
        this.dataListPosition = dataListPosition;
        this.postId = postId;
        // The row's count view is kept and written directly by the mode-2 refresh, without
        // rebinding the row.
        this.commentCount = commentCount;


        Bundle sendBundle = new Bundle();
        sendBundle.putInt("POSTID", postId);
        sendBundle.putInt("userid", id);
        sendBundle.putBoolean("RequestFocus", getFocus);
        // The keyName argument travels as "BaseUrl".
        sendBundle.putString("BaseUrl", keyName);
        intent.putExtras(sendBundle);

        // Request code 1 triggers a mode-2 refresh when the comments screen closes.
        startActivityForResult(intent, 1);
    }

    @Override
    public void getClickedCommentUserPosition( List<ConnectPostModel.Datum> dataModel, Integer getClickedUserId,
            TextView follow_followingTxt,int position) {
        // Saves the row, the author id and the list so the follow result from the opened profile
        // can be applied on return.
        this.position=position;
        this.getClickedUserId=getClickedUserId;
        this.dataModel=dataModel;
        Intent intent = new Intent(context, OthersProfile.class);
        // Opens the profile of whoever wrote the post's first comment.
        intent.putExtra("AUTHOR_ID", dataModel.get(position).getComments().get(0).getCommentuser().getId());
        startActivityForResult(intent,5);
    }

    //handle results of the started activities
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 comments closed, 9 post created, 5 profile closed, 10 share finished.
        super.onActivityResult(requestCode, resultCode, data);
        // refresh particular row of Recycler View after adding the comment.
        if (requestCode == 1) {
            // Mode 2 finds the saved post in the saved page and updates its comment count.
            callApi(id, currentPageNumberNew, 2);
        } else if (requestCode == 9) {
            // lay_addComment is the row view saved by deleteYourPost; it is hidden before the
            // reload.
            if (lay_addComment != null && lay_addComment.getVisibility() == View.VISIBLE)
                lay_addComment.setVisibility(View.GONE);

            // The feed is reloaded from the first page.
            requiredPageNo = 1;
            // The field is reset too, so paging starts again from page 2 after this reload.
            callApi(id, requiredPageNo, 0);
        }
        else if (requestCode == 5) {
            if (data != null) {
                // Bundle.getInt gives 0 for a missing key, so only explicit values 1 and 2 change
                // anything.
                Integer keyName = -1;
                Bundle extras = data.getExtras();
                if(extras !=null) {
                    keyName = extras.getInt("keyName");
                }
                if (keyName != null) {
                    if (keyName == 1) {
                        // Every post by the same author is updated, not only the clicked row; the
                        // payload string lets the adapter redraw only the follow label.
                        for (int i = 0; i < dataModel.size(); i++) {

                            if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                                dataModel.get(i).getUsers().setFollowing(true);
                                mySocialPostAdapter.notifyItemChanged(i, "Following");
                            }
                        }
                    } else if (keyName == 2) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            // Value 2 is the reverse of 1: following is cleared on each matching
                            // post.
                            if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                                dataModel.get(i).getUsers().setFollowing(false);
                                mySocialPostAdapter.notifyItemChanged(i, "Follow");
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 10) {
            // A static flag set elsewhere; without it the share result is ignored.
            if(Constants.isShareSuccess) {
                // Adds one to the count captured when the share started, in the model only; the
                // visible count is set when the server replies.
                dataModel.get(position).setSharesCount(sharesCount + 1);
                // Reports the share for the saved post id.
                callAPI(sharePostId);
            }

        }
    }


    //get position to focus
    @Override
    public void getFocus(int focusPosition) {

        // The last row is brought fully into view; any other row is scrolled down by 250 pixels.
        if ((allFeedList.size()-1) == focusPosition) {
            rv_MyPost.scrollToPosition(focusPosition);
        } else {
            rv_MyPost.scrollBy(0, 250);
        }
    }
    //delete post

    @Override
    public void deleteYourPost(Integer deletePostId, int position, List<ConnectPostModel.Datum> dataModel, RelativeLayout lay_addComment) {
        // Saved so a later create-post result can hide this view.
        this.lay_addComment = lay_addComment;
        // Confirmation dialog; the post is deleted only after "yes", and tapping outside dismisses
        // it.
        final Dialog areYouSureDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areYouSureDialog.setContentView(R.layout.are_you_sure_dialog);
        areYouSureDialog.setCanceledOnTouchOutside(true);

        Button yes = areYouSureDialog.findViewById(R.id.yes);
        Button no = areYouSureDialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Authenticated delete request for the post id.
                Call<DeletePostModel> call = HttpRef.createServiceWitHeader().deleteYourPost(deletePostId);
                call.enqueue(new Callback<DeletePostModel>() {
                    @Override
                    public void onResponse(Call<DeletePostModel> call, Response<DeletePostModel> response) {
                        if (context != null) {
                            // A 200 reply with no body would fail at getSuccess before the error
                            // branches are reached.
                            if (response.code() == 200 && response.body().getSuccess()) {
                                CustomToast.toastFragment(context.getString(R.string.your_post_is_deleted), context);
                                areYouSureDialog.dismiss();

                                // Removes from the list the adapter passed, then redraws all rows
                                // because later indexes shift down by one.
                                dataModel.remove(position);
                                //pass status to profile fragment for refreshing feeds
                                if (null != profileFragment)
                                    profileFragment.sendStatus();

                                mySocialPostAdapter.notifyDataSetChanged();
                                // Shows the empty message once the last post is gone; the list
                                // view itself is not hidden.
                                if (dataModel.size() <= 0) {
                                    lay_noFeedsMessage.setVisibility(View.VISIBLE);
                                }


                            } else {
                                if (response.code() == 400) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 401) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 403) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 404) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 500) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 503) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else if (response.code() == 504) {
                                    CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                                } else {
                                    // Any other status code, or a 200 with success false, shows a
                                    // generic retry message and leaves the dialog open.
                                    CustomToast.toastFragment(getString(R.string.please_try_again), context);
                                }
                            }
                        }


                    }

                    // A network failure leaves the dialog open and the post in place.
                    @Override
                    public void onFailure(Call<DeletePostModel> call, Throwable t) {

                    }
                });

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areYouSureDialog.dismiss();
            }
        });
        areYouSureDialog.show();

    }

    //refresh latest data
    @Override
    public void callApiForRefreshdata(int pageNo, int postId, int dataListPosition) {
        // Set here and not read anywhere in this class.
        apiCalledTwice = true;

        this.postId = postId;
        this.dataListPosition = dataListPosition;

        // Mode 1 swaps in the fresh copy of this post from the given page.
        callApi(id, pageNo, 1);
    }

    //Store the shared post and start the share activity
    @Override
    public void sendCallback(Intent intent, Integer postId, TextView txt_shareCount, Integer currentPage, int
            position, Integer sharesCount, List<ConnectPostModel.Datum> dataModel) {
        // Saves everything the code-10 result needs, because the share screen returns only a
        // result code.
        this.sharePostId = postId;
        this.currentPage = currentPage;
        this.position = position;
        this.txt_shareCount = txt_shareCount;
        this.sharesCount = sharesCount;
        this.dataModel = dataModel;
        startActivityForResult(intent, 10);
    }

    /**
     * Reports one share of a post with fixed "Social" and "android" values and shows the server's
     * count in the saved TextView.
     */
    private void callAPI(int postId) {
        Call<ShareCountModel> call = HttpRef.createServiceWitHeader().shareCount(postId, "Social",
                "android");
        call.enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        // Set on any 200 reply; other code reads this static flag.
                        Constants.OthersProfileRequest = true;
                        if (response.body() != null) {
                            // A count of 0 is not written, so the label keeps its previous text.
                            if (response.body().getSharesCount() != 0) {
                                txt_shareCount.setText("" + response.body().getSharesCount());
                            }
                        }
                        // Cleared only after a 200 reply, so a failed report leaves the flag set.
                        Constants.isShareSuccess = false;
                    } else {
                        if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                        } else {
                            // Only status codes outside the listed seven clear the flag.
                            Constants.OthersProfileRequest = false;
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {
                if (context != null) {
                    // A network failure also clears the flag, without a message.
                    Constants.OthersProfileRequest = false;
                }

            }
        });
    }
    //unfollow user
    @Override
    public void unFollowUser(List<ConnectPostModel.Datum> dataModel, Integer id, TextView txt_follow_following, int position) {

        // Authenticated unfollow request; the follow state in the list changes only after a 200
        // reply.
        Call<FollowModel> unfollowCall = HttpRef.createServiceWitHeader().unFollowUser(id);
        unfollowCall.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        for (int i = 0; i < dataModel.size()  ; i++) {

                            // Every post by this author in the list is marked unfollowed, so all
                            // their rows agree.
                            if (id.equals(dataModel.get(i).getUsers().getId())) {
                                dataModel.get(i).getUsers().setFollowing(false);
                                mySocialPostAdapter.notifyItemChanged(i,"Follow");
                            }
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else {
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }
                }

            }

            // A network failure changes nothing and shows no message.
            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {

            }
        });

    }
    //follow user
    @Override
    public void FollowUser(List<ConnectPostModel.Datum> dataModel, Integer id, TextView txt_follow_following, int position) {
        // Authenticated follow request; mirrors unFollowUser with the opposite state.
        Call<FollowModel> followCall = HttpRef.createServiceWitHeader().followUser(id);
        followCall.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        for (int i = 0; i < dataModel.size(); i++) {

                            // Every post by this author is marked followed and its row redrawn
                            // with the "Following" payload.
                            if (id.equals(dataModel.get(i).getUsers().getId())) {
                                dataModel.get(i).getUsers().setFollowing(true);
                                mySocialPostAdapter.notifyItemChanged(i,"Following");
                            }
                        }


                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else {
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }
                }
            }

            // As with unfollow, a failure is silent and leaves the list unchanged.
            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {

            }
        });

    }

    /**
     * Builds enough placeholder cards to fill the screen and starts the shimmer, or stops and
     * hides it; old cards are removed first so repeated calls do not pile them up.
     */
    private void showSkeleton(boolean show) {
        if (show) {
            skeletonLayout.removeAllViews();
            for (int i = 0; i < getSkeletonRowCount(requireActivity()); i++) {
                ViewGroup card = (ViewGroup) inflater.inflate(R.layout.post_skeleton_layout, null);
                skeletonLayout.addView(card);
            }
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            skeletonLayout.setVisibility(View.VISIBLE);
        } else {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            skeletonLayout.setVisibility(View.GONE);
        }
    }

    private int getSkeletonRowCount(Context context) {
        // Screen height divided by one card's height, rounded up: for a 1920-pixel screen and
        // 300-pixel cards, 6.4 becomes 7 rows. The card height is truncated to a whole pixel
        // first.
        return (int) Math.ceil((double) getDeviceHeight(context)/(int) getResources().getDimension(R.dimen.skeltonLoadingHeight));
    }
    /**
     * Returns the full display height in pixels, not the height of this fragment's view.
     */
    public int getDeviceHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
