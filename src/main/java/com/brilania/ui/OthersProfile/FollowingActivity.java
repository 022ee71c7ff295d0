/*
 * Shows the list of users that one user follows and lets the viewer follow or unfollow people from
 * that list. onCreate reads the user id and starts callApi, whose Retrofit callback stores the
 * list in dataModel and builds the adapter. The adapter then calls back into follow, unFollow and
 * getClickedPosition through the RefreshUnFollow interface. follow and onActivityResult read
 * dataModel and followingListAdapter, so they rely on callApi having succeeded first. A successful
 * follow or unfollow sets result code 15, which is passed back to whoever started this screen when
 * it finishes.
 */
package com.brilania.ui.OthersProfile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.FollowingListAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowModel;
import com.brilania.model.FollowingListModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's callback target as well as the screen, so every follow, unfollow and row
 * tap from the list is handled here.
 */
public class FollowingActivity extends BaseAppActivity implements FollowingListAdapter.RefreshUnFollow{
    Activity activity;
    private static final String TAG = FollowingActivity.class.getSimpleName();
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView rv_following;
    FollowingListAdapter followingListAdapter;
    /**
     * Id of the user whose followings are listed. It comes from the "userid" extra and is 0 when
     * that extra is absent, because Bundle.getInt returns 0 for a missing key.
     */
    int id;
    TextView header_text;
    RelativeLayout loaderLay;
    ImageView back_button,img_notification;
    ProgressBar progress_bar;
    AVLoadingIndicatorView avl_progress_bar;
    /**
     * Row index of the last profile opened from the list. getClickedPosition sets it and
     * onActivityResult reads it to update that same row.
     */
    int position;
    RelativeLayout rl_unFollowUser;
    TextViewWithFont txt_unFollow;
    /**
     * List returned by the load request. follow and onActivityResult change its follow flags in
     * place before asking the adapter to redraw one row.
     */
    List<FollowingListModel.Following> dataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        activity = this;
        StatusBarColor.DarkBar(this);

        rv_following = (RecyclerView)findViewById(R.id.rv_following);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_following.setLayoutManager(mLayoutManager);

        header_text = (TextView)findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.following));
        back_button = (ImageView)findViewById(R.id.back_button);

        img_notification = (ImageView)findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);

        loaderLay = (RelativeLayout)findViewById(R.id.loaderLay);
        // The full-screen loader stays visible until callApi's callback hides it, whether the
        // request succeeds, returns an error code or fails outright.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = (ProgressBar)findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        avl_progress_bar = (AVLoadingIndicatorView)findViewById(R.id.avl_progress_bar);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            try {
                // Exceptions are logged and swallowed, so id keeps its default of 0 and the
                // request still goes out.
                id = extras.getInt("userid");
            } catch(Exception ex){
                Log.e(TAG, "onCreate: "+ex.getMessage() );
            }
        }
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // Runs asynchronously. The list appears only when onResponse binds the adapter, so the
        // screen shows just the loader until then.
        callApi(id);

    }


    private void callApi(int id){

        Call<FollowingListModel> call = HttpRef.createServiceWitHeader().getFollowingList(id);

        call.enqueue(new Callback<FollowingListModel>() {
            @Override
            public void onResponse(Call<FollowingListModel> call, Response<FollowingListModel> response) {

                // Callbacks can arrive after the activity is gone. This guard drops the response
                // instead of touching views that no longer exist.
                if (FollowingActivity.this.isDestroyed()) {
                }
                else {
                    // Hidden before the status check so the loader disappears for every response
                    // code, including codes with no matching branch below.
                    loaderLay.setVisibility(View.GONE);
                    try {
                        // A 200 is not enough on its own: the body must also report success. For a
                        // 200 with success false, no adapter is set and the list stays empty with
                        // no message.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                dataModel = response.body().getFollowings();

                                // The activity is passed as the RefreshUnFollow callback, together
                                // with the shared row spinner and the listed user's id. Follow and
                                // unfollow clicks therefore come back to the methods below.
                                followingListAdapter = new FollowingListAdapter(activity, response.body().getFollowings(), response.body().getUserProfileBaseUrl(), FollowingActivity.this,avl_progress_bar,id);
                                rv_following.setAdapter(followingListAdapter);
                            }
                        } else if (response.code() == 400) {
                            // Each listed error code shows the server's parsed error body. Codes
                            // outside this chain, such as 502, get no message. Any exception
                            // thrown in this block is caught and ignored below.
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        }

                        else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        }
                        else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        }
                    }
                    catch (Exception e){

                    }

                }
            }

            @Override
            public void onFailure(Call<FollowingListModel> call, Throwable t) {
                if (FollowingActivity.this.isDestroyed()) {

                }
                else {
                    // A network failure only hides the loader and leaves an empty list with no
                    // message.
                    loaderLay.setVisibility(View.GONE);


                }
            }
        });
    }

    @Override
    public void unFollow(Integer userId, List<FollowingListModel.Following> list, int adapterPosition, TextViewWithFont txt_unFollow, RelativeLayout rl_unFollowUser, AVLoadingIndicatorView avl_progress_bar, String name) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().unFollowUser(userId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!FollowingActivity.this.isDestroyed()) {
                    // The row spinner is hidden as soon as any response arrives, before its status
                    // is known.
                    avl_progress_bar.setVisibility(View.GONE);

                    if (response.code() == 200 && response.body() != null) {

                        if (response.body().getSuccess()) {
                            rl_unFollowUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
                            txt_unFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                            // Every entry whose id matches is marked as not followed, with one
                            // toast per match. For example, a list of three entries with one
                            // matching id changes only that entry.
                            for(int i=0;i<list.size();i++){
                                if(userId== list.get(i).getId()){
                                    list.get(i).setFollowing(false);
                                    CustomToast.toast("Unfollowed "+name,activity);
                                }
                            }

                            // The "Follow" payload lets the adapter do a partial rebind of the one
                            // row instead of redrawing the whole list.
                            followingListAdapter.notifyItemChanged(adapterPosition, "Follow");
                            Intent intent = new Intent();
                            // Result code 15 tells the caller that follow state changed. It is set
                            // again on each later success, and the last value wins.
                            setResult(15, intent);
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
                        // Any code not handled above, such as 502, shows the generic retry
                        // message. A 200 whose body reports failure does nothing apart from hiding
                        // the spinner.
                        CustomToast.toast(getString(R.string.please_try_again), activity);
                    }
                }
            }


            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (FollowingActivity.this.isDestroyed()) {

                }
                else {
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void follow(Integer FollowUerID, int adapterPosition, TextViewWithFont txt_Follow, RelativeLayout rl_FollowUser, AVLoadingIndicatorView avl_progress_bar, String name) {
        // Unlike unFollow, this looks the user up in dataModel instead of a passed-in list, so it
        // needs the initial load to have succeeded.
        Call<FollowModel> call = HttpRef.createServiceWitHeader().followUser(FollowUerID);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (FollowingActivity.this.isDestroyed()) {
                }
                else {

                    avl_progress_bar.setVisibility(View.GONE);


                    // A 200 counts as success only when the body reports success, as in
                    // unFollow.
                    if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
                        // Marks every entry with the matching id as followed and shows one
                        // "Following" toast per match.
                        for(int i=0;i<dataModel.size();i++){
                            if(FollowUerID== dataModel.get(i).getId()){
                                dataModel.get(i).setFollowing(true);
                                CustomToast.toast("Following "+name,activity);
                            }
                        }
                        followingListAdapter.notifyItemChanged(adapterPosition, "Following");
                        Intent intent = new Intent();
                        setResult(15, intent);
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
                        // A 200 whose body reports failure falls through every code check to here
                        // and shows the generic retry message, as does any unlisted code.
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (FollowingActivity.this.isDestroyed()) {

                }
                else {

                    // On failure only the row spinner is hidden, and the row keeps its previous
                    // follow state.
                    avl_progress_bar.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void getClickedPosition(Integer userId, List<FollowingListModel.Following> list, int Position, TextViewWithFont txt_unFollow, RelativeLayout rl_unFollowUser, AVLoadingIndicatorView avl_progress_bar) {
        // The tapped row's position is stored so that onActivityResult can later update the row
        // whose profile was opened.
        this.rl_unFollowUser = rl_unFollowUser;
        this.txt_unFollow = txt_unFollow;
        this.position = Position;

        Intent intent= new Intent(activity, OthersProfile.class);
        intent.putExtra("AUTHOR_ID",list.get(Position).getId());
        // Request code 5 ties the result back to onActivityResult below. AUTHOR_ID carries the id
        // of the tapped entry.
        startActivityForResult(intent,5);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked, not the result code. If
        // extras are missing, followState stays -1 and nothing changes.
        if(requestCode==5 && data!=null) {
            // "keyName": 1 = now following, 2 = unfollowed on the profile screen
            Integer followState=-1;
            Bundle extras = data.getExtras();
            if (extras != null) {
                // getInt returns 0 when "keyName" is absent, which matches neither branch, so the
                // row stays as it is.
                followState = extras.getInt("keyName");
            }
            if (followState!=null){
                if(followState==1){
                    // Updates the entry at the stored position, assuming the list order has not
                    // changed since the row was tapped.
                    dataModel.get(position).setFollowing(true);
                    followingListAdapter.notifyItemChanged(position, "Following");
                }
                else if(followState==2){
                    dataModel.get(position).setFollowing(false);
                    // The "Follow" payload redraws only this row, showing it as no longer followed
                    // after an unfollow on the profile screen.
                    followingListAdapter.notifyItemChanged(position, "Follow");
                }
            }
        }
    }
}
