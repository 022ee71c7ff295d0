/*
 * Builds the settings list. onCreateView binds each row and wires its click to a child fragment,
 * another activity, an external link or the logout call. The account and info rows first ask the
 * host to change its title through ChangeHeadingText, then replace this fragment in the host's
 * fragment_container and push onto the back stack. The dark-mode switch stores its state in
 * AppController and reapplies the theme. Logout calls the server asynchronously, and only a
 * successful reply clears sign-in state, stored preferences, files and the book table before
 * returning to SignIn.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.app.AppController;
import com.brilania.model.LogOutModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.SignIn;
import com.brilania.ui.profile.UpdateActivity;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment must be hosted by Setting, because onCreateView casts its activity to that class. A
 * different host would fail with a ClassCastException when the view is created.
 */
public class SettingsFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {
    RelativeLayout account_layout, notification_layout, termsconditions_layout, changepassword_layout, interest_layout, support_layout, changelanguage_layout, update_layout, policy_layout, contactus_lay,about_lay,instagram_lay,facebook_lay,twitter_lay;
    RelativeLayout infoLayout,fonts_Layout;
    AppInfo appInfo;
    /**
     * Section code set by several row handlers. Only the account handler reads it, passing 1 to
     * AllSettingsFragment under the key "heading".
     */
    int heading = 0;
    Activity activity;
    TextView logout_text;
    /**
     * Built in onCreateView with default sign-in options, so logout can sign the Google account
     * out of this client.
     */
    private GoogleSignInClient mGoogleSignInClient;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editornew;
    SwitchCompat sw_DarkMode;
    /**
     * Set to true only when the view is created while the app default night mode is
     * MODE_NIGHT_YES.
     */
    private boolean isNightModeFrag = false;


    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching to container; the fragment manager adds it to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        activity = getActivity();
        StatusBarColor.DarkBar(activity);
        account_layout = (RelativeLayout) rootView.findViewById(R.id.account_layout);
        notification_layout = (RelativeLayout) rootView.findViewById(R.id.notification_layout);
        changepassword_layout = (RelativeLayout) rootView.findViewById(R.id.changepassword_layout);
        termsconditions_layout = (RelativeLayout) rootView.findViewById(R.id.termsconditions_layout);
        policy_layout = (RelativeLayout) rootView.findViewById(R.id.policy_layout);
        interest_layout = (RelativeLayout) rootView.findViewById(R.id.interest_layout);
        support_layout = (RelativeLayout) rootView.findViewById(R.id.support_layout);
        changelanguage_layout = (RelativeLayout) rootView.findViewById(R.id.changelanguage_layout);
        update_layout = (RelativeLayout) rootView.findViewById(R.id.update_layout);
        contactus_lay = (RelativeLayout) rootView.findViewById(R.id.contactus_lay);
        about_lay = (RelativeLayout) rootView.findViewById(R.id.about_lay);
        instagram_lay= (RelativeLayout) rootView.findViewById(R.id.instagram_lay);
        facebook_lay= (RelativeLayout) rootView.findViewById(R.id.facebook_lay);
        twitter_lay= (RelativeLayout) rootView.findViewById(R.id.twitter_lay);
        logout_text = (TextView) rootView.findViewById(R.id.logout_text);
        sw_DarkMode = (SwitchCompat) rootView.findViewById(R.id.sw_DarkMode);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.infoLayout);
        // Keeps the host as the title callback; this cast fixes Setting as the only host that
        // works.
        changeheadingText = (Setting) activity;
        // The "Token" preferences file is private to the app. Each time the view is created,
        // "darkMode" is written as false there and applied asynchronously.
        sharedPreferences = activity.getSharedPreferences("Token", Context.MODE_PRIVATE);
        editornew = sharedPreferences.edit();
        editornew.putBoolean("darkMode", false);
        editornew.apply();
        appInfo = new AppInfo();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        // The client is created from the activity context and reused by the logout success path.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries heading 1 so AllSettingsFragment knows which section to show.
                // The title is changed before the transaction so the header already reads
                // "Account" when the new fragment appears.
                heading = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("heading", heading);
                changeheadingText.changeHeadingText("Account");
                AllSettingsFragment fragment = new AllSettingsFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Replacing this list and adding to the back stack lets back, or the host's back
                // button, pop the transaction and bring the list back.
                transaction.replace(R.id.fragment_container, fragment).addToBackStack("null");
                transaction.commit();

            }
        });
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info screen gets no arguments; only the header title and the back-stack
                // entry tie it to this list.
                heading = 1;
                changeheadingText.changeHeadingText("Info");
                InformationFragment fragment = new InformationFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment).addToBackStack("null");
                transaction.commit();
            }
        });
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heading = 2;
                Intent intent = new Intent(activity, AlertAndMessageActivity.class);
                startActivity(intent);
            }
        });
        // The switch shows the saved mode only when the app default is MODE_NIGHT_YES. Any other
        // default, including follow-system, leaves it unchecked with its layout colours.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            sw_DarkMode.setChecked(true);
            isNightModeFrag = true;
            // MULTIPLY blends the colour into the existing track and thumb drawables, so they keep
            // their shape and take on the toggle tint.
            sw_DarkMode.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.switch_toggle_color), PorterDuff.Mode.MULTIPLY);
            sw_DarkMode.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        sw_DarkMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time a click listener runs, the switch has already toggled, so isChecked
                // is the new state the user picked.
                boolean switchState = sw_DarkMode.isChecked();
                if (switchState) {
                    sw_DarkMode.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.switch_toggle_color), PorterDuff.Mode.MULTIPLY);
                    sw_DarkMode.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    // The choice is handed to AppController before refreshScreen, because
                    // refreshScreen only reapplies the theme through AppTheme and passes it no
                    // mode.
                    AppController.getInstance().setIsNightModeEnabled(true);
                    refreshScreen(activity);
                } else {
                    // Turning dark mode off tints the track and thumb with the toggle_on and
                    // toggle_off colours instead of the dark-mode ones.
                    sw_DarkMode.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
                    sw_DarkMode.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);
                    AppController.getInstance().setIsNightModeEnabled(false);
                    refreshScreen(activity);
                }
            }
        });


        // Taps on the notification row log an analytics event before opening
        // NotificationSettingActivity.
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Notifications", "Notifications clicked");
                Intent intent = new Intent(activity, NotificationSettingActivity.class);
                startActivity(intent);
            }
        });
        termsconditions_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heading = 3;
                Intent intent = new Intent(activity, TermsandConditions.class);
                startActivity(intent);
            }
        });
        policy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heading = 4;
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        interest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Interests", "Interests clicked");
                Intent intent = new Intent(activity, InterestGenre.class);
                // The "SETTINGS" extra, set to true, tells InterestGenre it was opened from
                // settings.
                intent.putExtra("SETTINGS", true);
                startActivity(intent);
            }
        });
        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The support row opens no screen; it only shows the supports string as a toast.
                CustomToast.toastFragment(activity.getString(R.string.supports), activity);
            }
        });
        changelanguage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LanguageChange.class);
                startActivity(intent);
            }
        });
        update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpdateActivity.class);
                startActivity(intent);
            }
        });
        logout_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the network call, so it is recorded whatever the server
                // replies.
                AppsFlyerCustom.customLogEventActivity(activity, "Log Out", "Log Out clicked");
                logoutMethod();
            }
        });
        contactus_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Contact us", "Contact us clicked");
                Intent intent = new Intent(activity, ConnectUsActivity.class);
                startActivity(intent);
            }
        });
        about_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        // Change password is hidden for every login type
        if (!AppInfo.isSocialLogin(activity)) {
            changepassword_layout.setVisibility(View.GONE);
        } else {
            changepassword_layout.setVisibility(View.GONE);
        }
        changepassword_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChangePassword.class);
                startActivity(intent);
            }
        });
        twitter_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each social row opens its profile page with an ACTION_VIEW intent, so the system
                // picks the handling app.
                Uri uri = Uri.parse("https://twitter.com/exampleapp");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            }
        });

        instagram_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.instagram.com/exampleapp/");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            }
        });

        facebook_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.facebook.com/exampleapp";
                newFacebookIntent(url);
            }
        });

        return rootView;
    }

    /**
     * The activity argument is not used; reapplying the theme relies only on AppTheme and the
     * state AppController already holds.
     */
    private void refreshScreen(Activity activity) {
        AppTheme.appTheme();
    }

    /**
     * getActivity is called here, so this must run while the fragment is attached.
     */
    void newFacebookIntent(String url) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            // Open in the Facebook app when it is enabled, otherwise fall back to the browser
            Uri uri = pm.getApplicationInfo("com.facebook.katana", 0).enabled
                    ? Uri.parse("fb://facewebmodal/f?href=" + url) : null;
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The request goes out with the stored auth header and is enqueued, so this returns at once.
     * All cleanup happens in the callbacks, and only after the server confirms.
     */
    private void logoutMethod() {
        Call<LogOutModel> call = HttpRef.createServiceWitHeader().logOutUser();
        call.enqueue(new Callback<LogOutModel>() {
            @Override
            public void onResponse(Call<LogOutModel> call, Response<LogOutModel> response) {
                // The activity field is checked first because the reply can arrive after the user
                // has left.
                if (activity != null) {
                    // Both the HTTP 200 status and the body's success flag are required. Any other
                    // reply leaves every stored value untouched.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        Constants.socialLogin = true;
                        // Both the Google and Facebook sessions are ended, so the next sign-in
                        // does not reuse an account silently.
                        mGoogleSignInClient.signOut();
                        LoginManager.getInstance().logOut();
                        // Empty strings and nulls replace the stored user details, and the
                        // deep-link targets and version values are reset to 0 or "0".
                        appInfo.setUserDetails("", "", "", null, null);
                        AppInfo.setFirstLog(activity, false);
                        AppInfo.setFCMRegistered(activity, false);
                        AppInfo.setDeepLinkBook(activity, 0);
                        AppInfo.setDeepLinkUser(activity, 0);
                        AppInfo.setDeepLinkSummary(activity, 0);
                        AppInfo.setVersionName(activity, "0");
                        AppInfo.setVersionCode(activity, 0);
                        // The default preferences file is cleared with commit, so the write
                        // finishes before the next steps run. The last-read, subscription-plan and
                        // free-pick-book files are emptied after it.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
                        SharedPreferences lastBookPref = activity.getSharedPreferences("LAST_READ_BOOK", Context.MODE_PRIVATE);
                        SharedPreferences.Editor lastBookRef = lastBookPref.edit();
                        lastBookRef.clear();
                        lastBookRef.commit();
                        SharedPreferences isSubscripedPref = activity.getSharedPreferences("SubscriptionPlans", Context.MODE_PRIVATE);
                        SharedPreferences.Editor subscriptionPlan = isSubscripedPref.edit();
                        subscriptionPlan.clear();
                        subscriptionPlan.apply();
                        SharedPreferences freePickBookPlan = activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE);
                        SharedPreferences.Editor freePickBookRef = freePickBookPlan.edit();
                        freePickBookRef.clear();
                        freePickBookRef.apply();
                        // The in-memory subscription flag is reset along with the plan file, so
                        // code that reads Constants sees the logged-out state without rereading
                        // preferences.
                        Constants.isSubscribed = false;
                        // Delete the files kept in the app's external files directory
                        String path = AppController.getInstance().getExternalFilesDir(null).getPath();
                        // Only top-level regular files are deleted; subdirectories and their
                        // contents stay. listFiles returns null if the path is not a readable
                        // directory, and the null check then skips the loop.
                        if (!path.isEmpty()) {
                            File directory = new File(path);
                            File[] files = directory.listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    if (file.isFile() && file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        }
                        // The book details table is emptied so the next account starts with no
                        // cached books.
                        DatabaseClient.getInstance(activity).getAppDatabase()
                                .bookDetailsDao().deleteAllData();
                        Intent intentlogout = new Intent(activity, SignIn.class);
                        // CLEAR_TASK together with NEW_TASK makes SignIn the root of a fresh task,
                        // so back cannot return to screens of the signed-out account.
                        intentlogout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intentlogout);
                        CustomToast.toast(activity.getString(R.string.logoutmessage), activity);
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getString(R.string.please_try_again), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<LogOutModel> call, Throwable t) {
                if (activity != null) {
                    CustomToast.toastFragment(activity.getString(R.string.please_try_again), activity);
                }
            }
        });
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Google connection failures are only logged and never shown to the user.
        Log.d("GOOGLE", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Implemented by the host activity, so this list can set the header text before it opens a
     * child fragment.
     */
    public interface ChangeHeadingText {
        void changeHeadingText(String heading);
    }

    /**
     * Assigned in onCreateView from the host cast. It is null before the view exists, so the row
     * handlers that use it can only run after creation.
     */
    ChangeHeadingText changeheadingText;



    @Override
    public void onPause() {
        // Only delegates to the superclass; the fragment keeps no state that needs saving on
        // pause.
        super.onPause();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only passed to the superclass; this fragment starts none of its activities
        // for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
