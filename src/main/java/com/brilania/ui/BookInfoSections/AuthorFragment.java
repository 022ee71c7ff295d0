/*
 * Shows the author description for one book: it reads BOOK_ID from the arguments, observes book
 * info from its own fragment-scoped POSViewModel, and writes one text into aboutAuthor. Which text
 * is used depends on the promotion flag, and a string resource fills in when the chosen text is
 * null.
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
import com.brilania.databinding.FragmentAuthorBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AuthorFragment extends Hilt_AuthorFragment {

    private static final String TAG = AuthorFragment.class.getSimpleName();
    private FragmentAuthorBinding fragmentAuthorBinding;
    private POSViewModel posViewModel;
    /**
     * Null when no arguments are set; 0 when the bundle lacks BOOK_ID.
     */
    private Integer bookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAuthorBinding = FragmentAuthorBinding.inflate(inflater, container, false);
        init();
        getBookDataFromViewModel();
        return fragmentAuthorBinding.getRoot();
    }

    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
    }

    private void getBookDataFromViewModel() {
        // Only a SUCCESS with non-null data and details updates the view; ERROR shows a toast and
        // LOADING is ignored.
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


    /**
     * With promotion on, the promoted author text is used and the regular one is ignored, even if
     * only the regular one is present; with promotion off it is the reverse. Both branches share
     * the same fallback string.
     */
    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {
        if (bookDetails.getPromotion() == true) {
            if (bookDetails.getPromotedAboutAuthor() != null) {
                fragmentAuthorBinding.aboutAuthor.setText(bookDetails.getPromotedAboutAuthor());
            } else {
                fragmentAuthorBinding.aboutAuthor.setText(requireActivity().getResources().getString(R.string.author_data_available) + "");
            }
        } else {
            if (bookDetails.getAboutAuthor() != null) {
                fragmentAuthorBinding.aboutAuthor.setText(bookDetails.getAboutAuthor());
            } else {
                fragmentAuthorBinding.aboutAuthor.setText(requireActivity().getResources().getString(R.string.author_data_available) + "");
            }
        }
    }
}
