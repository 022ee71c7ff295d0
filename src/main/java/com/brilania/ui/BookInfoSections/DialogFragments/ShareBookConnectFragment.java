/*
 * Lets the user pick a content type, search titles of that type through ConnectViewModel and
 * choose one to share, then passes the choice to an OnShareBookInConnectSuccessful callback. The
 * Context and callback come from the constructor, and onCreate closes the fragment when the
 * callback is null. Choosing a type clears the search, and each change of the search text sends a
 * new query. Each response fills, hides or auto-selects the suggestion list. The list,
 * finalPosition, shareText, mainBookCoverUrl and isSearchItemSubmittedByUser are shared by these
 * methods and decide what OK sends.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.BookTitleSearchListAdapter;
import com.brilania.adapter.BookTypeSelectionDropdownAdapter;
import com.brilania.databinding.FragmentShareBookConnetBinding;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel.ConnectSearchBookDetails;
import com.brilania.utils.CustomToast;
import com.brilania.utils.SetCutoutDrawable;
import com.brilania.viewmodel.ConnectViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ShareBookConnectFragment extends Hilt_ShareBookConnectFragment implements
        BookTitleSearchListAdapter.BookListOnClickInterface,
        BookTypeSelectionDropdownAdapter.BookTypeSelectionDropDownInterface {

    public static String TAG = "ShareBookConnectFragment";
    private final OnShareBookInConnectSuccessful onShareBookInConnectSuccessful;
    private final Context context;
    /**
     * Labels for the type dropdown; positions 0, 1 and 2 map to bookType 1, 2 and 3 in
     * onBookTypeSelected.
     */
    private final ArrayList<String> bookTypeList = new ArrayList<>(Arrays.asList("Books", "Shorts", "Insights"));
    private FragmentShareBookConnetBinding fragmentShareBookConnetBinding;
    private ConnectViewModel connectViewModel;
    private AlertDialog dialog;
    /**
     * Set when the search text was filled by picking a suggestion, so the search that this text
     * change starts does not reopen the list; any successful response leaves it false.
     */
    private boolean isSearchItemSubmittedByUser = false;
    private BookTitleSearchListAdapter searchListAdapter;
    /**
     * Message for the chosen title; null until a pick or a single-result search, and cleared when
     * several results arrive.
     */
    private String shareText;
    /**
     * Type number 1 to 3; while it is null, typing only shows a prompt and no search is sent.
     */
    private Integer bookType;
    /**
     * Cover base URL from the latest successful search, set even when that search found nothing.
     */
    private String mainBookCoverUrl;
    /**
     * Replaced by the list object from each response with one or more results; onClick and OK
     * index into it.
     */
    private ArrayList<ConnectSearchBookDetails> searchedBookNameSuggestedArrayList = new ArrayList<>();
    /**
     * Index of the chosen title in the list; 0 when a search returns exactly one result.
     */
    private Integer finalPosition = 0;
    private String searchedTerm = "";


    public ShareBookConnectFragment(Context context, OnShareBookInConnectSuccessful onShareBookInConnectSuccessful) {
        this.context = context;
        this.onShareBookInConnectSuccessful = onShareBookInConnectSuccessful;
    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public ShareBookConnectFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onShareBookInConnectSuccessful == null) {
            // Turning showsDialog off keeps onCreateDialog and init from running without a
            // callback.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        fragmentShareBookConnetBinding = FragmentShareBookConnetBinding.inflate(getLayoutInflater());
        init();
        // Runs after init because the listeners use the dialog that init creates.
        setLayoutOnClicks();
        return dialog;
    }

    private void init() {
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(fragmentShareBookConnetBinding.getRoot());
        dialog = dialogBuilder.show();
        setBackground();
        setBookTypeDropDown();
    }

    private void setBookTypeDropDown() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The adapter reports a tapped row back through onBookTypeSelected on this fragment.
        BookTypeSelectionDropdownAdapter bookTypeSelectionDropdownAdapter = new BookTypeSelectionDropdownAdapter(bookTypeList, this);
        fragmentShareBookConnetBinding.bookTypeSelectionDropdown.setLayoutManager(layoutManager);
        fragmentShareBookConnetBinding.bookTypeSelectionDropdown.setAdapter(bookTypeSelectionDropdownAdapter);
    }

    private void setLayoutOnClicks() {
        fragmentShareBookConnetBinding.cancelButton.setOnClickListener(v -> dialog.cancel());

        fragmentShareBookConnetBinding.okButton.setOnClickListener(v -> {
            // OK needs a picked title (shareText), a cover URL from a successful search and a
            // non-empty list.
            if (shareText == null || mainBookCoverUrl == null || searchedBookNameSuggestedArrayList.size() == 0) {
                CustomToast.toastResponseErrorCodeFragment("No Books Found!!", context);
            } else {
                // Sends the item at finalPosition; after the third of three suggestions is picked,
                // finalPosition is 2 and that entry is passed with the cover URL, text and type.
                onShareBookInConnectSuccessful.onSuccess(searchedBookNameSuggestedArrayList.get(finalPosition), mainBookCoverUrl, shareText, bookType);
                dialog.cancel();
            }
        });

        fragmentShareBookConnetBinding.bookType.setOnClickListener(v -> {
            if (fragmentShareBookConnetBinding.bookTypeSelectionDropdown.getVisibility() == View.VISIBLE) {
                hideDropDown();
            } else {
                showDropDown();
            }
        });

        fragmentShareBookConnetBinding.downArrow.setOnClickListener(v -> {
            if (fragmentShareBookConnetBinding.bookTypeSelectionDropdown.getVisibility() == View.VISIBLE) {
                hideDropDown();
            } else {
                showDropDown();
            }
        });

        fragmentShareBookConnetBinding.searchTerm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for typed text and for text set in code, as in onClick and
                // onBookTypeSelected; without a type, every change shows a prompt instead of
                // searching.
                if (bookType != null) {
                    if (!s.toString().isEmpty()) {
                        searchedTerm = s.toString();
                        searchTerm();
                    } else {
                        // Empty text sends no query and only hides the suggestions; the earlier
                        // selection stays.
                        fragmentShareBookConnetBinding.searchListRecyclerView.setVisibility(View.GONE);
                    }
                } else
                    CustomToast.toastResponseErrorCodeFragment("Please select the Book Type!!", context);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setBackground() {
        fragmentShareBookConnetBinding.bookType.setDropDownBackgroundResource(R.color.ob_header);
        new SetCutoutDrawable(context, fragmentShareBookConnetBinding.bookTypeSelectionLayout,
                fragmentShareBookConnetBinding.titleTypeText, context.getResources().getColor(R.color.grey_share));
        new SetCutoutDrawable(context, fragmentShareBookConnetBinding.bookNameLayout,
                fragmentShareBookConnetBinding.bookNameText, context.getResources().getColor(R.color.grey_share));
    }

    private void searchTerm() {
        // Each text change starts and observes its own request against this fragment's lifecycle.
        connectViewModel.getBookSearchList(bookType, searchedTerm).observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    mainBookCoverUrl = response.data.getCoverBaseUrl();
                    // Zero results clear the list. One result becomes the selection without
                    // showing the list. More than one result shows suggestions, unless the text
                    // change came from picking one, and asks for a new pick.
                    if (response.data.getConnectSearchBookDetails().size() == 0) {
                        searchedBookNameSuggestedArrayList.clear();
                        hideSearchSuggestedDropDown();
                        isSearchItemSubmittedByUser = false;
                        CustomToast.toastResponseErrorCodeFragment("No Books Found!!", context);
                    } else if (response.data.getConnectSearchBookDetails().size() == 1) {
                        searchedBookNameSuggestedArrayList.clear();
                        searchedBookNameSuggestedArrayList = response.data.getConnectSearchBookDetails();
                        // The single result is selected at index 0 and shareText is built from it,
                        // so OK works without a tap.
                        finalPosition = 0;
                        isSearchItemSubmittedByUser = false;
                        shareText = recommendation(searchedBookNameSuggestedArrayList.get(0));
                        hideSearchSuggestedDropDown();
                    } else if (isSearchItemSubmittedByUser) {
                        hideSearchSuggestedDropDown();
                        isSearchItemSubmittedByUser = false;
                    } else {
                        searchedBookNameSuggestedArrayList.clear();
                        searchedBookNameSuggestedArrayList = response.data.getConnectSearchBookDetails();
                        // Several results drop any earlier selection, so OK is refused until the
                        // user taps a suggestion.
                        shareText = null;
                        setSearchTextView();
                    }
                    break;

                case ERROR:
                    CustomToast.toastResponseErrorCodeFragment(response.message, context);
                    // On error, the list and selection from earlier responses are kept; only the
                    // suggestions are hidden.
                    fragmentShareBookConnetBinding.searchListRecyclerView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        });
    }

    private void setSearchTextView() {
        // The adapter is built once and then given each new list; the layout manager and adapter
        // are set on the view again every time.
        if (searchListAdapter != null) {
            searchListAdapter.setConnectSearchBookDetails(searchedBookNameSuggestedArrayList);
            searchListAdapter.notifyDataSetChanged();
        } else {
            searchListAdapter = new BookTitleSearchListAdapter(searchedBookNameSuggestedArrayList, this);
        }

        RecyclerView.LayoutManager layoutManagerForSearchSuggestions = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        fragmentShareBookConnetBinding.searchListRecyclerView.setLayoutManager(layoutManagerForSearchSuggestions);
        fragmentShareBookConnetBinding.searchListRecyclerView.setAdapter(searchListAdapter);
        showSearchSuggestedDropDown();
    }

    @Override
    public void onClick(int position) {
        // Position is the adapter's row; setSearchTextView hands the adapter this same list, so
        // the indexes line up.
        ConnectSearchBookDetails connectSearchBookDetails = searchedBookNameSuggestedArrayList.get(position);
        // Setting the text fires onTextChanged and a new search for the picked name; the flag set
        // below marks that search.
        fragmentShareBookConnetBinding.searchTerm.setText(connectSearchBookDetails.getBookName());
        shareText = recommendation(connectSearchBookDetails);
        hideSearchSuggestedDropDown();
        finalPosition = position;
        isSearchItemSubmittedByUser = true;
    }

    private String recommendation(ConnectSearchBookDetails connectSearchBookDetails) {
        // Example: a book named X by author Y gives "Here's a recommendation for you - X by Y."
        // followed by a fixed second line.
        return "Here's a recommendation for you - " +
                connectSearchBookDetails.getBookName() + " by " +
                connectSearchBookDetails.getAuthorName() + "." +
                "\n Enrich your reading and writing experience today with Pencil.";
    }

    @Override
    public void onBookTypeSelected(int position) {
        fragmentShareBookConnetBinding.bookType.setText(bookTypeList.get(position));
        hideDropDown();
        // Maps the dropdown position to a type number, so "Shorts" at position 1 gives bookType 2;
        // a position outside 0 to 2 leaves bookType as it was.
        switch (position) {
            case 0:
                bookType = 1;
                break;

            case 1:
                bookType = 2;
                break;

            case 2:
                bookType = 3;
                break;
        }
        // Changing type empties the search and drops old results, so no title of another type can
        // be sent; clearing non-empty text fires onTextChanged with empty text, which hides the
        // suggestions.
        if (fragmentShareBookConnetBinding.searchTerm.getText() != null) {
            fragmentShareBookConnetBinding.searchTerm.getText().clear();
            searchedBookNameSuggestedArrayList.clear();
        }
    }

    private void showDropDown() {
        fragmentShareBookConnetBinding.bookTypeSelectionDropdown.setVisibility(View.VISIBLE);
    }

    private void hideDropDown() {
        fragmentShareBookConnetBinding.bookTypeSelectionDropdown.setVisibility(View.GONE);
    }

    private void showSearchSuggestedDropDown() {
        fragmentShareBookConnetBinding.searchListRecyclerView.setVisibility(View.VISIBLE);
    }

    private void hideSearchSuggestedDropDown() {
        fragmentShareBookConnetBinding.searchListRecyclerView.setVisibility(View.GONE);
    }

    public interface OnShareBookInConnectSuccessful {
        /**
         * Receives the chosen title, the cover base URL, the share text and the type number 1 to
         * 3.
         */
        void onSuccess(ConnectSearchBookDetails connectSearchBookDetails, String mainBookCoverUrl, String shareText, Integer bookType);

        void onFailure();
    }

}
