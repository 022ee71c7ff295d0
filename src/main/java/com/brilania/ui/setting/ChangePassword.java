/*
 * Lets a signed-in user change their password. The submit button checks the three fields in a
 * fixed order and sends the old and new passwords to the server only when every check passes. Each
 * failed check shows one toast and stops, so only the first problem is reported. Two tappable
 * areas switch the old password field and the confirm password field between masked and plain
 * text. The server reply either closes the screen on success or shows an error, parsed from the
 * response body or taken from a fixed string.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ChangePasswordModel;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends BaseAppActivity {
    Activity activity;
    EditTextWithFont new_pwd,confirm_password, old_pwd;
    ButtonWithProgress submit_button;
    ImageView back_arrow_sign_in, img_current_togglePassword,img_new_togglePassword;
    RelativeLayout lay_current_togglePassword, lay_new_togglePassword;
    /**
     * Flags, starting true, that the current and new visibility toggles below read and flip.
     */
    boolean state = true;
    private boolean newState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        activity = this;
        StatusBarColor.DarkBar(activity);
        new_pwd = findViewById(R.id.new_pwd);
        confirm_password = findViewById(R.id.confirm_password);
        submit_button = findViewById(R.id.submit_button);
        back_arrow_sign_in = findViewById(R.id.back_arrow_sign_in);
        img_current_togglePassword = findViewById(R.id.img_current_togglePassword);
        img_new_togglePassword = findViewById(R.id.img_new_togglePassword);
        lay_current_togglePassword = findViewById(R.id.lay_current_togglePassword);
        lay_new_togglePassword = findViewById(R.id.lay_new_togglePassword);
        old_pwd = findViewById(R.id.old_pwd);

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order: old present, new present, new valid, confirm present,
                // confirm valid, then new equals confirm. Presence is tested on the trimmed text,
                // but the rules check, the comparison and the request all use the text as typed,
                // so spaces around a password are kept.
                if (old_pwd.getText().toString().trim().length() > 0) {
                    if (new_pwd.getText().toString().trim().length() > 0) {
                        if(Validation.isValidPassword(new_pwd.getText().toString())){
                            if (confirm_password.getText().toString().trim().length() > 0) {
                                if(Validation.isValidPassword(confirm_password.getText().toString())){
                                    // The match is exact and case-sensitive; a trailing space on
                                    // only one of the two fields also gives the mismatch toast.
                                    if (new_pwd.getText().toString().equals(confirm_password.getText().toString())) {
                                        updatePassword(old_pwd.getText().toString(),new_pwd.getText().toString());
                                    } else {
                                        CustomToast.toast(activity.getString(R.string.password_confirm_password_not_match), ChangePassword.this);
                                    }
                                }
                                else{
                                    CustomToast.toast(activity.getString(R.string.password_rules), ChangePassword.this);
                                }
                            } else {
                                CustomToast.toast(activity.getString(R.string.please_enter_your_confirm_password), ChangePassword.this);
                            }
                        }else{
                            CustomToast.toast(activity.getString(R.string.password_rules), ChangePassword.this);
                        }

                    } else {
                        CustomToast.toast(activity.getString(R.string.please_enter_your_new_password), ChangePassword.this);
                    }

                } else {
                    CustomToast.toast(activity.getString(R.string.please_enter_your_old_password), ChangePassword.this);
                }



            }
        });
        back_arrow_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        lay_current_togglePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first tap masks the field and shows the invisible icon, and each later tap
                // flips between masked and plain text. HideReturnsTransformationMethod shows the
                // characters and hides only carriage returns.
                if (state) {
                    state = false;
                    old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_current_togglePassword.setImageResource(R.drawable.ic_password_invisible_one);
                } else if (!state) {
                    state = true;
                    old_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_current_togglePassword.setImageResource(R.drawable.ic_password_visible_one);
                }

            }
        });
        lay_new_togglePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Works like the toggle above but uses its own flag and changes only
                // confirm_password; new_pwd keeps its current display.
                if (newState) {
                    newState = false;
                    confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_new_togglePassword.setImageResource(R.drawable.ic_password_invisible_one);
                } else if (!newState) {
                    newState = true;
                    confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_new_togglePassword.setImageResource(R.drawable.ic_password_visible_one);
                }

            }
        });
    }

    /**
     * Sends the old and new passwords and handles the reply on the main thread. The isDestroyed
     * checks stop toasts and finish from running after the activity has been destroyed.
     */
    public void updatePassword(String old_password, String password) {
        Call<ChangePasswordModel> call = HttpRef.createServiceWitHeader().changePassword(old_password,password);
        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                if (!ChangePassword.this.isDestroyed()) {
                    // On success a toast is shown and the activity closes, returning to the screen
                    // that opened it.
                    if (response.code() == 200 && response.isSuccessful()) {
                        CustomToast.toast(activity.getString(R.string.password_changed_successfully),activity);
                        finish();

                    } else if (response.code() == 400) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 401) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 403) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 404) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 500) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 503) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else if (response.code() == 504) {
                        String message = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(message, activity);
                    } else {
                        // Any other code, for example 409 or 422, lands here and reports the old
                        // password as invalid without reading the body.
                        CustomToast.toast(activity.getString(R.string.old_password_invalid),activity);

                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // Network and conversion failures both get a generic retry message; the fields
                // keep their contents, so the user can submit again.
                if (!ChangePassword.this.isDestroyed()) {
                    CustomToast.toast(activity.getString(R.string.something_wrong_try_again),activity);

                }
            }
        });
    }


}
