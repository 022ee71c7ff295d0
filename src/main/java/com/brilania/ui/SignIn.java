/*
 * Signs a user in by email and password, by Google or by Facebook, stores the returned account in
 * appInfo and then opens the next screen. The login button validates the two fields and calls
 * callApi. The Google row launches the account picker, whose result reaches handleSignInResult and
 * then getUserDetailByApi; the silent sign-in attempted in onStart takes the same route. The
 * Facebook row clicks the SDK LoginButton, whose result onActivityResult hands to callbackManager
 * and the registered callback. Both login responses route the same way: a book deep link first,
 * then other deep links or BottomBarActivity when genres are known, otherwise SelectGenre; a 403
 * on password login reveals the resend button, whose dialog reports back through
 * onDialogPositiveClick to resendEmail.
 */
package com.brilania.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.sylevio.skytj.SkyReader;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ActivePlansModel;
import com.brilania.model.ResendVerificationModel;
import com.brilania.model.SignInModel;
import com.brilania.model.SummaryBookDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SocialPostActivity;
import com.brilania.utils.StatusBarHandler;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate takes this activity
 * as its failure listener, and ResendDialogListener so the resend dialog can return its button
 * clicks here.
 */
public class SignIn extends BaseAppActivity implements GoogleApiClient.OnConnectionFailedListener,ResendEmailDialogClass.ResendDialogListener {

    ImageView backArrowPress;

    /**
     * Built in onCreate with auto-management; signIn, the silent sign-in in onStart and the
     * sign-out calls in getUserDetailByApi all use this one client.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = SignIn.class.getSimpleName();

    /**
     * Request code passed with the Google picker intent; onActivityResult treats only this code as
     * Google and forwards every other code to the Facebook callbackManager.
     */
    private static final int RC_SIGN_IN = 7;

    EditText et_email, et_password;
    /**
     * Login button with a built-in spinner; the click handler shows its progress and callApi hides
     * it again.
     */
    ButtonWithProgress get_started_button;

    String email, password;

    TextViewWithFont password_text, email_text, forgotTxt, resend_button;
    ImageView toggle_password, google_imageButton;
    /**
     * Password visibility toggle state: true means the next tap masks the text and shows the
     * invisible icon, false means the next tap reveals the text.
     */
    boolean state = true;
    /**
     * Post id forwarded as the POSTID extra to BottomBarActivity after a login that lands on the
     * home screen.
     */
    Integer postID = -1;

    private ProgressDialog mProgressDialog;
    /**
     * Most recent resend dialog; the resend button's listener first removes any dialog tagged
     * RESEND_EMAIL and then replaces this reference.
     */
    private ResendEmailDialogClass resendEmailDialogClass;

    /**
     * google_login and fb_login are the rows the user taps for social login; lay_userName is the
     * email box whose background shows validation errors.
     */
    LinearLayout google_login, fb_login, lay_userName;
    ImageView facebook_imageButton;

    /**
     * Receives the Facebook results that onActivityResult forwards; it is created in onCreate, so
     * it exists before any non-Google result can arrive.
     */
    CallbackManager callbackManager;

    LoginButton loginButton;
    TextView sign_up;
    /**
     * Preferences editor used only to store the free summary's book id in callApiForFreeSummary.
     */
    SharedPreferences.Editor editor;

    ProgressBar progressBar;

    /**
     * loaderLay is the busy layer shown while a login is in progress; ed_layout is the password
     * box whose background switches between normal and error drawables.
     */
    RelativeLayout loaderLay, ed_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Sets the inherited activity reference that the listeners and network callbacks below use
        // for resources, toasts and finish.
        activity = SignIn.this;
        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);

        forgotTxt = findViewById(R.id.forgotTxt);
        resend_button = findViewById(R.id.resend_button);
        sign_up = findViewById(R.id.signIn_activity_signUp);
        get_started_button = findViewById(R.id.get_started_button);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        loaderLay = findViewById(R.id.loaderlay);
        progressBar = findViewById(R.id.spin_kit);
        toggle_password = findViewById(R.id.toggle_password_imageview);
        google_imageButton = findViewById(R.id.google_imageButton);
        email_text = findViewById(R.id.sign_in_email_text);
        password_text = findViewById(R.id.signin_password);
        google_login = findViewById(R.id.google_login);
        fb_login = findViewById(R.id.fb_login);
        backArrowPress = findViewById(R.id.back_arrow_sign_in);
        facebook_imageButton = findViewById(R.id.facebook_imageButton);
        loginButton = findViewById(R.id.login_button);
        lay_userName = findViewById(R.id.lay_userName);
        ed_layout = findViewById(R.id.ed_layout);

        // Bundle.getInt returns 0 when the key is absent, so postID stays -1 only when there are
        // no extras at all; with extras but no POSTID it becomes 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                postID = bundle.getInt("POSTID");
            } catch (Exception e) {

            }
        }
        backArrowPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Gaining focus on the email field reveals both field labels; the password field's
        // listener further down reveals them on any focus change, gained or lost.
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    email_text.setVisibility(View.VISIBLE);
                    password_text.setVisibility(View.VISIBLE);
                }
            }
        });

        // Typing in the email field restores its normal background, clearing the error border that
        // the login button's validation may have set.
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.ic_phone_number));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same reset for the password box: any edit puts ed_layout back on its normal drawable.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ed_layout.setBackground(activity.getResources().getDrawable(R.drawable.ic_phone_number));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                email_text.setVisibility(View.VISIBLE);
                password_text.setVisibility(View.VISIBLE);
            }
        });

        // Opens ForgotPassword on top of this screen without finishing it, so back returns here.
        forgotTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Forgot Password", "Forgot Password button clicked");
                Intent forgotpassIntent = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(forgotpassIntent);
            }
        });

        // Opens SignUp on top of this screen without finishing it, so back returns here.
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Sign Up", "Sign Up clicked on Login screen");
                Intent signupIntent = new Intent(getApplicationContext(), SignUp.class);
                startActivity(signupIntent);
            }
        });
        get_started_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                get_started_button.setClickable(false);
                // Each tap is logged as a Log In event before validation, so attempts that fail
                // validation are counted too.
                AppsFlyerCustom.customLogEventActivity(activity, "Log In", "Login button clicked");
                if (et_email.getText().toString().isEmpty()) {
                    lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                    ed_layout.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                    CustomToast.toast(activity.getString(R.string.please_enter_email_address), activity);
                } else if (Validation.isEmailValid(et_email.getText().toString()) && et_email.getText().toString().trim().length() > 0) {
                    email = et_email.getText().toString();
                    // TextView.length() counts the characters in the field, so any non-empty
                    // password, even one made of spaces, is accepted and sent.
                    if (et_password.length() > 0) {
                        password = et_password.getText().toString();
                        // Shows the busy layer and the button spinner before the request; callApi
                        // hides both again for every response, failure or exception while the
                        // activity is alive.
                        loaderLay.setVisibility(View.VISIBLE);
                        get_started_button.showProgressInButton();
                        get_started_button.setClickable(false);
                        callApi(email, password, get_started_button);
                    } else {
                        ed_layout.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                        CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_password), activity);
                        loaderLay.setVisibility(View.GONE);
                    }
                } else {
                    lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                    CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_email), activity);
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
        backArrowPress = findViewById(R.id.back_arrow_signup_actitvity);
        // The eye toggle starts hidden, and the watcher below shows it only while the password
        // field holds at least one character; deleting the last character hides it again.
        toggle_password.setVisibility(View.GONE);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    toggle_password.setVisibility(View.VISIBLE);
                } else {
                    toggle_password.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toggle_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == true) {
                    state = false;
                    // PasswordTransformationMethod masks the characters, while
                    // HideReturnsTransformationMethod in the other branch shows them as plain
                    // text.
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    toggle_password.setImageResource(R.drawable.ic_password_invisible);
                } else if (state == false) {
                    state = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggle_password.setImageResource(R.drawable.ic_password_visible);
                }
            }
        });

        // Logs the tap; signIn then launches the Google account picker, whose result returns
        // through onActivityResult under RC_SIGN_IN.
        google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Google", "Google Login button clciked");
                signIn();
            }
        });
        // requestIdToken makes a successful sign-in carry an ID token for the configured client
        // id; handleSignInResult sends that token, not the email, to the social login endpoint.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
                activity.getString(R.string.GOOGLE_CLIENT_ID))
                .requestEmail()
                .build();
        // enableAutoManage connects the client when this activity starts and disconnects it when
        // it stops, and it reports unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).
                addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).build();

        // The custom Facebook row performs a click on the SDK LoginButton, which runs the Facebook
        // login flow; its result reaches onActivityResult and then callbackManager.
        fb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Facebook", "Facebook Login button clicked");
                loginButton.performClick();
            }
        });

        // Only the email permission is requested when the Facebook login flow starts.
        loginButton.setReadPermissions(Arrays.asList("email"));
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // isLoggedOut is true when the SDK has no current token, so the social-login
                // request is sent only when a current Facebook access token exists after
                // onSuccess.
                boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
                if (!isLoggedOut) {
                    getUserDetailByApi(AccessToken.getCurrentAccessToken().getToken(), "facebook");
                }
            }
            // Cancel and error hide the busy layer that onActivityResult showed when the Facebook
            // screen returned; no message is shown.
            @Override
            public void onCancel() {
                loaderLay.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException error) {
                loaderLay.setVisibility(View.GONE);
            }
        });

        // Replaces a dialog already tagged RESEND_EMAIL with a new one asking for the email.
        resend_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment dialog = fm.findFragmentByTag("RESEND_EMAIL");
                if (dialog != null) {
                    fm.beginTransaction().remove(dialog).commit();
                }
                resendEmailDialogClass = new ResendEmailDialogClass();
                resendEmailDialogClass.show(fm, "RESEND_EMAIL");
            }
        });
    }

    /**
     * Posts the email, password and platform constant without authentication and handles the reply
     * asynchronously. Retrofit delivers the callback on the main thread, so it touches views
     * directly, but it first checks isDestroyed and skips all work once the activity is gone. The
     * button parameter shadows the field of the same name, and both refer to the view passed from
     * onCreate.
     */
    public void callApi(final String email, String password, ButtonWithProgress get_started_button) {
        try {
            HttpRef.createServiceWithoutAuth().signInData(email, password, Constants.PLATFORM)
                    .enqueue(new Callback<SignInModel>() {
                @Override
                public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                    if (!isDestroyed()) {
                        // The busy layer, spinner and keyboard are cleared for every response
                        // before the status code is examined.
                        loaderLay.setVisibility(View.GONE);
                        get_started_button.hideProgressInButton();
                        hideSoftKeyboard(get_started_button);
                        try {
                            // A 200 whose body is missing or reports success as false only clears
                            // the busy state again, with no message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getSuccess()) {
                                    get_started_button.setClickable(false);
                                    String authToken = response.body().getUserDetails().getAuthToken();
                                    String email = response.body().getUserDetails().getEmail();
                                    String name = response.body().getUserDetails().getName();
                                    // The account type falls back to 1 when the server omits it.
                                    int acc_type = response.body().getUserDetails().getAccountType() != null ? response.body().getUserDetails().getAccountType() : 1;
                                    List<Integer> genreList = null;
                                    List<String> languageList = null;
                                    // A missing languages object starts SelectGenre but does not
                                    // return. The code below still runs and may start another
                                    // activity.
                                    if (response.body().getUserDetails().getGenres() != null) {
                                        genreList = response.body().getUserDetails().getGenres().getGenres();
                                    }
                                    if (response.body().getUserDetails().getLanguages() != null) {
                                        languageList = response.body().getUserDetails().getLanguages().getLanguages();
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    // Genre and language lists are stored as null when the
                                    // response lacks them.
                                    appInfo.setUserDetails(authToken, name, email, genreList, languageList);
                                    if (response.body().getUserDetails().getId() != null) {
                                        appInfo.setUserId(response.body().getUserDetails().getId());
                                    }
                                    // Marks this as a password login; the social path stores true
                                    // instead.
                                    appInfo.setFirstLog(activity, true);
                                    appInfo.setAccountType(acc_type);
                                    appInfo.setSocialLogin(activity, false);
                                    getAllUserNotes();

                                    // size stays -1 unless the genres object exists, its list does
                                    // not contain the string "null" and the list is non-empty. For
                                    // genres [3, 7] size becomes 2 and the genre flag is stored as
                                    // true; a missing genres object leaves -1 and stores false.
                                    int size = -1;
                                    if (null != response.body().getUserDetails().getGenres() &&
                                            !response.body().getUserDetails().getGenres().getGenres().contains("null") &&
                                            response.body().getUserDetails().getGenres().getGenres().size() > 0) {
                                        size = response.body().getUserDetails().getGenres().getGenres().size();
                                    }
                                    if (size > 0) {
                                        appInfo.setGenreAsBoolean(activity, true);
                                    } else {
                                        appInfo.setGenreAsBoolean(activity, false);
                                    }
                                    // Routing: a book deep link wins even when genres are missing.
                                    // Otherwise, with a non-empty genre list, the user, summary
                                    // and post deep links are checked in that order, and
                                    // BottomBarActivity opens when none is set. Every remaining
                                    // case opens SelectGenre. For genres [3], no deep links and
                                    // postID -1, BottomBarActivity starts with POSTID -1.
                                    if (AppInfo.getDeepLinkBook(SignIn.this) > 0) {
                                        goToBookInfoActivity();
                                    } else if (null != genreList && !genreList.isEmpty() && size>0) {
                                        if (AppInfo.getDeepLinkUser(SignIn.this) > 0) {
                                            goToOthersProfile();
                                        } else if (AppInfo.getDeepLinkSummary(SignIn.this) > 0) {
                                            goToSummaryBookInfoActivity();
                                        } else if (AppInfo.getDeepLinkPost(SignIn.this) > 0) {
                                            goToDeepLinkPostActivity();
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), BottomBarActivity.class);
                                            // NEW_TASK with CLEAR_TASK starts the destination as
                                            // the root of a fresh task, so back does not return to
                                            // this sign-in screen; the other destinations use the
                                            // same flags.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("POSTID", postID);
                                            startActivity(intent);
                                        }
                                    } else if(size>0 && null!= genreList && !genreList.isEmpty()) {
                                         Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                } else {
                                    SignIn.this.get_started_button.hideProgressInButton();
                                    loaderLay.setVisibility(View.GONE);
                                }
                            } else if (response.code() == 400) {
                                /*Bad Request*/
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 401) {
                                SignIn.this.get_started_button.hideProgressInButton();
                                loaderLay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 403) {
                                // A 403 reveals the resend button, so the user can open the dialog
                                // that calls resendEmail, and also shows the server's parsed
                                // error.
                                resend_button.setVisibility(View.VISIBLE);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 500) {
                                /*Internal Server Error*/
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 503) {
                                /*Service Unavailable*/
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 504) {
                                /*Gateway Timeout*/
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else {
                                // Any status code not listed gets a generic retry message.
                                CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, such as a missing user
                            // details object, is swallowed after the busy state is cleared.
                            get_started_button.hideProgressInButton();
                            loaderLay.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignInModel> call, Throwable t) {
                    // Network failures clear the busy state without showing a message.
                    if (!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        get_started_button.hideProgressInButton();
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueueing the call throws synchronously; the busy state
            // is cleared the same way.
            e.printStackTrace();
            loaderLay.setVisibility(View.GONE);
            get_started_button.hideProgressInButton();
        }
    }

    private void getAllUserNotes() {
        SkyReader skyReader = SkyReader.getInstance();
    }

    /**
     * Launches the Google account picker intent; the outcome comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The busy layer is shown for every returning result before it is dispatched. The Google
        // path hides it in handleSignInResult on failure or in the social login callback, and the
        // Facebook path hides it on cancel or error.
        loaderLay.setVisibility(View.VISIBLE);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            // Non-Google request codes go to the Facebook SDK, which invokes the callback
            // registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start attempts a silent Google sign-in: a result that is already available is
        // handled at once, otherwise the callback handles it when it arrives. A success sends the
        // ID token to getUserDetailByApi, so a cached account can log the user in without a tap on
        // the Google row.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult googleSignInResult = opr.get();
            handleSignInResult(googleSignInResult);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(activity.getString(R.string.app_name));
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    /**
     * Dismisses only a dialog that is currently showing, so calling it when none was ever created
     * does nothing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity is destroyed keeps its
        // window from outliving the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A null or unsuccessful result, such as a cancelled picker or a failed silent sign-in, hides
     * the busy layer and the progress dialog; a success sends the account's ID token with the
     * "google" type.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            String idToken = result.getSignInAccount().getIdToken();
            getUserDetailByApi(idToken, "google");
        } else {
            loaderLay.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }

    /**
     * accessToken is the Google ID token or the Facebook access token, and loginType names the
     * provider as "google" or "facebook".
     */
    public void getUserDetailByApi(String accessToken, String loginType) {
        // The static Constants.socialLogin flag gates the request, and the call does nothing while
        // it is false. A successful 200 sets it to false, so later silent sign-ins in onStart stop
        // reaching the server.
        if (Constants.socialLogin) {
            HttpRef.createServiceWithoutAuth().socialLogin(accessToken, loginType, Constants.PLATFORM)
                    .enqueue(new Callback<SignInModel>() {
                @Override
                public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                    if (!isDestroyed()) {
                        // Clears the busy layer for every response; this path never shows or hides
                        // the login button's spinner.
                        loaderLay.setVisibility(View.GONE);
                        if (response.code() == 200 && response.isSuccessful()) {
                            List<String> languageList = null;
                            List<Integer> genreList = null;
                            Constants.socialLogin = false;
                            String authToken = response.body().getUserDetails().getAuthToken();
                            String email = response.body().getUserDetails().getEmail();
                            String name = response.body().getUserDetails().getName();

                            if (null != response.body().getUserDetails().getGenres()) {
                                genreList = response.body().getUserDetails().getGenres().getGenres();
                            }
                            if (null != response.body().getUserDetails().getLanguages()) {
                                languageList = response.body().getUserDetails().getLanguages().getLanguages();
                            }

                            appInfo.setUserDetails(authToken, name, email, genreList, languageList);
                            if (response.body().getUserDetails().getId() != null) {
                                appInfo.setUserId(response.body().getUserDetails().getId());
                            }
                            appInfo.setFirstLog(activity, true);
                            // Marks the session as a social login, unlike callApi, which stores
                            // false; the account type is not stored on this path.
                            appInfo.setSocialLogin(activity, true);
                            getAllUserNotes();

                            int size = -1;
                            if (null != response.body().getUserDetails().getGenres() &&
                                    !response.body().getUserDetails().getGenres().getGenres().contains("null") &&
                                    response.body().getUserDetails().getGenres().getGenres().size() > 0) {
                                size = response.body().getUserDetails().getGenres().getGenres().size();
                            }
                            if (size > 0) {
                                appInfo.setGenreAsBoolean(activity, true);
                            } else {
                                appInfo.setGenreAsBoolean(activity, false);
                            }
                            // Same routing as callApi, except that the home branch also needs a
                            // non-empty language list. Genres [2] with languages [] opens
                            // SelectGenre, while genres [2] with languages ["en"] and no deep
                            // links opens BottomBarActivity.
                            if (AppInfo.getDeepLinkBook(SignIn.this) > 0) {
                                goToBookInfoActivity();
                            } else if (null != genreList && !genreList.isEmpty() && null != languageList
                                    && size > 0 && languageList.size() > 0) {
                                if (AppInfo.getDeepLinkUser(SignIn.this) > 0) {
                                    goToOthersProfile();
                                } else if (AppInfo.getDeepLinkSummary(SignIn.this) > 0) {
                                    goToSummaryBookInfoActivity();
                                } else if (AppInfo.getDeepLinkPost(SignIn.this) > 0) {
                                    goToDeepLinkPostActivity();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), BottomBarActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("POSTID", postID);
                                    startActivity(intent);
                                }
                            } else if(size>0 && null != genreList && !genreList.isEmpty()) {
                                Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                        else if (response.code() == 400) {
                            /*Bad Request*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            /*Forbidden*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            /*Not Found*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            /*Internal Server Error*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            /*Service Unavailable*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            /*Gateway Timeout*/
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            // For status codes not listed, signs out of Google when the client is
                            // connected, clearing the chosen account so the next silent sign-in
                            // does not reuse it; the result callback is empty.
                            if (mGoogleApiClient.isConnected()) {
                                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignInModel> call, Throwable t) {
                    if (!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        // Network failures sign out of Google the same way, again only while the
                        // client is connected.
                        if (mGoogleApiClient.isConnected()) {
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                }
                            });
                        }

                    }

                }
            });
        }
    }

    /**
     * Opens the book screen for the stored book deep link id and passes the NOTIFICATION_FLAG
     * extra.
     */
    private void goToBookInfoActivity() {
        Intent intent = new Intent(this, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", AppInfo.getDeepLinkBook(SignIn.this));
        intent.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the profile of the user stored as the user deep link, passing it as AUTHOR_ID.
     */
    private void goToOthersProfile() {
        Intent intent = new Intent(this, OthersProfile.class);
        intent.putExtra("AUTHOR_ID", AppInfo.getDeepLinkUser(SignIn.this));
        intent.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the post from the stored post deep link, passing its id as POSTID.
     */
    private void goToDeepLinkPostActivity() {
        Intent intent = new Intent(this, SocialPostActivity.class);
        intent.putExtra("POSTID", AppInfo.getDeepLinkPost(SignIn.this));
        intent.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * A summary deep link needs the free summary lookup first, so this only starts
     * callApiForFreeSummary; navigation happens in its callback.
     */
    private void goToSummaryBookInfoActivity() {
        callApiForFreeSummary();
    }

    /**
     * Fetches the free summary through the service that carries a header. On a 200 with success
     * and a summary, it starts the subscription check, saves the summary's id as bookID in the
     * FreePickBookID preferences, and 2000 ms later opens BookInfoSectionsActivity with book type
     * 3 and Free set to DeepLink.
     */
    private void callApiForFreeSummary() {
        HttpRef.createServiceWitHeader().getFreeSummary().enqueue(new Callback<SummaryBookDetailsModel>() {
            @Override
            public void onResponse(Call<SummaryBookDetailsModel> call, Response<SummaryBookDetailsModel> response) {
                try {
                    if (null != activity) {
                        // A null body ends the callback without any message or navigation.
                        if (null != response.body()) {
                            if (response.code() == 200 && response.body().getSuccess()) {
                                if (null != response.body().getSummary()) {
                                    callApiForSubscription();
                                    if (null != response.body().getSummary()) {
                                        editor = getSharedPreferences("FreePickBookID", MODE_PRIVATE).edit();
                                        editor.putInt("bookID", response.body().getSummary().getId());
                                        editor.apply();
                                    }
                                    // The subscription request started above runs concurrently and
                                    // is not awaited, so whether Constants.isSubscribed has been
                                    // updated when the screen opens depends on that request
                                    // finishing within the 2000 ms delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                                            // BOOK_ID comes from the stored summary deep link, not
                                            // from the id just saved in preferences.
                                            intent.putExtra("BOOK_ID", AppInfo.getDeepLinkSummary(SignIn.this));
                                            intent.putExtra("Free", "DeepLink");
                                            intent.putExtra(Constants.BOOK_TYPE, 3);
                                            intent.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }, 2000);
                                }
                            }
                            else if (response.code() == 400) {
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
                                CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is reported with the generic retry
                    // message.
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<SummaryBookDetailsModel> call, Throwable t) {
                if (!isDestroyed()) {
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });
    }

    /**
     * Sets the shared Constants.isSubscribed flag: true when a 200 body has a plans object; false
     * when plans is null, on 400, 401 or 404, or on network failure. Other codes and a null 200
     * body leave the flag unchanged.
     */
    private void callApiForSubscription() {
        HttpRef.createServiceWitHeader().getActivePlan().enqueue(new Callback<ActivePlansModel>() {
            @Override
            public void onResponse(Call<ActivePlansModel> call, Response<ActivePlansModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.isSuccessful()) {
                        if (null != response.body()) {
                            if (null != response.body().getPlans()) {
                                Constants.isSubscribed = true;
                            } else {
                                Constants.isSubscribed = false;
                            }

                        }
                    } else if (response.code() == 400) {
                        Constants.isSubscribed = false;
                    } else if (response.code() == 401) {
                        Constants.isSubscribed = false;
                    } else if (response.code() == 404) {
                        Constants.isSubscribed = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivePlansModel> call, Throwable t) {
                if (!isDestroyed()) {
                    Constants.isSubscribed = false;
                }
            }
        });
    }

    /**
     * Connection failures of the auto-managed Google client are ignored, with no message or state
     * change.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Called by the resend dialog with the address the user entered, which is passed to
     * resendEmail as given.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog, String email) {
        resendEmail(email);
    }

    /**
     * Requests the verification resend without authentication. A 200 shows the success message,
     * each listed error code shows the server's parsed error, any other code shows a generic
     * message, and a network failure shows nothing.
     */
    private void resendEmail(String email) {
        HttpRef.createServiceWithoutAuth().resendVerification(email).enqueue(new Callback<ResendVerificationModel>() {
            @Override
            public void onResponse(Call<ResendVerificationModel> call, Response<ResendVerificationModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200) {
                        CustomToast.toast(activity.getString(R.string.success), activity);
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
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResendVerificationModel> call, Throwable t) {
                if (!isDestroyed()) {
                }
            }
        });
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // Cancel only closes the dialog; no request is sent.
        dialog.dismiss();
    }

    /**
     * Every view in this window has the same window token, so the login button is enough to close
     * the keyboard; a null manager is skipped.
     */
    private void hideSoftKeyboard(ButtonWithProgress view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
