/*
 * Shows a paged feed of discover posts in a RecyclerView, fetching pages through Retrofit and
 * appending them to one list that backs SocialConnectDiscoverAdapter. Every resume clears that
 * list and reloads from page 1 while a shimmer skeleton fills the screen, and scrolling to the end
 * requests the next page. The adapter calls back into the fragment for likes, comments, profiles,
 * follows, deletes and shares. Those callbacks store the post id, list index and views in fields,
 * then start an activity for a result or send a request; onActivityResult or the response handler
 * reads those fields later to update single items. Only the argument value "ALL_FEEDS" makes
 * callApi send a request.
 */
package com.brilania.ui.socialfeatures;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.adapter.SocialConnectDiscoverAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ConnectPostModel;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements six adapter callback interfaces, so the adapter's item actions land here. Request
 * codes 1, 5, 10 and 99 link each started activity to its branch in onActivityResult.
 */
public class SocialConnectDiscoverFragment extends Fragment implements SocialConnectDiscoverAdapter.RefreshData , SocialConnectDiscoverAdapter.StartAllLikeUserListActivity , SocialConnectDiscoverAdapter.StartAllCommentsListActivity, SocialConnectDiscoverAdapter.RefreshDiscover, SocialConnectDiscoverAdapter.RefreshFollowText,SocialConnectDiscoverAdapter.ShareSuccess{

    private static final String TAG = SocialConnectDiscoverFragment.class.getSimpleName();
    /**
     * User id read from the "userid" argument. It is passed to every callApi call and to the
     * adapter, and stays 0 when no arguments are given.
     */
    int id;
    /**
     * Feed mode from the "ALL_FEEDS" argument. Any other value, including null, makes callApi send
     * nothing while the network is available.
     */
    String allFeeds = "";
    RecyclerView rv_post;
    Context context;
    AVLoadingIndicatorView progress_bar;
    /**
     * Every post shown so far, in page order. It is given to the adapter on page 1, and later
     * pages are appended to it in place.
     */
    List<ConnectPostModel.Datum> full_list_of_page;
    SocialConnectDiscoverAdapter socialConnectDiscoverAdapter;
    /**
     * Holds the last page appended, or null before the first page arrives. The scroll listener
     * reads its current and last page numbers to decide whether more pages exist.
     */
    ConnectPostModel connectPostModel;
    /**
     * Holds the next page number to request. It goes up on scroll end, down again when that page
     * fails to load, and back to 1 in onResume.
     */
    int requiredPageNumber = 1;
    LinearLayoutManager mLayoutManager;
    RelativeLayout emptyFeedMessage;
    boolean apiCalledTwice = false;
    int newId;
    AppInfo appInfo;
    /**
     * postId and dataListPosition name the post that a single-post refresh replaces. sharePostId
     * and currentPage hold the share in progress until request code 10 returns.
     */
    int currentPageNumberNew = 0, postId, sharePostId = 0, currentPage = 0, dataListPosition;
    /**
     * Adapter index stored by the profile and share callbacks and read later by onActivityResult
     * and refresh mode 5. It is -1 until one of those callbacks sets it.
     */
    Integer position = -1;
    int sharesCount = 0;
    TextViewWithFont txt_shareCount;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;
    private LayoutInflater inflater;
    /**
     * List the adapter passed with its last profile or share callback. onActivityResult edits this
     * list rather than full_list_of_page.
     */
    List<ConnectPostModel.Datum> dataModel;
    TextView commentCount;
    /**
     * Author id from the last profile click. It starts at -1 and is compared with equals against
     * each post's user id when the profile screen returns.
     */
    Integer getClickedUserId;
    boolean isAPICalled = false;
    /**
     * Set when the network check screen returns and its result has already restarted the load.
     * onResume reads it to skip its own reload once.
     */
    private boolean retriedAfterNetworkCheck = false;

    public SocialConnectDiscoverFragment() {
        this.getClickedUserId = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the list, skeleton and scroll listener. The first request
        // is left to onResume, which runs after this.
        View view = inflater.inflate(R.layout.fragment_social_connect_post, container, false);
        // The host activity serves as context. Every network callback checks it for null before
        // touching views.
        context = getActivity();
        progress_bar = view.findViewById(R.id.progress_bar);
        emptyFeedMessage = view.findViewById(R.id.lay_no_userPosts);
        full_list_of_page = new ArrayList<>();
        rv_post= view.findViewById(R.id.rv_post);
        mLayoutManager = new LinearLayoutManager(context);
        rv_post.setLayoutManager(mLayoutManager);

        skeletonLayout = view.findViewById(R.id.postSkeletonLoading);
        shimmerLayout = view.findViewById(R.id.postShimmerLayout);
        // The activity's inflater is kept for showSkeleton, which builds rows outside of
        // onCreateView.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shows the skeleton at once so the screen is filled before onResume starts the first
        // request.
        showSkeleton(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or mistyped argument leaves the defaults: id stays 0 and allFeeds stays ""
            // or becomes null.
            try {
                id = bundle.getInt("userid");
                allFeeds = bundle.getString("ALL_FEEDS");
            } catch (Exception ignore) {

            }
        }

        rv_post.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Load more only after a page has arrived and it is not the last one. Nested
                // scrolling stays off until the request succeeds or fails.
                if (connectPostModel != null && connectPostModel.getPosts().getCurrentPage() != connectPostModel.getPosts().getLastPage()) {
                    requiredPageNumber++;
                    rv_post.setNestedScrollingEnabled(false);
                    callApi(id,requiredPageNumber, 0);
                }
            }
        });
        return view;
    }


    /**
     * Loads one feed page, or with apiCalled 1, 2 or 5 re-fetches a page only to refresh one post.
     * Offline, it opens the network check screen, whose result calls this method again with the
     * current page number. Online, the response is handled on the main thread: mode 0 appends the
     * page, and the other modes replace a single entry.
     */
    public void callApi(int userIdForPost,int requiredpageno, int apiCalled) {

        if (!Constants.isNetworkAvailable(requireActivity())) {
            Intent ni = new Intent(getActivity(), InternetConnectionCheckActivity.class);
            // Request code 99 is answered in onActivityResult, which retries with
            // requiredPageNumber and sets the flag that stops onResume from loading page 1 again.
            startActivityForResult(ni,99);
        } else {
            appInfo=new AppInfo();
            // Calling equals on the literal keeps a null allFeeds from throwing.
            if ("ALL_FEEDS".equals(allFeeds)){
                HttpRef.createServiceWitHeader().getDiscover(requiredpageno).enqueue(new Callback<ConnectPostModel>() {
                    @Override
                    public void onResponse(Call<ConnectPostModel> call, Response<ConnectPostModel> response) {

                        if(context!=null) {
                            showSkeleton(false);
                            if (response.code() == 200) {
                                if (response.body().getSuccess()) {
                                    // Single-post refreshes restore this, so paging keeps the
                                    // last appended page.
                                    ConnectPostModel pagingModel = connectPostModel;
                                    connectPostModel = response.body();
                                    // Nested scrolling was turned off when this page was
                                    // requested. It is turned back on here on success, and in
                                    // onFailure when the page could not be loaded.
                                    rv_post.setNestedScrollingEnabled(true);
                                    // An empty data list shows the empty-feed view. Otherwise the
                                    // list is made visible and that view is hidden.
                                    if (connectPostModel.getPosts().getData().size() <= 0) {
                                        emptyFeedMessage.setVisibility(View.VISIBLE);
                                    } else {
                                        rv_post.setVisibility(View.VISIBLE);
                                        emptyFeedMessage.setVisibility(View.GONE);
                                    }
                                    // Stamps every post with the page it came from, so each item
                                    // carries the page number a later single-post refresh can
                                    // request.
                                    for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                        connectPostModel.getPosts().getData().get(i).setCurrentPage(connectPostModel.getPosts().getCurrentPage());
                                    }

                                    // apiCalled picks the mode. Mode 0 appends the page. Modes 1,
                                    // 2 and 5 look for postId in the fetched page and replace one
                                    // entry, then restore pagingModel and return early, so the
                                    // list length and the paging state stay unchanged. For
                                    // example, refreshing post 42 at index 7 from page 2 fetches
                                    // page 2, finds id 42 there and sets index 7 to the fresh
                                    // object.
                                    if (apiCalled == 1) {
                                        for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                            if (postId == connectPostModel.getPosts().getData().get(i).getId()) {
                                                full_list_of_page.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                                break;
                                            }
                                        }
                                        connectPostModel = pagingModel;
                                        return;
                                    } else if (apiCalled == 2) {
                                        for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                            if (postId == connectPostModel.getPosts().getData().get(i).getId()) {
                                                full_list_of_page.set(dataListPosition, connectPostModel.getPosts().getData().get(i));
                                                if (commentCount != null && connectPostModel.getPosts().getData().get(i).getCommentsCount() != null) {
                                                    commentCount.setText(String.valueOf(connectPostModel.getPosts().getData().get(i).getCommentsCount()));
                                                }
                                                break;
                                            }
                                        }
                                        connectPostModel = pagingModel;
                                        return;
                                    } else if (apiCalled == 5) {
                                        for (int i = 0; i < connectPostModel.getPosts().getData().size(); i++) {
                                            if (postId == connectPostModel.getPosts().getData().get(i).getId()) {
                                                full_list_of_page.set(position, connectPostModel.getPosts().getData().get(i));
                                                socialConnectDiscoverAdapter.notifyItemChanged(position);
                                                break;
                                            }
                                        }
                                        connectPostModel = pagingModel;
                                        return;
                                    }
                                    // Page 1 builds a new adapter with the image base URLs from
                                    // this response. Later pages only notify the adapter that
                                    // already holds full_list_of_page.
                                    full_list_of_page.addAll(connectPostModel.getPosts().getData());
                                    if (requiredpageno == 1) {
                                        socialConnectDiscoverAdapter = new SocialConnectDiscoverAdapter(context, full_list_of_page, response.body().getUserProfileBaseUrl(), SocialConnectDiscoverFragment.this,userIdForPost,response.body().getPostBaseUrl(),id, response.body().getCoverBaseUrl());
                                        rv_post.setAdapter(socialConnectDiscoverAdapter);
                                    } else {
                                        socialConnectDiscoverAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (response.code() == 400) {
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 401) {
                                // On a 401, RefreshTokeApi is called first, then the parsed error
                                // body is shown like the other listed codes.
                                RefreshTokeApi();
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
                                // Codes not listed above get a generic message instead of a parsed
                                // error body.
                                CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong), context);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ConnectPostModel> call, Throwable t) {
                        if(context!=null) {
                            showSkeleton(false);
                            CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong), context);
                            // Only a failed append of the newest requested page rolls the counter
                            // back. For example, when page 3 fails, requiredPageNumber returns to
                            // 2 and the next scroll to the end asks for page 3 again. A failed
                            // page 1, a failed refresh or a stale request leaves the counter
                            // alone.
                            if (apiCalled == 0 && requiredpageno > 1 && requiredpageno == requiredPageNumber) {
                                requiredPageNumber--;
                                rv_post.setNestedScrollingEnabled(true);
                            }
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called on a 401 response from the feed request.
     */
    public void RefreshTokeApi() {

    }
    /**
     * Shows the loading indicator over the list; hideProgressbar below reverses it.
     */
    public void showProgressbar() {
        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.show();
    }

    public void hideProgressbar() {
        progress_bar.setVisibility(View.GONE);
        progress_bar.hide();
    }



    @Override
    public void callApiForRefreshdata(int pageNo,int postId, int dataListPosition) {
        this.postId = postId;
        this.dataListPosition = dataListPosition;
        callApi(id,pageNo,1);
    }
    @Override
    public void startAllLikeUserListActivity(int postId) {
        // The like list gets only the post id, under the extra key "POSTID".
        Intent intent = new Intent(getActivity(), AllLikeUserList.class);
        intent.putExtra("POSTID",postId);
        startActivity(intent);
    }
    @Override
    public void startAllCommentsListActivity(int currentPageNumberNew, boolean isRequestFocus, int postId, int id, String postBaseUrl, int dataListPosition, TextView commentCount) {
        Intent i = new Intent(getActivity(), AllCommentsList.class);
        this.currentPageNumberNew = currentPageNumberNew;
        this.commentCount = commentCount;
        this.dataListPosition = dataListPosition;
        this.postId = postId;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("RequestFocus", isRequestFocus);
        mBundle.putInt("POSTID", postId);
        mBundle.putInt("userid", id);
        mBundle.putString("BaseUrl", postBaseUrl);

        i.putExtras(mBundle);
        startActivityForResult(i, 1);
    }

    @Override
    public void getClickedPosition(List<ConnectPostModel.Datum> dataModel, Integer userId, TextView txt_follow, int itemPosition, Integer currentPageNumber,Integer postId) {
        this.position = itemPosition;
        this.getClickedUserId = userId;
        this.dataModel = dataModel;
        this.postId = postId;
        this.currentPageNumberNew = currentPageNumber;

        Intent i = new Intent(context, OthersProfile.class);
        // AUTHOR_ID comes from the post's own user id, not from the userId parameter.
        i.putExtra("AUTHOR_ID", dataModel.get(itemPosition).getUserId());
        startActivityForResult(i, 5);
    }

    @Override
    public void getClickedCommentUserPosition(List<ConnectPostModel.Datum> dataModel, Integer userId, TextView txt_follow, int itemPosition, Integer currentPageNumber,Integer postId) {
        this.position = itemPosition;
        this.getClickedUserId = userId;
        this.dataModel = dataModel;
        this.currentPageNumberNew = currentPageNumber;
        this.postId = postId;
        Intent i = new Intent(context, OthersProfile.class);
        i.putExtra("AUTHOR_ID", dataModel.get(itemPosition).getComments().get(0).getCommentuser().getId());
        startActivityForResult(i, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

        } else if (requestCode == 10){
            // Constants.isShareSuccess is a shared flag. callAPI clears it after a 200 response,
            // so the same share is not counted twice.
            if (Constants.isShareSuccess){
                // The local count becomes the stored count plus one before the server reply. For
                // example, a post with 4 shares shows 5 here, and callAPI then shows the server's
                // number if it is not zero.
                dataModel.get(position).setSharesCount(sharesCount+1);
                callAPI(sharePostId);
            }

        }else if (requestCode == 5 && data != null) {
            Integer keyValue = -1;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // "keyName" set to 1 means the user followed the author on the profile screen, and
                // 2 means unfollowed. A missing key reads as 0, which changes nothing.
                keyValue = bundle.getInt("keyName");
            }
            if (keyValue != null) {
                if (keyValue == 1) {
                    // Every post by the clicked author is updated, not just the clicked row. The
                    // "Following" and "Follow" payloads let the adapter rebind only the follow
                    // label.
                    for (int i = 0; i < dataModel.size(); i++) {
                        if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                            dataModel.get(i).getUsers().setFollowing(true);
                            socialConnectDiscoverAdapter.notifyItemChanged(i,"Following");
                        }
                    }
                } else if (keyValue == 2) {
                    for (int i = 0; i < dataModel.size(); i++) {
                        if (getClickedUserId.equals(dataModel.get(i).getUsers().getId())) {
                            dataModel.get(i).getUsers().setFollowing(false);
                            socialConnectDiscoverAdapter.notifyItemChanged(i,"Follow");
                        }
                    }
                }
            }
        }
        else if (requestCode == 99){
            // Set before calling callApi, so that onResume, which runs next, skips its own page-1
            // reload.
            retriedAfterNetworkCheck = true;
            callApi(id,requiredPageNumber, 0);
        }
    }

    @Override
    public void getFocus(int itemPosition) {
        if (full_list_of_page.size() - 1 == itemPosition) {
            rv_post.scrollToPosition(itemPosition);

        } else {
            rv_post.scrollBy(0, 250);
        }
    }

    @Override
    public void deleteYourPost(Integer id, int position, List<ConnectPostModel.Datum> dataModel) {
        final Dialog areYouSureDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areYouSureDialog.setContentView(R.layout.are_you_sure_dialog);
        areYouSureDialog.setCanceledOnTouchOutside(true);
        ButtonWithFont yes = areYouSureDialog.findViewById(R.id.yes);
        ButtonWithFont no = areYouSureDialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpRef.createServiceWitHeader().deleteYourPost(id).enqueue(new Callback<DeletePostModel>() {
                    @Override
                    public void onResponse(Call<DeletePostModel> call, Response<DeletePostModel> response) {
                        if(context!=null) {
                            // The dialog closes only on success, or through "no" or a touch
                            // outside it. On an error response it stays open with a toast, so
                            // "yes" can be pressed again.
                            if (response.code() == 200 && response.body().getSuccess()) {
                                CustomToast.toastFragment(context.getString(R.string.your_post_is_deleted), context);
                                areYouSureDialog.dismiss();
                                // Removes the entry from the list the adapter passed, then redraws
                                // the whole list, because every later row shifts up by one.
                                dataModel.remove(position);
                                socialConnectDiscoverAdapter.notifyDataSetChanged();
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

                    @Override
                    public void onFailure(Call<DeletePostModel> call, Throwable t) {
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

    @Override
    public void callApiForUnFollow(List<ConnectPostModel.Datum> datum, Integer UnFollowUserID, TextView txt_follow, int itemPosition) {
        HttpRef.createServiceWitHeader().unFollowUser(UnFollowUserID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if(context!=null) {
                    if (response.code() == 200) {
                        for (int i=0 ; i< full_list_of_page.size() ;i++){
                            if (UnFollowUserID.equals(full_list_of_page.get(i).getUsers().getId()))
                            {
                                full_list_of_page.get(i).getUsers().setFollowing(false);
                                socialConnectDiscoverAdapter.notifyItemChanged(i,"Follow");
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

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
            }
        });
    }
    @Override
    public void callApiForFollow(List<ConnectPostModel.Datum> datum, Integer FollowUerID, TextView txt_follow, int itemPosition) {

        HttpRef.createServiceWitHeader().followUser(FollowUerID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if(context!=null) {
                    if (response.code() == 200) {
                        for (int i=0 ; i< full_list_of_page.size() ;i++){
                            if (FollowUerID.equals(full_list_of_page.get(i).getUsers().getId()))
                            {
                                full_list_of_page.get(i).getUsers().setFollowing(true);
                                socialConnectDiscoverAdapter.notifyItemChanged(i,"Following");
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

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
            }
        });
    }
    @Override
    public void sendCallback(Intent data, Integer postId, TextViewWithFont txt_shareCount, Integer currentPage,int position, Integer sharesCount, List<ConnectPostModel.Datum> dataModel) {
        this.sharePostId = postId;
        this.currentPage = currentPage;
        this.position = position;
        this.txt_shareCount = txt_shareCount;
        this.sharesCount = sharesCount;
        this.dataModel=dataModel;
        startActivityForResult(data,10);
    }
    /**
     * Reports a share of postId to the server, marked "Social" and "android". On a 200 response it
     * shows the returned count in the stored TextView unless that count is 0, then clears
     * isShareSuccess.
     */
    private void callAPI(int postId) {
        HttpRef.createServiceWitHeader().shareCount(postId, "Social", "android").enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        if (response.body() != null){
                            if (response.body().getSharesCount() != 0){
                                txt_shareCount.setText(response.body().getSharesCount()+"");
                            }
                        }
                        Constants.isShareSuccess=false;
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
            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {
            }
        });
    }

    /**
     * This runs on first display and again on every return from an activity started here, except
     * the network check screen, whose result already retries the load. Each
     * time the feed is cleared and rebuilt from page 1. Resetting connectPostModel to null also
     * blocks paging until the first page arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The result from the network check screen has already sent a request for the current
        // page, so this resume clears the flag and does not reload.
        if (retriedAfterNetworkCheck) {
            retriedAfterNetworkCheck = false;
            return;
        }
        // The list is emptied before the adapter is notified, so the old rows disappear while the
        // skeleton covers the screen.
        full_list_of_page.clear();
        if (socialConnectDiscoverAdapter != null) {
            socialConnectDiscoverAdapter.notifyDataSetChanged();
        }
        requiredPageNumber = 1;
        connectPostModel = null;
        showSkeleton(true);
        callApi(id,requiredPageNumber, 0);
    }


    /**
     * Clears old rows before adding new ones, because this runs on every resume and would
     * otherwise stack skeleton rows.
     */
    private void showSkeleton(boolean show) {
        if (show) {
            skeletonLayout.removeAllViews();
            int rowCount = getSkeletonRowCount(requireActivity());
            for (int i = 0; i < rowCount; i++) {
                // Rows are inflated with no parent, so they take their size from the skeleton
                // container.
                ViewGroup rowView = (ViewGroup) inflater.inflate(R.layout.post_skeleton_layout, null);
                skeletonLayout.addView(rowView);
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
     * Returns how many skeleton rows fill the screen, rounded up so the last row is never short.
     * For example, a 1920-pixel screen with 300-pixel rows gives ceil(6.4), which is 7 rows.
     */
    private int getSkeletonRowCount(Context context) {
        int deviceHeight = getDeviceHeight(context);
        int skeletonItemHeight = (int) getResources().getDimension(R.dimen.skeltonLoadingHeight);
        return (int) Math.ceil((double) deviceHeight/skeletonItemHeight);
    }
    public int getDeviceHeight(Context context) {
        // Uses the pixel height from the display metrics of the given context's resources.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
