/*
 * Shows the followers of one user, fetched from the server when the screen opens, and lets the
 * signed-in user follow, unfollow or remove entries or open a follower's profile. onCreate reads
 * the target id from the launching intent, then callApi loads the list and builds the adapter,
 * passing this activity as its callback. The adapter calls back into the follow, unfollow, remove
 * and click methods here. Each of these enqueues a network call and, on success, edits
 * followersList and notifies the adapter. Opening a profile records the tapped row so
 * onActivityResult can apply a follow change made on that screen.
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
import com.brilania.model.FollowersListModel;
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

public class OthersFollowersActivity extends BaseAppActivity implements OthersFollowersListAdapter.OthersFollowFollowingRefresh {
    ImageView back_button, img_notification;
    TextView header_text;
    RecyclerView.LayoutManager mLayoutManager;
    OthersFollowersListAdapter othersFollowersListAdapter;
    RecyclerView rv_follower;
    /**
     * id is the user whose followers are listed, taken from the "userid" extra, and stays 0 when
     * there are no extras. myId is the signed-in user, used to flag that user's own row.
     */
    int id, myId;
    Activity activity;
    RelativeLayout loaderLay, rl_unFollowUser;
    ProgressBar progress_bar;

    /**
     * Rebuilt on each successful load and handed to the adapter. The follow, unfollow and result
     * handlers update entries through this field, so it must stay the adapter's list.
     */
    List<FollowersListModel.Follower> followersList;
    AVLoadingIndicatorView avl_progress_bar;
    private static final String TAG = OthersFollowersActivity.class.getSimpleName();

    /**
     * Index of the row whose profile was last opened from getClickedPosition. onActivityResult
     * reads it back to update that row, so the list must not be reordered while the profile screen
     * is open.
     */
    int position;
    TextViewWithFont txt_unFollow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_followers);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_follower = (RecyclerView) findViewById(R.id.rv_follower);
        mLayoutManager = new LinearLayoutManager(activity);

        header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.followers));
        back_button = (ImageView) findViewById(R.id.back_button);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);


        rv_follower.setLayoutManager(mLayoutManager);
        // Read before callApi runs, because the load marks the row whose id equals myId.
        myId = AppInfo.getUserId(activity);

        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        // The loader stays visible until callApi's success or failure callback hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable with the orange colour.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        avl_progress_bar = (AVLoadingIndicatorView) findViewById(R.id.avl_progress_bar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Bundle.getInt returns 0 when the key is absent, so a missing extra loads the
                // list for id 0 rather than failing.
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

        // Must come after the extras are read, since the request uses id.
        callApi(id);

    }

    private void callApi(int id) {
        HttpRef.createServiceWitHeader().getFollowersList(id).enqueue(new Callback<FollowersListModel>() {
            @Override
            public void onResponse(Call<FollowersListModel> call, Response<FollowersListModel> response) {
                // The reply can arrive after the screen is closed, so views are only touched while
                // the activity is alive.
                if (!isDestroyed()) {
                    // Hidden before the status is checked, so the spinner goes away on every
                    // reply, including errors.
                    loaderLay.setVisibility(View.GONE);


                    try {
                        if (response.code() == 200 && response.body() != null) {

                            // A fresh list is built on each successful load and handed to the new
                            // adapter below. The follow and unfollow callbacks change entries
                            // through this field, so the adapter must keep sharing this same list
                            // instance.
                            followersList = new ArrayList<>();
                            // With a null followers array the adapter is still built, over an
                            // empty list.
                            if (response.body().getFollowers() != null) {


                                // Mark the signed-in user's own entry in the list
                                for (int i = 0; i < response.body().getFollowers().size(); i++) {
                                    // Only the signed-in user's own row is flagged, by comparing
                                    // each follower id with myId; every other entry keeps its flag
                                    // as the server sent it.
                                    if (myId == response.body().getFollowers().get(i).getId()){
                                        response.body().getFollowers().get(i).setMyAccount(true);
                                    }

                                }
                                followersList.addAll(response.body().getFollowers());
                            }
                            // The adapter receives the viewed user's id and the shared spinner,
                            // along with this activity as the target of its follow, unfollow,
                            // remove and click callbacks.
                            othersFollowersListAdapter = new OthersFollowersListAdapter(activity, followersList, response.body().getUserProfileBaseUrl(), OthersFollowersActivity.this, avl_progress_bar, id);
                            rv_follower.setAdapter(othersFollowersListAdapter);

                        } else if (response.code() == 400) {

                            // The listed codes 400, 401, 403, 404, 500, 503 and 504 each toast the
                            // parsed error body. Any other code, or a 200 with an empty body,
                            // shows nothing and leaves the list without an adapter.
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
                        // Errors while parsing or binding are only logged, so the screen stays
                        // blank with the loader already hidden.
                        Log.e(TAG, "onResponse: " + e.getMessage(), e);
                    }
                }


            }

            @Override
            public void onFailure(Call<FollowersListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A network failure only hides the loader; no message is shown and no adapter
                    // is set.
                    loaderLay.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Called by the adapter when an unfollow is requested. The spinner passed in is hidden on
     * every outcome, and the passed list is ignored in favour of the followersList field.
     */
    @Override
    public void unFollowUser(Integer UnFollowUserID, int position, List<FollowersListModel.Follower> followersList1, AVLoadingIndicatorView avl_progress_bar) {
        HttpRef.createServiceWitHeader().unFollowUser(UnFollowUserID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // A 200 status alone counts as success here, without checking the body.
                    if (response.code() == 200) {
                        // Every entry with the unfollowed id is cleared, but only the row at
                        // position is redrawn. The "Follow" payload lets the adapter apply a
                        // partial rebind rather than a full one.
                        for (int i = 0; i < followersList.size(); i++) {
                            if (Objects.equals(UnFollowUserID, followersList.get(i).getId())) {
                                followersList.get(i).setFollowing(false);
                            }
                        }
                        othersFollowersListAdapter.notifyItemChanged(position, "Follow");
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
                        // Codes outside the listed set get a generic retry message, shown through
                        // the context held by BaseAppActivity.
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

    /**
     * Mirrors unFollowUser but sets the following flag to true. It demands more of the reply
     * before treating it as a success.
     */
    @Override
    public void FollowUser(Integer FollowUerID, int position, List<FollowersListModel.Follower> followersList1, AVLoadingIndicatorView avl_progress_bar) {
        HttpRef.createServiceWitHeader().followUser(FollowUerID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // Success needs status 200, a body, and a true success flag. For example, a
                    // 200 whose body reports success false matches none of the later codes and
                    // falls to the generic retry toast.
                    if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
                        for (int i = 0; i < followersList.size(); i++) {
                            if (Objects.equals(FollowUerID, followersList.get(i).getId())) {
                                followersList.get(i).setFollowing(true);
                            }
                        }
                        // The "Following" payload tells the adapter to redraw only the follow
                        // state of this row.
                        othersFollowersListAdapter.notifyItemChanged(position, "Following");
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
    public void removeUser(Integer id, int position, List<FollowersListModel.Follower> followersList1) {
        HttpRef.createServiceWitHeader().removerUser(id).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!isDestroyed()) {

                    if (response.code() == 200) {

                        // position must still index the same follower when the reply arrives,
                        // because the entry is removed by index. Removing an entry shifts every
                        // later row up by one.
                        followersList1.remove(position);
                        // A full refresh is used rather than an item notification because the
                        // removal shifts later positions.
                        othersFollowersListAdapter.notifyDataSetChanged();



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
                isDestroyed();
            }
        });

    }

    @Override
    public void getClickedPosition(Integer catId, int position, List<FollowersListModel.Follower> followersList1, AVLoadingIndicatorView avl_progress_bar) {
        // Saved before launching so the returned result can be applied to this row.
        this.position = position;
        Intent intent = new Intent(activity, OthersProfile.class);
        // The profile screen receives the follower's id under "AUTHOR_ID"; catId is not used.
        intent.putExtra("AUTHOR_ID", followersList1.get(position).getId());
        // Request code 5 is matched in onActivityResult.
        startActivityForResult(intent,5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent with extras is applied.
        if (requestCode==5 ){
            if (data !=null) {
                // Starts at -1, so a reply without extras changes nothing. A missing "keyName"
                // reads as 0, which also matches neither branch.
                Integer result = -1;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    result = bundle.getInt("keyName");
                }


                // 1: user was followed on the profile screen, 2: user was unfollowed
                if (result != null) {
                    // For example, a result of 1 sets following on followersList[position] and
                    // redraws it with the "Following" payload. A result of 2 clears the flag and
                    // redraws it with "Follow".
                    if (result == 1) {
                        followersList.get(position).setFollowing(true);
                        othersFollowersListAdapter.notifyItemChanged(position, "Following");
                    } else if (result == 2) {
                        followersList.get(position).setFollowing(false);
                        othersFollowersListAdapter.notifyItemChanged(position, "Follow");
                    }
                }
            }
        }
    }
}
