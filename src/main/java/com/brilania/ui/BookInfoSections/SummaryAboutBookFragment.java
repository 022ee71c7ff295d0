/*
 * Shows a book's description, its author text, a keyword list and a short list of reader reviews
 * for the id passed as "BOOK_ID". onCreateView reads the id, creates a POSViewModel scoped to this
 * fragment and a ReviewListHelper, and then starts the book-info and review requests. Both
 * requests are observed with the view's lifecycle. Reviews are fetched again in onResume and
 * whenever ReviewListHelper reports back through generalPOSResponse. "See all" opens
 * ReviewListActivity with the same id.
 */
package com.brilania.ui.BookInfoSections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.R;
import com.brilania.adapter.PosAdapter.POSKeywordAdapter;
import com.brilania.adapter.PosAdapter.ReviewListAdapter;
import com.brilania.databinding.FragmentSummaryAboutBookBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.utils.CustomToast;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SummaryAboutBookFragment extends Hilt_SummaryAboutBookFragment implements ReviewListHelper.ReportCallback {
    private FragmentSummaryAboutBookBinding summaryAboutBookBinding;
    /**
     * Remains null when the fragment has no arguments.
     */
    private Integer bookId;
    /**
     * Holds the last description received from the server. It starts as "" and is only written
     * here, never read back.
     */
    private String WhatsItAbout = "";
    private POSViewModel posViewModel;
    private ReviewListHelper reviewListHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        summaryAboutBookBinding = FragmentSummaryAboutBookBinding.inflate(inflater, container, false);
        init();
        getBookDataFromViewModel();
        getReviews();
        return summaryAboutBookBinding.getRoot();
    }

    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the host activity.
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        // Must be built after posViewModel, which it receives. It also gets this fragment as its
        // report callback, the view lifecycle owner and the child fragment manager.
        reviewListHelper = new ReviewListHelper(posViewModel, getLayoutInflater(), requireActivity(), this, this.getViewLifecycleOwner(), this.getChildFragmentManager());
    }

    private void getBookDataFromViewModel() {
        posViewModel.getBookInfo(bookId).observe(getViewLifecycleOwner(), bookInfoModelResource -> {
            switch (bookInfoModelResource.status) {
                case SUCCESS:
                    // A response with null data or null book details leaves the text views
                    // unchanged.
                    if (bookInfoModelResource.data != null && bookInfoModelResource.data.getBookDetails() != null) {
                        setBookDetails(bookInfoModelResource.data.getBookDetails());
                    }
                    break;
                case ERROR:
                    Toast.makeText(getActivity(), bookInfoModelResource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {
        // Both branches make the text visible; only the content differs, with a string resource
        // used when the description is null.
        if (bookDetails.getWhatsItAbout() != null) {
            WhatsItAbout = bookDetails.getWhatsItAbout();
            summaryAboutBookBinding.txtAboutBook.setVisibility(View.VISIBLE);
            summaryAboutBookBinding.txtAboutBook.setText(WhatsItAbout);
        } else {
            summaryAboutBookBinding.txtAboutBook.setVisibility(View.VISIBLE);
            summaryAboutBookBinding.txtAboutBook.setText(requireActivity().getResources().getString(R.string.what_is_data_available));
        }

        if (bookDetails.getAboutAuthor() != null) {
            // Concatenating with "" turns the value into a String for setText.
            summaryAboutBookBinding.txtAboutAuthor.setText("" + bookDetails.getAboutAuthor());
        } else {
            summaryAboutBookBinding.txtAboutAuthor.setText("" + requireActivity().getResources().getString(R.string.about_author_data_available));
        }

        // The keyword list is hidden when keywords are null or empty; otherwise it gets a new
        // horizontal adapter.
        if (bookDetails.getKeywords() != null && bookDetails.getKeywords().size() != 0) {
            summaryAboutBookBinding.reviewLayout.bookGenreList.setVisibility(View.VISIBLE);
            POSKeywordAdapter posKeywordAdapter = new POSKeywordAdapter(bookDetails.getKeywords());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
            summaryAboutBookBinding.reviewLayout.bookGenreList.setLayoutManager(linearLayoutManager);
            summaryAboutBookBinding.reviewLayout.bookGenreList.setAdapter(posKeywordAdapter);
        } else {
            summaryAboutBookBinding.reviewLayout.bookGenreList.setVisibility(View.GONE);
        }
    }

    private void getReviews() {
        // Passes the book id, 3 and null to the view model, and observes with the view lifecycle
        // so the callback stops when the view is destroyed.
        posViewModel.getReviewLiveData(this.bookId, 3, null).observe(getViewLifecycleOwner(), bookReviewModelResource -> {
            switch (bookReviewModelResource.status) {
                case SUCCESS:
                    setReviewLayout(bookReviewModelResource.data);
                    break;
                case ERROR:
                    CustomToast.toastResponse(bookReviewModelResource.message, requireActivity());
                    break;
            }
        });
    }

    /**
     * Shows or hides the review list, its heading and "See all" together. A null ratings object
     * and an empty rating list both hide all three.
     */
    private void setReviewLayout(BookReviewModel bookReviewModel) {
        if (bookReviewModel.getRatings() != null) {
            if (bookReviewModel.getRatings().getRatingData() != null && bookReviewModel.getRatings().getRatingData().size() != 0) {
                summaryAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.VISIBLE);
                summaryAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.VISIBLE);
                summaryAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.VISIBLE);
                ReviewListAdapter reviewListAdapter = new ReviewListAdapter(bookReviewModel, requireActivity(), reviewListHelper, bookReviewModel.getRatings().getRatingData());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
                summaryAboutBookBinding.reviewLayout.reviewRecycler.setLayoutManager(linearLayoutManager);
                summaryAboutBookBinding.reviewLayout.reviewRecycler.setAdapter(reviewListAdapter);
                // The "See all" listener is bound only when there are reviews to show.
                summaryAboutBookBinding.reviewLayout.seeAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent reviewListIntent = new Intent(requireActivity(), ReviewListActivity.class);
                        reviewListIntent.putExtra("BOOK_ID", bookId);
                        requireActivity().startActivity(reviewListIntent);
                    }
                });
            } else {
                summaryAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.GONE);
                summaryAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.GONE);
                summaryAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.GONE);
            }
        } else {
            summaryAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.GONE);
            summaryAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.GONE);
            summaryAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes reviews each time the fragment resumes, so changes made in ReviewListActivity
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getReviews();
    }

    /**
     * Called by ReviewListHelper after a report action. It shows the message and reloads the
     * reviews so the list reflects the change.
     */
    @Override
    public void generalPOSResponse(String msg) {
        CustomToast.toast(msg, requireActivity());
        getReviews();
    }
}
