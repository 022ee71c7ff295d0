/*
 * Collects one report reason and sends it, passing the resulting message back through a
 * ReviewOperationsInterface. The callback, id and type come from the constructor, and onCreate
 * closes the fragment when the type is null. init creates the view model for the type and shows
 * the dialog. It also makes the two check boxes act as a single choice stored in reportMessage,
 * and on submit it calls reportComments or reportReview. Each of those observes its request
 * against this fragment's lifecycle and closes the dialog when a success or error status arrives.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilania.databinding.ReportDialogFragmentBinding;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ReviewOperationsInterface;
import com.brilania.viewmodel.ConnectViewModel;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Reports a comment or a review with the reason "spam" or "inappropriate". The reportType chooses which,
 * by comparison with Constants.IS_COMMENT and Constants.IS_REVIEW.
 */
@AndroidEntryPoint
public class ReportDialogFragment extends Hilt_ReportDialogFragment {

    public static String TAG = "ReportDialogFragment";
    private ReportDialogFragmentBinding binding;
    private final Integer reportingId;
    private POSViewModel posViewModel;
    private ConnectViewModel connectViewModel;
    private AlertDialog dialog;
    private final ReviewOperationsInterface callback;
    /**
     * Null until a check box is clicked; submit refuses to send while it is null.
     */
    private String reportMessage;
    /**
     * Compared with equals in init and on submit, which onCreate keeps from running when it is
     * null.
     */
    private String reportType;

    public ReportDialogFragment(ReviewOperationsInterface callback, Integer reportingId, String reportType) {
        this.callback = callback;
        this.reportingId = reportingId;
        this.reportType = reportType;
    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public ReportDialogFragment() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (reportType == null) {
            // With showsDialog off, onCreateDialog and init are skipped, so equals is never called
            // on a null type.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ReportDialogFragmentBinding.inflate(getLayoutInflater());
        init();
        return dialog;
    }

    private void init() {
        // Only the view model for the matching kind is created and the other stays null. A reportType
        // matching neither leaves both null, and submit then sends nothing.
        if (reportType.equals(Constants.IS_COMMENT)) {
            connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        } else if (reportType.equals(Constants.IS_REVIEW)) {
            posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(binding.getRoot());
        dialog = dialogBuilder.show();

        binding.spamCheckBox.setOnClickListener(view -> {
            if (binding.inappropriateCheckBox.isChecked()) {
                binding.inappropriateCheckBox.setChecked(false);
            }
            // A CheckBox flips its own state before the click listener runs, so a second tap on a
            // checked box would uncheck it; forcing true keeps one reason selected after the first
            // tap.
            binding.spamCheckBox.setChecked(true);
            reportMessage = "spam";
        });

        binding.inappropriateCheckBox.setOnClickListener(view -> {
            if (binding.spamCheckBox.isChecked()) {
                binding.spamCheckBox.setChecked(false);
            }
            binding.inappropriateCheckBox.setChecked(true);
            // Clicking the other box moves the choice, so reportMessage always matches the box
            // that was clicked last.
            reportMessage = "inappropriate";
        });

        binding.cancelButton.setOnClickListener(view -> {
            dialog.cancel();
        });

        binding.submitButton.setOnClickListener(v -> {
            if (reportMessage != null) {
                if (reportType.equals(Constants.IS_COMMENT)) {
                    reportComments();
                } else if (reportType.equals(Constants.IS_REVIEW)) {
                    reportReview();
                }
            } else {
                // No reason is chosen yet, so nothing is sent and the dialog stays open.
                CustomToast.toastResponseErrorCodeFragment("Select any one option", requireActivity());
            }
        });
    }

    private void reportReview() {
        posViewModel.reportReview(reportingId, reportMessage).observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    // The review path reports both success and error through onResponseReceived.
                    callback.onResponseReceived(response.data.getMessageSuccess());
                    dialog.cancel();
                    break;

                case ERROR:
                    if (response.message != null) {
                        callback.onResponseReceived(response.message);
                    } else {
                        callback.onResponseReceived("Please try again later");
                    }
                    dialog.cancel();
                    break;

                default:
                    break;
            }
        });
    }

    private void reportComments() {
        // The comment request takes a long id, so the Integer is unboxed and widened.
        connectViewModel.reportCommentOnPost((long) reportingId, reportMessage).observe(this, postCommentsResponse -> {
            switch (postCommentsResponse.status) {
                case SUCCESS:
                    // The comment path uses the separate success and failure callbacks, except
                    // that a null error message falls back to onResponseReceived with a fixed
                    // text.
                    callback.onSuccessfulResponse(postCommentsResponse.data.getMessageSuccess());
                    dialog.cancel();
                    break;

                case ERROR:
                    if (postCommentsResponse.message != null) {
                        callback.onFailedResponse(postCommentsResponse.message);
                    } else {
                        callback.onResponseReceived("Please try again later");
                    }
                    dialog.cancel();
                    break;

                default:
                    break;
            }
        });
    }

}
