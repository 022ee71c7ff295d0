/*
 * Shows a paged, scrolling list of authors, either from a keyword search or from one of two
 * popular-author feeds chosen by intent extras. onCreate reads the extras and calls
 * callApiAfterChecking, which sends the request to CallApi for search or to CategoryFragmentHelper
 * for popular authors; the helper's replies come back through onSuccess, onEmptyResponse and
 * onFailure. Scrolling to the end raises currentPage and repeats the same route. Page 1 builds the
 * adapter over a list that later pages append to, and later pages only notify it. Follow, unfollow
 * and profile taps come back from the adapter through callbacks, and profile results come back
 * through onActivityResult.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.BlockedAccountsList;
import com.brilania.model.FollowModel;
import com.brilania.model.NewSearchModel;
import com.brilania.model.PopularAuthorModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.Homepage.ApiHelper.CategoryFragmentHelper;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's and the helper's callback interfaces, so AuthorsListAdapter and
 * CategoryFragmentHelper call back into this activity for follow changes, profile opens and
 * popular-author results.
 */
public class AuthorsActivity extends BaseAppActivity implements
        AuthorsListAdapter.AuthorFollowUnFollowRefresh,
        AuthorsListAdapter.RefreshBlockedUSer,
        CategoryFragmentHelper.PopularAuthorCallback, AuthorsListAdapter.AuthorAdapterCallBack {
    RecyclerView rv_Authors;
    ImageView back_button;
    ImageView img_notification;
    TextViewWithFont header_text;


    Activity activity;
    AppInfo appInfo;
    /**
     * Holds the last search page received, and is later replaced by whatever list the adapter
     * passes to follow, unFollow or refreshBlockedUser; onActivityResult searches this list for
     * clickedUserID, so it must be set before a profile result arrives.
     */
    List<NewSearchModel.Author> authorsList;
    /**
     * Grows across search pages. The search adapter is built over this same list instance, so
     * items appended later appear after notifyDataSetChanged without building a new adapter; a
     * result of 9 clears it for a reload.
     */
    List<NewSearchModel.Author> AllAuthorsList =new ArrayList<>();

    /**
     * Taken from each reply and handed to the adapter only when page 1 builds it.
     */
    String AuthorProfileBaseURL = "";

    LinearLayoutManager mLayoutManager;
    AuthorsListAdapter authorsListAdapter;
    /**
     * Replaced in onCreate by the "SEARCH_KEY_WORD" extra; Bundle.getString returns null when that
     * key is absent.
     */
    String searchKeyWord="";
    /**
     * In search mode this is the size of the last page before the logged-in user is removed and
     * bounds that removal loop; in popular mode it is the total accumulated count.
     */
    int authorCount = 0;
    List<BlockedAccountsList.BlockedUser> blockedUserList = new ArrayList<>();
    /**
     * Stays -1 until onCreate reads the stored account; it is sent with every search request.
     */
    Integer userID=-1;
    /**
     * Sent as the page size for search requests only; the popular calls pass just the page number.
     */
    Integer pageSize=10;
    /**
     * Starts at 1 and rises by one on each scroll to the end; reply handlers treat page 1 as the
     * cue to build a new adapter.
     */
    Integer currentPage=1;
    Integer clickedPosition =-1;
    /**
     * Set by refreshBlockedUser before the profile screen opens, and read when that screen returns
     * result 5.
     */
    Integer clickedUserID=-1;
    /**
     * Full-screen loader that showProgressbar and hideProgressbar toggle; it is visible from
     * onCreate until the first reply or failure hides it.
     */
    RelativeLayout loaderLay;
    AVLoadingIndicatorView avl_progress_bar;
    ProgressBar progress_bar;


    /**
     * Grows across popular-author pages, and the popular adapter is built over this same instance
     * so later pages only need a notify.
     */
    List<PopularAuthorModel.PopularAuthor.AuthorData> popularAuthorList = new ArrayList<>();
    /**
     * Chooses popular mode over search mode for the first load and for every scroll load.
     */
    private boolean isPopularAuthor = false;
    /**
     * Only consulted when isPopularAuthor is true, choosing the shorts feed over the regular
     * popular feed.
     */
    private boolean isShortsPopularAuthor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authors);

        activity = this;
        // Sets the dark status-bar style for this screen.
        StatusBarColor.DarkBar(AuthorsActivity.this);

        rv_Authors = findViewById(R.id.rv_Authors);
        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);

        // The shared header layout has a notification icon that this screen hides.
        img_notification.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_Authors.setLayoutManager(mLayoutManager);

        header_text = findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.authors));

        appInfo = new AppInfo();
        loaderLay = findViewById(R.id.loaderLay);
        // The loader starts visible because the first request is made further down in onCreate;
        // the reply handlers hide it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner orange with a MULTIPLY color filter.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.MULTIPLY);

        avl_progress_bar = findViewById(R.id.avl_progress_bar);
        // Reads the logged-in user's id from stored account info; search requests send it, and
        // CallApi reads the same source again to drop that user from the results.
        userID = appInfo.getUserAccountInfo(activity).getUserId();

        // With no extras at all, no request is made. Bundle.getBoolean returns false for a missing
        // key, so absent flags mean search mode. Any exception while reading the extras or
        // starting the call is caught and ignored.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                searchKeyWord = bundle.getString("SEARCH_KEY_WORD");
                isPopularAuthor = bundle.getBoolean(Constants.POPULAR_AUTHORS);
                isShortsPopularAuthor = bundle.getBoolean(Constants.Shorts_Popular_Author);
                callApiAfterChecking(isPopularAuthor);
            } catch (Exception e){

            }
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each end-of-list event first raises the page and then requests it in the same mode as
        // the first load. After page 1, for example, the first scroll to the end asks for page 2,
        // and the next asks for page 3.
        rv_Authors.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                currentPage++;
                callApiAfterChecking(isPopularAuthor);
                // The request is asynchronous, so the loader shown here stays up until the reply
                // handler or a failure hides it.
                showProgressbar();
            }
        });

    }

    /**
     * true with the shorts flag set calls the shorts popular feed, true without it calls the
     * regular popular feed, and false runs the keyword search with the current page.
     */
    private void callApiAfterChecking(boolean b) {
        if (b){
            if (isShortsPopularAuthor){
                callShortsPopularAuthor();
            }
            else {
                callPopularApi();
            }
        }
        else {
            CallApi(searchKeyWord,"authors",userID,currentPage,pageSize);
        }
    }

    /**
     * Builds a new helper for each page and registers this activity as its callback, so the page
     * arrives in onSuccess, onEmptyResponse or onFailure.
     */
    private void callPopularApi() {
        CategoryFragmentHelper fragmentHelper = new CategoryFragmentHelper(this);
        fragmentHelper.setPopularAuthorCallback(this);
        fragmentHelper.getPopularAuthor(currentPage);
    }
    /**
     * Same flow as callPopularApi, but it requests the shorts popular-author feed.
     */
    private void callShortsPopularAuthor() {
        CategoryFragmentHelper fragmentHelper = new CategoryFragmentHelper(this);
        fragmentHelper.setPopularAuthorCallback(this);
        fragmentHelper.getShortPopularAuthor(currentPage);
    }

    /**
     * The parameters shadow the fields of the same names, so the page checked inside the reply is
     * the value captured when the request was made. The type is always "authors", and the service
     * used sends no auth header.
     */
    private void CallApi(String searchKeyWord, String type, Integer userID, Integer currentPage, Integer pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().searchDataForAuthors(searchKeyWord,type,userID,currentPage,pageSize);
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                // The reply can arrive after the activity has been destroyed; the check skips all
                // view work in that case.
                if (!isDestroyed()) {
                    hideProgressbar();
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()){
                            // Only a non-empty page changes the list, so an empty or unsuccessful
                            // page leaves the list as it was and just hides the loader.
                            if (response.body().getAuthors().size()>0 && !response.body().getAuthors().isEmpty()){
                                authorsList = response.body().getAuthors();
                                authorCount = authorsList.size();
                                AuthorProfileBaseURL = response.body().getUserProfileBaseUrl();
                                // drop the logged-in user from the results
                                for (int i=0;i<authorCount;i++){
                                    // The loop stops at the first match, so at most one entry is
                                    // removed and the index never passes the shortened list. For
                                    // example, a page of 10 with the logged-in user at index 3
                                    // adds 9 authors. Integer.parseInt throws for an id that is
                                    // not numeric.
                                    Integer LoginUserID = appInfo.getUserAccountInfo(activity).getUserId();
                                    if (LoginUserID == Integer.parseInt(authorsList.get(i).getId())) {
                                       authorsList.remove(i);
                                        break;
                                    }
                                }
                                // Appends to the cumulative list the adapter is bound to, so all
                                // earlier pages stay shown.
                                AllAuthorsList.addAll(authorsList);
                                // Page 1, which also follows a result-9 reload, creates and
                                // attaches a new adapter; any later page only tells the existing
                                // adapter that its data changed.
                                if (currentPage == 1) {
                                    authorsListAdapter = new AuthorsListAdapter(activity, AllAuthorsList, AuthorProfileBaseURL, AuthorsActivity.this, avl_progress_bar);
                                    rv_Authors.setAdapter(authorsListAdapter);
                                } else {
                                   authorsListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    else if(response.code() == 400)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 401)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 403)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 404)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 500)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 503)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 504)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                // A network failure only hides the loader; the page number has already been
                // raised, so the next scroll asks for the page after it.
                if (!isDestroyed()) {
                    hideProgressbar();
                }
            }
        });
    }

    //unfollow user
    @Override
    public void unFollow(Integer followUerID, TextView txt_AuthorFollow, RelativeLayout rl_AuthorFollow, AVLoadingIndicatorView avl_progress_bar,List<NewSearchModel.Author> authorsList) {
        // Keeps the adapter's list so onActivityResult can later find rows in it; this request
        // goes through the authenticated service.
        this.authorsList = authorsList;
        Call<FollowModel> callFollowUser = HttpRef.createServiceWitHeader().unFollowUser(followUerID);
        callFollowUser.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    // The spinner hidden here is the one the adapter passed in, not the activity's
                    // own field.
                    avl_progress_bar.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The passed row views are restyled straight away. Then every row
                            // whose string id matches is marked not following and refreshed with
                            // the payload "Follow", which lets the adapter update just that part
                            // of the row.
                            rl_AuthorFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
                            txt_AuthorFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                            for (int i=0 ; i < authorsList.size(); i++){
                                if (String.valueOf(followUerID).equals(authorsList.get(i).getId())){
                                    authorsList.get(i).setFollowing(false);
                                    authorsListAdapter.notifyItemChanged(i,"Follow");
                                }
                            }
                        }
                    }
                    else if(response.code() == 400)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 401)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 403)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 404)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 500)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 503)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 504)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    // follow user
    @Override
    public void follow(Integer followUerID, TextView txt_AuthorFollow, RelativeLayout rl_AuthorFollow,AVLoadingIndicatorView avl_progress_bar,List<NewSearchModel.Author> authorsList) {
        // Keeps the adapter's list for onActivityResult, then sends the follow request through the
        // authenticated service.
        this.authorsList = authorsList;
        Call<FollowModel> callFollowUser = HttpRef.createServiceWitHeader().followUser(followUerID);
        callFollowUser.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // A 200 alone counts as success here, without checking the body. The row views
                    // are not restyled directly; the adapter redraws each matching row from its
                    // "Following" payload.
                    if (response.code() == 200) {

                        for (int i=0 ; i < authorsList.size(); i++){
                            if (String.valueOf(followUerID).equals(authorsList.get(i).getId())){
                                authorsList.get(i).setFollowing(true);
                                authorsListAdapter.notifyItemChanged(i,"Following");
                            }
                        }

                    }
                    else if(response.code() == 400)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 401)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 403)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 404)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 500)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 503)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                    else if(response.code() == 504)
                    {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only request code 2 is acted on. Result 9 reloads the search list from page 1. Result 5
     * carries "keyName": 1 marks the clicked author as followed and 2 as not followed. Results for
     * request code 10 from onImageClick are not handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
             if (resultCode == 9){
                 // The page is reset and the cumulative list cleared before the request, so the
                 // reply takes the page-1 branch and builds a new adapter over the emptied list.
                 currentPage = 1;
                 AllAuthorsList.clear();
                 CallApi(searchKeyWord,"authors",userID,currentPage,pageSize);
             }
             else if (resultCode == 5){
                 if (data != null){
                     Bundle bundle = data.getExtras();
                     // Bundle.getInt returns 0 when "keyName" is missing, so such a result leaves
                     // every row unchanged.
                     Integer keyValue = -1;
                     if (bundle != null) {
                         keyValue = bundle.getInt("keyName");
                     }
                     if (keyValue != null){
                         if (keyValue == 1){
                             // Ids are strings in the model, so clickedUserID is turned into a
                             // string before comparing; every matching row is updated, not just
                             // the first.
                             for (int i=0 ; i< authorsList.size();i++){
                                 if (String.valueOf(clickedUserID).equals(authorsList.get(i).getId())){
                                     authorsList.get(i).setFollowing(true);
                                     authorsListAdapter.notifyItemChanged(i,"Following");
                                 }
                             }
                         }
                         else if (keyValue ==2){
                             for (int i=0 ;i< authorsList.size();i++){
                                 if (String.valueOf(clickedUserID).equals(authorsList.get(i).getId())){
                                    authorsList.get(i).setFollowing(false);
                                    authorsListAdapter.notifyItemChanged(i,"Follow");
                                 }
                             }
                         }
                     }
                 }
             }
        }
    }

  //call other user profile
    @Override
    public void refreshBlockedUser(Integer clickedUserID, int position,List<NewSearchModel.Author> authorsList) {
        // Records which author was tapped and which list holds it, then opens that profile with
        // request code 2, so the return is handled in onActivityResult.
        this.clickedPosition = position;
        this.clickedUserID = clickedUserID;
        this.authorsList = authorsList;
            Intent I = new Intent(AuthorsActivity.this, OthersProfile.class);
            I.putExtra("AUTHOR_ID", clickedUserID);
            startActivityForResult(I, 2);
    }

    /**
     * Shows the full-screen loader layout.
     */
    public void showProgressbar(){
        loaderLay.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the full-screen loader layout; every reply and failure path of the list requests calls
     * this.
     */
    public void hideProgressbar(){
       loaderLay.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(PopularAuthorModel authorModel) {
        // Popular pages accumulate in popularAuthorList; as in search mode, page 1 builds the
        // adapter over that list and later pages only notify it.
        hideProgressbar();
        if (authorModel.getPopularAuthors().getAuthorDataList().size() > 0 && !authorModel.getPopularAuthors().getAuthorDataList().isEmpty()) {
            popularAuthorList.addAll(authorModel.getPopularAuthors().getAuthorDataList());
            // Unlike search mode, this count covers all accumulated popular authors, e.g. 20 after
            // two full pages of 10.
            authorCount = popularAuthorList.size();
            AuthorProfileBaseURL = authorModel.getUserProfileBaseUrl();

            if (currentPage == 1) {
                authorsListAdapter = new AuthorsListAdapter(this, popularAuthorList, authorModel.getUserProfileBaseUrl(), this, avl_progress_bar);
                rv_Authors.setAdapter(authorsListAdapter);
            } else {
               authorsListAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onEmptyResponse(String noDataFound) {
        hideProgressbar();

    }

    @Override
    public void onFailure() {
        hideProgressbar();

    }
    @Override
    public void onFollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorData, int id, TextViewWithFont followBtn, RelativeLayout authorLayout) {
        avl_progress_bar.setVisibility(View.VISIBLE);
        Call<FollowModel> callFollowUser = HttpRef.createServiceWitHeader().followUser(id);
        callFollowUser.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                // Hidden first for every reply, so the error branches below only repeat it.
                avl_progress_bar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    for (int i=0 ; i< authorData.size(); i++){
                        if (id == authorData.get(i).getId()){
                            followBtn.setText("Unfollow");
                            authorLayout.setBackgroundResource(R.drawable.ic_rectangle_blocked_account);
                            followBtn.setTextColor(activity.getResources().getColor(R.color.block_color));
                        }
                    }
                }
                else if(response.code() == 400)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 401)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 403)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 404)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 500)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 503)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 504)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                // A network failure only hides the spinner, so the button keeps its old look.
                avl_progress_bar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onImageClick(int authorId) {
        Intent intent = new Intent(AuthorsActivity.this , OthersProfile.class);
        intent.putExtra("AUTHOR_ID", authorId);
        startActivityForResult(intent, 10);
    }

    /**
     * On a successful reply whose id is found in authorData, the button goes back to "Follow".
     * The spinner is hidden for every reply. Error codes hide the spinner after the toast.
     */
    @Override
    public void onUnfollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorData, int id, TextViewWithFont unfollowBtn, RelativeLayout authorLayout) {
        avl_progress_bar.setVisibility(View.VISIBLE);
        Call<FollowModel> callFollowUser = HttpRef.createServiceWitHeader().unFollowUser(id);
        callFollowUser.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                avl_progress_bar.setVisibility(View.GONE);
                // Unlike onFollow, this also needs a body with success set before it restyles the
                // button.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        for (int i=0 ; i< authorData.size(); i++){
                            if (id == authorData.get(i).getId()){
                                unfollowBtn.setText("Follow");
                                avl_progress_bar.setVisibility(View.GONE);
                                authorLayout.setBackgroundResource(R.drawable.rectangle_yellow_half);
                                unfollowBtn.setTextColor(activity.getResources().getColor(R.color.orange));
                            }
                        }
                    }
                }
                else if(response.code() == 400)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 401)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 403)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 404)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 500)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 503)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
                else if(response.code() == 504)
                {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), AuthorsActivity.this);
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                avl_progress_bar.setVisibility(View.GONE);
            }
        });
    }
}
