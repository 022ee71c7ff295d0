/*
 * Shows an alert dialog with a coupon text field. Apply passes the typed text to the host activity
 * through CouponDialogListener, and Cancel just cancels the dialog. The listener is taken from the
 * host in onAttach, so the host must implement the interface.
 */
package com.brilania.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brilania.R;

public class DialogFragClass extends DialogFragment {

    /**
     * Set in onAttach; the Apply handler relies on it being non-null by the time a button is
     * clicked.
     */
    CouponDialogListener couponDialogListener;

    public interface CouponDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, String couponCode);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflaterCoupon = requireActivity().getLayoutInflater();
        // The view is inflated without a parent because the dialog supplies its own container; it
        // is final so the Apply handler can read the field at click time.
        final View couponView = inflaterCoupon.inflate(R.layout.coupon_code_dialog, null);


        builder.setView(couponView)
                .setPositiveButton(("Apply"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        TextView couponText = couponView.findViewById(R.id.coupon);
                        // The text is passed untrimmed; the host's verifyCouponCode rejects blank
                        // input.
                        couponDialogListener.onDialogPositiveClick(DialogFragClass.this, couponText.getText().toString());
                    }
                })
                .setNegativeButton(("Cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling here does not call the listener's onDialogNegativeClick.
                        DialogFragClass.this.getDialog().cancel();
                    }
                });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time with a
            // ClassCastException.
            couponDialogListener = (CouponDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(CheckoutActivity.class.getSimpleName()
                    + " must implement NoticeDialogListener");
        }
    }


}
