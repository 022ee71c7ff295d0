/*
 * Loads and shows the list of accounts a given user follows, taking the user id from the "userid"
 * intent extra. The list arrives through a Retrofit call. The signed-in user's own entry is
 * flagged, and the result feeds an OthersFollowingListAdapter. As that adapter's callback target,
 * this activity sends follow and unfollow requests, sets the matching entries' following flag, and
 * refreshes the row with a "Follow" or "Following" payload. Tapping a user opens OthersProfile for
 * a result; the remembered row position then lets onActivityResult update that row from what the
 * profile screen reports.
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
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowModel;
import com.brilania.model.FollowingListModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OthersFollowingActivity extends BaseAppActivity implements OthersFollowingListAdapter.OthersRefreshUnFollow {
    private static final String TAG = OthersFollowingActivity.class.getSimpleName();
    TextView header_text;
    RelativeLayout loaderLay;
    RecyclerView rv_following;
    /**
     * id is the user whose followings are listed, read from the "userid" extra, and stays 0 if
     * that extra is absent. myId is the signed-in user, used to flag their own entry.
     */
    int id, myId;
    OthersFollowingListAdapter othersFollowingListAdapter;
    ImageView back_button, img_notification;
    /**
     * Holds the same element objects as the list given to the adapter, so a flag changed here
     * shows in the adapter's rows.
     */
    List<FollowingListModel.Following> dataModel;
    RelativeLayout rl_unFollowUser;
    TextViewWithFont txt_unFollow;
    Activity activity;
    ProgressBar progress_bar;
    RecyclerView.LayoutManager mLayoutManager;
    AVLoadingIndicatorView avl_progress_bar;
    /**
     * Row last tapped through getClickedPosition; onActivityResult refreshes this row.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_following);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_following = (RecyclerView) findViewById(R.id.rv_following);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_following.setLayoutManager(mLayoutManager);
        header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.following));

        myId = AppInfo.getUserId(activity);

        back_button = (ImageView) findViewById(R.id.back_button);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        // The full-screen loader stays up until the list request answers or fails.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // Tints the spinner's indeterminate drawable orange by multiplying its colours.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        avl_progress_bar = (AVLoadingIndicatorView) findViewById(R.id.avl_progress_bar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A failure reading the extra is only logged, and the list is then requested with id
            // 0.
            try {
                id = extras.getInt("userid");
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage());
            }
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // Runs after the views are bound, because the callbacks use loaderLay, rv_following and
        // avl_progress_bar.
        callApi(id);
    }

    private void callApi(int id) {
        HttpRef.createServiceWitHeader().getFollowingList(id).enqueue(new Callback<FollowingListModel>() {
            @Override
            public void onResponse(Call<FollowingListModel> call, Response<FollowingListModel> response) {
                // The response may arrive after the screen is closed. In that case the callback
                // does nothing, so destroyed views are never touched.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    try {

                        if (response.code() == 200 && response.body() != null) {
                            // When the success flag is false the loader is still hidden, but no
                            // adapter is set and no message is shown.
                            if (response.body().getSuccess()) {
                                dataModel = new ArrayList<>();
                                if (response.body().getFollowings() != null) {
                                    // Mark the signed-in user's own entry in the list
                                    for (int i = 0; i < response.body().getFollowings().size(); i++) {
                                        // Compares the int with an Integer id by unboxing it. A
                                        // null id throws here, and the catch below then shows the
                                        // retry toast.
                                        if (myId == response.body().getFollowings().get(i).getId()) {
                                            response.body().getFollowings().get(i).setMyAccount(true);
                                        }
                                    }
                                    dataModel.addAll(response.body().getFollowings());
                                }
                                // The adapter gets the response's own list, not dataModel. The two
                                // lists differ but share elements, so a following flag set through
                                // either one is seen by both.
                                othersFollowingListAdapter = new OthersFollowingListAdapter(activity, response.body().getFollowings(), response.body().getUserProfileBaseUrl(), OthersFollowingActivity.this, avl_progress_bar, id);
                                rv_following.setAdapter(othersFollowingListAdapter);

                            }
                        } else if (response.code() == 400) {
                            // Each of the listed error codes shows the server's parsed error body.
                            // Any other code, such as 502, shows nothing.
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
                        }

                    } catch (Exception e) {
                        // Any exception while reading the response is logged and answered with a
                        // generic retry toast.
                        Log.e(TAG, "callApi: " + e.getMessage());
                        CustomToast.toast(getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowingListModel> call, Throwable t) {
                // A network failure only hides the loader; the list stays empty and no message is
                // shown.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void unFollow(Integer id, List<FollowingListModel.Following> dataModel, int position, TextViewWithFont txt_unFollow, RelativeLayout rl_unFollowUser, AVLoadingIndicatorView avl_progress_bar) {
        HttpRef.createServiceWitHeader().unFollowUser(id).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // A 200 whose success flag is false hides the progress indicator and changes
                    // nothing else.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            rl_unFollowUser.setBackgroundResource(R.drawable.rectangle_yellow_half);
                            txt_unFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                            for (int i = 0; i < dataModel.size(); i++) {
                                // Objects.equals lets entries with a null id be compared without
                                // throwing.
                                if (Objects.equals(id, dataModel.get(i).getId())) {
                                    dataModel.get(i).setFollowing(false);
                                }
                            }
                            othersFollowingListAdapter.notifyItemChanged(position, "Follow");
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
                        // A status outside the listed codes gets a generic retry toast.
                        CustomToast.toast(getString(R.string.please_try_again), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A network failure hides the indicator and leaves the row unchanged.
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void follow(Integer FollowUerID, final int position, TextViewWithFont txt_unFollow, RelativeLayout rl_unFollowUser, AVLoadingIndicatorView avl_progress_bar) {
        HttpRef.createServiceWitHeader().followUser(FollowUerID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // Only a 200 with a body whose success flag is set counts as success here.
                    if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (Objects.equals(FollowUerID, dataModel.get(i).getId())) {
                                dataModel.get(i).setFollowing(true);
                            }
                        }
                        othersFollowingListAdapter.notifyItemChanged(position, "Following");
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
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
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


    @Override
    public void getClickedPosition(Integer UerID, List<FollowingListModel.Following> dataModel, int position, TextViewWithFont txt_unFollowing, RelativeLayout rl_unFollowingUser, AVLoadingIndicatorView avl_progress_bar) {
        this.rl_unFollowUser = rl_unFollowingUser;
        this.txt_unFollow = txt_unFollowing;
        this.position = position;
        Intent intent = new Intent(activity, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", dataModel.get(position).getId());
        startActivityForResult(intent, 5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (data != null) {
                Integer followState = -1;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when "keyName" is absent, which matches neither
                    // branch below, so the row is left unchanged.
                    followState = extras.getInt("keyName");
                }
                if (followState != null) {
                    // 1: user was followed on the profile screen, 2: user was unfollowed
                    if (followState == 1) {
                        // Uses the field list and the position stored by getClickedPosition. Both
                        // must still describe the same row for the right entry to change.
                        dataModel.get(position).setFollowing(true);
                        othersFollowingListAdapter.notifyItemChanged(this.position, "Following");
                    } else if (followState == 2) {
                        dataModel.get(position).setFollowing(false);
                        othersFollowingListAdapter.notifyItemChanged(this.position, "Follow");
                    }
                }
            }
        }
    }

}
