/*
 * Lets a user request a password-reset email. The reset button checks the typed address, shows a
 * spinner inside the button, and sends the address through a Retrofit call built by HttpRef. The
 * asynchronous response hides the spinner. It then either confirms the email and restarts the task
 * at SignIn, or shows an error toast chosen by the status code. A separate tappable layout opens
 * SignIn without sending anything, and both clicks log an analytics event through AppsFlyerCustom
 * before acting.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ForgotPasswordModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarHandler;
import com.brilania.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends BaseAppActivity {

    ButtonWithProgress reset_button;
    EditText emailId;
    /**
     * Copy of the address at the moment it passed validation; it is what callApi receives.
     */
    String emailIdData;
    /**
     * Set to this in onCreate so the anonymous listeners and Retrofit callbacks can reach the
     * activity's context and resources.
     */
    Activity activity;
    LinearLayout lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = this;


        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);

        lay = findViewById(R.id.lay);
        reset_button = findViewById(R.id.reset_button);
        emailId = findViewById(R.id.emailId);

        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity, "Login to your pencil account", "Login link on forgot password clicked");
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                startActivity(intent);
            }
        });


        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity, "Reset", "Reset button clicked");
                // The empty check uses the raw text, so spaces-only input passes here and is
                // caught by the next branch, whose trimmed length must be above zero; e.g. "   "
                // trims to length 0 and gets the invalid-email toast.
                if (emailId.getText().toString().isEmpty()) {
                    CustomToast.toast(activity.getString(R.string.please_enter_email_address), ForgotPassword.this);

                } else if (!Validation.isEmailValid(emailId.getText().toString()) || !(emailId.getText().toString().trim().length() > 0)) {
                    CustomToast.toast(activity.getResources().getString(R.string.please_enter_valid_email), ForgotPassword.this);

                } else {
                    emailIdData = emailId.getText().toString();

                    // The spinner is shown before the request, and each callback path hides it
                    // again while the activity is alive.
                    reset_button.showProgressInButton();
                    callApi(emailIdData);
                }
            }
        });
    }

    public void callApi(String emailIdData) {

        try {
            // forgotPassword builds the request for the address; enqueue below runs it off the
            // main thread, and on Android Retrofit delivers the result back on the main thread.
            Call<ForgotPasswordModel> call = HttpRef.createService().forgotPassword(emailIdData);


            call.enqueue(new Callback<ForgotPasswordModel>() {

                @Override
                public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                    // The callback can arrive after the user has left the screen; once the
                    // activity is destroyed, no view is touched and no toast or navigation
                    // happens.
                    if (!isDestroyed()) {
                        reset_button.hideProgressInButton();
                        try {
                            // Only a 200 whose body reports success counts as sent; a 200 with
                            // success false shows the generic error joined directly to the body's
                            // error text.
                            if (response.code() == 200) {
                                if (response.body().getSuccess()) {


                                    CustomToast.toast(activity.getString(R.string.a_reset_email_is_sent_successfully), ForgotPassword.this);


                                    Intent intent = new Intent(getApplicationContext(), SignIn.class);

                                    // Clearing the task makes SignIn the only activity, so Back
                                    // cannot return to this form or any earlier screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else {

                                    reset_button.hideProgressInButton();

                                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong) + response.body().getError(), ForgotPassword.this);
                                }
                            } else if (response.code() == 400) {
                                // Codes 400, 401, 403, 404, 500, 503 and 504 all show the message
                                // parsed from errorBody, because Retrofit leaves body null for
                                // non-2xx responses; e.g. a 404 is read from errorBody.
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

                                // Any other status, such as 302 or 422, shows the
                                // email-not-verified message instead of a parsed error.
                                CustomToast.toast(activity.getResources().getString(R.string.email_not_verified), ForgotPassword.this);
                            }
                        } catch (Exception e) {

                            // Any exception while reading the response lands here, e.g. a null
                            // body on a 200; only the spinner is hidden, and no message is shown.
                            reset_button.hideProgressInButton();
                        }

                    }


                }

                @Override
                public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                    // On network failure the spinner is hidden and a generic error is shown to the user.
                    if (!isDestroyed()) {
                        reset_button.hideProgressInButton();
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), ForgotPassword.this);
                    }


                }
            });

        } catch (Exception e) {
        }


    }
}
