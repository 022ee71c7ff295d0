/*
 * Lists the followers of the user whose id arrives as the "userid" extra and lets each follower be
 * followed, unfollowed or removed. onCreate binds the views, shows the loader and calls callApi,
 * which builds FollowersListAdapter from the response with this activity as its callback. The
 * adapter calls back into FollowUser, unFollowUser, removeUser and getClickedPosition. The first
 * three send a request, hide the row's progress indicator, update the list and set result code 15
 * on success. getClickedPosition opens the tapped user's profile and remembers the row, so
 * onActivityResult can update its follow state when that screen returns.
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
import com.brilania.adapter.FollowersListAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowModel;
import com.brilania.model.FollowersListModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersActivity extends BaseAppActivity implements FollowersListAdapter.FollowFollowingRefresh {
    ImageView back_button, img_notification;
    private static final String TAG = FollowersActivity.class.getSimpleName();
    /**
     * id is the user whose followers are listed; position is the row last opened in a profile,
     * read back in onActivityResult.
     */
    int id, position;
    TextView header_text;
    RecyclerView rv_follower;
    RecyclerView.LayoutManager mLayoutManager;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;
    AVLoadingIndicatorView avl_progress_bar;
    Activity activity;
    /**
     * Set from the last successful load; follow and unfollow results search it by id, and
     * onActivityResult indexes it by position.
     */
    List<FollowersListModel.Follower> followersList;
    FollowersListAdapter followersListAdapter;
    int Count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);
        activity = FollowersActivity.this;
        StatusBarColor.DarkBar(FollowersActivity.this);
        rv_follower = (RecyclerView) findViewById(R.id.rv_follower);
        mLayoutManager = new LinearLayoutManager(activity);
        header_text = findViewById(R.id.header_text);
        header_text.setText(activity.getResources().getString(R.string.followers));
        back_button = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        rv_follower.setLayoutManager(mLayoutManager);
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner orange by multiplying its drawable colours with the
        // colour.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.MULTIPLY);
        avl_progress_bar = findViewById(R.id.avl_progress_bar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // getInt returns 0 when the key is missing, so id stays 0 and the request is made
                // for user 0.
                id = extras.getInt("userid");
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage());
            }
        }
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The loader is visible when the request starts; both the response and failure callbacks
        // hide it.
        callApi(id);
    }

    public void callApi(int id) {
        HttpRef.createServiceWitHeader().getFollowersList(id).enqueue(new Callback<FollowersListModel>() {
            @Override
            public void onResponse(Call<FollowersListModel> call, Response<FollowersListModel> response) {
                // Retrofit delivers callbacks on the main thread, possibly after the activity is
                // destroyed; skipping the work then keeps the code from touching views of a
                // finished screen.
                if (!FollowersActivity.this.isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
     try {
         if (activity != null) {
             // Only a 200 with a body builds the adapter. The adapter also receives the profile
             // base URL, this activity as callback, the shared progress view and the listed user's
             // id.
             if (response.code() == 200 && response.body() != null) {
                 followersList = response.body().getFollowers();
                 followersListAdapter = new FollowersListAdapter(activity, response.body().getFollowers()
                         , response.body().getUserProfileBaseUrl(), FollowersActivity.this, avl_progress_bar, id);
                 rv_follower.setAdapter(followersListAdapter);
             } else if (response.code() == 400) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 401) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 403) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 404) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 500) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 503) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             } else if (response.code() == 504) {
                 CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                         , activity);
             }
         }} catch (Exception e){
             Log.e(TAG, "callApi onResponse: " + e.getMessage(), e);
         }
                }
            }
            @Override
            public void onFailure(Call<FollowersListModel> call, Throwable t) {
                // On network failure only the loader is hidden; no message is shown.
                if (!FollowersActivity.this.isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void unFollowUser(Integer UnFollowUserID, int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView rowProgressBar) {
        HttpRef.createServiceWitHeader().unFollowUser(UnFollowUserID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!FollowersActivity.this.isDestroyed()) {
                    rowProgressBar.setVisibility(View.GONE);
                    // Only a 200 counts as success here; the body is not checked.
                    if (response.code() == 200) {
                        for (int i = 0; i < followersList.size(); i++) {
                            // Every entry whose id matches is marked not following, but only the
                            // row at position is redrawn with the "Follow" payload. For example,
                            // if id 42 appears at rows 3 and 7 and the tap came from row 3, both
                            // entries flip but only row 3 redraws at once.
                            if (Objects.equals(UnFollowUserID, followersList.get(i).getId())) {
                                followersList.get(i).setFollowing(false);
                            }
                        }
                        followersListAdapter.notifyItemChanged(position, "Follow");

                        Intent in = new Intent();
                        // Result code 15 reaches the launching screen when this activity finishes,
                        // telling it a follow relation changed. A later success sets the same code
                        // again.
                        setResult(15, in);

                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else {
                        // Status codes outside the listed ones, such as 502, fall through to a
                        // generic retry message.
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }

                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!FollowersActivity.this.isDestroyed()) {
                    // Failure hides the row spinner without a message, leaving the row in its
                    // previous state.
                    rowProgressBar.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void FollowUser(Integer FollowUerID, int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView rowProgressBar) {
        HttpRef.createServiceWitHeader().followUser(FollowUerID).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!FollowersActivity.this.isDestroyed()) {
                    rowProgressBar.setVisibility(View.GONE);
                    // Unlike unfollow, success here also needs the body's success flag. A 200
                    // whose flag is false matches none of the error codes below and reaches the
                    // generic retry toast.
                    if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
                        for (int i = 0; i < followersList.size(); i++) {
                            if (Objects.equals(FollowUerID, followersList.get(i).getId())) {
                                followersList.get(i).setFollowing(true);
                            }
                        }
                        // The "Following" payload is handed to the adapter so it can rebind just
                        // this row.
                        followersListAdapter.notifyItemChanged(position, "Following");

                        Intent in = new Intent();
                        setResult(15, in);

                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else {
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }

                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!FollowersActivity.this.isDestroyed()) {
                    rowProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void removeUser(Integer userId, int position, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView rowProgressBar) {
        HttpRef.createServiceWitHeader().removerUser(userId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (!FollowersActivity.this.isDestroyed()) {
                    rowProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // Removes by position from the list the adapter passed in, then redraws
                        // every row because later rows shift up. For example, removing row 2 of 5
                        // moves rows 3 to 5 into positions 2 to 4.
                        dataModel.remove(position);
                        followersListAdapter.notifyDataSetChanged();
                        Intent in = new Intent();
                        setResult(15, in);

                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody())
                                , activity);
                    } else {
                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                    }

                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (!FollowersActivity.this.isDestroyed()) {
                    rowProgressBar.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void getClickedPosition(Integer ID, int clickedpostion, List<FollowersListModel.Follower> dataModel, AVLoadingIndicatorView rowProgressBar) {
        // Stored so onActivityResult knows which row the profile screen's answer applies to.
        position = clickedpostion;
        Intent userprofile = new Intent(activity, OthersProfile.class);
        userprofile.putExtra("AUTHOR_ID", dataModel.get(clickedpostion).getId());
        // Request code 5 is the one matched in onActivityResult; other request codes are ignored
        // there.
        startActivityForResult(userprofile, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as the returned intent is non-null.
        if (requestCode == 5 && data != null) {
            Integer res = -1;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // getInt gives 0 for a missing key. A value of 1 marks the row as following, 2
                // marks it as not following, and any other value, such as that 0, leaves the row
                // untouched.
                res = bundle.getInt("keyName");
            }
            if (res != null) {
                if (res == 1) {
                    // Relies on position from getClickedPosition still pointing at the same
                    // follower in followersList.
                    followersList.get(position).setFollowing(true);
                    followersListAdapter.notifyItemChanged(position, "Following");
                } else if (res == 2) {
                    followersList.get(position).setFollowing(false);
                    followersListAdapter.notifyItemChanged(position, "Follow");
                }
            }

        }
    }
}
