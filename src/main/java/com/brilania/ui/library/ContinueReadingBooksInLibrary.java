/*
 * Shows the user's library as an endlessly scrolling, paged list of either full books or shorts
 * under a continue-reading heading. onCreateView picks a horizontal row or a grid from the column
 * count. It attaches a scroll listener that advances requiredPageNumber and calls callApi, and it
 * loads page 1 only when no adapter survives from an earlier view. callApi fetches one page
 * asynchronously and appends it to finalListBooks or finalListShorts. It then creates the matching
 * adapter on the first non-empty page, or notifies it on later pages. The page counter and both
 * lists live on the fragment, so they outlast re-creation of its view.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.library.BooksInLibrary;
import com.brilania.model.library.Full;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.EndlessRecyclerOnScrollLisitenerGrid;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment showing a paged list of books or shorts from the user's library.
 */
public class ContinueReadingBooksInLibrary extends Fragment {

    /**
     * Bundle keys read back in onCreate; ARG_BOOK_TYPE is written by the type constructor and
     * ARG_COLUMN_COUNT by newInstance.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_BOOK_TYPE = "book-type";
    /**
     * A value of 1 or less gives a single horizontal row; a larger value gives a grid with that
     * many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    /**
     * Used for both margins of the item decoration added in onCreateView.
     */
    private int margin = 40;
    /**
     * 0 lists full books and any other value lists shorts, so the default 1 means shorts when no
     * type is supplied.
     */
    private int book_type = 1;
    LibraryBooksRecyclerViewAdapter libraryBooksRecyclerViewAdapter;
    LibraryShortsRecyclerViewAdapter libraryShortsRecyclerViewAdapter;
    RecyclerView recyclerView;
    /**
     * Highest page requested so far; it is advanced before each scroll-triggered request and
     * stepped back in onFailure.
     */
    int requiredPageNumber = 1;
    /**
     * These lists accumulate every loaded page, and each adapter is handed the same list, so
     * appending here and calling notifyDataSetChanged updates the display.
     */
    List<Full> finalListBooks = new ArrayList<>();
    List<com.brilania.model.library.Short> finalListShorts = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ContinueReadingBooksInLibrary() {
    }

    /**
     * The type is also stored in the arguments, so a fragment re-created through the empty
     * constructor restores it in onCreate.
     */
    public ContinueReadingBooksInLibrary(int book_type) {
        this.book_type = book_type;
        Bundle args = new Bundle();
        args.putInt(ARG_BOOK_TYPE, book_type);
        setArguments(args);
    }

    @SuppressWarnings("unused")
    public static ContinueReadingBooksInLibrary newInstance(int columnCount) {
        ContinueReadingBooksInLibrary fragment = new ContinueReadingBooksInLibrary();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a fragment built by the type constructor
            // gets 0 and therefore the horizontal layout.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // Falls back to the current field, so a fragment from newInstance keeps the default 1
            // (shorts).
            book_type = getArguments().getInt(ARG_BOOK_TYPE, book_type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_continue_reading_books_in_lib, container, false);

        Context context = view.getContext();
        TextView headText = view.findViewById(R.id.head_text);
        headText.setText(R.string.continue_reading);
        recyclerView = (RecyclerView) view.findViewById(R.id.continue_reading_book_list);
        if (mColumnCount <= 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(linearLayoutManager) {
                @Override
                public void onScrolledToEnd() {
                    // The counter is incremented first so the request asks for the next page;
                    // onFailure undoes this if that page fails.
                    requiredPageNumber++;
                    callApi(requiredPageNumber);
                }
            });
        } else {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, mColumnCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollLisitenerGrid(gridLayoutManager) {
                @Override
                public void onScrolledToEnd() {
                    requiredPageNumber++;
                    callApi(requiredPageNumber);
                }
            });

        }
        // An adapter still exists when only the view was destroyed, for example on returning from
        // the back stack, so the loaded items are reattached instead of fetching page 1 again.
        if (libraryBooksRecyclerViewAdapter != null) {
            recyclerView.setAdapter(libraryBooksRecyclerViewAdapter);
        } else if (libraryShortsRecyclerViewAdapter != null) {
            recyclerView.setAdapter(libraryShortsRecyclerViewAdapter);
        } else {
            callApi(requiredPageNumber);
        }
        // The decoration is added to the freshly inflated RecyclerView, so each view gets it once.
        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(margin, margin));
        return view;
    }

    private void callApi(int pageNumber) {
        // enqueue runs the request off the main thread, and its callbacks may arrive after the
        // fragment has left its activity.
        Call<BooksInLibrary> call = HttpRef.createServiceWitHeader().getBooksInLibrary(pageNumber);
        call.enqueue(new Callback<BooksInLibrary>() {
            @Override
            public void onResponse(Call<BooksInLibrary> call, Response<BooksInLibrary> response) {
                // Responses that arrive after the fragment is detached are dropped, since
                // getContext and the views would no longer be usable.
                if (getActivity() != null) {
                    if (response.code() == 200 && response.body().getSuccess()) {
                        // book_type 0 lists full books, any other value lists shorts
                        if (book_type == 0) {
                            // An empty page means there are no more items; the whole view is
                            // hidden only when nothing was ever loaded, so a list that has reached
                            // its end stays visible.
                            if (response.body().getBooks().getFull().size() > 0) {
                                finalListBooks.addAll(response.body().getBooks().getFull());
                                if (libraryBooksRecyclerViewAdapter == null) {
                                    // The cover base URL comes only from the first non-empty page;
                                    // later pages reuse this adapter and the URL it stored.
                                    libraryBooksRecyclerViewAdapter = new LibraryBooksRecyclerViewAdapter(getContext(), finalListBooks, response.body().getCoverBaseUrl(), mListener);
                                    recyclerView.setAdapter(libraryBooksRecyclerViewAdapter);
                                } else {
                                    libraryBooksRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            } else if (finalListBooks.isEmpty() && getView() != null) {
                                getView().setVisibility(View.GONE);
                            }
                        } else {
                            // Same flow as for full books, applied to the shorts list and the
                            // shorts adapter.
                            if (response.body().getBooks().getShorts().size() > 0) {
                                finalListShorts.addAll(response.body().getBooks().getShorts());
                                if (libraryShortsRecyclerViewAdapter == null) {
                                    libraryShortsRecyclerViewAdapter = new LibraryShortsRecyclerViewAdapter(getContext(), finalListShorts, response.body().getCoverBaseUrl(), mListener);
                                    recyclerView.setAdapter(libraryShortsRecyclerViewAdapter);
                                } else {
                                    libraryShortsRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            } else if (finalListShorts.isEmpty() && getView() != null) {
                                getView().setVisibility(View.GONE);
                            }
                        }

                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooksInLibrary> call, Throwable t) {
                getActivity();
                // The counter is rolled back only if no later page was requested in the meantime,
                // and never below 1. Example: page 3 fails while requiredPageNumber is 3, so it
                // returns to 2 and the next scroll to the end retries page 3.
                if (requiredPageNumber == pageNumber && pageNumber > 1) {
                    requiredPageNumber--;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; adapters already created keep the reference they received at
        // construction.
        mListener = null;
    }

    /**
     * Callback for interactions with items in this fragment's list.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction();
    }
}
