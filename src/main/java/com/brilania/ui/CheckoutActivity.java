/*
 * Shows a checkout screen for one book, using details passed in the launching intent, and offers
 * two ways to finish the purchase. Pressing pay posts the book id to the server to get a Razorpay
 * order. It then opens the Razorpay checkout with that order id and the amount in paise. Razorpay
 * reports back through onPaymentSuccess, which asks the server to verify the order id, payment id
 * and signature before opening PaymentStatusActivity. It can instead report through
 * onPaymentError, which posts the failure details to a log endpoint and may open WaitAfterPayment.
 * The coupon path sends the typed code to the server and, on success, reports completion to the
 * reader's payment tracker, sets shared flags in Constants and closes the screen. The book fields
 * read in onCreate are forwarded later, so they must be set before any payment callback.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CouponAppliedModel;
import com.brilania.model.LogErrorModel;
import com.brilania.model.RazorPayVerifyOrder;
import com.brilania.payment.Payment;
import com.brilania.payment.RazorOrderModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces are implemented here because Razorpay calls back into the activity that
 * opened its checkout, and DialogFragClass.onAttach casts its host to CouponDialogListener.
 */
public class CheckoutActivity extends AppCompatActivity implements PaymentResultWithDataListener, DialogFragClass.CouponDialogListener {
    Activity activity;
    TextView bookname, authorname, amount;
    ImageView back_button, img_notification, iv_book_cover;
    TextViewWithFont header_text;
    /**
     * Filled from the intent extras in onCreate; without extras the strings stay null and bookId
     * stays 0, which is then sent to the order and coupon APIs.
     */
    private String bookPath, bookNameStr, authorNameStr, type;
    private int bookId;
    private String bookPrice, frontCoverUrl;
    private int authorId;
    ButtonWithProgress pay_button;
    TextView coupon_code;
    TextViewWithFont txt_apply, txt_couponError;
    EditTextWithFont et_couponCode;
    private DialogFragClass dialogFragClass;
    /**
     * Read from the "Promoted" extra (false when the key is absent) and only passed on to
     * PaymentStatusActivity.
     */
    boolean promoted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        activity = this;

        StatusBarColor.DarkBar(CheckoutActivity.this);
        iv_book_cover = findViewById(R.id.iv_book_cover);
        bookname = findViewById(R.id.bookname);
        authorname = findViewById(R.id.authorname);
        amount = findViewById(R.id.amount);
        pay_button = findViewById(R.id.pay_button);
        back_button = findViewById(R.id.back_button);
        header_text = findViewById(R.id.header_text);
        coupon_code = findViewById(R.id.coupon_code);
        txt_apply = findViewById(R.id.txt_apply);
        et_couponCode = findViewById(R.id.et_couponCode);
        txt_couponError = findViewById(R.id.txt_couponError);
        txt_couponError.setVisibility(View.GONE);

        header_text.setText(activity.getResources().getString(R.string.checkout));
        header_text.setTextColor(activity.getResources().getColor(R.color.white_color));

        // Extras can be null when the screen is started without them; the whole block is then
        // skipped and the views keep their layout defaults.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            bookId = bundle.getInt("BOOK_ID");
            bookPrice = bundle.getString("PRICE");
            bookPath = bundle.getString("BOOKPATH");
            bookNameStr = bundle.getString("BOOKNAME");
            authorNameStr = bundle.getString("AUTHORNAME");
            type = bundle.getString("FROM");
            promoted = bundle.getBoolean("Promoted");

            // The "EMPTY_STRING" marker is kept as is, so the Glide load below is skipped and the
            // same marker is forwarded to the status screen.
            if (bundle.getString("COVERURL") != null && bundle.getString("COVERURL").equals("EMPTY_STRING"))
                frontCoverUrl = "EMPTY_STRING";
            else
                frontCoverUrl = bundle.getString("COVERURL");

            if (bookNameStr != null) {
                bookname.setText(bookNameStr);
            }

            if (authorNameStr != null) {
                authorname.setText("By " + authorNameStr);
            }
            if (frontCoverUrl != null && !frontCoverUrl.equalsIgnoreCase("EMPTY_STRING")) {
                // The signature is the current time in milliseconds, so every load gets a new
                // cache key and the cover is fetched fresh instead of reused from Glide's cache.
                Glide.with(activity)
                        .load(frontCoverUrl)
                        .placeholder(R.drawable.ic_translucent)
                        .signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis())))
                        .into(iv_book_cover);
            }
            Log.i(CheckoutActivity.class.getSimpleName(), "FrontCoverUrl: " + frontCoverUrl);



            if (bookPrice != null) {
                // The price string is shown as received, with only the rupee sign in front, e.g.
                // "199" displays as ₹199; it is display only, since the charged amount comes from
                // the server order.
                amount.setText(""+"\u20B9" + bookPrice);
            }

            // -1 is used as the default to detect a missing AUTHOR_ID; in that case authorId keeps
            // its default of 0.
            if ((bundle.getInt("AUTHOR_ID", -1) != -1)) {
                authorId = bundle.getInt("AUTHOR_ID");
            }
        }

        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity, "Proceed to buy", "Proceed to Buy button clicked");

                // The order API takes a list of book ids, so the single book is wrapped in a
                // one-element array.
                int[] bookIds = {bookId};

                // The spinner stays visible until an order call fails or a Razorpay callback hides
                // it.
                pay_button.showProgressInButton();
                // This error callback fires only on a network failure of the order call; for
                // non-200 HTTP codes callOrderApi shows its own toast.
                callOrderApi(bookIds, activity, new Payment.onPaymentError() {
                    @Override
                    public void onPaymentError(String message) {
                        CustomToast.toast(message, activity);
                        pay_button.hideProgressInButton();
                    }
                });
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, but the untrimmed text is what gets sent
                // for verification.
                if (et_couponCode.getText().toString().trim().length() > 0) {
                    verifyCouponCode(et_couponCode.getText().toString());
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.enter_coupon_code), activity);
                }
            }
        });

        coupon_code.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // The shared IS_SAMPLE_READING flag is cleared as soon as Razorpay reports success, before
        // and regardless of the server's verification result.
        Constants.IS_SAMPLE_READING = false;
        // The server checks the order id, payment id and signature returned by Razorpay; only an
        // HTTP 200 whose body reports success counts as paid.
        HttpRef.createServiceWitHeader().verifyRazorPayTransaction(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature())

                .enqueue(new Callback<RazorPayVerifyOrder>() {
                    @Override
                    public void onResponse(Call<RazorPayVerifyOrder> call, Response<RazorPayVerifyOrder> response) {
                        // The response may arrive after the activity is destroyed; the guard skips
                        // every view and navigation step in that case.
                        if (!isDestroyed()) {
                            pay_button.hideProgressInButton();
                            int code = response.code();
                            // Codes not listed below, such as 502 or a 200 without success, only
                            // hide the spinner and show no message.
                            if (code == 200 && response.body().getSuccess()) {
                                // The status screen receives the same book details read from the
                                // extras in onCreate, plus the promoted flag.
                                Intent intent = new Intent(activity, PaymentStatusActivity.class);
                                intent.putExtra("BOOK_ID", bookId);
                                intent.putExtra("PRICE", bookPrice);
                                intent.putExtra("BOOKPATH", bookPath);
                                intent.putExtra("COVERURL", frontCoverUrl);
                                intent.putExtra("AUTHOR_ID", authorId);
                                intent.putExtra("AUTHOR_NAME", authorNameStr);
                                intent.putExtra("FROM", type);
                                intent.putExtra("Promoted", promoted);
                                startActivity(intent);
                                pay_button.hideProgressInButton();
                                // Finishing removes the checkout from the back stack, so going
                                // back from the status screen does not return here.
                                activity.finish();
                            } else if (code == 400) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (code == 401) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                            } else if (code == 403) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                            } else if (code == 404) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                            } else if (code == 500) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                            } else if (code == 503) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                            } else if (code == 504) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RazorPayVerifyOrder> call, Throwable t) {
                        if (!isDestroyed()) {
                            // A network failure leaves the payment unverified; the user sees a
                            // retry message and the spinner is cleared.
                            CustomToast.toast(getString(R.string.Could_not_complete_payment_please_try_again), activity);
                            pay_button.hideProgressInButton();
                        }
                    }
                });
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Reading the payment data or starting the log call may throw; the exception is only
        // logged, and the spinner is hidden afterwards in every case.
        try {
            JSONObject jsonObject = paymentData.getData();
            String orderId = paymentData.getOrderId();
            String paymentId = paymentData.getPaymentId();
            String razorPaySignature = paymentData.getSignature();
            int error_code = i;
            String error_description = s;


            // The Razorpay error code decides later whether the wait screen opens; see the code >
            // 0 check in goForPaymentWait.
            goForPaymentWait(bookId, error_description, error_code, orderId, paymentId, razorPaySignature, jsonObject);
        } catch (Exception e) {
            Log.d("Eception", e.getLocalizedMessage());
        }

        pay_button.hideProgressInButton();
    }

    /**
     * Called both from the Apply text in this screen and from the coupon dialog; blank names are
     * rejected before any network call, and the code is sent with bookId as typed.
     */
    public void verifyCouponCode(final String couponName) {
        if ((couponName.trim().length() == 0) || couponName.equals("")) {
            CustomToast.toast(activity.getString(R.string.enter_valid_coupon_code), activity);
        } else {
            HttpRef.createServiceWitHeader().applyCoupon(bookId, couponName).enqueue(new Callback<CouponAppliedModel>() {
                @Override
                public void onResponse(Call<CouponAppliedModel> call, Response<CouponAppliedModel> response) {
                    if (!isDestroyed()) {
                        int code = response.code();

                        // A successful coupon completes the purchase without Razorpay: the reader
                        // tracker is told payment succeeded, the shared open/paid flags are set,
                        // and the screen closes.
                        if (code == 200 && response.body().getSuccess()) {
                            CustomToast.toast(activity.getString(R.string.coupon_applied_successfully), activity);
                            openBook(true);
                            Constants.isBookOpen = true;
                            Constants.isPaymentSuccess = true;
                            finish();

                        } else if (code == 400) {
                            // Each listed error code shows the inline error label and a toast
                            // parsed from the error body; any other code shows only the label.
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 401) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 403) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 404) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 500) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 503) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (code == 504) {
                            txt_couponError.setVisibility(View.VISIBLE);
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            txt_couponError.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CouponAppliedModel> call, Throwable t) {
                    if (!isDestroyed()) {
                        // A network failure shows a generic retry toast but leaves the inline
                        // coupon error hidden.
                        CustomToast.toast(getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                }
            });
        }
    }

    /**
     * Forwards the result to the payment state tracker held by the FolioReaderHelper singleton.
     */
    private void openBook(Boolean isSuccess) {
        FolioReaderHelper.getInstance().getFolioReaderHelperPaymentStateTracker().paymentCompleted(isSuccess);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, String couponCode) {
        // The dialog's Apply button goes through the same checks and request as the on-screen
        // Apply text.
        verifyCouponCode(couponCode);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    // Global Method for Payment Wait
    public void goForPaymentWait(int id, String errorDescription, int code, String orderId, String paymentId, String razorPaySignature, JSONObject jsonObject) {
        // Sends every detail Razorpay gave for the failure, including the raw data object, to the
        // server's log endpoint.
        HttpRef.createServiceWitHeader().postLog(id, orderId, paymentId, razorPaySignature, code, errorDescription, jsonObject)
                .enqueue(new Callback<LogErrorModel>() {
                    @Override
                    public void onResponse(Call<LogErrorModel> call, Response<LogErrorModel> response) {
                        if (!isDestroyed()) {
                            int responseCode = response.code();
                            // The log response body is read but does not change what happens next.
                            if (responseCode == 200) {
                                boolean success = response.body().getSuccess();
                            }
                            // Any response that reaches this point, whatever its HTTP status,
                            // opens WaitAfterPayment when the Razorpay error code is positive; a
                            // zero or negative code opens nothing.
                            if (code > 0) {
                                Intent intent = new Intent(activity, WaitAfterPayment.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LogErrorModel> call, Throwable t) {
                        if (!isDestroyed()) {
                            // If the log request itself fails, only a toast is shown and the wait
                            // screen is not opened.
                            CustomToast.toast(activity.getString(R.string.log_insert_throwablel), activity);
                        }
                    }
                });
    }

    //Get Order ID from Server Only
    public void callOrderApi(int[] bookIds, Activity activity, Payment.onPaymentError paymentError) {

        // Builds a body of the form {"book_id":[42]} for bookIds {42}.
        JsonObject bookIDObject = new JsonObject();
        JsonArray bookIdArray = new JsonArray();
        for (int i = 0; i < bookIds.length; ++i) {
            bookIdArray.add(bookIds[i]);
        }
        bookIDObject.add("book_id", bookIdArray);

        HttpRef.createServiceWitHeader().getRazorOrder(bookIDObject).enqueue(new Callback<RazorOrderModel>() {
            @Override
            public void onResponse(Call<RazorOrderModel> call, Response<RazorOrderModel> response) {
                // This checks the activity parameter, which shadows the field of the same name.
                if (activity != null) {
                    int code = response.code();
                    // Any non-200 code ends the attempt, so the spinner is hidden here; on 200 it
                    // stays until Razorpay reports back.
                    if (code != 200)
                        pay_button.hideProgressInButton();

                    if (code == 200) {
                        boolean success = response.isSuccessful();

                        if (success) {
                            // The charge uses the server's amount due, not the price shown on
                            // screen.
                            String order_id = response.body().getRazorpayOrder().getRazorpayOrderId();
                            double amount = response.body().getRazorpayOrder().getAmountDue();
                            // The amount due is converted to paise, e.g. 199.75 becomes 19975.
                            long amountInPaise = Math.round(amount * 100);
                            startRazorPayment(activity, order_id, amountInPaise);

                        } else {
                            if (paymentError != null)
                                paymentError.onPaymentError("An error occured!");
                        }
                    } else if (code == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                    } else if (code == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorOrderModel> call, Throwable t) {
                if (activity != null) {
                    // The spinner is hidden here and again by the error callback, which also shows
                    // the message.
                    pay_button.hideProgressInButton();
                    if (paymentError != null)
                        paymentError.onPaymentError("An error occured!");
                }
            }
        });
    }


    //Method to create Razor-Pay Pay Dialog
    public void startRazorPayment(Activity activity, String order_id, long amountInPaise) {
        // The checkout options carry the server order id, the currency and the amount in paise;
        // Razorpay's result then arrives at onPaymentSuccess or onPaymentError on the activity
        // that opened it.
        final Checkout co = new Checkout();
        co.setImage(R.drawable.ic_pencil_logo_mark);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Pencil");
            options.put("description", "Payment for book purchase from Pencil");
            options.put("order_id", order_id);
            options.put("currency", "INR");
            options.put("amount", amountInPaise);//pass amount in currency subunits here. EX: if the amount is Rs. 19.97 - put 1997 here.
            co.open(activity, options);
        } catch (Exception e) {
            // A failure to build the options or open the checkout is only logged, so no Razorpay
            // callback follows.
            Log.e("RazorPay", "Error in starting Razorpay Checkout", e);
        }
    }

    //Interface for callOrderApi() Method.
    public interface onPaymentError {
        public void onPaymentError(String value);
    }
}
