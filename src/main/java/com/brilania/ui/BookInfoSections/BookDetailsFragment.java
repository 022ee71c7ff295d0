/*
 * Shows the fact sheet for one book: it reads BOOK_ID, observes book info from a fragment-scoped
 * POSViewModel, and on success fills six text fields. Each field falls back to its own text when
 * the source value is null, some from string resources and some written in place.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilania.R;
import com.brilania.databinding.FragmentBookDetailsBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BookDetailsFragment extends Hilt_BookDetailsFragment {

    private FragmentBookDetailsBinding bookDetailsBinding;
    private POSViewModel posViewModel;
    /**
     * Null with no arguments, 0 when the bundle lacks BOOK_ID; it is passed to getBookInfo
     * unchanged.
     */
    private Integer bookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bookDetailsBinding = FragmentBookDetailsBinding.inflate(inflater, container, false);
        init();
        getBookDataFromViewModel();
        return bookDetailsBinding.getRoot();
    }

    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
    }

    private void getBookDataFromViewModel() {
        // Views change only on a SUCCESS carrying non-null data and details; ERROR shows the
        // message as a toast and LOADING is ignored.
        posViewModel.getBookInfo(bookId).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        if (resource.data.getBookDetails() != null) {
                            setBookDetails(resource.data.getBookDetails());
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


    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {
        if (bookDetails.getISBN() != null) {
            bookDetailsBinding.txtIsbnNumber.setText(bookDetails.getISBN());
        } else {
            bookDetailsBinding.txtIsbnNumber.setText(requireActivity().getResources().getString(R.string.not_isbn) + "");
        }

        if (bookDetails.getLanguage() != null) {
            bookDetailsBinding.txtLanguage.setText(bookDetails.getLanguage());
        } else {
            bookDetailsBinding.txtLanguage.setText(requireActivity().getResources().getString(R.string.lan_not) + "");
        }

        if (bookDetails.getPagesCount() != null) {
            // Concatenating with an empty string makes the count into text, so 240 pages shows as
            // "240".
            bookDetailsBinding.txtNoPages.setText(bookDetails.getPagesCount() + "");
        } else {
            bookDetailsBinding.txtNoPages.setText(requireActivity().getResources().getString(R.string.page_not) + "");
        }

        if (bookDetails.getEstReadTime() != null) {
            bookDetailsBinding.txtDurationTime.setText(bookDetails.getEstReadTime() + "");
        } else {
            bookDetailsBinding.txtDurationTime.setText(requireActivity().getResources().getString(R.string.duration_not_available) + "");
        }

        // A non-null flag of 1 shows Yes and any other value, such as 0, shows No; only a null
        // flag gives the not-available text.
        if (bookDetails.getIsAdultContent() != null) {
            if (bookDetails.getIsAdultContent() == 1) {
                bookDetailsBinding.txtAdultYn.setText("Yes");
            } else {
                bookDetailsBinding.txtAdultYn.setText("No");
            }
        } else {
            bookDetailsBinding.txtAdultYn.setText("Info not available");
        }

        // The publisher and its name are checked separately, and either one being null gives the
        // same fallback text.
        if (bookDetails.getPublisher() != null) {
            if (bookDetails.getPublisher().getPublisherName() != null) {
                bookDetailsBinding.txtPublisherName.setText(bookDetails.getPublisher().getPublisherName());
            } else {
                bookDetailsBinding.txtPublisherName.setText("Published by not available");
            }
        } else {
            bookDetailsBinding.txtPublisherName.setText("Published by not available");
        }
    }
}
