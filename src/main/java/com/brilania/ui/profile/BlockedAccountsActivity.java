/*
 * Lists the accounts the user has blocked and lets the user unblock them. onCreate shows a
 * full-screen loader and calls callApi. The callApi callback hides the loader, then shows either
 * the server's message text in place of the list or a BlockedAccountsAdapter over the returned
 * users. The adapter calls unBlockUser through the RefreshBlocked interface, passing the row, its
 * list and a progress view. That method sends the unblock request and, on success, removes the row
 * from the shared list and refreshes the adapter. Both network callbacks do nothing once the
 * activity is destroyed, so they never touch views that are gone.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.BlockedAccountsList;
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
 * Implements RefreshBlocked so the adapter can delegate unblock requests here, where the activity
 * owns the empty-state text and list views.
 */
public class BlockedAccountsActivity extends AppCompatActivity implements BlockedAccountsAdapter.RefreshBlocked {

    private static final String TAG = BlockedAccountsActivity.class.getSimpleName();
    ImageView back_button;
    TextViewWithFont header_text, tv_noBlocked;
    Activity activity;
    RecyclerView rv_BlockedAccounts;
    RecyclerView.LayoutManager mLayoutManager;
    BlockedAccountsAdapter blockedAccountsAdapter;
    ProgressBar progress_bar;
    RelativeLayout loaderLay;
    AVLoadingIndicatorView avl_progress_bar;
    ImageView img_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_accounts);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_BlockedAccounts = findViewById(R.id.rv_BlockedAccounts);
        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);
        img_notification.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_BlockedAccounts.setLayoutManager(mLayoutManager);

        header_text =  findViewById(R.id.header_text);
        tv_noBlocked =  findViewById(R.id.tv_noBlocked);
        header_text.setText(getResources().getString(R.string.blocked_accounts));

        loaderLay = findViewById(R.id.loaderLay);
        // Visible from the start. It is hidden by whichever callApi callback runs, on success or
        // failure.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar =  findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner with the orange color resource using MULTIPLY blending.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        // Not shown directly by this activity; it is handed to the adapter. unBlockUser hides
        // whichever indicator it receives when its request ends.
        avl_progress_bar =  findViewById(R.id.avl_progress_bar);

        callApi();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void callApi(){
        HttpRef.createServiceWitHeader().getBlockedAccountsList().enqueue(new Callback<BlockedAccountsList>() {
            @Override
            public void onResponse(Call<BlockedAccountsList> call, Response<BlockedAccountsList> response) {
                // isDestroyed stops the callback from touching views when the response arrives
                // after the screen has closed.
                if (!isDestroyed()){
                    loaderLay.setVisibility(View.GONE);
                    if (activity != null){
                        try {
                            // Each listed error status shows the server's parsed error text in a
                            // toast. Any other status, or a 200 with a null body, only hides the
                            // loader.
                            if (response.code() == 200 && response.body() != null) {
                                // In a 200 response, a non-null message is treated as the empty
                                // state and its text replaces the list. Blocked users are bound
                                // only when message is null.
                                if (response.body().getMessage() != null){
                                    String data = response.body().getMessage();
                                    tv_noBlocked.setVisibility(View.VISIBLE);
                                    tv_noBlocked.setText("" + data);
                                    rv_BlockedAccounts.setVisibility(View.GONE);
                                }else {
                                    tv_noBlocked.setVisibility(View.GONE);
                                    rv_BlockedAccounts.setVisibility(View.VISIBLE);
                                    blockedAccountsAdapter = new BlockedAccountsAdapter(activity, response.body().getBlockedUsers(), response.body().getUserProfileBaseUrl(), BlockedAccountsActivity.this, avl_progress_bar);
                                    rv_BlockedAccounts.setAdapter(blockedAccountsAdapter);
                                }
                            } else if (response.code() == 400) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 401) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 403) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 404) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 500) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 503) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }else if (response.code() == 504) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                        }catch (Exception e){
                            // An exception while reading the body or binding the list falls back
                            // to a generic retry toast.
                            CustomToast.toastFragment(getString(R.string.please_try_again), activity);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BlockedAccountsList> call, Throwable t) {
                // On a network failure the loader is hidden with no message, leaving the screen
                // empty.
                if (!isDestroyed()){
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called by the adapter for a tapped row. blockedUserId is sent to the server, while position
     * and dataModel identify the entry to drop locally.
     */
    @Override
    public void unBlockUser(Integer blockedUserId, final int position, final List<BlockedAccountsList.BlockedUser> dataModel, final AVLoadingIndicatorView avl_progress_bar, String name) {
        // The user object is captured before the request starts. The later removal therefore
        // targets this entry even if indexes shift while the call is in flight; remove(Object)
        // matches by equals.
        final BlockedAccountsList.BlockedUser blockedUser = dataModel.get(position);
        HttpRef.createServiceWitHeader().unBlockUser(blockedUserId).enqueue(new Callback<BlockedAccountsList>() {
            @Override
            public void onResponse(Call<BlockedAccountsList> call, Response<BlockedAccountsList> response) {
                if (!isDestroyed()){
                    avl_progress_bar.setVisibility(View.GONE);
                    if (activity != null){
                        // Only a 200 with success true changes the list. With success false, the
                        // indicator is hidden and no toast is shown.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                CustomToast.toastResponseErrorCodeActivity(response.body().getMessage(), activity );
                                // Removes the row captured at tap time, then
                                // refreshes the whole adapter.
                                dataModel.remove(blockedUser);
                                blockedAccountsAdapter.notifyDataSetChanged();

                                // Removing the last row hides the list and shows the fixed "No
                                // Blocked Users" text. This matches the empty state that callApi
                                // builds from the server message.
                                if (dataModel.size() <= 0) {
                                    tv_noBlocked.setVisibility(View.VISIBLE);
                                    tv_noBlocked.setText(""+ "No Blocked Users");
                                    rv_BlockedAccounts.setVisibility(View.GONE);
                                }
                            }
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }else {
                            // Unlike callApi, any status outside the listed ones gets a generic
                            // retry toast here.
                            CustomToast.toastFragment(getString(R.string.please_try_again), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BlockedAccountsList> call, Throwable t) {
                // On failure only the row's indicator is hidden, and the list is left unchanged.
                if (!isDestroyed()){
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }
}
