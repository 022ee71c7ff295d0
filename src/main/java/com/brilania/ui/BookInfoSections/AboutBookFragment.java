/*
 * Fills the about tab for one book: it reads BOOK_ID from the arguments, asks a fragment-scoped
 * POSViewModel for the book info and its reviews, and writes the results into the view binding.
 * Book info chooses between a full-book layout and a shorts layout. Review results either fill a
 * vertical list with a see-all link or hide the whole review block. init must run before both
 * fetches because they read posViewModel and bookId. Reviews are fetched again in onResume and
 * whenever ReviewListHelper calls generalPOSResponse.
 */
package com.brilania.ui.BookInfoSections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.R;
import com.brilania.adapter.PosAdapter.POSKeywordAdapter;
import com.brilania.adapter.PosAdapter.ReviewListAdapter;
import com.brilania.databinding.FragmentAboutBookBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.utils.CustomToast;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Implements ReviewListHelper.ReportCallback so the helper built in init can call back into
 * generalPOSResponse.
 */
@AndroidEntryPoint
public class AboutBookFragment extends Hilt_AboutBookFragment implements ReviewListHelper.ReportCallback {

    private static final String TAG = AboutBookFragment.class.getSimpleName();

    private FragmentAboutBookBinding fragmentAboutBookBinding;
    private POSViewModel posViewModel;
    private Integer page = 0;

    /**
     * Stays null when the fragment has no arguments; with a bundle that lacks BOOK_ID, getInt
     * yields 0.
     */
    private Integer bookId;
    /**
     * Created in init and handed to each ReviewListAdapter built in setReviewLayout, with this
     * fragment as its callback.
     */
    private ReviewListHelper reviewListHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAboutBookBinding = FragmentAboutBookBinding.inflate(inflater, container, false);
        // init must come before the two fetches, which dereference posViewModel and pass bookId.
        init();
        getBookDataFromViewModel();
        getReviews();
        return fragmentAboutBookBinding.getRoot();
    }

    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        // Scoped to this fragment, so each tab fragment gets its own POSViewModel instance rather
        // than sharing one.
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        reviewListHelper = new ReviewListHelper(posViewModel, getLayoutInflater(), requireActivity(), this, getViewLifecycleOwner(), getChildFragmentManager());
    }

    private void getBookDataFromViewModel() {
        // Observed with the view lifecycle owner, so updates only reach the binding while the view
        // exists. LOADING is ignored, ERROR shows the message as a toast, and a SUCCESS with null
        // data or details leaves the views as they were.
        posViewModel.getBookInfo(bookId).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        if (resource.data.getBookDetails() != null) {
                            // Book type 1 is a full book; any other type is shown as a short
                            if (resource.data.getBookDetails().getBookType() == 1) {
                                setBookDetails(resource.data.getBookDetails());
                            } else {
                                setShortsDetails(resource.data.getBookDetails());
                            }
                        }
                    }
                    break;
                case ERROR:
                    Toast.makeText(getActivity(), resource.message, Toast.LENGTH_SHORT).show();
                    break;
                case LOADING:
                    break;
            }
        });
    }


    /**
     * Shows the description block and hides the shorts panel. A null description becomes the
     * literal text "data not available". The keyword list inside the review layout is shown
     * horizontally only when there is at least one keyword; otherwise it is hidden.
     */
    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {

        fragmentAboutBookBinding.aboutBookText.setVisibility(View.VISIBLE);
        fragmentAboutBookBinding.aboutTheBookText.setVisibility(View.VISIBLE);
        fragmentAboutBookBinding.shortsDetailsPage.setVisibility(View.GONE);

        if (bookDetails.getDescription() != null) {
            fragmentAboutBookBinding.aboutBookText.setText(bookDetails.getDescription());
        } else {
            fragmentAboutBookBinding.aboutBookText.setText("data not available");
        }
        if (bookDetails.getKeywords() != null && bookDetails.getKeywords().size() != 0) {
            fragmentAboutBookBinding.reviewLayout.bookGenreList.setVisibility(View.VISIBLE);
            POSKeywordAdapter posKeywordAdapter = new POSKeywordAdapter(bookDetails.getKeywords());
            LinearLayoutManager keywordLinearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
            fragmentAboutBookBinding.reviewLayout.bookGenreList.setLayoutManager(keywordLinearLayoutManager);
            fragmentAboutBookBinding.reviewLayout.bookGenreList.setAdapter(posKeywordAdapter);
        } else {
            fragmentAboutBookBinding.reviewLayout.bookGenreList.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of setBookDetails for shorts: the description texts are hidden and the shorts
     * panel shows language and estimated read time, each falling back to a string resource when
     * null.
     */
    private void setShortsDetails(BookInfoModel.BookDetails bookDetails) {

        fragmentAboutBookBinding.aboutBookText.setVisibility(View.GONE);
        fragmentAboutBookBinding.aboutTheBookText.setVisibility(View.GONE);

        fragmentAboutBookBinding.shortsDetailsPage.setVisibility(View.VISIBLE);

        if (bookDetails.getLanguage() != null) {
            fragmentAboutBookBinding.language.setText(bookDetails.getLanguage());
        } else {
            fragmentAboutBookBinding.language.setText(requireActivity().getResources().getString(R.string.lan_not) + "");
        }

        if (bookDetails.getEstReadTime() != null) {
            // Appending an empty string turns the read time into text, so a value of 15 is shown
            // as "15".
            fragmentAboutBookBinding.txtDurationTimeShort.setText(bookDetails.getEstReadTime() + "");
        } else {
            fragmentAboutBookBinding.txtDurationTimeShort.setText(requireActivity().getResources().getString(R.string.duration_not_available) + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here keeps the review list current when the user comes back to this screen,
        // for example from ReviewListActivity.
        getReviews();
    }

    private void getReviews() {
        // Requests reviews for bookId with the arguments 3 and null as given. A SUCCESS result
        // goes straight to setReviewLayout, which reads its ratings at once, so the data must be
        // non-null there.
        posViewModel.getReviewLiveData(bookId, 3, null).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    setReviewLayout(resource.data);
                    break;
                case ERROR:
                    CustomToast.toastResponse(resource.message, requireActivity());
                    break;
                case LOADING:
                    break;
            }
        });
    }

    /**
     * The recycler, the reader-review heading and the see-all link are always shown or hidden
     * together, and are shown only when ratings exist and hold at least one entry. Each call
     * builds a new adapter and layout manager, replacing whatever the list showed before.
     */
    private void setReviewLayout(BookReviewModel bookReviewModel) {
        if (bookReviewModel.getRatings() != null) {
            if (bookReviewModel.getRatings().getRatingData() != null && bookReviewModel.getRatings().getRatingData().size() != 0) {
                fragmentAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.VISIBLE);
                fragmentAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.VISIBLE);
                fragmentAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.VISIBLE);
                ReviewListAdapter reviewListAdapter = new ReviewListAdapter(bookReviewModel, requireActivity(),reviewListHelper, bookReviewModel.getRatings().getRatingData());
                LinearLayoutManager reviewLIstManger = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
                fragmentAboutBookBinding.reviewLayout.reviewRecycler.setLayoutManager(reviewLIstManger);
                fragmentAboutBookBinding.reviewLayout.reviewRecycler.setAdapter(reviewListAdapter);
                // The click listener is set on every successful load, replacing the previous one;
                // it opens ReviewListActivity for the same book.
                fragmentAboutBookBinding.reviewLayout.seeAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent reviewListIntent = new Intent(requireActivity(), ReviewListActivity.class);
                        // bookId is an Integer, so Java picks the Serializable overload of
                        // putExtra here rather than the int one.
                        reviewListIntent.putExtra("BOOK_ID", bookId);
                        requireActivity().startActivity(reviewListIntent);
                    }
                });
            } else {
                fragmentAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.GONE);
                fragmentAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.GONE);
                fragmentAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.GONE);
            }
        } else {
            fragmentAboutBookBinding.reviewLayout.reviewRecycler.setVisibility(View.GONE);
            fragmentAboutBookBinding.reviewLayout.readerReviewText.setVisibility(View.GONE);
            fragmentAboutBookBinding.reviewLayout.seeAllText.setVisibility(View.GONE);
        }
    }

    /**
     * Called by ReviewListHelper: shows its message and reloads the reviews so the list reflects
     * whatever the helper just did.
     */
    @Override
    public void generalPOSResponse(String message) {
        CustomToast.toast(message, requireActivity());
        getReviews();
    }
}
