/*
 * Shows the signed-in user's own profile: a header with name, photo, bio and follower, following
 * and post counts, a notification badge, and a four-tab area whose content is a child fragment
 * swapped into one frame. Creation blocks touches on the host window, onCreateView wires the views
 * and starts callApi, and the Retrofit callback stores the returned model, fills the header
 * through setData, installs the first tab when asked and lifts the touch block. Screens launched
 * from here report back through onActivityResult, whose request code picks how callApi refreshes.
 * One shared Bundle carries tab arguments, and visibleFragment remembers the open tab so it can be
 * rebuilt after an edit.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.NotificationCountModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.OthersProfile.FollowersActivity;
import com.brilania.ui.OthersProfile.FollowingActivity;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.ui.setting.Setting;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.RefreshNotification;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;
import com.brilania.utils.Validation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also implements ProfileInterface, whose sendStatus lets other code ask for a refresh of counts
 * and text that leaves the photo and the open tab alone.
 */
public class ProfileFragment extends Fragment implements ProfileInterface {

    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance; GetBitmapFromURL overwrites it with the
     * photo's vibrant swatch and falls back to the same grey it starts with.
     */
    private static int vibrantColor = 0xff767676;
    AppBarLayout app_bar_layout;
    ImageView user_image, iv_back, iv_notifications, iv_profileSettings, img_EditProfile;
    ImageView iv_Share;
    TextViewWithFont txt_ProfileUsername;
    /**
     * Starts as an empty model rather than null, so the null checks in the click handlers pass
     * even before callApi replaces it with the server's copy; until then the handlers read
     * whatever that empty instance holds.
     */
    UserDetailsModel.UserDetails userDetails = new UserDetailsModel.UserDetails();
    TabLayout tabLayout;
    public DisableTheIconInterface disableTheIconInterface;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    /**
     * Child fragment last built for the tab frame; onTabSelected, setTabFragment and
     * onActivityResult each assign it before committing.
     */
    Fragment fragment = null;
    TextViewWithFont txt_followers_count, txt_following_count, txt_aboutUser;
    LinearLayout lay_followers, lay_following, lay_posts;
    RelativeLayout mainContainer;
    AppInfo appInfo;
    Activity activity;
    /**
     * Tab that is showing, counted from 1, so tab position 0 is stored as 1 and position 3 as 4;
     * onActivityResult uses it to rebuild the same tab.
     */
    int visibleFragment = 1;
    /**
     * Static like txt_posts_count, so it points at the badge from the most recent onCreateView of
     * any instance.
     */
    static TextViewWithFont notification_count;
    /**
     * One Bundle reused as the arguments of every tab fragment; keys written for one tab, such as
     * profile and From for the published tab, stay in it for later tabs because nothing removes
     * them.
     */
    final Bundle bundle = new Bundle();
    String aboutUser;
    /**
     * Badge value; set only by callApiForNotificatonCount, which writes 0 when the reply reports
     * no success or the call fails.
     */
    int notificationCount = 0;
    /**
     * Kept from setData so the edit screen receives them; null until the first successful load.
     */
    String dialCode;
    String phoneNumber;
    /**
     * Full photo address built in setData, or null when either the base or the photo path is
     * missing.
     */
    String url;
    private Boolean isProfilePicEditable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches on the whole host window stay blocked from here until a callApi callback
        // unblocks them; with no activity attached the call does nothing.
        disableUiInteraction();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppTheme.appTheme();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        activity = getActivity();
        StatusBarColor.DarkBar(activity);
        AppsFlyerCustom.customLogEventActivity(activity, "Profile", "My Profile menu clicked");
        // The host must be a BottomBarActivity, or this cast throws ClassCastException.
        disableTheIconInterface = (BottomBarActivity) activity;
        disableTheIconInterface.disableTheIcon();
        txt_ProfileUsername = view.findViewById(R.id.txt_ProfileUsername);
        txt_followers_count = view.findViewById(R.id.txt_followers_count);
        txt_following_count = view.findViewById(R.id.txt_following_count);
        txt_posts_count = view.findViewById(R.id.txt_posts_count);
        txt_aboutUser = view.findViewById(R.id.txt_aboutUser);
        user_image = view.findViewById(R.id.user_image);
        iv_profileSettings = view.findViewById(R.id.iv_profileSettings);
        iv_Share = view.findViewById(R.id.iv_Share);
        iv_notifications = view.findViewById(R.id.iv_notifications);
        iv_back = view.findViewById(R.id.iv_back);
        img_EditProfile = view.findViewById(R.id.img_EditProfile);
        lay_followers = view.findViewById(R.id.lay_followers);
        lay_following = view.findViewById(R.id.lay_following);
        lay_posts = view.findViewById(R.id.lay_posts);
        mainContainer = view.findViewById(R.id.mainContainer);
        app_bar_layout = view.findViewById(R.id.app_bar_layout);
        tabLayout = view.findViewById(R.id.mylib_selector_tabs);
        notification_count = view.findViewById(R.id.notification_count);
        tabLayout.setClickable(false);
        lay_followers.setClickable(false);
        lay_following.setClickable(false);


        img_EditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load this is still the empty initial model, and url, dialCode
                // and phoneNumber are null until setData runs.
                if (userDetails != null) {
                    Intent intent = new Intent(activity, EditProfile.class);
                    intent.putExtra("NAME", userDetails.getName());
                    intent.putExtra("IMAGE_URL", url);
                    intent.putExtra("BIO", userDetails.getAboutMe());
                    intent.putExtra("DIAL_CODE", dialCode);
                    intent.putExtra("PHONE_NUMBER", phoneNumber);
                    // Request code 1 is matched with result code 5 in onActivityResult, which
                    // rebuilds the open tab and reloads the details.
                    startActivityForResult(intent, 1);
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string
                            .something_went_wrong), activity);
                }
            }
        });
        iv_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Share icon", "User profile shared");
                // Disabled so a second tap cannot open another chooser; onResume enables it again
                // once the user comes back.
                iv_Share.setEnabled(false);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text ends with the stored user id, not the id held in userDetails.
                share.putExtra(Intent.EXTRA_TEXT, "Express yourself and connect with a global community of readers and writers on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil. \n\n https://app.example/social/share/user?id=" + AppInfo.getUserId(getActivity()));
                startActivity(Intent.createChooser(share, "Share image using"));
            }
        });
        // The badge starts hidden whatever the stored count; callApiForNotificatonCount, run from
        // onResume, decides whether it is shown.
        if (notificationCount != -1) {
            notification_count.setVisibility(View.GONE);
            notification_count.setText(notificationCount + "");
        } else {
            notification_count.setVisibility(View.GONE);
        }
        iv_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once so it does not linger while the alert screen opens; it is
                // recomputed on the next onResume.
                notification_count.setVisibility(android.view.View.GONE);
                RefreshNotification.RefreshAPI();
                Intent intent = new Intent(getActivity(), AlertAndMessageActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager returns null when the fragment is not attached, so the pop is
                // skipped then.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }

            }
        });
        lay_posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Posts", "Posts clicked on my profile");
                // Selecting tab 0 runs onTabSelected, which swaps in the posts list, unless that
                // tab is already selected, in which case TabLayout calls onTabReselected, which
                // does nothing.
                tabLayout.getTabAt(0).select();
                // Collapsing the app bar moves the header out of the way so the posts list gets
                // the screen.
                app_bar_layout.setExpanded(false);
            }
        });


        if (activity != null) {
            // Request code -1 loads the photo and status code 1 installs the first tab once the
            // details arrive; the callback runs later on the main thread, after appInfo below is
            // created, which setData needs.
            callApi(AppInfo.getUserId(activity), -1, 1);
        }

        appInfo = new AppInfo();
        // Defaults for the first tab; setTabFragment hands this same bundle to MyPostsFragment.
        bundle.putInt("TABINDEX", 0);
        bundle.putInt("userid", AppInfo.getUserId(getActivity()));
        bundle.putString("PROFILE", "MyProfile");
        bundle.putString("ALL_FEEDS", "ALL_FEEDS");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected icon is tinted with the text colour and onTabUnselected turns the
                // previous one grey, so the chosen tab stands out.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_IN);

                // Each case stores the 1-based tab in visibleFragment and the 0-based position
                // under TABINDEX, for example position 2 gives visibleFragment 3 and TABINDEX 2.
                switch (tab.getPosition()) {
                    case 0:
                        AppsFlyerCustom.customLogEventFragment(activity, "Post", "Posts tab clicked on profile");
                        visibleFragment = 1;
                        bundle.putInt("TABINDEX", 0);
                        fragment = new MyPostsFragment();
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        AppsFlyerCustom.customLogEventFragment(activity, "My Library", "My Library tab clicked on profile");
                        visibleFragment = 2;
                        bundle.putInt("TABINDEX", 1);
                        fragment = new InsightsFragment();
                        fragment.setArguments(bundle);
                        break;

                    case 2:
                        AppsFlyerCustom.customLogEventFragment(activity, "Discover", "Discover tab clicked on profile ");
                        visibleFragment = 3;

                        bundle.putInt("TABINDEX", 2);
                        fragment = new Library();
                        fragment.setArguments(bundle);
                        break;
                    case 3:
                        AppsFlyerCustom.customLogEventFragment(activity, "Publish", "Publish tab clicked on profile");
                        visibleFragment = 4;

                        bundle.putInt("TABINDEX", 3);
                        if (userDetails != null) {
                            // Prefers the id from the loaded model and falls back to the stored
                            // user id when the model has none.
                            bundle.putInt("userid", userDetails.getId() == null ? AppInfo.getUserId(getActivity()) : userDetails.getId());
                        }
                        bundle.putBoolean("profile", true);
                        bundle.putString("From", "Profile");
                        fragment = new PublishedFragment();
                        fragment.setArguments(bundle);
                        break;
                }
                // Each selection builds a new fragment and replaces whatever sits in
                // tab_frame_myPosts, so every switch starts the tab from a fresh instance.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.tab_frame_myPosts, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        iv_profileSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Setting.class);
                // Request code 15 makes onActivityResult reload the details, photo included.
                startActivityForResult(intent, 15);
            }
        });
        lay_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Followers", "Followers clicked on my profile");
                // Both the follower and following screens use request code 12, which triggers a
                // reload that leaves the photo alone.
                if (userDetails != null) {
                    Intent intent = new Intent(activity, FollowersActivity.class);
                    intent.putExtra("username", userDetails.getName());
                    intent.putExtra("userid", userDetails.getId() == null ? AppInfo.getUserId(getActivity()) : userDetails.getId());
                    startActivityForResult(intent, 12);
                }
            }
        });
        lay_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Following", "Following clicked on my profile");
                if (userDetails != null) {
                    Intent intent = new Intent(activity, FollowingActivity.class);
                    intent.putExtra("username", userDetails.getName());
                    intent.putExtra("userid", userDetails.getId() == null ? AppInfo.getUserId(getActivity()) : userDetails.getId());
                    startActivityForResult(intent, 12);
                }
            }
        });
        return view;
    }

    /**
     * Copies the image view's bitmap to a timestamped file in the app's external pictures folder
     * and returns a file Uri for it; returns null when the drawable is not a BitmapDrawable or
     * writing fails.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Writes the given bitmap as a timestamped PNG in the app's external pictures folder and
     * returns a content Uri from FileProvider under the com.brilania.fileprovider authority, or
     * null when writing fails. The file must sit in a path configured for that provider, or
     * getUriForFile throws IllegalArgumentException, which is not caught here.
     */
    public Uri getBitmapFromDrawable(Bitmap bmp) {

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        Uri contentUri = null;
        try {
            out = new FileOutputStream(file);
            // Bitmap.compress ignores the quality argument for the lossless PNG format, so 90 has
            // no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            contentUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentUri;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fetches the user's details and routes them to the header. requestCode is passed through to
     * setData, where 17 keeps the current photo, and statusCode 1 also installs the first tab; so
     * (id, 17, 0) refreshes counts and bio only, while (id, -1, 1) from onCreateView does the full
     * first load.
     */
    public void callApi(int userId, final int requestCode, final int statusCode) {
        // With no network nothing is fetched; the connectivity screen opens with request code 99
        // and onActivityResult retries from there, while the touch block is left as it is.
        if (!Constants.isNetworkAvailable(requireActivity())) {
            Intent intent = new Intent(getActivity(), InternetConnectionCheckActivity.class);
            startActivityForResult(intent, 99);
            return;
        }
        HttpRef.createServiceWitHeader().getUserDetails(userId).enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                // A detached fragment has no views to fill, so only the touch block is lifted,
                // through the activity saved in onCreateView, because enableUiInteraction depends
                // on getActivity.
                if (getActivity() == null) {
                    if (activity != null) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    return;
                }
                try {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getUserDetails() != null) {
                            // Follower, following and tab controls are made clickable only after a
                            // 200 reply that carries details.
                            lay_followers.setClickable(true);
                            lay_following.setClickable(true);
                            tabLayout.setClickable(true);
                            userDetails = response.body().getUserDetails();
                            // Only the first load passes 1, so later refreshes do not replace the
                            // tab the user has open.
                            if (statusCode == 1) {
                                setTabFragment();
                            }
                            // setData also fills dialCode, phoneNumber and url, which the edit
                            // screen later receives.
                            setData(userDetails, response.body().getUserProfileBaseUrl(), requestCode);
                            enableUiInteraction();
                        }
                    } else if (response.code() == 400) {
                        // Each listed error code shows the parsed error body as a toast; any other
                        // non-200 code shows nothing.
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        RefreshTokeApi();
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
                    // Runs after every response branch, including codes not listed, so a reply of
                    // any code unblocks the window; the catch below does the same if setData or
                    // error parsing throws.
                    enableUiInteraction();
                } catch (Exception e) {
                    enableUiInteraction();
                }
            }

            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {
                // Same detached handling as onResponse: lift the block through the saved activity
                // and touch no views.
                if (getActivity() == null) {
                    if (activity != null) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    return;
                }
                enableUiInteraction();
            }
        });
    }

    public void RefreshTokeApi() {
    }

    /**
     * Installs MyPostsFragment in the tab frame and tints tab 0 as selected and tabs 1 to 3 grey,
     * without going through TabLayout's selection, so onTabSelected does not run and
     * visibleFragment is not changed. The tab layout needs at least four tabs with icons here.
     */
    public void setTabFragment() {
        // Skipped once the child manager has saved its state, because committing after that would
        // throw IllegalStateException.
        if (!getChildFragmentManager().isStateSaved()) {
            fragment = new MyPostsFragment();
            fragment.setArguments(bundle);
            fragmentManager = getChildFragmentManager();
            fragmentTabTransaction = fragmentManager.beginTransaction();
            fragmentTabTransaction.replace(R.id.tab_frame_myPosts, fragment);
            fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTabTransaction.commit();
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(2).getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(3).getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Reads the unread count and shows it on the badge: a count of 0 hides it, a count of 3 shows
     * the text 3, and a reply without success or a failed call resets the count to 0 and hides it.
     * A non-200 reply leaves badge and count as they were.
     */
    private void callApiForNotificatonCount() {
        HttpRef.createServiceWitHeader().getNotifictionCount().enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                // Nothing is updated once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getSuccess()) {
                        notificationCount = response.body().getCount();
                        if (notificationCount == 0) {
                            notification_count.setVisibility(android.view.View.GONE);
                        } else {
                            notification_count.setText(notificationCount + "");
                            notification_count.setVisibility(android.view.View.VISIBLE);
                        }
                    } else {
                        notificationCount = 0;
                        notification_count.setVisibility(android.view.View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                notificationCount = 0;
                notification_count.setVisibility(android.view.View.GONE);
            }
        });
    }

    static TextViewWithFont txt_posts_count;

    /**
     * userProfileBaseUrl is the host part of the photo URL, without a scheme. requestCode 17 keeps the current
     * photo in place, and any null count is shown as "0".
     */
    public void setData(UserDetailsModel.UserDetails userDetails, final String userProfileBaseUrl, int requestCode) {
        if (userDetails != null) {
            if (userDetails.getName() != null) {
                txt_ProfileUsername.setText(userDetails.getName());
            } else {
                // Without a name the header shows the NAME_IS_NOT_AVAIBLE string, passed through
                // Validation.getStrVal and UcFirst.ucFirst.
                txt_ProfileUsername.setText(UcFirst.ucFirst(Validation.getStrVal(activity.getString(R.string.NAME_IS_NOT_AVAIBLE))));
            }
            if (userProfileBaseUrl != null && userDetails.getPhotoUrl() != null) {
                this.url = "https://" + userProfileBaseUrl + userDetails.getPhotoUrl();
            } else {
                this.url = null;
            }
            // With 17 the image view keeps what it shows, though url is still updated above for
            // the edit screen.
            if (requestCode != 17) {
                if (url != null) {
                    // The time-based signature gives each load a new cache key, so Glide fetches
                    // the photo again instead of reusing a cached copy, which lets a changed photo
                    // at the same address appear; the default picture shows if loading fails.
                    Glide.with(activity).load(url)
                            .error(R.drawable.user_temp_png_new)
                            .signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(user_image);
                } else {
                    // With no photo address the bundled default picture is shown, cropped to a
                    // circle like a real photo.
                    Glide.with(activity).load(R.drawable.user_temp_png_new)
                            .placeholder(R.drawable.user_temp_png_new)
                            .signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis()))).circleCrop().into(user_image);
                }
            }
            if (userDetails.getFollowersCount() != null) {
                txt_followers_count.setText(userDetails.getFollowersCount() + "");
            } else {
                txt_followers_count.setText("0");
            }
            if (userDetails.getFollowingsCount() != null) {
                txt_following_count.setText(userDetails.getFollowingsCount() + "");
            } else {
                txt_following_count.setText("0");
            }
            if (userDetails.getPostsCount() != null) {
                txt_posts_count.setText(userDetails.getPostsCount() + "");
            } else {
                txt_posts_count.setText("0");
            }
            // An absent bio hides the view instead of leaving an empty line; aboutUser keeps the
            // last non-null bio.
            if (userDetails.getAboutMe() != null) {
                txt_aboutUser.setVisibility(View.VISIBLE);
                aboutUser = userDetails.getAboutMe();
                txt_aboutUser.setText(aboutUser);
            } else {
                txt_aboutUser.setVisibility(View.GONE);
            }
            dialCode = userDetails.getDialCode();
            phoneNumber = userDetails.getPhoneNumber();
            // appInfo must exist before this runs; onCreateView creates it right after queuing the
            // first callApi.
            appInfo.setAccountType(userDetails.getAccountType());

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void sendStatus() {
        // Ignored when detached; otherwise refreshes counts and text with 17 and status 0, keeping
        // the photo and the open tab.
        if (getActivity() == null)
            return;
        callApi(AppInfo.getUserId(getActivity()), 17, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the share button that its click handler disabled, once the user comes back
        // from the chooser.
        if (iv_Share != null) {
            iv_Share.setEnabled(true);
        }
        // The badge is refreshed every time the screen returns to the foreground.
        callApiForNotificatonCount();
        BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor().hideLastReadBookStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the connectivity screen: reload with the photo, and install the first tab
        // directly, since status code 0 will not.
        if (requestCode == 99) {
            callApi(AppInfo.getUserId(getActivity()), 0, 0);
            setTabFragment();
        }
        // Back from followers or following: counts may have changed but the photo has not, hence
        // 17.
        if (requestCode == 12) {
            callApi(AppInfo.getUserId(getActivity()), 17, 0);
        }
        // Back from settings: full reload, photo included.
        if (requestCode == 15) {
            callApi(AppInfo.getUserId(getActivity()), 0, 0);
        }
        // Result code 5 from the edit screen rebuilds the open tab from visibleFragment with the
        // same arguments onTabSelected would use, then reloads with -1 and status 0 so the new
        // name, bio and photo show without replacing the tab again.
        if (requestCode == 1 && resultCode == 5) {
            if (visibleFragment == 1) {
                visibleFragment = 1;
                bundle.putInt("TABINDEX", 0);
                fragment = new MyPostsFragment();
                fragment.setArguments(bundle);
            } else if (visibleFragment == 2) {
                visibleFragment = 2;
                bundle.putInt("TABINDEX", 1);
                fragment = new InsightsFragment();
                fragment.setArguments(bundle);
            } else if (visibleFragment == 3) {
                visibleFragment = 3;
                bundle.putInt("TABINDEX", 2);
                fragment = new Library();
                fragment.setArguments(bundle);
            } else if (visibleFragment == 4) {
                visibleFragment = 4;
                bundle.putInt("TABINDEX", 3);
                // No null check is needed here: userDetails starts non-null and callApi assigns it
                // only from a non-null reply.
                bundle.putInt("userid", userDetails.getId() == null ? AppInfo.getUserId(getActivity()) : userDetails.getId());
                bundle.putBoolean("profile", true);
                bundle.putString("From", "Profile");
                fragment = new PublishedFragment();
                fragment.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.replace(R.id.tab_frame_myPosts, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
            if (resultCode == 5) {
                callApi(AppInfo.getUserId(getActivity()), -1, 0);
            }
        }

    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the host window so no touch reaches any view in it; does nothing
     * when detached.
     */
    public void disableUiInteraction() {
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Clears the flag set by disableUiInteraction; does nothing when detached, which is why
     * callApi clears it through the saved activity in that case.
     */
    public void enableUiInteraction() {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Downloads an image on a background thread and, back on the main thread, extracts its vibrant
     * colour with Palette, storing it in vibrantColor and building a top-to-bottom gradient from
     * it.
     */
    public class GetBitmapFromURL extends AsyncTask<String, Void, Bitmap> {
        private Exception exception;

        @Override
        protected Bitmap doInBackground(String... strings) {
            URL url = null;
            HttpURLConnection connection = null;
            try {
                // Only the first string is used as the address.
                url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    // decodeStream returns null when the data is not a decodable image; the inner
                    // finally closes the stream on both outcomes and the outer finally
                    // disconnects.
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached only after an IOException.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {
                // The swatch is extracted asynchronously, so vibrantColor changes only when
                // onGenerated runs, after onPostExecute has returned.
                Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        // The grey default is used when the image has no vibrant swatch; it
                        // matches vibrantColor's initial value.
                        vibrantColor = palette.getVibrantColor(Color.parseColor("#767676"));
                        int color = vibrantColor;
                        // The second gradient stop comes from the second entry of
                        // ApiService.ColorArraytwo.
                        int color2 = Color.parseColor(ApiService.ColorArraytwo[1]);
                        int[] colors = {color, color2};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        gd.setCornerRadius(0f);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
