/*
 * Collects email-and-password sign-up fields, checks them in a fixed order and posts them to the
 * signup service, moving to the verification screen on success. It also offers Google and Facebook
 * sign-in, each of which trades a provider token for an app session through a social-login
 * request. onCreate wires every view and listener. Both social flows return through
 * onActivityResult, which sends request code 7 to the Google result handler and any other code to
 * the Facebook callback manager; both end in getUserDetailByApi. A TextWatcher masks the
 * date-of-birth field into dd/MM/yyyy as the user types.
 */
package com.brilania.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.hbb20.CountryCodePicker;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SignInModel;
import com.brilania.model.SignupModel;
import com.brilania.ui.setting.PrivacyPolicyActivity;
import com.brilania.ui.setting.TermsandConditions;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarHandler;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the connection-failure listener for the auto-managed Google client built in
 * onCreate. Its fields hold the views looked up once in onCreate, plus the values copied out of
 * them as validation passes.
 */
public class SignUp extends BaseAppActivity implements GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    Activity activity;
    ButtonWithProgress signUp_button;
    EditText et_email, et_firstName, et_lastName, et_phoneNumber, et_password, et_dateOfBirth;
    ImageView facebook_imageButton,back_arrow_signUp_activity;
    ImageView google_imageButton;
    RelativeLayout userNameTextFieldLayout, loaderLay,lay_password;
    LinearLayout lastNameLayout,lay_userName,lay_Email,lay_PhoneNumber,fb_signUp,google_signUp,lay_countryCodePicker;
    ProgressBar progressBar;
    ScrollView scrollView;
    TextViewWithFont signUPTextFirstName, signUpTextDateOfBirth, signUpTextLastName, signUpTextMobile, signUpTextEmail, signUpTextPassword,terms_and_condition_textview,txt_privacy, et_country_number;
    TextView signUp_login;

    ImageView toggle_password;

    /*FB signup*/
    LoginButton loginButton;
    /**
     * Receives Facebook login results only when onActivityResult forwards them; without that
     * forwarding, the callback registered on loginButton never fires.
     */
    CallbackManager callbackManager;

    CountryCodePicker countryCodePicker;

    /**
     * Filled from the edit texts one field at a time as each check passes, so a failed attempt can
     * still leave earlier values updated from the latest input.
     */
    String email = "", firstName = "", lastName = "", phoneNumber = "", password = "", dateOfBirth = "",CountryCode="";

    //region GMAIL sign up
    private static final int RC_SIGN_IN = 7;
    /**
     * Built with enableAutoManage in onCreate, which ties its connect and disconnect to this
     * activity's lifecycle; signIn and the sign-out calls in getUserDetailByApi rely on it.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
//endregion

    boolean state = true;


    /**
     * setContentView must run before the findViewById calls, or they return null; every listener
     * below is attached to the views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        activity = this;
        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);


        /*Edittext initialization*/
        et_email = findViewById(R.id.et_email);
        et_firstName = findViewById(R.id.et_first_name);
        et_lastName = findViewById(R.id.et_last_name);
        et_phoneNumber = findViewById(R.id.et_phone_number);
        et_password = findViewById(R.id.et_password);
        et_dateOfBirth = findViewById(R.id.et_dateOfBirth);
        // tw is a field initialised during construction, before onCreate runs, so it is non-null
        // when it is attached here.
        et_dateOfBirth.addTextChangedListener(tw);

        signUp_button = findViewById(R.id.signup_button);


        loaderLay = findViewById(R.id.loaderlay);
        progressBar = findViewById(R.id.spin_kit);
        toggle_password = findViewById(R.id.toggle_password_imageview);
        back_arrow_signUp_activity=findViewById(R.id.back_arrow_signup_actitvity);




        userNameTextFieldLayout = findViewById(R.id.rl_last_name);
        scrollView = findViewById(R.id.scroller);

        signUpTextEmail = findViewById(R.id.signUp_emailId_text);
        signUPTextFirstName = findViewById(R.id.signUp_first_name_text);
        signUpTextLastName = findViewById(R.id.signUp_lastName_text);
        signUpTextMobile = findViewById(R.id.signUp_phoneNumber_text);
        signUpTextPassword = findViewById(R.id.signUp_password_text);
        signUpTextDateOfBirth = findViewById(R.id.signUp_dateOfBirth_text);
        signUp_login = findViewById(R.id.signup_login);


        /*Gmail Initialization*/
        google_imageButton = findViewById(R.id.google_imageButton);

        /*FB Initialization*/
        facebook_imageButton = findViewById(R.id.facebook_imageButton);
        loginButton = findViewById(R.id.login_button);
        terms_and_condition_textview = findViewById(R.id.terms_and_condition_textview);
        txt_privacy=findViewById(R.id.txt_privacy);

        fb_signUp= findViewById(R.id.fb_signUp);
        google_signUp= findViewById(R.id.google_signUp);

        et_country_number= findViewById(R.id.et_country_number);

        lay_countryCodePicker=findViewById(R.id.lay_countryCodePicker);
        countryCodePicker = findViewById(R.id.countrycodepicker);

        lay_userName=findViewById(R.id.lay_userName);
        lay_Email=findViewById(R.id.lay_Email);
        lay_PhoneNumber=findViewById(R.id.lay_PhoneNumber);
        lay_password=findViewById(R.id.lay_password);
        lastNameLayout=findViewById(R.id.lastNameLayout);

        //region on click
        google_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the analytics event before starting the Google account chooser; the
                // chooser's result comes back through onActivityResult with request code
                // RC_SIGN_IN.
                AppsFlyerCustom.customLogEventActivity(activity,"Google","Google Signup button clicked");
                signIn();
            }
        });

        // Requests an ID token for the configured client id plus the email scope.
        // handleSignInResult sends that ID token to the backend, and without requestIdToken
        // getIdToken would return null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.GOOGLE_CLIENT_ID))
                .requestEmail()
                .build();
        // enableAutoManage passes this activity as both the lifecycle owner and the failure
        // listener, which is why the class implements OnConnectionFailedListener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        //endregion


        fb_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity,"Facebook","Facebook Signup button clicked");
                // The visible layout only forwards the click to the Facebook LoginButton, which
                // runs the login with the read permissions and callback set below.
                loginButton.performClick();
            }
        });




        //region FB login

        loginButton.setReadPermissions(Arrays.asList("email"));
        // The manager must exist before registerCallback and before any result reaches
        // onActivityResult, where it receives every request code other than RC_SIGN_IN.
        callbackManager = CallbackManager.Factory.create();
        // On success, the current Facebook access token goes to getUserDetailByApi with the social
        // type "facebook". Cancel and error only hide the loader that onActivityResult showed.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // isLoggedOut is true when there is no current access token. The social-login call
                // runs only when a token exists.
                boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
                if (!isLoggedOut) {
                    getUserDetailByApi(AccessToken.getCurrentAccessToken().getToken(), "facebook");
                }
            }

            @Override
            public void onCancel() {
                loaderLay.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException exception) {
                loaderLay.setVisibility(View.GONE);
            }
        });
        //endregion

        //region on click
        et_country_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the country text opens the picker's dialog; the text itself is set only
                // by the change listener below.
                countryCodePicker.launchCountrySelectionDialog();
            }
        });

        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Stores the code with a leading plus, for example "+44". callApi strips the first
                // character before sending, so the stored form must keep exactly one prefix
                // character.
                et_country_number.setText("+" + countryCodePicker.getSelectedCountryCode());
            }
        });
        //endregion

        setOnFocusListeners();

        // Replaces the progress bar's indeterminate drawable with the spin-kit cube grid
        // animation.
        CubeGrid cubeGrid = new CubeGrid();
        progressBar.setIndeterminateDrawable(cubeGrid);


        // Checks the fields in a fixed order (first name, last name, email, country code, phone,
        // password) and stops at the first failure, giving that field's layout the error border
        // and showing a toast. Each field that passes gets its normal border back, so a field
        // fixed since the last attempt is cleared. Fields after the failing one keep whatever
        // border they had before.
        signUp_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity,"Sign Up","Signup button clicked");

                if (et_firstName.length() > 0) {
                    firstName = et_firstName.getText().toString();
                    lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));

                    if (et_lastName.length() > 0) {
                        lastName = et_lastName.getText().toString();
                        lastNameLayout.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));
                        if (Validation.isEmailValid(et_email.getText().toString()) && et_email.length() > 0) {
                            email = et_email.getText().toString();
                            lay_Email.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));
                            if (et_country_number.length() > 0) {
                                CountryCode=et_country_number.getText().toString();
                                lay_countryCodePicker.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));
                                if (et_phoneNumber.length() > 0) {
                                    phoneNumber = et_phoneNumber.getText().toString();
                                    lay_PhoneNumber.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));
                                    // Only the length is checked: "12345" has 5 characters and
                                    // fails with the digit-count toast, while "123456" moves on to
                                    // the password check.
                                    if (phoneNumber.length() >= 6) {
                                        // The password rules live in Validation.isValidPassword;
                                        // on failure, the password_rules string is shown as the
                                        // toast.
                                        if (Validation.isValidPassword(et_password.getText().toString()) && et_password.length() > 0) {
                                            password = et_password.getText().toString();
                                            lay_password.setBackground(activity.getResources().getDrawable(R.drawable.ic_edit_text_input_border));

                                            // The date of birth is reset to empty before the call,
                                            // so whatever the masked date field holds does not
                                            // reach callApi.
                                            dateOfBirth = "";
                                            // The loader overlay and the button progress are shown
                                            // before the request; callApi's response, failure and
                                            // exception paths hide them again.
                                            loaderLay.setVisibility(View.VISIBLE);
                                            signUp_button.showProgressInButton();
                                            try {
                                                // callApi declares ParseException, so the call needs
                                                // this catch; the stack trace is only printed.
                                                callApi(email, firstName, lastName, phoneNumber, password, dateOfBirth,CountryCode);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            lay_password.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                                            CustomToast.toast(getString(R.string.password_rules), activity);
                                        }
                                    }
                                    else
                                    {
                                        lay_PhoneNumber.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                                        CustomToast.toast(activity.getString(R.string.please_enter_digit_phonenumber), activity);
                                    }
                                } else {
                                    lay_PhoneNumber.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                                    CustomToast.toast(activity.getResources().getString(R.string.please_enter_phonenumber), activity);
                                }
                            }
                            else
                            {
                                lay_countryCodePicker.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                                CustomToast.toast(activity.getResources().getString(R.string.select_country_code), activity);
                            }
                        } else {
                            lay_Email.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                            CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_email), activity);
                        }
                    } else {
                        lastNameLayout.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                        CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_last_name), activity);
                    }
                } else {
                    lay_userName.setBackground(activity.getResources().getDrawable(R.drawable.edit_text_error_box));
                    CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_first_name), activity);
                }
            }
        });


        back_arrow_signUp_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Closes this screen and returns to whatever activity started it.
                 activity.finish();
            }
        });

        // toggle password visibility
        toggle_password.setVisibility(View.GONE);

        // Shows the visibility toggle only while the password field has text, and hides it again
        // when the field is emptied.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    toggle_password.setVisibility(View.VISIBLE);
                } else {
                    toggle_password.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        toggle_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // state starts true, so the first tap masks the password with
                // PasswordTransformationMethod and shows the invisible icon. The next tap switches
                // to HideReturnsTransformationMethod, which shows the characters, and the two
                // states keep alternating.
                if (state == true) {
                    state = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    toggle_password.setImageResource(R.drawable.ic_password_invisible);
                } else if (state == false) {
                    state = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggle_password.setImageResource(R.drawable.ic_password_visible);

                }
            }
        });


        // Opens SignIn on top of this activity without finishing it, so pressing back returns
        // here.
        signUp_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity,"Log In","Log In on Signup clicked");

                Intent in = new Intent(SignUp.this, SignIn.class);
                startActivity(in);

            }
        });

        // Opens the terms screen after logging the analytics event; this activity stays on the
        // back stack.
        terms_and_condition_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity,"Terms of Use","Terms of Use clicked on Signup");
                Intent in = new Intent(activity, TermsandConditions.class);
                startActivity(in);


            }
        });

        // Opens the privacy policy after logging the analytics event, also leaving this activity
        // on the back stack.
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity,"Privacy Policy","Privacy policy clicked on Signup");
                Intent in = new Intent(activity, PrivacyPolicyActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Posts the sign-up fields and the platform constant through the authenticated service. On
     * HTTP 200 with a successful body, it opens VerifyActivity in a cleared task with the email
     * and password as extras, then finishes. The listed error codes show the parsed error body,
     * and any other outcome shows a generic message.
     */
    private void callApi(final String email, final String firstName, final String lastName, String phoneNumber,
                         final String password, String dateOfBirth,String CountryCode) throws ParseException {

        // Drops the first character, which the country listener sets to "+", so "+91" becomes
        // "91". The caller's non-empty check keeps substring(1) from throwing on an empty string.
        String countryCode=CountryCode.substring(1);

        try {
            HttpRef.createService().postData(email, password, firstName, lastName, phoneNumber, countryCode,Constants.PLATFORM).enqueue(new Callback<SignupModel>() {
                @Override
                public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                    // Callbacks can arrive after the activity is destroyed; this check keeps them
                    // from touching its views or starting activities at that point.
                    if (!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        signUp_button.hideProgressInButton();
                        // Success needs both the 200 status and the body's success flag.
                        if (response.code() == 200 && response.body().getSuccess()) {
                            Intent in = new Intent(SignUp.this, VerifyActivity.class);
                            // These flags clear the existing task, so VerifyActivity becomes the
                            // root and back does not return to sign-up.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            in.putExtra("emailId", email);
                            in.putExtra("password", password);
                            startActivity(in);
                            finish();
                        } else if (response.code() == 400) {
                            // For 400, 401, 403, 404, 500, 503 and 504, the error body is parsed
                            // and shown; every one of these branches does the same thing.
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
                        else {
                            // Reached for any status not listed above, including a 200 whose body
                            // reports failure.
                            loaderLay.setVisibility(View.GONE);
                            signUp_button.hideProgressInButton();
                            CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignupModel> call, Throwable t) {
                    // On a network failure only the progress state is reset; no message is shown.
                    if (!isDestroyed()) {
                        signUp_button.hideProgressInButton();
                        loaderLay.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            // Covers exceptions thrown while building or enqueuing the request, resetting the same
            // progress state synchronously.
            signUp_button.hideProgressInButton();
            loaderLay.setVisibility(View.GONE);
        }
    }


    /**
     * Converts a day-first date into ISO order, for example "28/02/2023" becomes "2023-02-28". It
     * throws ParseException when the start of the input does not match dd/MM/yyyy.
     * SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of failing:
     * "01/13/2023" becomes "2024-01-01".
     */
    public static String formatDate(String dateStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        Date date = dateFormat.parse(dateStr);

        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

        return dateFormat1.format(date);

    }


    /**
     * Holds the last text the watcher wrote into the field; comparing against it lets the watcher
     * ignore the change event caused by its own setText.
     */
    private String current = "";
    /**
     * Placeholder template: when fewer than 8 digits are typed, its tail fills the remaining
     * positions, so the field always holds 8 characters before the slashes are inserted.
     */
    private String ddmmyyyy = "DDMMYYYY";
    /**
     * Shared calendar, used only to find how many days the entered month has in the entered year.
     */
    private Calendar cal = Calendar.getInstance();

    /**
     * On every change, reformats the date-of-birth field into dd/MM/yyyy, fills untyped positions
     * with the template letters, and places the cursor after the last typed digit.
     */
    TextWatcher tw = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // setText below fires this method again with s equal to current; this check stops that
            // second pass from reformatting and recursing.
            if (!s.toString().equals(current)) {
                // Keeps only digits, so slashes and placeholder letters from earlier passes are
                // removed; cleanC is the same digit string for the previous text.
                String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                int cl = clean.length();
                int sel = cl;
                // Adds one cursor position for each slash that comes before the typed digits: 2 or
                // 3 digits move it past one slash, 4 or more past two. For example, 1 digit gives
                // sel 1, 2 digits give 3 and 3 digits give 4.
                for (int i = 2; i <= cl && i < 6; i += 2) {

                    sel++;
                }
                //Fix for pressing delete next to a forward slash
                if (clean.equals(cleanC)) sel--;

                // With fewer than 8 digits, the rest comes from the template. For example, "1"
                // becomes "1DMMYYYY" and is shown as "1D/MM/YYYY" with the cursor at 1.
                if (clean.length() < 8) {
                    clean = clean + ddmmyyyy.substring(clean.length());
                } else {
                    //This part makes sure that when we finish entering numbers
                    //the date is correct, fixing it otherwise
                    int day = Integer.parseInt(clean.substring(0, 2));
                    // The month is clamped to 1–12 and the year to 1900–2100 before the day is
                    // capped at that month's length.
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    if (mon < 1) {
                        mon = 1;
                    } else if (mon > 12) {
                        mon = 12;
                    }
                    // The day is set to 1 first so that setting the month cannot roll over;
                    // otherwise a calendar sitting on the 31st and moved to February would spill
                    // into March.
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MONTH, mon - 1);
                    // For example, "01011850" gives year 1850, which is raised to 1900, and
                    // "01012500" is lowered to 2100.
                    year = (year < 1900) ? 1900 : (year > 2100) ? 2100 : year;
                    cal.set(Calendar.YEAR, year);

                    // Caps the day at the month's real length. "31022023" gives day 31, month 2,
                    // year 2023; February 2023 has 28 days, so the text becomes "28022023" and is
                    // shown as "28/02/2023" with the cursor at 10.
                    day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                    // %02d pads the day and month to two digits, and the clamped year always has
                    // four, so the result is exactly 8 characters.
                    clean = String.format("%02d%02d%02d", day, mon, year);
                }

                // Works because clean is exactly 8 characters on both branches; any digits past
                // the eighth are dropped here.
                clean = String.format("%s/%s/%s", clean.substring(0, 2),
                        clean.substring(2, 4),
                        clean.substring(4, 8));

                // sel is clamped to 0 from below and to the text length in setSelection, since it
                // can fall outside the text. For example, a ninth typed digit gives sel 11 while
                // the text has only 10 characters.
                sel = sel < 0 ? 0 : sel;
                // Recorded before setText, so the re-entrant call sees matching text and returns
                // at once.
                current = clean;
                et_dateOfBirth.setText(current);
                et_dateOfBirth.setSelection(sel < current.length() ? sel : current.length());
            }
        }
    };

    /**
     * Returns s without its first character; an empty s throws StringIndexOutOfBoundsException.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }

    //region GMAIL
    private void signIn() {
        // The intent comes from the Google client; its result lands in onActivityResult with
        // request code RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Trades a provider token (a Google ID token or a Facebook access token) for an app session
     * through the unauthenticated social-login endpoint. It does nothing while
     * Constants.socialLogin is false, and a 200 response clears that flag, so later calls send
     * nothing until other code sets it again. On success it stores the user's token, name, email,
     * genres and languages, then chooses the next screen.
     */
    public void getUserDetailByApi(final String tokenId, final String SocialType) {
        if (Constants.socialLogin) {
            HttpRef.createServiceWithoutAuth().socialLogin(tokenId, SocialType,Constants.PLATFORM).enqueue(new Callback<SignInModel>() {
                @Override
                public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {

                    if (!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        // isSuccessful is always true for a 200 response, so this branch is taken
                        // exactly for status 200.
                        if (response.code() == 200 && response.isSuccessful()) {
                            Constants.socialLogin = false;
                            String token = response.body().getUserDetails().getAuthToken();
                            String email = response.body().getUserDetails().getEmail();
                            String name = response.body().getUserDetails().getName();
                            SignInModel.Genres genres = response.body().getUserDetails().getGenres();
                            // The genre and language lists stay null when the response leaves them
                            // out; the navigation check below treats null the same as empty.
                            List<Integer> genreList = null;
                            List<String> languagesList = null;

                            if (genres != null) {
                                genreList = response.body().getUserDetails().getGenres().getGenres();
                            }

                            if (response.body().getUserDetails().getLanguages() != null) {
                                languagesList = response.body().getUserDetails().getLanguages().getLanguages();
                            }
                            // appInfo and the static AppInfo flags persist the session; the
                            // first-log and social-login flags are both set to true here.
                            appInfo.setUserDetails(token, name, email, genreList, languagesList);
                            appInfo.setUserId(response.body().getUserDetails().getId());

                            AppInfo.setFirstLog(activity, true);
                            AppInfo.setSocialLogin(activity, true);

                            getAllUserNotes();

                            // genreSize stays -1 unless the genres object exists and its list has
                            // at least one entry; this value decides the boolean genre flag saved
                            // next.
                            int genreSize = -1;
                            if (response.body().getUserDetails().getGenres() != null && !response.body().getUserDetails().getGenres().getGenres().contains("null") && response.body().getUserDetails().getGenres().getGenres().size() > 0) {
                                genreSize = response.body().getUserDetails().getGenres().getGenres().size();
                            }
                            if (genreSize > 0) {
                                AppInfo.setGenreAsBoolean(activity, true);
                            } else {
                                AppInfo.setGenreAsBoolean(activity, false);
                            }

                            // Goes to genre selection when genres or languages are missing or
                            // empty, and otherwise to the bottom-bar screen; both inner branches
                            // open SelectGenre. The flags clear the task in every case, so this
                            // activity is removed.
                            if (genreList == null || genreList.isEmpty() || genreSize <= 0 || languagesList == null || languagesList.size() <= 0) {

                                if (genreSize > 0 && !genreList.isEmpty()) {
                                    Intent intent2 = new Intent(getApplicationContext(), SelectGenre.class);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                } else {
                                    Intent intent2 = new Intent(getApplicationContext(), SelectGenre.class);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                }

                            } else {
                                Intent in = new Intent(getApplicationContext(), BottomBarActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                            }
                        } else if (response.code() == 400) {
                            // The listed error codes show the parsed error body and leave the
                            // Google client signed in; only other codes and network failures sign
                            // it out.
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
                        else {
                            // For any other status, the Google client is signed out if it is
                            // connected, and the sign-out result is ignored; a Facebook session is
                            // not touched here.
                            if (mGoogleApiClient.isConnected()) {
                                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                                        new ResultCallback<Status>() {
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
                    // A network failure hides the loader and signs out of Google the same way,
                    // with no message shown.
                    if (!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        if (mGoogleApiClient.isConnected()) {
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                                    new ResultCallback<Status>() {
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
     * All six fields share one listener instance, which scrolls only when a field gains focus, not
     * when it loses it.
     */
    public void setOnFocusListeners() {
        View.OnFocusChangeListener scrollToNextField = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollEditTextToShowTheNextField(v);
                }
            }
        };
        et_email.setOnFocusChangeListener(scrollToNextField);
        et_firstName.setOnFocusChangeListener(scrollToNextField);
        et_lastName.setOnFocusChangeListener(scrollToNextField);
        et_phoneNumber.setOnFocusChangeListener(scrollToNextField);
        et_password.setOnFocusChangeListener(scrollToNextField);
        et_dateOfBirth.setOnFocusChangeListener(scrollToNextField);

        // replaces the scrolling listener set on et_email above
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focusing the email field makes all six labels visible; nothing in this class
                // hides them again.
                if (hasFocus) {
                    signUpTextEmail.setVisibility(View.VISIBLE);
                    signUPTextFirstName.setVisibility(View.VISIBLE);
                    signUpTextLastName.setVisibility(View.VISIBLE);
                    signUpTextMobile.setVisibility(View.VISIBLE);
                    signUpTextPassword.setVisibility(View.VISIBLE);
                    signUpTextDateOfBirth.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    private void scrollEditTextToShowTheNextField(View v) {
        // scrollTo sets an absolute position, so each focus scrolls to the field's top plus its
        // height rather than adding to the current offset.
        scrollView.scrollTo(v.getLeft(), v.getTop() + v.getHeight());
    }

    /**
     * Shows the loader first. Request code 7 goes to the Google handler and every other code goes
     * to the Facebook callback manager, which hides the loader only on cancel or error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loaderLay.setVisibility(View.VISIBLE);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // handleSignInResult checks the result for null before using it.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A successful result sends the account's ID token to getUserDetailByApi as "google"; a null
     * or failed result, such as backing out of the chooser, hides the loader and the progress
     * dialog.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            // Signed in successfully, log in with the ID token.
            getUserDetailByApi(result.getSignInAccount().getIdToken(), "google");
        }
        else
        {
            loaderLay.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }

    /**
     * Connection failures from the auto-managed client are accepted and ignored; no message is
     * shown.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Does nothing when no dialog exists or when the dialog is not showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }
    //endregion

    private void getAllUserNotes() {
    }


}
