/*
 * Onboarding screen with an auto-scrolling carousel, links to the sign-up and sign-in screens, and
 * login through Google or Facebook. Both providers end in getUserDetailByApi. Google results come
 * from the silent sign-in tried in onStart or from onActivityResult under RC_SIGN_IN. Facebook
 * results reach the login button's callback once onActivityResult hands other request codes to
 * callbackManager. The backend reply is saved through appInfo and AppInfo and decides the next
 * screen: a deep-linked book, a deep-linked author profile, the home screen or genre selection,
 * each launched so that this screen is cleared from the task.
 */
package com.brilania.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SignInModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.AutoScrollPagerAdapter;
import com.brilania.utils.AutoScrollViewPager;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.StatusBarHandler;

import java.util.Arrays;
import java.util.List;

import net.alexandroid.utils.indicators.IndicatorsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Users can either create an account or can login using any of the social login options.
 */

public class WelcomeActivity extends BaseAppActivity implements GoogleApiClient.OnConnectionFailedListener {

    // Delay used when restarting the automatic scroll.
    private static final int AUTO_SCROLL_THRESHOLD_IN_MILLI = 11000;
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    Activity activity;
    LoginButton loginButton;
    CallbackManager callbackManager;
    TextView logIn;
    Button signUp;
    AppCompatImageView img_welcomeBack;
    /**
     * onActivityResult uses this request code to tell the Google sign-in result from Facebook's.
     * Any other code goes to callbackManager.
     */
    private static final int RC_SIGN_IN = 7;
    private GoogleApiClient mGoogleApiClient;

    private ProgressDialog mProgressDialog;
    private IndicatorsView mIndicatorsView;
    /**
     * Keeps -1 when the intent has no extras. When extras exist without a "POSTID" key,
     * Bundle.getInt returns 0, so the sign-up and sign-in screens can receive either value.
     */
    Integer postID = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        setContentView(R.layout.activity_welcome);
        activity = this;


        Constants.socialLogin = true;

        AutoScrollPagerAdapter adapter = new AutoScrollPagerAdapter(getSupportFragmentManager());

        final AutoScrollViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        img_welcomeBack = findViewById(R.id.img_welcomeBack);

        mIndicatorsView = findViewById(R.id.tabs);

        // Binding the indicators to the pager lets them follow page changes. Smooth transitions
        // and tap-to-change-page are turned on right after.
        mIndicatorsView.setViewPager(viewPager);


        mIndicatorsView.setSmoothTransition(true);
        mIndicatorsView.setIndicatorsClickChangePage(true);
        mIndicatorsView.setIndicatorsClickListener(new IndicatorsView.OnIndicatorClickListener() {
            @Override
            public void onClick(int position) {
                // A tap on an indicator restarts auto-scroll with the 11000 ms delay, so the
                // carousel waits 11 seconds before moving on its own again.
                viewPager.startAutoScroll(AUTO_SCROLL_THRESHOLD_IN_MILLI);

                // Only positions 0, 1 and 2 log an analytics event. A tap at any other position
                // logs nothing.
                if(position==0){
                    AppsFlyerCustom.customLogEventActivity(activity, "Carousel Indicator 1",
                            "Carousel Indicator 1 clicked");
                }else if(position==1){
                    AppsFlyerCustom.customLogEventActivity(activity, "Carousel Indicator 2",
                            "Carousel Indicator 2 clicked");
                }else if(position==2){
                    AppsFlyerCustom.customLogEventActivity(activity, "Carousel Indicator 3",
                            "Carousel Indicator 3 clicked");
                }
            }
        });

        // Auto-scroll first starts with the pager's own default delay, and cycling is switched on.
        // The 11-second delay is used only when a tap or a scroll restarts it.
        viewPager.startAutoScroll();
        viewPager.setCycle(true);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // This fires for every scroll step, so during one swipe the background is set and
                // auto-scroll restarted many times. The drawable is the same whichever page is
                // shown.
                img_welcomeBack.setBackground(activity.getResources()
                        .getDrawable(R.drawable.ic_welcome_two));

                viewPager.startAutoScroll(AUTO_SCROLL_THRESHOLD_IN_MILLI);

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });

        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);

        signUp = findViewById(R.id.btn_CreateAccount);
        logIn = findViewById(R.id.welcome_login);

        loginButton = findViewById(R.id.login_button);

        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            // Any failure reading the extra is swallowed, and postID keeps its earlier value.
            try {
                postID = intentData.getInt("POSTID");
            }
            catch (Exception e){

            }}

        signUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Create Account",
                        "Create account button clicked");
                Intent inte = new Intent(WelcomeActivity.this, SignUp.class);
                // postID is forwarded, so the sign-up screen, and the sign-in screen below, get
                // the value this screen was started with.
                inte.putExtra("POSTID", postID);
                startActivity(inte);
            }
        });

        logIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Log In",
                        "Log In link from Onboarding screen clicked");
                Intent inte = new Intent(WelcomeActivity.this, SignIn.class);
                inte.putExtra("POSTID", postID);
                startActivity(inte);
            }
        });




        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.GOOGLE_CLIENT_ID))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed. The ID token requested in gso is
        // what handleSignInResult later passes to the backend.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Only the email permission is requested. The registered callback receives results only
        // because onActivityResult forwards non-Google request codes to callbackManager.
        loginButton.setReadPermissions(Arrays.asList("email"));

        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        // onCancel and onError do nothing, so a cancelled or failed Facebook login leaves the user
        // on this screen with no message.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // isLoggedOut is true when there is no current token. The backend login runs only
                // when a token exists.
                boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
                if(!isLoggedOut){
                    String tokenId = AccessToken.getCurrentAccessToken().getToken();
                    getUserDetailByApi(tokenId,"facebook");
                }

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });


    }

    /**
     * Only a successful result does anything: its ID token goes to getUserDetailByApi with login
     * type "google". A failed result, such as a silent sign-in with no cached account, is ignored,
     * and the screen stays up.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, log in with the ID token.
            GoogleSignInAccount account = result.getSignInAccount();
            String TokenId  = account.getIdToken();
            getUserDetailByApi(TokenId,"google");
            String sName = account.getDisplayName();
            String sPosterURL = "";

            if (account.getPhotoUrl() != null)
                sPosterURL = account.getPhotoUrl().toString();

            String sEmail = account.getEmail();


        }
    }

    /**
     * Starts the interactive Google account chooser. Its result returns through onActivityResult
     * under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The intent data carries the Google result. handleSignInResult acts on it only when
            // it reports success.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }else{
            // Every request code other than RC_SIGN_IN is treated as belonging to the Facebook
            // login button.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs each time the screen starts, so a user with a cached Google sign-in is sent to
        // the backend login without tapping anything. It happens at once when the result is ready,
        // or later through the callback.
        OptionalPendingResult<GoogleSignInResult> opr =
                Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
            // single sign-on will occur in this branch.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * enableAutoManage calls this when the client cannot connect, and nothing is done here. The
     * later signOut calls check isConnected first, so they are skipped in that case.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * The dialog is created on first use and reused on later calls.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(activity.getString(R.string.app_name));
            mProgressDialog.setIndeterminate(true);
        }

        if (mProgressDialog != null){
            mProgressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Dismissing on pause keeps the dialog from outliving the activity's window.
     */
    @Override
    protected void onPause(){
        super.onPause();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }
    /**
     * Sends the provider token, the login type ("google" or "facebook") and Constants.PLATFORM to
     * the socialLogin endpoint of a service built without auth. The call is asynchronous, and all
     * handling happens in the callback.
     */
    public void getUserDetailByApi(String token,String loginType) {
        Call<SignInModel> call = HttpRef.createServiceWithoutAuth()
                .socialLogin(token,loginType,Constants.PLATFORM);
        call.enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                // The reply can arrive after the activity is destroyed. It is then dropped, so
                // nothing is saved and no screen is started.
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.isSuccessful()) {

                        // On a 200 reply the body and its user details are expected to be present.
                        // Only genres, languages and the id are checked for null below.
                        String authToken = response.body().getUserDetails().getAuthToken();
                        String Email = response.body().getUserDetails().getEmail();
                        String Name = response.body().getUserDetails().getName();

                        List<Integer> genreList = null;
                        List<String> languageList = null;

                        if (response.body().getUserDetails().getGenres() != null) {
                            genreList = response.body().getUserDetails().getGenres().getGenres();
                        }
                        if (response.body().getUserDetails().getLanguages() != null) {
                            languageList = response.body().getUserDetails().getLanguages().getLanguages();
                        }

                        // The session is saved before routing: token, name, email, genres and
                        // languages, then the user id when present, then the first-login and
                        // social-login flags.
                        appInfo.setUserDetails(authToken, Name, Email, genreList, languageList);
                        if (response.body().getUserDetails().getId() != null) {
                            appInfo.setUserId(response.body().getUserDetails().getId());
                        }
                        AppInfo.setFirstLog(activity, true);
                        AppInfo.setSocialLogin(activity, true);

                        getAllUserNotes();
                        int size= 0;
                        // Here size becomes the genre count only when the genre list is present
                        // and non-empty. Otherwise size stays 0.
                        if ((response.body().getUserDetails().getGenres() != null)
                                && !(response.body().getUserDetails().getGenres().getGenres().contains("null"))
                                && (response.body().getUserDetails().getGenres().getGenres().size() > 0)) {
                            size = response.body().getUserDetails().getGenres().getGenres().size();
                        }
                        // The saved genre flag is true exactly when size is positive. For example,
                        // genres [3, 7] give size 2 and true, while an empty or absent list gives
                        // false.
                        if (size>0) {
                            AppInfo.setGenreAsBoolean(activity, true);

                        }
                        else{
                            AppInfo.setGenreAsBoolean(activity, false);
                        }

                        // For deep linking
                        if (AppInfo.getDeepLinkBook(WelcomeActivity.this) > 0) {
                            // A pending book deep link wins over every other route, even when
                            // genres or languages are missing.
                            goToBookInfoActivity();
                        } else {
                            // The home screen or an author deep link needs non-empty genres and
                            // languages. For example, genres [3] with languages ["en"] go on,
                            // while genres [3] with no languages fall to genre selection.
                            if ((genreList != null && !genreList.isEmpty())
                                    && (size > 0)
                                    && (languageList != null && languageList.size() > 0)) {
                                if(AppInfo.getDeepLinkUser(WelcomeActivity.this) > 0) {
                                    goToOthersProfile();
                                } else {
                                    // normal flow
                                    Intent i = new Intent(getApplicationContext(), BottomBarActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK makes
                                    // the new screen the root of a fresh task. This screen is
                                    // removed, and Back does not return to it.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            } else if ((size > 0) && (!genreList.isEmpty())) {
                                Intent inte = new Intent(getApplicationContext(), SelectGenre.class);
                                inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(inte);
                            } else {
                                Intent inte = new Intent(getApplicationContext(), SelectGenre.class);
                                inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(inte);
                            }
                        }
                    }
                    else if (response.code() == 401) {
                        // On a 401 the user sees the account-not-found toast and stays on this
                        // screen, and no sign-out is attempted.
                        CustomToast.toast(activity.getResources().getString(R.string.fb_acc_not_found), activity);
                    }
                    else {
                        // Any other status signs the user out of Google when the client is
                        // connected, and the sign-out result is ignored. No message is shown.
                        if (mGoogleApiClient.isConnected())
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                    }
                                }
                        );
                    }
                }
            }


            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A transport failure, such as no network, gets the same conditional Google
                    // sign-out as an unexpected status, again with no message.
                    if(mGoogleApiClient.isConnected())
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                    }
                                });
                }
            }
        });
    }

    // For Deep linking
    private void goToOthersProfile() {
        // Passes the stored deep-link user id as "AUTHOR_ID". The only caller reaches this after
        // checking that the id is positive.
        Intent intent = new Intent(this, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", AppInfo.getDeepLinkUser(this));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // For Deep linking
    private void goToBookInfoActivity() {
        // Passes the stored deep-link book id as "BOOK_ID", which the caller has already checked
        // is positive.
        Intent intent = new Intent(this, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", AppInfo.getDeepLinkBook(this));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    private void getAllUserNotes() {
        //DO NOTHING
    }
}
