/*
 * Shows a paged feed of social posts in a RecyclerView and handles every action its rows send
 * back. callApi fetches one page from getAllPost and either appends it to allFeedList, the list
 * the SocialConnectPostAdapter displays, or uses it to swap a single refreshed post in place. The
 * adapter calls back through the implemented interfaces for likes, comments, profiles, shares,
 * deletes and follows; these store the target post, position and list in fields before starting
 * another activity, and onActivityResult reads those fields when that activity returns. onResume
 * clears the list and reloads page 1, and scrolling to the end asks for the next page. Nothing is
 * fetched unless the "ALL_FEEDS" argument equals "ALL_FEEDS".
 */
package com.brilania.ui.socialfeatures;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.adapter.AllCommentsListAdapter;
import com.brilania.adapter.CommentListAdapter.LatestCommentsAdapter;
import com.brilania.adapter.SocialConnectPostAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ConnectPostModel;
import com.brilania.model.ConnectPostModel.Datum;
import com.brilania.model.DeletePostModel;
import com.brilania.model.FollowModel;
import com.brilania.model.ShareCountModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.ConnectViewModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class SocialConnectPostFragment extends Hilt_SocialConnectPostFragment implements SocialConnectPostAdapter.RefreshData,
        SocialConnectPostAdapter.StartAllLikeUserListActivity,
        SocialConnectPostAdapter.StartAllCommentsListActivity,
        SocialConnectPostAdapter.RefreshFeeds, SocialConnectPostAdapter.ShareSuccess,
        SocialConnectPostAdapter.FollowFollowingRefresh, AllCommentsListAdapter.CommentListInterface {

    private static final String TAG = SocialConnectPostFragment.class.getSimpleName();
    RecyclerView rv_post;
    RelativeLayout emptyFeedMessage;
    LinearLayoutManager mLayoutManager;
    /**
     * List handed in by the adapter with the last profile or share click; onActivityResult indexes
     * it with position (request 10) or scans it for getClickedUserId (request 5).
     */
    List<Datum> dataModel;
    /**
     * User id read from the "userid" argument, passed on to every callApi and to the adapter;
     * getAllPost itself is sent only the page number.
     */
    int id;
    Context context;
    AppInfo appInfo;
    int newId;
    /**
     * Post to refresh; the refresh branches of callApi compare it with Integer.valueOf of each
     * fetched post's id, so ids must parse as integers.
     */
    int postId;
    /**
     * Index in allFeedList that refresh modes 1 and 2 overwrite with the fetched copy of postId.
     */
    int dataListPosition;
    private LinearLayout skeletonLayout;
    private ShimmerFrameLayout shimmerLayout;
    private LayoutInflater inflater;
    private ConnectViewModel connectViewModel;
    /**
     * Comment counter view from the row that opened the full comment list; refresh mode 2 writes
     * the fetched count into it when it is set.
     */
    TextView commentCount;
    /**
     * Must equal "ALL_FEEDS" for callApi to send any request; a missing argument makes getString
     * return null, which fails the same check.
     */
    String allFeeds = "";
    /**
     * Response for the last appended page. The end-of-list listener compares its current and last
     * page, so it must stay null until a first page arrives; onResume sets it back to null.
     */
    ConnectPostModel connectPostModel;
    AVLoadingIndicatorView progress_bar;
    SocialConnectPostAdapter socialConnectPostAdapter;
    /**
     * Backing list shared with the adapter: pages are appended to it, refreshes replace single
     * entries, and onResume clears it, all on this same instance.
     */
    private List<ConnectPostModel.Datum> allFeedList = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set when the network-check screen returns, so the onResume that follows skips its own
     * reload, because that result has already started one.
     */
    private boolean retriedAfterNetworkCheck = false;
    boolean apiCalledTwice = false;
    /**
     * Page number of the latest page request: starts at 1, goes up on each scroll to the end, goes
     * back down by one when that request fails, and onResume resets it to 1.
     */
    int requiredPageNo = 1;
    int currentPageNumberNew = 0;
    /**
     * Post id sent to the share-count request once the share activity returns with request code
     * 10.
     */
    int sharePostId = 0;
    int currentPage = 0;
    /**
     * Row index for profile and share results; refresh mode 5 also uses it as the index into
     * allFeedList. It is -1 until a click sets it.
     */
    Integer position = -1;
    /**
     * Author whose follow state is updated in every row when the profile screen returns with
     * result 1 or 2.
     */
    Integer getClickedUserId = -1;
    TextViewWithFont txt_shareCount;
    /**
     * Share count the row showed when sharing began; a successful share stores this value plus one
     * in the post model.
     */
    int sharesCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and the view model only; the first page is requested from onResume,
        // which runs after this.
        View view = inflater.inflate(R.layout.fragment_social_connect_post, container, false);
        // The hosting activity; each network callback checks that it is non-null before touching
        // views or showing a toast.
        context = getActivity();
        rv_post = view.findViewById(R.id.rv_post);
        progress_bar = view.findViewById(R.id.progress_bar);
        emptyFeedMessage = view.findViewById(R.id.lay_no_userPosts);
        skeletonLayout = view.findViewById(R.id.postSkeletonLoading);
        shimmerLayout = view.findViewById(R.id.postShimmerLayout);
        mLayoutManager = new LinearLayoutManager(context);
        rv_post.setLayoutManager(mLayoutManager);
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);

        // Kept for showSkeleton, which inflates placeholder rows with it.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Placeholders are visible from the start and stay up until the first response or failure
        // hides them.
        showSkeleton(true);


        Bundle bundle = getArguments();
        if (bundle != null) {

            // If reading the arguments throws, id and allFeeds keep whatever values they already
            // had (0 and "" on a new fragment).
            try {
                id = bundle.getInt("userid");
                allFeeds = bundle.getString("ALL_FEEDS");
            } catch (Exception e) {
                // do nothing
            }
        }

        // The custom listener calls onScrolledToEnd when it judges that the list has reached its
        // end, which is what drives paging.
        rv_post.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {

            @Override
            public void onScrolledToEnd() {
                // A null model means no page has arrived yet since creation or the last onResume,
                // so nothing is paged.
                if (connectPostModel != null) {
                    // Paging stops once the last response reports currentPage equal to lastPage.
                    // requiredPageNo is raised before the call, so each scroll to the end asks for
                    // the next page. Nested scrolling stays off until the request succeeds or
                    // fails.
                    if (connectPostModel.getPosts().getCurrentPage() != connectPostModel.getPosts().getLastPage()) {
                        rv_post.setNestedScrollingEnabled(false);
                        requiredPageNo++;

                        callApi(id, requiredPageNo, 0);
                    }
                }
            }
        });
        return view;
    }

    // apiCalled 0 appends a page of posts; 1, 2 and 5 refresh a single post in place
    public void callApi(final int id, int requiredpageNo, int apiCalled) {


        // With no network, the check screen opens with request code 99 and this call is dropped;
        // when that screen returns, page requiredPageNo is loaded in mode 0, whatever mode was
        // asked for here.
        if (!Constants.isNetworkAvailable(requireActivity())) {
            Intent intent = new Intent(getActivity(), InternetConnectionCheckActivity.class);
            startActivityForResult(intent, 99);
            return;
        }
        appInfo = new AppInfo();
        // For any other allFeeds value nothing is requested, so the skeleton shown earlier stays
        // visible.
        if ("ALL_FEEDS".equals(allFeeds)) {

            // Retrofit delivers these callbacks on the main thread, which lets them change views
            // directly.
            HttpRef.createServiceWitHeader().getAllPost(requiredpageNo).enqueue(new Callback<ConnectPostModel>() {
                @Override
                public void onResponse(Call<ConnectPostModel> call, Response<ConnectPostModel> response) {
                    if (context != null) {
                        // Any HTTP response hides the placeholders, even an error.
                        showSkeleton(false);
                        if (response.code() == 200) {
                            isLoading = false;
                            // When success is false the list is left as it was and nested
                            // scrolling is not switched back on.
                            if (response.body().getSuccess()) {
                                // Saves the paging model so the refresh branches can put it back
                                // after reading a single post from this response.
                                ConnectPostModel pagingModel = connectPostModel;
                                connectPostModel = response.body();
                                rv_post.setNestedScrollingEnabled(true);
                                // An empty page shows the no-posts message, whatever the page
                                // number.
                                if (connectPostModel.getPosts().getData().size() <= 0) {
                                    emptyFeedMessage.setVisibility(View.VISIBLE);
                                } else {
                                    rv_post.setVisibility(View.VISIBLE);
                                    emptyFeedMessage.setVisibility(View.GONE);
                                }
                                // Stamps each post with the page it came from, so a later refresh
                                // can fetch that page again and look for the post in it.
                                for (int j = 0; j < connectPostModel.getPosts().getData().size(); j++) {
                                    connectPostModel.getPosts().getData().get(j).setCurrentPage(connectPostModel.getPosts().getCurrentPage());
                                }

                                // Refresh responses put the paging model back afterwards, so the
                                // next end-of-list check uses the last appended page.
                                if (apiCalled == 1) {

                                    // Mode 1 example: post 42 shown at index 17 came from page 2.
                                    // callApiForRefreshdata(2, 42, 17) fetches page 2, finds id
                                    // 42, puts it at allFeedList[17] and redraws that row. If the
                                    // post is no longer on that page, nothing changes.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        if (postId == Integer.valueOf(connectPostModel.getPosts().getData().get(i).getId())) {
                                            allFeedList.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                            socialConnectPostAdapter.notifyItemChanged(dataListPosition);
                                            break;
                                        }
                                    }
                                    connectPostModel = pagingModel;
                                } else if (apiCalled == 2) {

                                    // Mode 2 replaces the entry without notifying the adapter;
                                    // only the stored comment counter view is updated on screen.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        if (postId == Integer.valueOf(connectPostModel.getPosts().getData().get(i).getId())) {
                                            allFeedList.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                            if (connectPostModel.getPosts().getData().get(i).getCommentsCount() != null) {
                                                if (commentCount != null) {
                                                    commentCount.setText(String.valueOf(connectPostModel.getPosts().getData().get(i).getCommentsCount()));
                                                }
                                            }
                                            break;
                                        }
                                    }
                                    connectPostModel = pagingModel;
                                } else if (apiCalled == 5) {

                                    // Mode 5 writes at position rather than dataListPosition;
                                    // position comes from the last profile or share click.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        if (postId == Integer.valueOf(connectPostModel.getPosts().getData().get(i).getId())) {
                                            allFeedList.set(position, connectPostModel.getPosts().getData().get(i));
                                            socialConnectPostAdapter.notifyItemChanged(position);
                                            break;
                                        }
                                    }
                                    connectPostModel = pagingModel;

                                } else {
                                    // Mode 0 appends the page. Page 1 builds a new adapter over
                                    // the same allFeedList and uses the base URLs from this
                                    // response; later pages keep that adapter and redraw it as a
                                    // whole.
                                    allFeedList.addAll(connectPostModel.getPosts().getData());
                                    if (requiredpageNo == 1) {
                                        socialConnectPostAdapter = new SocialConnectPostAdapter(context, allFeedList,
                                                response.body().getUserProfileBaseUrl(), SocialConnectPostFragment.this, id
                                                , response.body().getPostBaseUrl(), response.body().getCoverBaseUrl());

                                        rv_post.setAdapter(socialConnectPostAdapter);
                                    } else {
                                        socialConnectPostAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        } else if (response.code() == 400) {
                            // Each listed error code shows the message parsed from the error body;
                            // codes not listed here, such as 502, show nothing.
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 401) {
                            // RefreshTokeApi has an empty body, so a 401 only shows the parsed
                            // message.
                            RefreshTokeApi();
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 403) {
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 404) {
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 500) {
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 503) {
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        } else if (response.code() == 504) {
                            String errorMsg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ConnectPostModel> call, Throwable t) {
                    // A failure hides the skeleton, says so, and lets a failed next page be asked
                    // for again.
                    if (context != null) {
                        showSkeleton(false);
                        CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong), context);
                        // Example: a scroll raised requiredPageNo to 3 and page 3 fails. The
                        // counter drops to 2, so the next scroll asks for page 3 again. Failures
                        // of page 1, of refreshes, or of an older page request after a newer one
                        // has started leave the counter unchanged.
                        if (apiCalled == 0 && requiredpageNo > 1 && requiredpageNo == requiredPageNo) {
                            requiredPageNo--;
                            rv_post.setNestedScrollingEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the loading indicator by setting its visibility and also calling its own show().
     */
    public void showProgressbar() {
        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.show();
    }

    /**
     * Hides the indicator both ways, the reverse of showProgressbar.
     */
    public void hideProgressbar() {
        progress_bar.setVisibility(View.GONE);
        progress_bar.hide();
    }

    /**
     * Called from every 401 branch before the error toast; the body does nothing.
     */
    public void RefreshTokeApi() {

    }

    @Override
    public void callApiForRefreshdata(int pageNo, int postId, int dataListPosition) {
        this.postId = postId;
        this.dataListPosition = dataListPosition;
        callApi(id, pageNo, 1);
    }

    @Override
    public void setLatestComments(RecyclerView latest_comments_list, ArrayList<ConnectPostModel.Datum.LatestComments> latest_comments, String BaseUrl) {
        LatestCommentsAdapter latestCommentsAdapter;
        latestCommentsAdapter = new LatestCommentsAdapter(latest_comments, this, BaseUrl, getActivity());
        RecyclerView.LayoutManager mLayoutManager2;
        mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        latest_comments_list.setLayoutManager(mLayoutManager2);
        latest_comments_list.setAdapter(latestCommentsAdapter);
    }

    @Override
    public void startAllLikeUserListActivity(int postId) {
        Intent intent = new Intent(getActivity(), AllLikeUserList.class);
        intent.putExtra("POSTID", postId);
        startActivity(intent);
    }

    @Override
    public void startAllCommentsListActivity(int currentPageNumber, boolean RequestFocus, int postId, int userId, String
            BaseUrl, int adapterPosition, TextView txt_comments) {
        Intent intent = new Intent(getActivity(), AllCommentsList.class);
        currentPageNumberNew = currentPageNumber;
        dataListPosition = adapterPosition;
        this.postId = postId;
        commentCount = txt_comments;
        Bundle b = new Bundle();
        b.putInt("POSTID", postId);
        b.putInt("userid", userId);
        b.putBoolean("RequestFocus", true);
        b.putString("BaseUrl", BaseUrl);
        intent.putExtras(b);
        startActivityForResult(intent, 1);
    }

    @Override
    public void getClickedPosition(List<ConnectPostModel.Datum> data, Integer userId, TextView follow, int position, Integer postId, Integer currentPage) {
        this.position = position;
        this.getClickedUserId = userId;
        dataModel = data;
        this.postId = postId;
        currentPageNumberNew = currentPage;
        Intent intent = new Intent(context, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", data.get(position).getUserId());
        startActivityForResult(intent, 5);
    }

    @Override
    public void getClickedCommentUserPosition(List<ConnectPostModel.Datum> dataModel, Integer userId, TextView txt_userName, int position, Integer id, Integer postId) {
        this.position = position;
        getClickedUserId = userId;
        this.dataModel = dataModel;
        this.postId = postId;
        currentPageNumberNew = Integer.valueOf(id);
        Intent intent = new Intent(context, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", dataModel.get(position).getComments().get(0).getCommentuser().getId());
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes handled: 10 for share, 5 for profile, 99 for network check. onResume runs after
        // this, and its reload replaces any local edits made here.
        switch (requestCode) {
            case 10:
                // Constants.isShareSuccess is a static flag. It is cleared only when the
                // share-count request gets a 200, so until then a later share result would also
                // pass this check.
                if(Constants.isShareSuccess)
                {
                    // Example: a row showing 4 shares stores 5 locally, then the count returned by
                    // the server replaces the text when it is non-zero.
                    dataModel.get(position).setSharesCount(sharesCount+1);
                    callAPI(sharePostId);
                }
                break;
            case 5:
                if (intent != null) {
                    Integer result = -1;
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // "keyName" holds the profile screen's outcome: 1 means the author is now
                        // followed, 2 means unfollowed. With no extras it stays -1, and with
                        // extras but no key getInt gives 0; in both cases nothing changes.
                        result = extras.getInt("keyName");
                    }

                    if (result != null) {
                        if (result == 1) {
                            // Every row by the same author is updated, each redrawn with the
                            // "Following" payload rather than rebound in full.
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                                    dataModel.get(i).getUsers().setFollowing(true);
                                    socialConnectPostAdapter.notifyItemChanged(i, "Following");
                                }
                            }

                        } else if (result == 2) {
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                                    dataModel.get(i).getUsers().setFollowing(false);
                                    socialConnectPostAdapter.notifyItemChanged(i, "Follow");
                                }
                            }
                        }
                    }
                }

                break;
            case 99:
                // Sets the skip flag before the retry, so the onResume that follows does not start
                // a second load.
                retriedAfterNetworkCheck = true;
                callApi(id, requiredPageNo, 0);
                break;
        }
    }

    @Override
    public void getFocus(int position) {
        // The last row scrolls fully into view; any other row moves the list down by a fixed 250
        // pixels.
        if (allFeedList.size() - 1 == position){
            rv_post.scrollToPosition(position);
        }
        else{
            rv_post.scrollBy(0, 250);
        }
    }

    @Override
    public void deleteYourPost(final Integer deletePostId, final int position, List<Datum> dataModel) {
        final Dialog areYouSureDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areYouSureDialog.setContentView(R.layout.are_you_sure_dialog);
        areYouSureDialog.setCanceledOnTouchOutside(true);
        final ButtonWithFont yes = areYouSureDialog.findViewById(R.id.yes);
        final ButtonWithFont no = areYouSureDialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HttpRef.createServiceWitHeader().deleteYourPost(deletePostId).enqueue(new Callback<DeletePostModel>() {
                    @Override
                    public void onResponse(Call<DeletePostModel> call, Response<DeletePostModel> response) {
                        if (context != null) {
                            // The dialog closes on any HTTP response. On a network failure nothing
                            // is shown and the dialog stays open.
                            areYouSureDialog.dismiss();
                            if (response.code() == 200 && response.body().getSuccess()) {
                                CustomToast.toastFragment(context.getString(R.string.your_post_is_deleted), context);
                                // Removes the entry from the list the adapter handed in, at the
                                // index captured when the dialog opened, then redraws the whole
                                // list.
                                dataModel.remove(position);
                                socialConnectPostAdapter.notifyDataSetChanged();
                                if (dataModel.size() <= 0) {
                                    emptyFeedMessage.setVisibility(View.VISIBLE);
                                }
                            } else if (response.code() == 400) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 401) {
                                RefreshTokeApi();
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 403) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 404) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 405) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 500) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 503) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else if (response.code() == 504) {
                                String errorMsg = ErrorUtils.errorParse(response.errorBody());
                                CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                            } else {
                                CustomToast.toastFragment(context.getString(R.string.please_try_again), context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletePostModel> call, Throwable t) {
                        if (context != null) {

                        }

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

    @Override
    public void sendCallback(Intent intent, Integer postId, TextViewWithFont txt_shareCount, Integer currentPage, int position, Integer shares, List<Datum> dataModel) {
        this.sharePostId = postId;
        this.currentPage = currentPage;
        this.position = position;
        this.txt_shareCount = txt_shareCount;
        this.sharesCount = shares;
        this.dataModel = dataModel;
        startActivityForResult(intent, 10);
    }

    private void callAPI(int postId) {
        // Reports the share with the fixed values "Social" and "android". A count of 0 in the
        // reply leaves the on-screen number unchanged.
        HttpRef.createServiceWitHeader().shareCount(postId, "Social", "android").enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        if(response.body() != null) {
                            if(response.body().getSharesCount() != 0) {
                                txt_shareCount.setText("" + response.body().getSharesCount());
                            }
                        }
                        // Clearing the static flag on a 200 stops the next code-10 result from
                        // counting this share again.
                        Constants.isShareSuccess = false;
                    } else if (response.code() == 400) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 401) {
                        RefreshTokeApi();
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 403) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 404) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 500) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 503) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 504) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else {
                        CustomToast.toastFragment(context.getString(R.string.please_try_again), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {
                if (context != null) {

                }
            }
        });
    }

    @Override
    public void unFollowUser(final List<ConnectPostModel.Datum> data,
                             final Integer userId, TextView follow, final int position) {
        HttpRef.createServiceWitHeader().unFollowUser(userId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        for (int j = 0; j < data.size(); j++) {
                            if (userId.equals(data.get(j).getUsers().getId())) {
                                data.get(j).getUsers().setFollowing(false);
                                socialConnectPostAdapter.notifyItemChanged(j, "Follow");
                            }
                        }
                    } else if (response.code() == 400) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 401) {
                        RefreshTokeApi();
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 403) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 404) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 500) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 503) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 504) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else {

                        CustomToast.toastFragment(context.getString(R.string.please_try_again), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (context != null) {

                }
            }
        });
    }

    @Override
    public void FollowUser(final List<ConnectPostModel.Datum> data,
                           final Integer userId, TextView follow, final int position) {
        HttpRef.createServiceWitHeader().followUser(userId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        for (int j = 0; j < data.size(); j++) {
                            if (userId.equals(data.get(j).getUsers().getId())) {
                                data.get(j).getUsers().setFollowing(true);
                                socialConnectPostAdapter.notifyItemChanged(j, "Following");
                            }
                        }
                    } else if (response.code() == 400) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 401) {
                        RefreshTokeApi();
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 403) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 404) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 500) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 503) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else if (response.code() == 504) {
                        String errorMsg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMsg, context);
                    } else {
                        CustomToast.toastFragment(context.getString(R.string.please_try_again), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (context != null) {

                }
            }
        });
    }

    /**
     * Every resume wipes the feed and reloads page 1, and the first load happens here rather than
     * in onCreateView. Android delivers onActivityResult before onResume, so any local edits made
     * there are followed by this full reload, except the network check's, whose result already
     * retries the load. Clearing connectPostModel stops end-of-list paging
     * until the new first page arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag skips just one resume and is then cleared, so later resumes reload as usual.
        if (retriedAfterNetworkCheck) {
            retriedAfterNetworkCheck = false;
            return;
        }
        // The adapter is told about the empty list at once, so no rows from the old list stay on
        // screen while page 1 loads.
        allFeedList.clear();
        if (socialConnectPostAdapter != null) {
            socialConnectPostAdapter.notifyDataSetChanged();
        }
        requiredPageNo = 1;
        connectPostModel = null;
        showSkeleton(true);
        callApi(id, requiredPageNo, 0);
    }

    /**
     * Builds enough placeholder rows to fill the screen height, starts the shimmer, and shows both
     * layouts; hiding stops the shimmer and hides both.
     */
    private void showSkeleton(boolean show) {
        if (show) {
            // Removing the old rows first keeps repeated calls from stacking more placeholders.
            skeletonLayout.removeAllViews();

            int rowCount = getSkeletonRowCount(requireActivity());
            for (int i = 0; i < rowCount; i++) {

                // Inflated with a null parent, so the layout params on the row's root are not
                // applied.
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.post_skeleton_layout, null);
                skeletonLayout.addView(view);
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

    /**
     * Divides the screen height by the row height, with the row height cut to whole pixels, and
     * rounds up. Example: 2340 px / 300 px = 7.8, giving 8 rows, so the last row is partly off
     * screen.
     */
    private int getSkeletonRowCount(Context context) {

        float itemHeight = getResources().getDimension(R.dimen.skeltonLoadingHeight);

        return (int) Math.ceil((double) getDeviceHeight(context) / (int) itemHeight);
    }

    /**
     * Height in pixels from the display metrics of the given context's resources.
     */
    public int getDeviceHeight(Context context) {

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onReplyClicked(Long commentId) {

    }

    @Override
    public void onLikedClicked(Long commentID) {
        connectViewModel.likeCommentOnPost(commentID).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    CustomToast.toast(resource.data.getMessageSuccess(), getActivity());
                    break;
                case ERROR:
                    if (resource.message != null) {
                        CustomToast.toastResponseErrorCodeFragment(resource.message, getActivity());
                    } else {
                        CustomToast.toastResponseErrorCodeFragment("Please try again Later!!!", getActivity());
                    }
                    break;
            }
        });
    }

    @Override
    public void onUnlikeClicked(Long commentID) {
        connectViewModel.unLikeCommentOnPost(commentID).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    CustomToast.toast(resource.data.getMessageSuccess(), getActivity());
                    break;
                case ERROR:
                    if (resource.message != null) {
                        CustomToast.toastResponseErrorCodeFragment(resource.message, getActivity());
                    } else {
                        CustomToast.toastResponseErrorCodeFragment("Please try again Later!!!", getActivity());
                    }
                    break;
            }
        });
    }
}
