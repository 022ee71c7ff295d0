/*
 * Email verification prompt that shows the address passed in by the caller, lets the user ask the
 * server to resend the verification email, and moves on to SignIn when they tap done. A resend tap
 * shows loaderLay and calls callApi, whose reply or failure hides it again; replies also report
 * the outcome in a toast. The email and password read from the intent in onCreate are the only
 * inputs, and the resend request sends only the email.
 */
package com.brilania.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ResendVerificationModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyActivity extends AppCompatActivity {

    Button bt_verify_done;
    TextView tv_verify_emailid, tv_verify_resend;
    String email, password;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        bt_verify_done = (Button) findViewById(R.id.bt_verify_done);
        tv_verify_emailid = (TextView) findViewById(R.id.tv_verify_emailid);
        tv_verify_resend = (TextView) findViewById(R.id.tv_verify_resend);
        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);

        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Without extras, email stays null, so the address view is blank and callApi
                // receives null.
                email = extras.getString("emailId");
                password = extras.getString("password");
            } catch (Exception e) {

            }
        }

        // verification done
        bt_verify_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SignIn opens without the email or password, and this screen finishes so back
                // does not return here.
                Intent intent = new Intent(VerifyActivity.this, SignIn.class);
                startActivity(intent);
                finish();
            }
        });

        // resend Verification
        tv_verify_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts another request, and the loader hides only when a reply or
                // failure arrives.
                loaderLay.setVisibility(View.VISIBLE);
                callApi(email);
            }
        });

        tv_verify_emailid.setText(email);
    }

    public void callApi(final String email) {

        HttpRef.createServiceWithoutAuth()
                .resendVerification(email).enqueue(new Callback<ResendVerificationModel>() {
            @Override
            public void onResponse(Call<ResendVerificationModel> call, Response<ResendVerificationModel> response) {

                // A late reply after the screen is destroyed neither touches loaderLay nor shows a
                // toast.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);

                    // A 200 status alone counts as success, and its body is never read. The listed
                    // error codes toast the parsed error body, and any other status shows a
                    // generic message.
                    if (response.code() == 200) {
                        CustomToast.toastShort(getString(R.string.success), VerifyActivity.this);
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), VerifyActivity.this);
                    } else {
                        CustomToast.toast("Something went wrong , please try in sometime.", VerifyActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResendVerificationModel> call, Throwable t) {

                // A network failure only hides the loader, with no message, which leaves the user
                // free to tap resend again.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }
}
