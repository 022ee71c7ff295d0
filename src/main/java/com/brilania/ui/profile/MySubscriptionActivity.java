/*
 * Shows the user's current subscription. onCreate binds the views, shows the loader, reads an
 * optional "REDEEM_CODE" extra and then calls callApi, which fetches the active plan
 * asynchronously. A successful response with a plan is reduced to plan id, price, end date and
 * summaries-read count and passed to setDetails. setDetails either redirects to
 * SubscriptionPlanActivity or fills the plan panel. A response with no plan shows an expired
 * message, a 404 redirects, and the other listed error codes show a toast. Back navigation returns
 * to BottomBarActivity in a cleared task when the extra equals "REDEEM_CODE", and otherwise
 * finishes.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ActivePlansModel;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySubscriptionActivity extends BaseAppActivity {
    private static final String TAG = MySubscriptionActivity.class.getSimpleName();
    ImageView back_button,img_notification;
    TextViewWithFont tv_app_name,txt_UpdateVersion,header_text,tv_your_Subscriber,txt_price,txt_count;

    /**
     * Holds the plans object from the last successful response and stays null until one arrives.
     */
    ActivePlansModel.Plans activePlansModel;
    RelativeLayout lay_main_container;
    ProgressBar progress_bar;
    RelativeLayout loaderLay,lay_PencilSelect;

    Activity activity;
    ButtonWithProgress btn_Subscription;

    /**
     * Set from the response just before setDetails; "0" stands in when the server sends no end
     * date.
     */
    String EndDate;

    double PlanPrice;
    /**
     * 0 means no plan, and setDetails treats it as a reason to redirect to plan selection.
     */
    int PlanId = 0;
    /**
     * Stays -1 until a response arrives; a missing count from the server becomes 0.
     */
    int SummariesRead = -1;

    /**
     * Starts as "", but getString can replace it with null when the extra is absent, so every read
     * checks for null first.
     */
    String redeemCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subcription);
        activity = this;
        StatusBarColor.DarkBar(activity);
        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);
        btn_Subscription = findViewById(R.id.btn_Subscription);
        lay_main_container = findViewById(R.id.lay_main_container);
        lay_PencilSelect = findViewById(R.id.lay_PencilSelect);
        loaderLay = findViewById(R.id.loaderLay);
        // Stays visible until onResponse or onFailure hides it.
        loaderLay.setVisibility(View.VISIBLE);
        tv_app_name = findViewById(R.id.tv_app_name);
        txt_UpdateVersion = findViewById(R.id.txt_UpdateVersion);
        txt_price = findViewById(R.id.txt_price);
        tv_your_Subscriber = findViewById(R.id.tv_your_Subscriber);
        txt_count = findViewById(R.id.txt_count);
        img_notification.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        header_text.setText(activity.getResources().getString(R.string.insight_subscriptions));
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the spinner by multiplying its drawable with the orange colour resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redeemCode != null) {
                    if (redeemCode.equals("REDEEM_CODE")) {
                        Intent intent = new Intent(activity, BottomBarActivity.class);
                        // NEW_TASK together with CLEAR_TASK makes BottomBarActivity the root of a
                        // fresh task and removes this activity with it, so this branch has no
                        // finish call.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Both the key and the expected value are "REDEEM_CODE"; any other value, or none,
                // only finishes on back.
                redeemCode = bundle.getString("REDEEM_CODE");
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage());
            }
        }


        btn_Subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Choose Plan", "Choose Plan button clicked");
                // The spinner stays in the button while the plan screen is open; onResume hides it
                // when the user comes back.
                btn_Subscription.showProgressInButton();
                Intent i = new Intent(activity, SubscriptionPlanActivity.class);
                startActivity(i);
            }
        });
        // The request starts only after both listeners are set, so the views used by the callbacks
        // are already bound.
        callApi();
    }

    private void callApi() {
        // Retrofit runs the request off the main thread and delivers the callbacks on the Android
        // main thread, so they may touch views.
        Call<ActivePlansModel> call = HttpRef.createServiceWitHeader().getActivePlan();
        call.enqueue(new Callback<ActivePlansModel>() {
            @Override
            public void onResponse(Call<ActivePlansModel> call, Response<ActivePlansModel> response) {
                // The response can arrive after the user has left; touching views or starting
                // activities on a destroyed activity is skipped.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);

                    // Only an exact 200 takes this branch; other 2xx codes match none of the
                    // branches below and only hide the loader.
                    if (response.code() == 200 && response.isSuccessful()) {
                        if (response.body() != null) {

                            // A body without plans is treated as an expired subscription (the else
                            // branch) rather than as an error.
                            if (response.body().getPlans() != null) {
                                loaderLay.setVisibility(View.GONE);
                                activePlansModel = response.body().getPlans();

                                // A null plan id maps to 0, which makes setDetails redirect
                                // instead of showing details.
                                if (activePlansModel.getPlanId() != null) {

                                    if (activePlansModel.getPlanId() != null) {
                                        PlanId = activePlansModel.getPlanId();
                                    }
                                } else {
                                    PlanId = 0;
                                }
                                if (activePlansModel.getActiveSubscription() != null) {
                                    // The price arrives as a string; for example "499" becomes
                                    // 499.0. A non-numeric string makes parseDouble throw
                                    // NumberFormatException.
                                    PlanPrice = Double.parseDouble(activePlansModel.getActiveSubscription().getPrice());
                                } else {
                                    PlanPrice = 0.0;
                                }
                                if (activePlansModel.getEndAt() != null) {
                                    EndDate = activePlansModel.getEndAt();
                                } else {
                                    // "0" is shown as is in the end-date line of the details
                                    // panel.
                                    EndDate = "0";
                                }
                                if (response.body().getSummariesRead() != null) {
                                    SummariesRead = response.body().getSummariesRead();
                                } else {
                                    SummariesRead = 0;
                                }

                                // Passes the fields rather than the model, so setDetails depends
                                // only on these four values.
                                setDetails(PlanId, PlanPrice, EndDate, SummariesRead);
                            } else {
                                // The expired view reuses lay_main_container and relabels the
                                // subscription button with the renew string.
                                lay_main_container.setVisibility(View.VISIBLE);
                                tv_app_name.setVisibility(View.VISIBLE);
                                tv_app_name.setText("Your Plan has expired");
                                txt_UpdateVersion.setVisibility(View.VISIBLE);
                                if (response.body().getExpiredAt() != null) {
                                    // The raw expiry value from the server is shown after "on ".
                                    txt_UpdateVersion.setText("on " + response.body().getExpiredAt());
                                } else {
                                    txt_UpdateVersion.setText("" + activity.getResources().getString(R.string.expired_date));
                                }
                                btn_Subscription.setText("" + activity.getResources().getString(R.string.renew_pencil_select));
                            }
                        }
                    } else if (response.code() == 400) {
                        // 400, 401, 403, 500, 503 and 504 each parse the error body into a toast;
                        // the loader was already hidden above.
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        // A 404 is handled like plan id 0: go to plan selection and drop this
                        // screen from the back stack.
                        loaderLay.setVisibility(View.GONE);
                        Intent i = new Intent(activity, SubscriptionPlanActivity.class);
                        startActivity(i);
                        finish();
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivePlansModel> call, Throwable t) {
                // A network failure only hides the loader; no message is shown and no retry is
                // made.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Chooses between redirecting and filling the plan panel from the values extracted in callApi.
     */
    private void setDetails(int planId, double planPrice, String endDate, int summariesRead) {
        if (planId == 0) {
            Intent i = new Intent(activity, SubscriptionPlanActivity.class);
            startActivity(i);
            finish();
        } else {
            lay_main_container.setVisibility(View.GONE);
            lay_PencilSelect.setVisibility(View.VISIBLE);
            // Plan id 2 is labelled monthly and any other non-zero id yearly: id 2 with 99.0 shows
            // "99.0 INR/month", and id 3 with 999.0 shows "999.0 INR/year".
            txt_price.setText(planPrice + (planId == 2 ? " INR/month" : " INR/year"));
            txt_count.setText(summariesRead + " Summaries");
            // The newline puts the end date on its own line below the label.
            tv_your_Subscriber.setText("Your subscription plan ends on\n" + endDate);
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, which finishes this activity, and then the redeem
        // check below decides whether BottomBarActivity is opened as well.
        super.onBackPressed();
        if (redeemCode != null) {
            if (redeemCode.equals("REDEEM_CODE")) {
                Intent intent = new Intent(activity, BottomBarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the spinner left by a "Choose Plan" click when the user returns from the plan
        // screen; the null check covers a button that was never bound.
        if (btn_Subscription != null) {
            if (btn_Subscription.isInProgress()) {
                btn_Subscription.hideProgressInButton();
            }
        }
    }
}
