/*
 * Connects review-list adapter events and the reply and report dialogs to POSViewModel calls, and
 * passes any resulting message back to the owning screen through ReportCallback. Likes and unlikes
 * are sent without waiting for a result. Deletion observes the view model's result on the given
 * lifecycle owner. Reply and report actions open dialogs on the given FragmentManager.
 */
package com.brilania.ui.BookInfoSections;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.brilania.adapter.PosAdapter.ReviewListAdapter;
import com.brilania.model.Response;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment;
import com.brilania.ui.BookInfoSections.DialogFragments.ReviewReplyDialog;
import com.brilania.utils.Constants;
import com.brilania.utils.ReviewOperationsInterface;
import com.brilania.viewmodel.POSViewModel;

public class ReviewListHelper implements ReviewListAdapter.ReviewListAdapterInterface, ReviewOperationsInterface {

    private final POSViewModel posViewModel;
    private final LayoutInflater layoutInflater;
    private final Context context;
    private final ReportCallback callback;
    private String reportMessage;
    private final LifecycleOwner lifecycleOwner;
    private FragmentManager fragmentManager;

    public ReviewListHelper(POSViewModel posViewModel, LayoutInflater layoutInflater, Context context,
                            ReportCallback callback, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        this.posViewModel = posViewModel;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void onReviewLiked(Integer review_Uid) {
        // The result is not observed, so no message or refresh follows a like; the same holds for
        // unlike.
        posViewModel.likeReview(review_Uid);
    }

    @Override
    public void onReviewDeleted(Integer review_Uid) {
        // Success forwards the server's success message. An error forwards its own message, or a
        // fixed fallback when that message is null. Any other status is ignored.
        posViewModel.deleteReply(review_Uid).observe(lifecycleOwner, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    Response responseSuccess = resource.data;
                    callback.generalPOSResponse(responseSuccess.getMessageSuccess());
                    break;

                case ERROR:
                    if(resource.message != null){
                        callback.generalPOSResponse(resource.message);
                    } else {
                        callback.generalPOSResponse("Please try again later");
                    }
                    break;
            }
        });
    }

    @Override
    public void onReviewUnLiked(Integer review_Uid) {
        posViewModel.unlikeReview(review_Uid);
    }

    @Override
    public void onReplyClicked(Integer review_Uid) {
        ReviewReplyDialog replyDialog = new ReviewReplyDialog(this, review_Uid);
        replyDialog.show(fragmentManager, ReviewReplyDialog.TAG);
    }

    @Override
    public void onMenuItemClicked(Integer review_Uid, Integer position) {
        ReportDialogFragment reportDialogFragment = new ReportDialogFragment(this,
                review_Uid, Constants.IS_REVIEW);
        reportDialogFragment.show(fragmentManager, ReportDialogFragment.TAG);
    }

    @Override
    public void onResponseReceived(String message) {
        // Passes a dialog's result message straight to the callback.
        callback.generalPOSResponse(message);
    }

    @Override
    public void onFailedResponse(String message) {

    }

    @Override
    public void onSuccessfulResponse(String message) {

    }

    /**
     * Implemented by ReviewListActivity, which shows the message and reloads its reviews.
     */
    interface ReportCallback{
        void generalPOSResponse(String message);
    }

}
