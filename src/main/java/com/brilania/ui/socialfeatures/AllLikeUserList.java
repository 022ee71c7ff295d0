/*
 * Lists the users who liked one post and lets the viewer follow or unfollow them. onCreate reads
 * the post id and an optional flag from the intent, then calls callApi, which fetches the likes,
 * keeps them in dataModel and builds AllLikeUserListAdapter with this activity as its follow
 * listener. The adapter's follow and unFollow calls send their own requests, update the matching
 * dataModel entries and refresh the tapped row. With the flag set, leaving starts
 * BottomBarActivity as a fresh task.
 */
package com.brilania.ui.socialfeatures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.AllLikeUserListAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowModel;
import com.brilania.model.PostLikeModel;
import com.brilania.utils.AppTheme;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllLikeUserList extends BaseAppActivity implements AllLikeUserListAdapter.UserFollowRefresh {
    Activity activity;
    RecyclerView rv_list;
    AllLikeUserListAdapter allLikeUserListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ImageView back_button, img_notification;
    TextView header_text;
    RelativeLayout loaderLay;
    AVLoadingIndicatorView avl_progress_bar;
    ProgressBar progress_bar;
    /**
     * Post whose likes are loaded; it stays 0 when the intent carries no POSTID extra, and callApi
     * still runs with that 0.
     */
    int postId;
    /**
     * Set only by a successful load and shared with follow and unFollow, which walk it to flip
     * following states. Those calls come from the adapter, which exists only after that load, so
     * the list is present when they run.
     */
    List<PostLikeModel.Like> dataModel;
    TextViewWithFont txt_updateText;
    /**
     * Null unless the intent has a NOTIFICATION_FLAG extra; only a value equal to
     * "NOTIFICATION_FLAG", ignoring case, changes how back navigation works.
     */
    String IntentFlag=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        setContentView(R.layout.activity_all_like_user_list);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        back_button = (ImageView) findViewById(R.id.back_button);
        header_text = (TextView) findViewById(R.id.header_text);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        txt_updateText = (TextViewWithFont) findViewById(R.id.txt_updateText);
        img_notification.setVisibility(View.GONE);
        header_text.setText(getString(R.string.new_likes));
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        // The loader covers the screen from the start, and the first response or failure callback
        // of callApi hides it.
        loaderLay.setVisibility(View.VISIBLE);
        avl_progress_bar = (AVLoadingIndicatorView) findViewById(R.id.avl_progress_bar);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // MULTIPLY tints the indeterminate spinner drawable with the orange color resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        mLayoutManager = new LinearLayoutManager(this.context);
        rv_list.setLayoutManager((mLayoutManager));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 and getString yields null for a missing key, and any exception is
            // swallowed, leaving those defaults in place.
            try {
                postId = extras.getInt("POSTID");
                IntentFlag = extras.getString("NOTIFICATION_FLAG");
            } catch (Exception e) {
            }
        }

        callApi(postId);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag set, FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK empties the
                // current task so BottomBarActivity becomes its root, and the From extra names
                // this screen to it. Otherwise the activity simply finishes.
                if (IntentFlag != null && IntentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
                    Intent intent = new Intent(activity, BottomBarActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("From","All Like");
                    startActivity(intent);
                } else {
                    activity.finish();
                }
            }
        });


    }

    public void callApi(int PostId) {
        // A new service with headers is built for each request, and enqueue runs the call
        // asynchronously, delivering the callbacks on the main thread.
        ApiService apiService = HttpRef.createServiceWitHeader();
        Call<PostLikeModel> call = apiService.getAllLikesByPost(PostId);
        call.enqueue(new Callback<PostLikeModel>() {
            @Override
            public void onResponse(Call<PostLikeModel> call, Response<PostLikeModel> response) {
                // The response can arrive after the activity is destroyed; returning early skips
                // touching its views in that case.
                if (isDestroyed()) {
                    return;
                }
                loaderLay.setVisibility(View.GONE);
                // Success needs status 200 and a body. For example, a 200 with a null body matches
                // none of the branches below and ends in the generic something-went-wrong toast.
                if (response.code() == 200 && response.body() != null) {
                    dataModel = response.body().getLikes();
                    // An empty list shows txt_updateText and hides the RecyclerView, but the
                    // adapter is still created and attached below.
                    if (dataModel.size() == 0) {
                        txt_updateText.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    } else {
                        txt_updateText.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    }
                    // This activity is passed as the adapter's UserFollowRefresh listener, and the
                    // adapter also receives the shared avl_progress_bar and the response's profile
                    // base URL.
                    allLikeUserListAdapter = new AllLikeUserListAdapter(activity, dataModel, response.body().getUserProfileBaseUrl(), avl_progress_bar, AllLikeUserList.this);
                    rv_list.setAdapter(allLikeUserListAdapter);
                }else if(response.code() == 400){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 401){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 403){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 404){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 500){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 503){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else if(response.code() == 504){
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                }else{
                    CustomToast.toast(getResources().getString(R.string.something_went_wrong),activity);
                }
            }

            @Override
            public void onFailure(Call<PostLikeModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                // A network failure only removes the loader: no message is shown and no adapter is
                // set.
                loaderLay.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs its usual back handling first; then, with the flag set, BottomBarActivity is
        // started as a fresh task, matching the header back button.
        super.onBackPressed();
        if (IntentFlag != null && IntentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
            Intent intent = new Intent(activity, BottomBarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("From","All Like");
            startActivity(intent);
        }
    }

    @Override
    public void follow(Integer FollowUerID, TextViewWithFont textViewWithFont, RelativeLayout relativeLayout, AVLoadingIndicatorView avl_progress_bar, int PostPosition) {
        ApiService apiService = HttpRef.createServiceWitHeader();
        Call<FollowModel> call = apiService.followUser(FollowUerID);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (isDestroyed()) {
                    return;
                }
                avl_progress_bar.setVisibility(View.GONE);
                // Only the status code is checked here. Every dataModel entry whose id matches
                // FollowUerID is marked as following, then only row PostPosition is refreshed,
                // with the "Following" payload for a partial rebind. If the same user sat at rows
                // 2 and 5 and row 2 was tapped, both entries would change but only row 2 would
                // redraw now.
                if (response.code() == 200) {
                    for (int i = 0; i < dataModel.size(); i++) {
                        if (FollowUerID == dataModel.get(i).getId()) {
                            dataModel.get(i).setFollowing(true);
                        }
                    }
                    allLikeUserListAdapter.notifyItemChanged(PostPosition, "Following");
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
                    // Statuses outside the listed ones show a retry message.
                    CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                // A failure hides the row's indicator and leaves every follow state unchanged.
                avl_progress_bar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void unFollow(Integer UnFollowUserId, TextViewWithFont txt_userFollow, RelativeLayout rl_userFollow, AVLoadingIndicatorView avl_progress_bar, int PostPosition) {
        ApiService apiService = HttpRef.createServiceWitHeader();
        Call<FollowModel> call = apiService.unFollowUser(UnFollowUserId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (isDestroyed()) {
                    return;
                }
                avl_progress_bar.setVisibility(View.GONE);
                // Unlike follow, a 200 also needs a body whose success flag is true; otherwise
                // only the indicator is hidden and nothing else changes.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        // The row's button is restyled directly so it reads as unfollowed at once.
                        // Then the matching entries are set to not following, and row PostPosition
                        // is refreshed with the "Follow" payload.
                        rl_userFollow.setBackgroundResource(R.drawable.rectangle_yellow_half);
                        txt_userFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (UnFollowUserId == dataModel.get(i).getId()) {
                                dataModel.get(i).setFollowing(false);
                            }
                        }
                        allLikeUserListAdapter.notifyItemChanged(PostPosition, "Follow");
                    }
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
                    CustomToast.toast(getString(R.string.please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                // A failure hides only the row's indicator.
                avl_progress_bar.setVisibility(View.GONE);
            }
        });
    }
}
