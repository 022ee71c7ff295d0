/*
 * Shows a bottom sheet where the user enters a coupon code, checks it against the server for a
 * subscription, and reports the result. The apply control's own text doubles as its state. "apply"
 * starts verification, "cancel" clears the field, and any edit resets the text to "apply".
 * verifyCouponCode enqueues a Retrofit call; its callbacks update the loader, the error text and
 * the control's text. When the call succeeds and the response carries a plan id, the sheet sets
 * Constants.redemCodeDone and passes the plan id, discount, the type "Subscription" and the code
 * to the host through BottomSheetListener. On success it then dismisses. onAttach requires the
 * host context to implement that listener.
 */
package com.brilania.ui.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CouponCodeSummaries;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponCodeBottomSheetFragment extends BottomSheetDialogFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * txt_apply's displayed text is the control's state. Comparisons use resource strings, so they
     * match whatever locale is active.
     */
    TextViewWithFont txt_apply, txt_couponError;
    LinearLayout layoutBottomSheet, lay_dialog;
    BottomSheetBehavior sheetBehavior;
    EditTextWithFont et_couponCode;
    /**
     * Set from getActivity() in onCreateView; both network callbacks check it for null before
     * touching views.
     */
    Context context;
    ButtonWithProgress btn_yes, btn_no;
    /**
     * Covers the sheet while a request runs. It starts hidden and is hidden again in both
     * callbacks.
     */
    RelativeLayout loaderLay;
    ProgressBar progress_bar;

    public CouponCodeBottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored in the argument bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static CouponCodeBottomSheetFragment newInstance(String param1, String param2) {
        CouponCodeBottomSheetFragment fragment = new CouponCodeBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupn_code_bottom_sheet, container, false);
        context = getActivity();
        txt_apply = (TextViewWithFont) view.findViewById(R.id.txt_apply);
        txt_couponError = (TextViewWithFont) view.findViewById(R.id.txt_couponError);
        et_couponCode = (EditTextWithFont) view.findViewById(R.id.et_couponCode);
        loaderLay = (RelativeLayout) view.findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.GONE);
        progress_bar = view.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner by multiplying its drawable with the orange color.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().
                getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        layoutBottomSheet = (LinearLayout) view.findViewById(R.id.lay_custom);
        // BottomSheetBehavior.from throws if lay_custom has no bottom sheet behavior in the
        // inflated layout.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The sheet opens fully expanded rather than peeking.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Both callbacks are empty, so drags and state changes have no side effects here.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        et_couponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets the control to "apply", so after a failure the user can change
                // the code and submit again.
                txt_apply.setText(context.getResources().getString(R.string.apply));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace gets a toast and sends no request.
                if (et_couponCode.getText().toString().trim().length() > 0) {
                    String str = txt_apply.getText().toString();
                    // Only the "apply" and "cancel" texts act. Any other text, such as "applied",
                    // makes a tap do nothing.
                    if (str.equals(context.getResources().getString(R.string.apply))) {
                        loaderLay.setVisibility(View.VISIBLE);
                        // The untrimmed field text is sent, so surrounding spaces go to the
                        // server.
                        verifyCouponCode(et_couponCode.getText().toString(), txt_apply);
                    } else if (str.equals(context.getResources().getString(R.string.cancel))) {
                        // Clearing the field already fires onTextChanged, which resets the text to
                        // "apply"; the next line sets it directly as well.
                        et_couponCode.setText("");
                        txt_apply.setText(context.getResources().getString(R.string.apply));
                    }
                } else
                    CustomToast.toastFragment(context.getResources().getString(R.string.enter_coupon_code), context);
            }
        });


        return view;
    }

    private void verifyCouponCode(String verificationcode, final TextViewWithFont txt_apply) {
        if (verificationcode.trim().length() == 0 || verificationcode.equals("")) {
            CustomToast.toastFragment(context.getString(R.string.enter_valid_coupon_code), context);
        }
        Call<CouponCodeSummaries> call = null;
        // Builds the API service through HttpRef's header-adding factory.
        com.brilania.apiservices.ApiService httpRef = HttpRef.createServiceWitHeader();
        call = httpRef.applyCouponForSubscription(verificationcode);

        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // so views can be updated directly.
        call.enqueue(new Callback<CouponCodeSummaries>() {
            @Override
            public void onResponse(Call<CouponCodeSummaries> call, Response<CouponCodeSummaries> response) {
                // Skips every UI update when context was never set, that is, when no view was
                // created.
                if (context != null) {
                    loaderLay.setVisibility(View.GONE);
                    hideSoftKeyboard(txt_apply);
                    // Success needs both HTTP 200 and the body's success flag. For example, 200
                    // with success false falls through to the final else branch, showing "cancel"
                    // and the error text with no toast.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        CustomToast.toastFragment(context.getString(R.string.coupon_applied_successfully), context);
                        txt_apply.setText(context.getResources().getString(R.string.applied));
                        txt_couponError.setText(context.getResources().getString(R.string.unlocked_free_subscription));
                        txt_couponError.setTextColor(context.getResources().getColor(R.color.textColor));
                        // Without a plan id, the sheet still dismisses, but the host is not called
                        // and the redemption flag stays unset.
                        if (response.body().getResponse().getPlanId() != null) {
                            Constants.redemCodeDone = true;
                            // mBListener was set in onAttach, so the fragment must be attached to
                            // a listener host by the time this runs.
                            mBListener.onUpdateClick(response.body().getResponse().getPlanId(), response.body().getResponse().getDiscountValue(), "Subscription", verificationcode);
                        }
                        dismiss();
                    } else if (response.code() == 400) {
                        txt_apply.setText(context.getResources().getString(R.string.cancel));
                        txt_couponError.setText(context.getResources().getString(R.string.please_enter_coupon_code));
                        txt_couponError.setTextColor(context.getResources().getColor(R.color.collection_bg_two));
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        // For 401, 404, 500, 503 and 504, only the parsed server message is
                        // toasted. The control keeps "apply", so another tap retries the same
                        // code.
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
                        // Any other status shows the "cancel" state and error text, with no toast.
                        txt_apply.setText(context.getResources().getString(R.string.cancel));
                        txt_couponError.setText("" + context.getResources().getString(R.string.please_enter_coupon_code));
                        txt_couponError.setTextColor(context.getResources().getColor(R.color.collection_bg_two));
                    }


                }
            }

            @Override
            public void onFailure(Call<CouponCodeSummaries> call, Throwable t) {
                if (context != null) {
                    loaderLay.setVisibility(View.GONE);
                    // A network failure resets the control to "apply" so the same code can be
                    // retried, and shows a generic toast.
                    txt_apply.setText(context.getResources().getString(R.string.apply));
                    CustomToast.toastFragment(context.getString(R.string.something_went_wrong_please_try_again), context);
                }
            }
        });
    }


    /**
     * Uses txt_apply's window token to find the window whose keyboard to hide. Passing 0 means no
     * extra hide flags.
     */
    private void hideSoftKeyboard(TextViewWithFont txt_apply) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(txt_apply.getWindowToken(), 0);
    }


    /**
     * The host to notify on a successful redemption, assigned when the fragment attaches.
     */
    private BottomSheetListener mBListener;

    public interface BottomSheetListener {
        void onUpdateClick(Integer planId, Integer discountValue, String type, String couponCode);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // naming the context, before any coupon request can run.
            mBListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " need to impliment BottomSheetListener interface.");
        }

    }

    /**
     * Supplies the app's bottom sheet theme for the dialog this fragment creates.
     */
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }
}
