/*
 * Shows another user's profile. It loads that user's details through a view model, keyed by the
 * author id from the launching intent, and fills the header: name, photo, about text, counts and
 * the follow button. Below the header it hosts one of two tab fragments. While the first load
 * runs, a skeleton placeholder is shown and the window ignores touches. Follow, unfollow, block,
 * unblock and report each send one Retrofit call, and on response patch the visible views and the
 * shared userDetails object in place. Several outcomes set an activity result (code 5 or 9) so the
 * caller can see that follow or block state changed.
 */
package com.brilania.ui.OthersProfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.databinding.ActivityOthersProfileBinding;
import com.brilania.model.BlockedAccountsList;
import com.brilania.model.FollowModel;
import com.brilania.model.ReportModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.profile.MyPostsFragment;
import com.brilania.ui.profile.PublishedFragment;
import com.brilania.utils.AppTheme;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SkeletonHelper;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;
import com.brilania.utils.Validation;
import com.brilania.viewmodel.OthersProfileViewModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class OthersProfile extends Hilt_OthersProfile {
    /**
     * Id of the profile owner, read from the AUTHOR_ID extra. Bundle.getInt yields 0 when the
     * extra is absent. Every server call uses it as the fallback whenever the loaded userDetails
     * has a null id.
     */
    int authorId;
    /**
     * One argument bundle shared by both tab fragments and mutated in place, not rebuilt. Keys
     * written when tab 1 is chosen (TABINDEX 3, profile, From and a possibly replaced userid) are
     * still present when tab 0 or setTabFragments later hands the same bundle to MyPostsFragment.
     */
    Bundle bundle_one;
    /**
     * Starts as an empty object, so the menu and click handlers can read it before the profile
     * arrives. A successful load replaces it with the server's object. The follow, unfollow and
     * unblock callbacks then write the following flag into it, and that flag decides which follow
     * item the settings menu hides.
     */
    UserDetailsModel.UserDetails userDetails = new UserDetailsModel.UserDetails();
    Activity activity;
    int privateProfile = 1;
    boolean isFollowing = false;
    String name;
    FragmentManager fragmentManager;
    Fragment fragment = null;
    FragmentTransaction fragmentTabTransaction;
    String aboutUser;
    String url;
    /**
     * Stays -1 until onCreate overwrites it with the signed-in user's id from AppInfo.
     */
    Integer userID = -1;
    /**
     * Reason chosen in the report dialog: true means the spam row, false means the
     * inappropriate-content row. It defaults to false, so a submit without tapping a row sends the
     * inappropriate reason. Because it is a field, the value persists into any later opening of
     * the dialog.
     */
    boolean isLaySelected = false;
    private static String duplicateOfPicPath;
    private static final String TAG = OthersProfile.class.getSimpleName();
    private OthersProfileViewModel othersProfileViewModel;
    private SkeletonHelper skeletonHelper;
    private ActivityOthersProfileBinding othersProfileBinding;
    private static int vibrantColor = -9013642;
    /**
     * Compared against the literal "NOTIFICATION_FLAG" by the back handlers. onCreate overwrites
     * it with Bundle.getString, which returns null for a missing key, so both back paths check for
     * null first.
     */
    String notificationFlag = "";
    /**
     * Read from the Like_FLAG extra, which may leave it null in the same way as notificationFlag.
     */
    String LikeFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        // The binding is inflated and set as content before init runs, because init builds the
        // skeleton helper from views inside this binding.
        othersProfileBinding = ActivityOthersProfileBinding.inflate(getLayoutInflater());
        View v = othersProfileBinding.getRoot();
        setContentView(v);
        activity = OthersProfile.this;
        StatusBarColor.DarkBar(activity);
        othersProfileBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        // Must run before getUserProfile, which uses the view model that init creates.
        init();
        // All touches are ignored from here until the profile observer reports SUCCESS or
        // ERROR.
        disableUiInteraction();
        // A missing extra leaves authorId at 0 and the two flags null. The empty catch keeps any
        // unexpected extra type from stopping the screen; the defaults stay in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                authorId = bundle.getInt("AUTHOR_ID");
                notificationFlag = bundle.getString("NOTIFICATION_FLAG");
                LikeFlag = bundle.getString("Like_FLAG");
            } catch (Exception e) {
            }
        }
        userID = AppInfo.getUserId(OthersProfile.this.activity);
        // Passing 1 makes the success branch also install the first tab fragment through
        // setTabFragments. Later reloads pass 0 so the current fragment is not replaced.
        getUserProfile(1);

        // Filled after getUserProfile is called, yet ready in time. LiveData delivers only to
        // observers whose lifecycle is at least started, so the observer cannot run
        // setTabFragments before these keys exist.
        bundle_one = new Bundle();
        bundle_one.putInt("TABINDEX", 0);
        bundle_one.putInt("userid", authorId);
        bundle_one.putString("PROFILE", "OtherProfile");
        bundle_one.putString("ALL_FEEDS", "ALL_FEEDS");
        // Tab 0 shows the user's posts and tab 1 the published items. Each selection builds a
        // fresh fragment from the shared bundle and swaps it into tab_frame_layout.
        othersProfileBinding.mylibSelectorTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected icon gets textColor and the unselected one gray. Changing this tint
                // also means changing setTabFragments, which paints the initial state because no
                // selection event fires for the tab that starts selected.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_IN);
                switch (tab.getPosition()) {
                    case 0: {
                        bundle_one.putInt("TABINDEX", 0);
                        fragment = new MyPostsFragment();
                        fragment.setArguments(bundle_one);

                        break;
                    }
                    case 1: {

                        // Tab 1 switches TABINDEX to 3 and prefers the server's id over authorId.
                        // This overwrites userid in the shared bundle, so that id also reaches any
                        // later tab-0 fragment.
                        bundle_one.putInt("TABINDEX", 3);
                        if (userDetails != null)
                            bundle_one.putInt("userid", userDetails.getId() == null ? authorId : userDetails.getId());
                        bundle_one.putBoolean("profile", true);
                        bundle_one.putString("From", "OtherProfile");
                        fragment = new PublishedFragment();
                        fragment.setArguments(bundle_one);

                        break;
                    }
                }
                // A position other than 0 or 1 leaves fragment as the previous selection or
                // setTabFragments set it, and that instance would be replaced in again.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.tab_frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tint of the tab being left. Together with the tint in onTabSelected
                // this keeps exactly one icon highlighted.
                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        setOnClickListeners();
    }

    private void init() {
        // The view model is scoped to this activity, so it lives across configuration changes of
        // the screen.
        othersProfileViewModel = new ViewModelProvider(this).get(OthersProfileViewModel.class);
        skeletonHelper = new SkeletonHelper(othersProfileBinding.skeltonShimmerLayout.skeletonLoading, othersProfileBinding.skeltonShimmerLayout.shimmerLayout, getLayoutInflater());
        // The skeleton shows the profile_details_skeleton layout inside the shimmer container
        // until getUserProfile hides it on success or error.
        skeletonHelper.setSkeletonLayoutId(R.layout.profile_details_skeleton);
        skeletonHelper.showSkeleton();
    }

    /**
     * Adds an observer to the LiveData the view model returns for authorId, tied to this
     * activity's lifecycle. Each call registers another observer. SUCCESS and ERROR both hide the
     * skeleton, reveal the details layout and restore touches. Any other status leaves the
     * placeholder up and the window untouchable. isFromOnCreate equal to 1 also installs the tab
     * fragment.
     */
    private void getUserProfile(final int isFromOnCreate) {
        othersProfileViewModel.getUserDetails(authorId).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    enableUiInteraction();
                    skeletonHelper.hideSkeleton();
                    othersProfileBinding.profileDetailsLayout.setVisibility(View.VISIBLE);
                    // Runs before the null checks on the payload, so the posts tab appears even
                    // when the response carries no data.
                    if (isFromOnCreate == 1)
                        setTabFragments();
                    if (resource.data != null) {
                        if (resource.data.getUserDetails() != null) {
                            // Only a non-null user object replaces the shared one. The later block
                            // check in setData relies on this.
                            userDetails = resource.data.getUserDetails();
                            setData(resource.data);
                            enableUiInteraction();
                        }
                    }
                    break;
                }
                // An error reveals the details layout without data, so the header keeps whatever
                // the layout file shows by default.
                case ERROR: {
                    enableUiInteraction();
                    skeletonHelper.hideSkeleton();
                    othersProfileBinding.profileDetailsLayout.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
        });
    }

    private void setOnClickListeners() {
        // The settings popup is rebuilt on every tap, so its follow items always reflect the
        // current following flag.
        othersProfileBinding.ivProfileSettings.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(OthersProfile.this.activity, othersProfileBinding.ivProfileSettings);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                popup.setGravity(Gravity.END);
            popup.getMenuInflater().inflate(R.menu.profile_settings, popup.getMenu());
            Menu mainMenu = popup.getMenu();
            // Hides whichever of follow or unfollow does not apply. When the flag is null, both
            // items stay visible.
            if (userDetails != null)
                if (userDetails.getFollowing() != null) {
                    if (!userDetails.getFollowing()) {
                        MenuItem mi = mainMenu.findItem(R.id.item_un_follow);
                        mi.setVisible(false);
                    } else {
                        MenuItem mi = mainMenu.findItem(R.id.item_follow);
                        mi.setVisible(false);
                    }
                }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.item_un_follow) {
                        othersProfileBinding.avlProgressBar.setVisibility(View.VISIBLE);
                        // The count view must hold a plain integer: Integer.parseInt reads its
                        // text as the base the callback adds to or subtracts from. Any other text
                        // throws before the call is sent.
                        callApiForUnFollow(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.txtFollow, othersProfileBinding.avlProgressBar, othersProfileBinding.txtFollowersCount, Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString()));
                    } else if (itemId == R.id.item_follow) {
                        othersProfileBinding.avlProgressBar.setVisibility(View.VISIBLE);
                        callApiForFollow(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.txtFollow, othersProfileBinding.avlProgressBar, othersProfileBinding.txtFollowersCount, Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString()));
                    } else if (itemId == R.id.item_block) {
                        othersProfileBinding.avlProgressBar.setVisibility(View.VISIBLE);
                        // The follower count captured here lets blockUser's failure callback write
                        // the number back into the view.
                        blockUser(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.mylibSelectorTabs, othersProfileBinding.rlRecyclerview, othersProfileBinding.txtFollow, othersProfileBinding.layFollow, othersProfileBinding.txtFollow, othersProfileBinding.layPostsFollowersFollow, othersProfileBinding.ivProfileSettings, othersProfileBinding.layPosts, othersProfileBinding.layFollowers, othersProfileBinding.layFollowing, othersProfileBinding.avlProgressBar, Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString()));
                    } else if (itemId == R.id.item_report) {
                        reportDialog();
                    }
                    // Returns false for every item, including the ones handled above.
                    return false;
                }
            });
            popup.show();
        });

        // When the screen was opened with the notification flag, the back icon starts
        // BottomBarActivity instead of finishing. Those intent flags clear the existing task, so
        // the home screen becomes the only activity left.
        othersProfileBinding.ivBack.setOnClickListener(v -> {
            if (notificationFlag != null && notificationFlag.equals("NOTIFICATION_FLAG")) {
                Intent intent = new Intent(OthersProfile.this.activity, BottomBarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                activity.finish();
            }
        });

        othersProfileBinding.layFollowers.setOnClickListener(view -> {
            // Passes the name field and authorId, not the server's id, to the followers list.
            Intent followersIntent = new Intent(OthersProfile.this.activity, OthersFollowersActivity.class);
            followersIntent.putExtra("username", name);
            followersIntent.putExtra("userid", authorId);
            startActivity(followersIntent);
        });

        othersProfileBinding.layFollowing.setOnClickListener(view -> {
            // Uses the same extras as the followers screen, but opens the following list.
            Intent followersIntent = new Intent(OthersProfile.this.activity, OthersFollowingActivity.class);
            followersIntent.putExtra("username", name);
            followersIntent.putExtra("userid", authorId);
            startActivity(followersIntent);
        });

        // Does nothing until a user object exists. The button is disabled for the time the chooser
        // is up, so repeated taps open only one chooser; onResume enables it again.
        othersProfileBinding.ivShare.setOnClickListener(v -> {
            if (userDetails != null) {
                othersProfileBinding.ivShare.setEnabled(false);
                // A VmPolicy built with no options is installed, which replaces the current VM
                // policy with one that performs no checks.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text ends with a profile link whose id query parameter is the server
                // id, or authorId when that is null.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Express yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil. \n\n" + " https://api.sharehub.example/social/share/user?id=" + (userDetails.getId() == null ? authorId : userDetails.getId()));
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });

        othersProfileBinding.layPosts.setOnClickListener(view -> {
            // Selecting tab 0 when it is already selected only reaches onTabReselected, which does
            // nothing, so the fragment is kept. The app bar collapses in either case.
            othersProfileBinding.mylibSelectorTabs.getTabAt(0).select();
            othersProfileBinding.appBarLayout.setExpanded(false);
        });
    }

    /**
     * Returns null unless the view holds a BitmapDrawable. Otherwise it writes the bitmap into the
     * app's external Pictures directory under a timestamp name and returns a file Uri. It also
     * returns null if writing throws an IOException.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }

        Uri bmpUri = null;
        try {
            File file =  new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * The dialog offers two reason rows. Tapping a row shows its tick mark, hides the other and
     * records the choice in isLaySelected. Tapping outside cancels the dialog. Submit hands the
     * dialog to callApi, which dismisses it only on a successful response, so after an error it
     * stays open for another try.
     */
    private void reportDialog() {
        final Dialog areYouSureDialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        areYouSureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        areYouSureDialog.setContentView(R.layout.report);
        areYouSureDialog.setCanceledOnTouchOutside(true);
        TextViewWithFont txt_spam = (TextViewWithFont) areYouSureDialog.findViewById(R.id.txt_spam);
        RelativeLayout lay_spam = (RelativeLayout) areYouSureDialog.findViewById(R.id.lay_spam);
        RelativeLayout lay_inappropriate_content = (RelativeLayout) areYouSureDialog.findViewById(R.id.lay_inappropriate);
        TextViewWithFont txt_inappropriate = (TextViewWithFont) areYouSureDialog.findViewById(R.id.txt_inappropriate);
        EditTextWithFont et_desc = (EditTextWithFont) areYouSureDialog.findViewById(R.id.et_desc);
        Button btn_submit = (Button) areYouSureDialog.findViewById(R.id.btn_submit);
        ImageView inappropriate_tickMark = (ImageView) areYouSureDialog.findViewById(R.id.inappropriate_tickMark);
        ImageView img_tickMark = (ImageView) areYouSureDialog.findViewById(R.id.img_tickMark);

        lay_spam.setOnClickListener(v -> {
            img_tickMark.setVisibility(View.VISIBLE);
            inappropriate_tickMark.setVisibility(View.GONE);
            isLaySelected = true;
        });

        lay_inappropriate_content.setOnClickListener(v -> {
            inappropriate_tickMark.setVisibility(View.VISIBLE);
            img_tickMark.setVisibility(View.GONE);
            isLaySelected = false;
        });

        btn_submit.setOnClickListener(v -> {
            String reportReason = "";
            // The reason sent is the label text of the chosen row, not a code, so it follows the
            // visible string resource. The description field is sent as typed and may be empty.
            if (isLaySelected) {
                reportReason = txt_spam.getText().toString();
                callApi((userDetails.getId() == null ? authorId : userDetails.getId()), reportReason, et_desc.getText().toString(), areYouSureDialog);
            } else {
                reportReason = txt_inappropriate.getText().toString();
                callApi((userDetails.getId() == null ? authorId : userDetails.getId()), reportReason, et_desc.getText().toString(), areYouSureDialog);
            }
        });
        areYouSureDialog.show();
    }

    /**
     * Sends the report asynchronously through Retrofit. The callbacks run on the main thread,
     * which lets them show toasts and dismiss the dialog directly.
     */
    private void callApi(Integer userId, final String reason, String desc, Dialog areYouSureDialog) {
        Call<ReportModel> call = HttpRef.createServiceWitHeader().reportUser(userId, reason, desc);
        call.enqueue(new Callback<ReportModel>() {
            @Override
            public void onResponse(Call<ReportModel> call, Response<ReportModel> response) {
                if (activity != null)
                    try {
                        // Only a 200 with a body counts as success: it shows the server's message
                        // and closes the dialog. A 200 with no body falls to the final branch and
                        // shows the try-again text.
                        if (response.code() == 200 && response.body() != null) {
                            CustomToast.toast(response.body().getMessage(), activity);
                            areYouSureDialog.dismiss();
                        } else if (response.code() == 400) {
                            // The listed error codes show the parsed error body. Any code not
                            // listed gets the generic try-again message. Exceptions thrown here
                            // are swallowed, and the dialog stays open.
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
                            CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                        }

                    } catch (Exception e) {
                    }
            }

            @Override
            public void onFailure(Call<ReportModel> call, Throwable t) {
                // On a network failure nothing is shown and the dialog remains open.
                isDestroyed();
            }
        });
    }

    /**
     * Sends the block request for UserID. The callback then switches the header to its blocked
     * form, or restores it, directly on the views passed in.
     */
    private void blockUser(Integer UserID, TabLayout tabLayout, RelativeLayout rl_recyclerview, TextViewWithFont txtFollow, RelativeLayout layFollow, TextViewWithFont txtFollow1, LinearLayout layPostsFollowersFollow, ImageView ivProfileSettings, LinearLayout layPosts, LinearLayout layFollowers, LinearLayout layFollowing, AVLoadingIndicatorView avlProgressBar, int followersCount) {
        Call<BlockedAccountsList> call = HttpRef.createServiceWitHeader().UserBlockedList(UserID);
        call.enqueue(new Callback<BlockedAccountsList>() {
            @Override
            public void onResponse(Call<BlockedAccountsList> call, Response<BlockedAccountsList> response) {
                // Returns early once the activity is destroyed, so no callback touches views or
                // results of a closed screen.
                if (isDestroyed())
                    return;
                // The spinner the menu showed is hidden for every response that reaches this
                // point, whatever its code.
                avlProgressBar.setVisibility(View.GONE);
                if (activity != null)
                    try {
                        // A 200 counts as a block only when the body has a message. A 200 with a
                        // null body changes nothing. A 200 with a body but no message reverses the
                        // layout to its normal, clickable state and asks the user to try again.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getMessage() != null) {
                                    CustomToast.toastFragment(response.body().getMessage(), activity);

                                    tabLayout.setVisibility(View.GONE);
                                    rl_recyclerview.setVisibility(View.GONE);
                                    // The photo goes back to the placeholder, and the counts are
                                    // zeroed to match the blocked view.
                                    Glide.with(activity)
                                            .load(R.drawable.user_temp_png_new)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .skipMemoryCache(true)
                                            .circleCrop()
                                            .placeholder(R.drawable.user_temp_png_new)
                                            .into(othersProfileBinding.userImage);
                                    // Setting the unblock text is what makes the next tap on
                                    // cardFollow, handled in setData, route to unBlockUser.
                                    txtFollow.setText("" + activity.getResources().getString(R.string.unblock));
                                    othersProfileBinding.txtPostsCount.setText("0");
                                    othersProfileBinding.txtFollowersCount.setText("0");
                                    othersProfileBinding.txtFollowingCount.setText("0");
                                    othersProfileBinding.layFollow.setBackground(activity.getResources().getDrawable(R.drawable.ic_rectangle_follow));
                                    txtFollow1.setTextColor(activity.getResources().getColor(R.color.textColor));
                                    layPosts.setClickable(false);
                                    layFollowers.setClickable(false);
                                    layFollowing.setClickable(false);
                                    othersProfileBinding.txtAboutUser.setVisibility(View.GONE);
                                    ivProfileSettings.setVisibility(View.GONE);
                                    // Result code 9 carries BLOCKED_USER_ID, so the calling screen
                                    // can drop that user's content.
                                    Intent intent = new Intent();
                                    intent.putExtra("BLOCKED_USER_ID", UserID);
                                    setResult(9, intent);
                                } else {
                                    layPostsFollowersFollow.setClickable(true);
                                    layPosts.setClickable(true);
                                    layFollowers.setClickable(true);
                                    layFollowing.setClickable(true);
                                    ivProfileSettings.setVisibility(View.VISIBLE);
                                    tabLayout.setVisibility(View.VISIBLE);
                                    rl_recyclerview.setVisibility(View.VISIBLE);
                                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                                }
                            }
                        } else if (response.code() == 400) {
                            // Error codes show the parsed error body. Codes outside this list show
                            // nothing, and the header is left as it was.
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
                    }
            }

            @Override
            public void onFailure(Call<BlockedAccountsList> call, Throwable t) {
                if (isDestroyed())
                    return;
                // On a network failure the follower count captured when the menu item was tapped
                // is written back into the view.
                othersProfileBinding.txtFollowersCount.setText(String.valueOf(followersCount));
                avlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes the bitmap as a timestamp-named PNG in the app's external Pictures directory. It
     * returns a content Uri from FileProvider, which other apps can read when granted, or null on
     * IOException. The authority string must match the provider declared in the app manifest, or
     * getUriForFile throws.
     */
    public Uri getBitmapFromDrawable(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Puts MyPostsFragment into tab_frame_layout with the shared bundle as it currently stands. It
     * does not change which tab is selected. The tab layout must contain at least two tabs,
     * because both tab icons are tinted.
     */
    public void setTabFragments() {
        fragment = new MyPostsFragment();
        fragment.setArguments(bundle_one);
        fragmentManager = getSupportFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTabTransaction.commit();
        // Paints tab 0 as active and tab 1 as inactive by hand, because the selection listener
        // does not fire for the tab that starts selected.
        othersProfileBinding.mylibSelectorTabs.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_IN);
        othersProfileBinding.mylibSelectorTabs.getTabAt(1).getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fills the header from the shared userDetails, which getUserProfile has just replaced. It
     * also takes the full model for the photo base URL and the top-level block flag. Each count is
     * written only when non-null, so a missing one keeps the previous text. The block check runs
     * last, so a blocked layout overrides the normal header set above.
     */
    public void setData(UserDetailsModel userDetailsModel) {

        /*Set User Name*/
        if (userDetails.getName() != null)
            othersProfileBinding.txtProfileUsername.setText(userDetails.getName());
        else if (userDetails.getUsername() != null)
            othersProfileBinding.txtProfileUsername.setText(userDetails.getUsername());
        else
            othersProfileBinding.txtProfileUsername.setText(UcFirst.ucFirst(Validation.getStrVal(activity.getString(R.string.NAME_IS_NOT_AVAIBLE))));

        if (userDetailsModel.getUserProfileBaseUrl() != null && userDetails.getPhotoUrl() != null) {
            url = "https://" + userDetailsModel.getUserProfileBaseUrl() + userDetails.getPhotoUrl();
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .placeholder(R.drawable.user_temp_png_new)
                    .into(othersProfileBinding.userImage);

        } else {
            Glide.with(activity)
                    .load(R.drawable.user_temp_png_new)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .placeholder(R.drawable.user_temp_png_new)
                    .into(othersProfileBinding.userImage);
        }

        // The listener is set again each time data is applied, replacing the previous one. It acts
        // on the button's current text, compared with localized strings: unfollow text calls
        // unfollow, follow text calls follow, and unblock text calls unBlockUser. Any other text,
        // such as the literal Blocked, leads to no call.
        othersProfileBinding.cardFollow.setOnClickListener(v -> {
            String btnText = othersProfileBinding.txtFollow.getText().toString();
            othersProfileBinding.avlProgressBar.setVisibility(View.VISIBLE);
            if (btnText.equals(activity.getResources().getString(R.string.unfollow))) {

                callApiForUnFollow(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.txtFollow, othersProfileBinding.avlProgressBar, othersProfileBinding.txtFollowersCount, Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString()));
            } else if (btnText.equals(activity.getResources().getString(R.string.text_follow))) {

                callApiForFollow(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.txtFollow, othersProfileBinding.avlProgressBar, othersProfileBinding.txtFollowersCount, Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString()));
            } else if (btnText.equals(activity.getResources().getString(R.string.unblock))) {
                unBlockUser(userDetails.getId() == null ? authorId : userDetails.getId(), othersProfileBinding.mylibSelectorTabs, othersProfileBinding.rlRecyclerview, othersProfileBinding.txtFollow, othersProfileBinding.layFollow, othersProfileBinding.txtFollow, othersProfileBinding.ivProfileSettings, othersProfileBinding.layPosts, othersProfileBinding.layFollowers, othersProfileBinding.layFollowing, othersProfileBinding.layPostsFollowersFollow, othersProfileBinding.avlProgressBar);
            }
        });

        /*Set User about us*/
        if (userDetails.getAboutMe() != null)
            othersProfileBinding.txtAboutUser.setText(userDetails.getAboutMe());
        else othersProfileBinding.txtAboutUser.setVisibility(View.GONE);

        /*set following button text*/
        if (userDetails.getFollowing() != null) {
            if (userDetails.getFollowing())
                othersProfileBinding.txtFollow.setText(activity.getResources().getString(R.string.unfollow));
            else
                othersProfileBinding.txtFollow.setText(activity.getResources().getString(R.string.text_follow));
        }

        /*Set Posts count*/
        if (userDetails.getPostsCount() != null)
            othersProfileBinding.txtPostsCount.setText(userDetails.getPostsCount().toString());

        /*Set Followers count*/
        if (userDetails.getFollowersCount() != null)
            othersProfileBinding.txtFollowersCount.setText(userDetails.getFollowersCount().toString());

        /*Set Following count*/
        if (userDetails.getFollowingsCount() != null)
            othersProfileBinding.txtFollowingCount.setText(userDetails.getFollowingsCount().toString());

        // Reached only when the user object is non-null, which checkUserBlockData relies on when
        // it reads the user's blocked flag.
        checkUserBlockData(userDetailsModel);

    }


    /**
     * In every branch the only outcome is a call to setUserBlockLayout, and that happens exactly
     * when the user's blocked flag is non-null. This holds when the top-level isBlocked value is
     * null, 0 or 1. When isBlocked has any other value, no call is made and the normal header
     * stays.
     */
    private void checkUserBlockData(UserDetailsModel userDetailsModel) {
        UserDetailsModel.UserDetails user_details = userDetailsModel.getUserDetails();
        if (userDetailsModel.getIsBlocked() != null) {
            if (userDetailsModel.getIsBlocked() == 0) {
                if (user_details.getBlocked() != null) {
                    setUserBlockLayout(user_details);
                }
            } else if (userDetailsModel.getIsBlocked() == 1) {
                if (user_details.getBlocked() != null) {
                    setUserBlockLayout(user_details);
                }
            }
        } else {
            if (user_details.getBlocked() != null) {
                setUserBlockLayout(user_details);
            }
        }
    }

    /**
     * Both values of the flag lead to a restricted header: tabs, list and settings are hidden, and
     * the count rows stop responding to taps. No branch restores the normal layout. false shows
     * the blocked_message toast and a non-clickable grey button with the literal text Blocked.
     * true shows block_message and the unblock text, which lets cardFollow start an unblock.
     */
    private void setUserBlockLayout(UserDetailsModel.UserDetails user_details) {
        if (!user_details.getBlocked()) {

            CustomToast.toast(activity.getResources().getString(R.string.blocked_message), activity);

            othersProfileBinding.mylibSelectorTabs.setVisibility(View.GONE);
            othersProfileBinding.rlRecyclerview.setVisibility(View.GONE);
            othersProfileBinding.txtFollow.setText("Blocked");
            othersProfileBinding.cardFollow.setClickable(false);
            othersProfileBinding.layFollow.setBackgroundColor(activity.getResources().getColor(R.color.grey));
            othersProfileBinding.txtFollow.setTextColor(activity.getResources().getColor(R.color.textColor));

            othersProfileBinding.layPostsFollowersFollow.setClickable(false);
            othersProfileBinding.layPosts.setClickable(false);
            othersProfileBinding.layFollowers.setClickable(false);
            othersProfileBinding.layFollowing.setClickable(false);
            othersProfileBinding.ivProfileSettings.setVisibility(View.GONE);
        } else if (user_details.getBlocked()) {

            CustomToast.toast(activity.getResources().getString(R.string.block_message), activity);

            othersProfileBinding.mylibSelectorTabs.setVisibility(View.GONE);
            othersProfileBinding.rlRecyclerview.setVisibility(View.GONE);
            othersProfileBinding.txtFollow.setText("" + activity.getResources().getString(R.string.unblock));
            othersProfileBinding.layFollow.setBackground(activity.getResources().getDrawable(R.drawable.ic_rectangle_follow));
            othersProfileBinding.txtFollow.setTextColor(activity.getResources().getColor(R.color.textColor));

            othersProfileBinding.layPostsFollowersFollow.setClickable(false);
            othersProfileBinding.layPosts.setClickable(false);
            othersProfileBinding.layFollowers.setClickable(false);
            othersProfileBinding.layFollowing.setClickable(false);
            othersProfileBinding.ivProfileSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the unblock request. A success restores the normal profile and then re-observes the
     * profile from the server. Every other outcome sets the following flag to true and leaves the
     * layout unchanged.
     */
    private void unBlockUser(Integer UserID, TabLayout tabLayout, RelativeLayout rl_recyclerview, TextViewWithFont txtFollow, RelativeLayout layFollow, TextViewWithFont txtFollow1, ImageView ivProfileSettings, LinearLayout layPosts, LinearLayout layFollowers, LinearLayout layFollowing, LinearLayout layPostsFollowersFollow, AVLoadingIndicatorView avlProgressBar) {
        Call<BlockedAccountsList> call = HttpRef.createServiceWitHeader().unBlockUser(UserID);
        call.enqueue(new Callback<BlockedAccountsList>() {
            @Override
            public void onResponse(Call<BlockedAccountsList> call,
                                   final Response<BlockedAccountsList> response) {
                if (isDestroyed())
                    return;
                avlProgressBar.setVisibility(View.GONE);
                if (activity != null)
                    if (response.code() == 200 && response.body() != null) {
                        // A 200 whose body reports success false changes nothing beyond hiding the
                        // spinner.
                        if (response.body().getSuccess()) {
                            // Adds one follower to whatever the view shows. After blockUser zeroed
                            // the counts, 0 becomes 1.
                            int followersCount = Integer.parseInt(othersProfileBinding.txtFollowersCount.getText().toString());
                            followersCount = followersCount + 1;
                            othersProfileBinding.txtFollowersCount.setText(String.valueOf(followersCount));
                            // Passing 0 refreshes the header without adding a tab fragment from
                            // the observer. This call adds one more observer to the profile data.
                            getUserProfile(0);
                            tabLayout.setVisibility(View.VISIBLE);
                            rl_recyclerview.setVisibility(View.VISIBLE);
                            layFollow.setBackground(activity.getResources().getDrawable(R.drawable.ic_rectangle_follow_yellow));
                            txtFollow.setTextColor(getResources().getColor(R.color.orange));
                            txtFollow.setText(activity.getResources().getString(R.string.text_follow));
                            ivProfileSettings.setVisibility(View.VISIBLE);

                            CustomToast.toastFragment(activity.getResources().getString(R.string.User_unblocked), activity);
                            layPosts.setClickable(true);
                            layFollowers.setClickable(true);
                            layFollowing.setClickable(true);
                            // Clearing the flag makes the settings menu offer follow. Result code
                            // 5 with keyName 3 reports the unblock to the caller.
                            userDetails.setFollowing(false);
                            othersProfileBinding.txtAboutUser.setVisibility(View.VISIBLE);
                            Intent intent = new Intent();
                            intent.putExtra("keyName", 3);
                            setResult(5, intent);
                        }
                    } else if (response.code() == 400) {
                        // Error codes show the parsed error body. The visible layout stays in its
                        // blocked form.
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        userDetails.setFollowing(true);
                        CustomToast.toastFragment(activity.getString(R.string.please_try_again), activity);

                    }
            }

            @Override
            public void onFailure(Call<BlockedAccountsList> call, Throwable t) {
                if (isDestroyed())
                    return;
                // On a network failure the following flag becomes true and the spinner is hidden.
                // No message is shown.
                userDetails.setFollowing(true);
                othersProfileBinding.avlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * followerCount is the number parsed from the view at tap time, not a value from the server.
     * The views change only on a 200, so the other branches need not undo anything and just record
     * following as false.
     */
    public void callApiForFollow(int userId, TextViewWithFont txtFollow, AVLoadingIndicatorView avlProgressBar, TextViewWithFont txtFollowersCount, Integer followerCount) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().followUser(userId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (isDestroyed())
                    return;
                avlProgressBar.setVisibility(View.GONE);
                // Any 200 counts as success, whatever the body holds. The button switches to the
                // unfollow style, which also changes what the next cardFollow tap does.
                if (response.code() == 200) {
                    othersProfileBinding.layFollow.setBackground(activity.getResources().getDrawable(R.drawable.ic_rectangle_follow));
                    txtFollow.setText(activity.getResources().getString(R.string.unfollow));
                    txtFollow.setTextColor(activity.getResources().getColor(R.color.textColor));

                    userDetails.setFollowing(true);
                    CustomToast.toast(activity.getResources().getString(R.string.following), activity);
                    // Java evaluates this left to right: the integer addition happens before the
                    // string join, so 12 becomes "13", not "121".
                    txtFollowersCount.setText(followerCount + 1 + "");
                    Intent intent = new Intent();
                    // Result code 5 with keyName 1 tells the caller a follow happened. Unfollow
                    // uses 2 and unblock uses 3.
                    intent.putExtra("keyName", 1);
                    setResult(5, intent);
                } else if (response.code() == 400) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    userDetails.setFollowing(false);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    userDetails.setFollowing(false);
                    CustomToast.toast(activity.getString(R.string.something_went_wrong), activity);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed())
                    return;
                // On a network failure the flag reverts to not following and the spinner is
                // hidden. The count and button text are untouched.
                userDetails.setFollowing(false);
                avlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirrors callApiForFollow. A 200 switches the button back to the follow style and lowers the
     * shown count. Every other outcome records following as true.
     */
    public void callApiForUnFollow(int userId, TextViewWithFont txtFollow, AVLoadingIndicatorView avlProgressBar, TextViewWithFont txtFollowersCount, Integer followerCount) {

        Call<FollowModel> call = HttpRef.createServiceWitHeader().unFollowUser(userId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call,
                                   final Response<FollowModel> response) {
                if (isDestroyed())
                    return;
                avlProgressBar.setVisibility(View.GONE);
                if (activity != null)
                    if (response.code() == 200) {
                        txtFollow.setText(activity.getResources().getString(R.string.text_follow));
                        othersProfileBinding.layFollow.setBackground(activity.getResources().getDrawable(R.drawable.ic_rectangle_follow_yellow));
                        txtFollow.setTextColor(activity.getResources().getColor(R.color.orange));
                        userDetails.setFollowing(false);
                        // The guard keeps the displayed count from going below zero: 0 stays as
                        // shown, while 13 becomes "12", the subtraction happening before the
                        // string join.
                        if (followerCount > 0) {
                            txtFollowersCount.setText(followerCount - 1 + "");
                        }
                        CustomToast.toast(activity.getResources().getString(R.string.un_follow), activity);

                        Intent intent = new Intent();
                        intent.putExtra("keyName", 2);
                        // Result code 5 with keyName 2 tells the caller an unfollow happened.
                        setResult(5, intent);
                    } else if (response.code() == 400) {
                        // Error codes show the parsed error body. The button still shows unfollow,
                        // matching the restored flag.
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        userDetails.setFollowing(true);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        userDetails.setFollowing(true);
                        CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                    }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed())
                    return;
                // On a network failure the flag returns to following and the spinner is hidden. No
                // message is shown.
                userDetails.setFollowing(true);
                avlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the share button disabled by its click handler once the user comes back from
        // the chooser.
        othersProfileBinding.ivShare.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. For screens opened with the notification flag, the
        // home activity is then started with a cleared task; otherwise finish is called.
        super.onBackPressed();
        if (notificationFlag != null && notificationFlag.equals("NOTIFICATION_FLAG")) {
            Intent intent = new Intent(OthersProfile.this.activity, BottomBarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 99 the profile is fetched again with 0, so the observer adds no
        // fragment. setTabFragments then installs the posts fragment directly.
        if (requestCode == 99) {
            getUserProfile(0);
            setTabFragments();
        }
    }

    public void disableUiInteraction() {
        // FLAG_NOT_TOUCHABLE stops the whole window from receiving touch events. Only
        // enableUiInteraction clears it, and getUserProfile calls that on SUCCESS or ERROR.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void enableUiInteraction() {
        // Clearing an already cleared flag has no effect, so the repeated calls in the success
        // branch are harmless.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Downloads an image off the main thread from the first URL passed to execute. At least one
     * argument is required, since strings[0] is read unconditionally.
     */
    public class GetBitmapFromURL extends AsyncTask<String, Void, Bitmap> {
        private Exception exception;

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream inputStream = connection.getInputStream()) {
                        // decodeStream returns null for data it cannot decode. try-with-resources
                        // closes the stream before the finally block disconnects the connection.
                        return BitmapFactory.decodeStream(inputStream);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On any IOException, including a malformed URL, the stack trace is printed and
                // the result is null.
                return null;
            }
        }
    }
}
