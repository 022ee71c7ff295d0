/*
 * Lets the user redeem a subscription coupon in two network steps. Tapping the apply label sends
 * the typed code through verifyCouponCode. When the server accepts it and returns a plan id,
 * callApiForClaim sends that plan id with the same code, and a successful claim reveals a button
 * that opens BottomBarActivity. The text of txt_apply doubles as the screen's state: apply starts
 * a request, cancel clears the field, and applied, set after a claim, matches neither branch. Any
 * edit to the code field puts the label back to apply.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CouponCodeSummaries;
import com.brilania.model.VerifyCouponCode;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemCodeActivity extends BaseAppActivity {

    Activity activity;
    TextViewWithFont txt_apply,txt_couponError;
    EditTextWithFont et_couponCode;
    ImageView img_notification,back_button;
    TextViewWithFont header_text;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;
    ButtonWithFont btn_go_SubscriptionPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);
        activity = this;
        StatusBarColor.DarkBar(this);
        txt_apply = findViewById(R.id.txt_apply);
        txt_couponError = findViewById(R.id.txt_couponError);
        et_couponCode = findViewById(R.id.et_couponCode);
        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);

        img_notification.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.redeem_code));

        loaderLay = findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.GONE);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the spinner's indeterminate drawable orange by multiplying its colors with
        // R.color.orange.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        btn_go_SubscriptionPage = findViewById(R.id.btn_go_SubscriptionPage);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_go_SubscriptionPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BottomBarActivity on top of this screen; this activity is not finished, so
                // back returns here.
                Intent k = new Intent(activity,BottomBarActivity.class);
                startActivity(k);
            }
        });


        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only field never reaches the network. For example, "  "
                // trims to length 0 and only raises the enter-coupon toast.
                if (et_couponCode.getText().toString().trim().length()>0) {
                    // The label, not a flag, decides the action. The checks compare it against
                    // resource strings, so they follow whatever language those resources resolve
                    // to.
                    String coupon = txt_apply.getText().toString();
                    if (coupon.equals(activity.getResources().getString(R.string.apply))){
                        // The loader is shown before the request, and every response or failure
                        // path in verifyCouponCode hides it again.
                        loaderLay.setVisibility(View.VISIBLE);
                        verifyCouponCode(et_couponCode.getText().toString(),txt_apply);
                    } else if (coupon.equals(activity.getResources().getString(R.string.cancel))) {
                        // Clearing the field also fires the text watcher, which sets the label to
                        // apply too; the next line gives the same result.
                        et_couponCode.setText("");
                        txt_apply.setText(activity.getResources().getString(R.string.apply));
                    }

                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.enter_coupon_code),activity);
                }
            }
        });

        et_couponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This runs on every change, including typing after a rejected or applied code, so
                // a tap on the edited text starts a fresh request.
                txt_apply.setText(activity.getResources().getString(R.string.apply));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void verifyCouponCode(String couponCode, TextViewWithFont txt_apply) {
        // Clears any earlier message so a stale error or success line does not stay up while the
        // new request runs.
        txt_couponError.setText("");
        // Whitespace-only input falls to the else branch and shows the enter-valid-code toast
        // instead of calling the server.
        if (couponCode.trim().length() != 0 && !couponCode.equals("")) {
            Call<CouponCodeSummaries> couponCodeSummariesCall = HttpRef.createServiceWitHeader().applyCouponForSubscription(couponCode);
            couponCodeSummariesCall.enqueue((new Callback<CouponCodeSummaries>() {
                @Override
                public void onResponse(Call<CouponCodeSummaries> call, Response<CouponCodeSummaries> response) {
                    // Responses can arrive after the user has left the screen; once the activity
                    // is destroyed, the callback does nothing and no view is touched.
                    if(!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        hideSoftKeyboard();
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                // A successful answer without a plan id ends the flow here: the
                                // loader is already hidden and no claim is made.
                                if (response.body().getResponse().getPlanId() != null) {
                                    callApiForClaim(response.body().getResponse().getPlanId(), couponCode);
                                }

                            } else {
                                // With the label set to cancel, the next tap clears the field
                                // instead of resending the same rejected code.
                                txt_apply.setText(activity.getResources().getString(R.string.cancel));
                                txt_couponError.setText("" + activity.getResources().getString(R.string.please_enter_coupon_code));
                                txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));
                            }
                        } else if (response.code() == 400) {
                            txt_apply.setText(activity.getResources().getString(R.string.cancel));
                            txt_couponError.setText("" + activity.getResources().getString(R.string.please_enter_coupon_code));
                            txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));
                            // For 400 the server's error body is parsed and toasted as well, on
                            // top of the inline error text above.
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 401) {
                            // For 401, 404, 500, 503 and 504 only a toast is shown. The label
                            // stays apply and the error line stays empty, so another tap resends
                            // the code.
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                        } else {
                            // Any other status gets the inline error and the cancel label, but no
                            // toast.
                            txt_apply.setText(activity.getResources().getString(R.string.cancel));
                            txt_couponError.setText("" + activity.getResources().getString(R.string.please_enter_coupon_code));
                            txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));

                        }
                    }
                }

                @Override
                public void onFailure(Call<CouponCodeSummaries> call, Throwable t) {
                    if(!isDestroyed()) {
                        loaderLay.setVisibility(View.GONE);
                        // On a network failure the label returns to apply so the same code can be
                        // retried with one tap.
                        txt_apply.setText(activity.getResources().getString(R.string.apply));
                        CustomToast.toast(activity.getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                }
            }));
        } else {
            CustomToast.toast(activity.getString(R.string.enter_valid_coupon_code), activity);
        }

    }

    /**
     * Hides the keyboard using the window token of the focused view. When nothing has focus, a new
     * View stands in so the call still has a view to ask.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Claims the plan returned by verifyCouponCode, passing both the plan id and the original code
     * to the second endpoint.
     */
    private void callApiForClaim(Integer planId, String couponCode) {
        Call<VerifyCouponCode> verifyCouponCodeCall = HttpRef.createServiceWitHeader().verifyCouponCodeForSubscription(planId, couponCode);
        verifyCouponCodeCall.enqueue((new Callback<VerifyCouponCode>() {
            @Override
            public void onResponse(Call<VerifyCouponCode> call, Response<VerifyCouponCode> response) {
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            CustomToast.toast(getString(R.string.coupon_applied_successfully), activity);
                            // With the label reading applied, later taps match neither apply nor
                            // cancel and do nothing until the code is edited.
                            txt_apply.setText(activity.getResources().getString(R.string.applied));
                            btn_go_SubscriptionPage.setVisibility(View.VISIBLE);
                            txt_couponError.setText(activity.getResources().getString(R.string.claimed_your_pencil));
                            txt_couponError.setTextColor(activity.getResources().getColor(R.color.textColor));
                        } else {

                            txt_couponError.setText("" + activity.getResources().getString(R.string.please_enter_coupon_code));
                            txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));
                            // This branch, the 400 branch, the final else and onFailure hide the
                            // subscription button, so a rejected claim there does not leave it
                            // shown from an earlier success.
                            btn_go_SubscriptionPage.setVisibility(View.GONE);
                            CustomToast.toastFragment(activity.getString(R.string.something_went_wrong_please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // For 400 only the error color changes. The error line keeps its text,
                        // which is empty after verifyCouponCode cleared it, and the parsed server
                        // message appears as a toast.
                        txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));
                        btn_go_SubscriptionPage.setVisibility(View.GONE);
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        // For 401, 403, 404, 500, 503 and 504 the parsed error body is toasted and
                        // the rest of the screen is left as it was.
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
                        loaderLay.setVisibility(View.GONE);
                        txt_couponError.setText("" + activity.getResources().getString(R.string.please_enter_coupon_code));
                        txt_couponError.setTextColor(activity.getResources().getColor(R.color.collection_bg_two));
                        btn_go_SubscriptionPage.setVisibility(View.GONE);
                        CustomToast.toastFragment(activity.getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyCouponCode> call, Throwable t) {
                // A network failure on the claim hides the button and shows a generic retry toast;
                // the label and error line are left unchanged.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    btn_go_SubscriptionPage.setVisibility(View.GONE);
                    CustomToast.toastFragment(activity.getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        }));
    }
}
