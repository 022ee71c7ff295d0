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

/**
 * Dialog that asks for an email address. The host activity must implement ResendDialogListener and
 * receives the entered text when Apply is pressed.
 */
public class ResendEmailDialogClass extends DialogFragment {

    /**
     * Only onDialogPositiveClick is called from this class.
     */
    public interface ResendDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, String email);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    ResendDialogListener resendDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        final View emailView = inflater.inflate(R.layout.resend_email_dialog, null);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(emailView)
                // Add action buttons
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field is read at click time, and its text is passed on without
                        // trimming or validation.
                        TextView emailEditText = emailView.findViewById(R.id.email_edt);
                        // Send the positive button event back to the host activity
                        resendDialogListener.onDialogPositiveClick(ResendEmailDialogClass.this, emailEditText.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismiss the dialog without notifying the host
                        getDialog().cancel();

                    }
                });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ResendDialogListener so we can send events to the host
            resendDialogListener = (ResendDialogListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(SignIn.class.getSimpleName()
                    + " must implement NoticeDialogListener");
        }
    }


}
