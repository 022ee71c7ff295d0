/*
 * Lets the user write a reply to a review and posts it through POSViewModel, then hands the
 * resulting message to a ReviewOperationsInterface. The callback and review id come from the
 * constructor, and onCreate closes the fragment when the callback is null. init shows the dialog
 * and wires its back and post buttons. Post observes the request against this fragment's lifecycle
 * and closes the dialog on success or error.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilania.databinding.AuthorReplyDialogBinding;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ReviewOperationsInterface;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ReviewReplyDialog extends Hilt_ReviewReplyDialog {

    public static String TAG = "ReviewReplyDialog";
    private Integer reviewId;
    private AuthorReplyDialogBinding binding;
    private POSViewModel posViewModel;
    private AlertDialog dialog;
    /**
     * Receives every outcome text, success or error, through onResponseReceived.
     */
    private ReviewOperationsInterface callback;

    public ReviewReplyDialog(ReviewOperationsInterface callback, Integer reviewId) {
        this.reviewId = reviewId;
        this.callback = callback;

    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public ReviewReplyDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Turning showsDialog off keeps onCreateDialog and init from running without a
            // callback.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = AuthorReplyDialogBinding.inflate(getLayoutInflater());
        init();
        return dialog;
    }

    private void init() {
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(binding.getRoot());
        // The builder shows the dialog here; onCreateDialog returns this same instance.
        dialog = dialogBuilder.show();

        binding.backButton.setOnClickListener(v -> {
            dialog.cancel();
        });

        binding.postButton.setOnClickListener(v -> {
            String message = binding.postContent.getText().toString();
            // Only a zero-length reply is refused; text made only of spaces passes and is posted.
            if (!message.isEmpty()) {
                posViewModel.postReviewReply(reviewId, message).observe(this, response -> {
                    switch (response.status) {
                        case SUCCESS:
                            callback.onResponseReceived(response.data.getMessageSuccess());
                            dialog.cancel();
                            break;

                        case ERROR:
                            if (response.message != null) {
                                callback.onResponseReceived(response.message);
                            } else {
                                // A null error message is replaced by a fixed retry text, so the
                                // callback always gets a string.
                                callback.onResponseReceived("Please try again later");
                            }
                            dialog.cancel();
                            break;

                        default:
                            // Statuses other than success and error leave the dialog open.
                            break;
                    }
                });
            } else {
                CustomToast.toastResponseErrorCodeFragment("Write something to reply", requireActivity());
            }
        });
    }


}
