/*
 * Shows the subscription plans fetched from the server and lets the user either pay for one
 * through Razorpay checkout or redeem a coupon for one. onCreate binds the views, starts the
 * auto-scrolling pager and loads the plans with callApi, whose adapter reports each selection back
 * through sendPlans into planId. The Continue button's current label acts as the mode switch:
 * "continue" posts planId to postPlansIds, which opens checkout, and the Razorpay callbacks then
 * verify the payment or log the failure. A coupon result arriving in onUpdateClick stores planID
 * and couponCode and relabels the button to "claim", whose tap calls callApiForClaim. bookId from
 * the launching intent is passed on to the follow-up screens and the error log.
 */
package com.brilania.ui.socialfeatures;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.brilania.R;
import com.brilania.adapter.SubscriptionPlansAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.LogErrorModel;
import com.brilania.model.RazorPayVerifyOrder;
import com.brilania.model.SubscriptionPlanSuccessModel;
import com.brilania.model.SummariesPlanModel;
import com.brilania.model.VerifyCouponCode;
import com.brilania.payment.Payment;
import com.brilania.ui.ThankYouActivity;
import com.brilania.ui.WaitAfterPayment;
import com.brilania.ui.profile.CouponCodeBottomSheetFragment;
import com.brilania.ui.setting.TermsandConditions;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.AutoScrollPagerAdapterSubscription;
import com.brilania.utils.AutoScrollViewPager;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for plan selection, Razorpay payment results and the coupon bottom
 * sheet, so all results land in the fields below rather than in separate objects.
 */
public class SubscriptionPlanActivity extends BaseAppActivity implements SubscriptionPlansAdapter.UpdatePlans, PaymentResultWithDataListener, CouponCodeBottomSheetFragment.BottomSheetListener {
    RecyclerView rl_plans;
    SubscriptionPlansAdapter subscriptionPlansAdapter;
    List<SummariesPlanModel.Plan> summariesPlanModel;
    ButtonWithProgress btn_Continue;
    RelativeLayout loaderLay, lay_couponCode;
    ProgressBar progress_bar;
    HashMap<Integer, String> keyword_hashMap = new HashMap<>();
    /**
     * Plan id sent when creating a paid order; it stays 1 until the adapter calls sendPlans with
     * the user's choice.
     */
    Integer planId = 1;
    AppCompatImageView img_subscriptionBack;
    /**
     * bookId comes from the launching intent's BOOK_ID extra and is forwarded to later screens and
     * the failure log; GetPlanId is read from preferences and handed to the adapter.
     */
    int bookId, GetPlanId = 0;
    ImageView img_Delete;
    TextViewWithFont txt_terms, txt_redeem, txt_couponCode;
    /**
     * Plan id for the coupon claim path, kept apart from planId; it stays -1 until onUpdateClick
     * accepts a subscription coupon.
     */
    Integer planID = -1;
    /**
     * Coupon text sent by callApiForClaim; it is set together with planID in onUpdateClick.
     */
    String couponCode = "";
    /**
     * Pager interval in milliseconds, so 10000 means a slide change every 10 seconds.
     */
    private static final long AUTO_SCROLL_THRESHOLD_IN_MILLI = 10000;
    private static final String TAG = SubscriptionPlanActivity.class.getSimpleName();
    /**
     * Same instance as this, kept so anonymous callbacks can reach the activity without qualifying
     * this.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription_plan);
        activity = SubscriptionPlanActivity.this;
        StatusBarColor.DarkBar(SubscriptionPlanActivity.this);
        img_subscriptionBack = findViewById(R.id.img_subscriptionBack);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader covers the screen until callApi's response or failure hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY blends the orange color into the spinner's existing drawable, giving it a tint
        // without replacing the drawable.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);


        AutoScrollPagerAdapterSubscription autoScrollPagerAdapterSubscription = new AutoScrollPagerAdapterSubscription(getSupportFragmentManager());

        AutoScrollViewPager autoViewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        autoViewPager.setAdapter(autoScrollPagerAdapterSubscription);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(autoViewPager);
        // Auto-scroll is started here, then configured with the 10 second interval and cycling on
        // the following lines.
        autoViewPager.startAutoScroll();
        autoViewPager.setInterval(AUTO_SCROLL_THRESHOLD_IN_MILLI);
        autoViewPager.setCycle(true);

        autoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires many times during each swipe, so this resets the background
                // image continually while a page moves.
                img_subscriptionBack.setBackground(getResources().getDrawable(R.drawable.ic_subscription_background));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });

        btn_Continue = findViewById(R.id.btn_Continue);
        txt_couponCode = findViewById(R.id.txt_couponCode);
        lay_couponCode = findViewById(R.id.lay_couponCode);
        txt_terms = findViewById(R.id.txt_terms);
        txt_redeem = findViewById(R.id.txt_redeem);
        img_Delete = findViewById(R.id.img_Delete);
        rl_plans = findViewById(R.id.rl_plans);
        // setHasFixedSize tells the RecyclerView that item changes do not resize the list itself,
        // letting it skip a layout pass.
        rl_plans.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        rl_plans.setLayoutManager(manager);
        // Starts with an empty list so the field is never null before callApi replaces it with the
        // server's plans.
        summariesPlanModel = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // getInt returns 0 when BOOK_ID is absent, so an intent without the extra leaves
                // bookId at 0 rather than throwing.
                bookId = bundle.getInt("BOOK_ID");
            } catch (Exception e) {

            }
        }

        SharedPreferences sharedpreferences = getSharedPreferences("SubscriptionPlans", MODE_PRIVATE);
        // Reads PlanId from the private SubscriptionPlans preferences, with 0 when nothing has
        // been stored.
        GetPlanId = sharedpreferences.getInt("PlanId", 0);

        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button) v;
                String buttonText = b.getText().toString();
                // The branch depends on the button's visible text, so any relabeling must use
                // exactly these two string resources, which is what onUpdateClick does.
                if (buttonText.equals(activity.getResources().getString(R.string.continue_text))) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Continue", "Continue payment button clicked");
                    // The spinner shown here is cleared by postPlansIds's callbacks, or by
                    // onResume if the activity comes back while it is still showing.
                    btn_Continue.showProgressInButton();
                    postPlansIds(planId);
                } else if (buttonText.equals(activity.getResources().getString(R.string.claim_now))) {
                    // Uses planID and couponCode stored by onUpdateClick, not the planId chosen in
                    // the list.
                    callApiForClaim(planID, couponCode);
                } else {
                    // Any label other than the two known ones only shows an error toast and sends
                    // no request.
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });


        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TermsandConditions.class);
                startActivity(intent);
            }
        });

        img_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionPlanActivity.this.finish();
            }
        });

        txt_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponCodeBottomSheetFragment bottomSheetFragment =
                        new CouponCodeBottomSheetFragment();

                // The cast holds because this activity already uses getSupportFragmentManager for
                // the pager adapter; the sheet reports back through onUpdateClick.
                bottomSheetFragment.show(((FragmentActivity)activity).getSupportFragmentManager(),
                        bottomSheetFragment.getTag());
            }
        });
        // The plan request is sent last, after every view is bound, because its callback touches
        // loaderLay and rl_plans.
        callApi();
    }

    /**
     * Asks the server to create an order for the chosen plan and, on success, opens Razorpay
     * checkout with the returned order id and amount; the checkout result then arrives in
     * onPaymentSuccess or onPaymentError.
     */
    private void postPlansIds(Integer planId) {
        HttpRef.createServiceWitHeader().updateSummariesPlan(planId).enqueue(new Callback<SubscriptionPlanSuccessModel>() {
            @Override
            public void onResponse(Call<SubscriptionPlanSuccessModel> call, Response<SubscriptionPlanSuccessModel> response) {
                // The response can arrive after the user has left, so UI work runs only while the
                // activity is alive.
                if (!isDestroyed()) {
                    if (btn_Continue != null) {
                        if (btn_Continue.isInProgress()) {
                            btn_Continue.hideProgressInButton();
                        }
                    }
                    if (response.code() == 200) {
                        // A 200 whose body is missing or reports failure is treated as an error
                        // and shows a generic toast instead of opening checkout.
                        if (response.body() != null && response.body().getSuccess()) {
                            Payment.startRazorPayment(activity, response.body().getRazorpayOrder().getRazorpayOrderId(), response.body().getRazorpayOrder().getAmount());
                        } else {
                            if (btn_Continue != null) {
                                if (btn_Continue.isInProgress()) {
                                    btn_Continue.hideProgressInButton();
                                }
                            }
                            CustomToast.toastFragment("An error occurred!", activity);
                        }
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
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPlanSuccessModel> call, Throwable t) {
                // A network failure only clears the spinner, with no message to the user.
                if (!isDestroyed()) {
                    if (btn_Continue != null) {
                        if (btn_Continue.isInProgress()) {
                            btn_Continue.hideProgressInButton();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the plan list, fills the RecyclerView, and hides the full-screen loader for every
     * outcome.
     */
    private void callApi() {
        HttpRef.createServiceWitHeader().getSummariesPlan().enqueue(new Callback<SummariesPlanModel>() {
            @Override
            public void onResponse(Call<SummariesPlanModel> call, Response<SummariesPlanModel> response) {
                if (activity != null) {
                    // The loader is hidden before the status check so that error responses also
                    // reveal the screen.
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getSuccess()) {
                            // The server's list replaces the initial empty list, and its first
                            // entry is marked selected, so the response must contain at least one
                            // plan.
                            summariesPlanModel = response.body().getPlans();
                            summariesPlanModel.get(0).setSelectedPlanId(true);
                            // Passing this as the listener is what makes the adapter's selections
                            // reach sendPlans.
                            subscriptionPlansAdapter = new SubscriptionPlansAdapter(activity, summariesPlanModel, SubscriptionPlanActivity.this, GetPlanId);
                            rl_plans.setAdapter(subscriptionPlansAdapter);
                        }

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
                    }
                }

            }

            @Override
            public void onFailure(Call<SummariesPlanModel> call, Throwable t) {
                if (activity != null) {
                    // On network failure the loader is removed, leaving an empty plan list and no
                    // message.
                    loaderLay.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Stores the plan picked in the list for the next Continue tap; nothing is sent or redrawn
     * here.
     */
    @Override
    public void sendPlans(Integer planId) {
        this.planId = planId;

    }

    /**
     * Razorpay calls this after checkout succeeds; the order id, payment id and signature are then
     * sent to the server, and only a successful verification counts as a completed purchase.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Log.i(TAG, "Payment success");
        Log.i(TAG, paymentData.getData().toString());
        HttpRef.createServiceWitHeader().verifyRazorPayTransactionForSummaries(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature()).enqueue(new Callback<RazorPayVerifyOrder>() {
            @Override
            public void onResponse(Call<RazorPayVerifyOrder> call, Response<RazorPayVerifyOrder> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getSuccess()) {
                            Intent intent = new Intent(activity, ThankYouActivity.class);
                            intent.putExtra("BOOK_ID", bookId);
                            startActivity(intent);
                            // Finishing after starting ThankYouActivity removes this screen, so
                            // Back does not return to the plan picker.
                            activity.finish();
                        }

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
                        CustomToast.toast(activity.getString(R.string.Could_not_complete_payment_please_try_again), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<RazorPayVerifyOrder> call, Throwable t) {
                if (!isDestroyed()) {
                    CustomToast.toast(activity.getString(R.string.Could_not_complete_payment_please_try_again), activity);
                }
            }
        });

    }

    /**
     * Razorpay passes the error code in i and its description in s; both are forwarded with the
     * payment fields to goForPaymentWait.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

        try {
            JSONObject jsonObject = paymentData.getData();
            String orderId = paymentData.getOrderId();
            String paymentId = paymentData.getPaymentId();
            String signature = paymentData.getSignature();
            goForPaymentWait(bookId, s, i, orderId, paymentId, signature, jsonObject);
        } catch (Exception e) {
            Log.d(TAG, "onPaymentError: " + e.getMessage());
        }
        Log.i(TAG, "Payment failed!");
        Log.i(TAG, paymentData.getData().toString());

    }

    /**
     * Posts the failed payment's details to the server log and, once the log call answers, opens
     * WaitAfterPayment when error_code is positive.
     */
    private void goForPaymentWait(int bookId, String error_description, int error_code, String orderId, String PaymentId, String signature, JSONObject jsonObject) {
        HttpRef.createServiceWitHeader().postLog(bookId, orderId, PaymentId, signature, error_code, error_description, jsonObject).enqueue(new Callback<LogErrorModel>() {
            @Override
            public void onResponse(Call<LogErrorModel> call, Response<LogErrorModel> response) {
                if (response.code() == 200) {
                    Log.d(TAG, "Log Insert Success");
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
                }
                // This runs after every log response, whether or not the log was stored; with
                // error_code 0 the user simply stays on the plan screen.
                if (error_code > 0) {
                    Intent intent = new Intent(activity, WaitAfterPayment.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<LogErrorModel> call, Throwable t) {
                // If the log request itself fails, only a toast is shown and WaitAfterPayment is
                // never opened, even for a positive error code.
                CustomToast.toast(activity.getString(R.string.log_insert_throwablel), activity);
            }
        });
    }

    /**
     * Switches between claim mode and paid mode; only a coupon value of "Subscription" enters
     * claim mode.
     */
    @Override
    public void onUpdateClick(Integer PlanId, Integer discount_value, String coupon, String couponCode) {

        if (coupon.equals("Subscription")) {
            // planID and couponCode are saved for the Claim tap, which reads them through
            // callApiForClaim.
            this.couponCode = couponCode;
            planID = PlanId;
            lay_couponCode.setVisibility(View.VISIBLE);
            txt_redeem.setVisibility(View.GONE);
            // Builds one label from two colored parts: the code in orange over indexes 0 to its
            // length, then a space and the gift-code-applied text in the normal text color.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(new SpannableString(couponCode));
            int colorYourColor = getResources().getColor(R.color.orange);
            builder.setSpan(new ForegroundColorSpan(colorYourColor), 0, couponCode.length(), 0);
            String buffText = " " + activity.getResources().getString(R.string.gift_code_applied);
            SpannableString buffSpannable = new SpannableString(buffText);
            int colorBuff = getResources().getColor(R.color.textColor);
            buffSpannable.setSpan(new ForegroundColorSpan(colorBuff), 0, buffText.length(), 0);
            builder.append(buffSpannable);
             txt_couponCode.setText(builder, TextView.BufferType.SPANNABLE);
            // Changing the label to claim_now is what routes the next button tap to
            // callApiForClaim.
            btn_Continue.setText("" + activity.getResources().getString(R.string.claim_now));
            // Marks only the coupon's plan as selected and stores the discount on it; for example,
            // PlanId 3 with discount 50 selects the plan whose id is 3, sets its discount_value to
            // 50, and deselects the rest. Integer.equals compares values, not references.
            for (int i = 0; i < summariesPlanModel.size(); i++) {
                if (PlanId.equals(summariesPlanModel.get(i).getPlanId())) {
                    summariesPlanModel.get(i).setSelectedPlanId(true);
                    summariesPlanModel.get(i).discount_value = discount_value;
                } else {
                    summariesPlanModel.get(i).setSelectedPlanId(false);
                }
            }
            // Redraws the list with the new selection and discount; it relies on callApi having
            // already created the adapter.
            subscriptionPlansAdapter.notifyDataSetChanged();
        } else {
            // Any other coupon value restores the Continue label and the redeem link, while the
            // stored planID and couponCode stay as they were and go unused until a new
            // subscription coupon arrives.
            btn_Continue.setText("" + activity.getResources().getString(R.string.continue_text));
            lay_couponCode.setVisibility(View.GONE);
            txt_redeem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks the server to apply the coupon to the plan and, on success, opens ThankYouActivity with
     * BOOK_ID and a REDEEM_CODE extra, then closes this screen.
     */
    private void callApiForClaim(Integer PlanId, String couponCode) {
        HttpRef.createServiceWitHeader().verifyCouponCodeForSubscription(PlanId, couponCode).enqueue(new Callback<VerifyCouponCode>() {
            @Override
            public void onResponse(Call<VerifyCouponCode> call, Response<VerifyCouponCode> response) {
                // The context checked and used here is the field inherited from BaseAppActivity,
                // not the activity field used elsewhere.
                if (context != null) {
                    // The success path needs both a 200 code and a success flag; a 200 that
                    // reports failure falls through to the generic toast at the end.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        Intent intent = new Intent(activity, ThankYouActivity.class);
                        intent.putExtra("BOOK_ID", bookId);
                        intent.putExtra("REDEEM_CODE", "REDEEM_CODE");
                        startActivity(intent);
                        finish();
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
                        CustomToast.toastFragment(context.getString(R.string.something_went_wrong_please_try_again), context);

                    }
                }

            }

            @Override
            public void onFailure(Call<VerifyCouponCode> call, Throwable t) {

                if (context != null) {
                    // Network failures show the same generic toast as unlisted status codes.
                    CustomToast.toastFragment(context.getString(R.string.something_went_wrong_please_try_again), context);
                }

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared redemCodeDone flag in Constants each time this screen stops.
        Constants.redemCodeDone = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the activity comes back to the front while a request spinner is still showing, the
        // spinner is cleared so the button can be tapped again.
        if (btn_Continue != null) {
            if (btn_Continue.isInProgress()) {
                btn_Continue.hideProgressInButton();
            }
        }
    }
}
