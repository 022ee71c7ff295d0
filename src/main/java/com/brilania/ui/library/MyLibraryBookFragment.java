/*
 * Shows the signed-in user's library books from the server as a horizontal strip, with a "view
 * all" link that opens the full list. The tab index in the fragment arguments picks the book type.
 * Page 1 is requested again on every resume. The response decides whether the outer layout and
 * "view all" are visible. It also reports whether there is data to the parent Library_In_Tabs
 * fragment by writing the shared flag Constants.isMyLibraryData and then calling sendStatus().
 */
package com.brilania.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.AuthorPublishedLibraryAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AuthorPublishedBookLibraryModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLibraryBookFragment extends Fragment {
    private static final String TAG = MyLibraryBookFragment.class.getSimpleName();
    Context context;
    AppInfo appInfo;
    /**
     * Stays 1 in this class, so onCreateView takes the horizontal LinearLayoutManager branch
     * rather than the grid.
     */
    private int mColumnCount = 1;

    AuthorPublishedLibraryAdapter authorPublishedLibraryAdapter;

    RecyclerView recyclerView;
    RelativeLayout rl_wishList_outer_layout;
    TextView head_text;

    /**
     * Passed as both arguments of the item decoration, so items get the same margin value in both
     * positions the decoration takes.
     */
    int marginData = 40;
    /**
     * Server book type for the request; it keeps 0 when there are no arguments or when reading
     * them throws.
     */
    int BookType = 0;
    TextView viewAll;
    /**
     * Only the exact value "MYLIBRARY" selects the type-filtered endpoint in callApi; any other
     * string, including the empty default, requests all library books.
     */
    String LibraryValue = "";
    int fragmentIndex;

    Library_In_Tabs library_in_tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_book, container, false);
        context = getActivity();

        // Can be null when the fragment is not nested; every sendStatus() call below checks it
        // first, so the list still loads without a parent.
        library_in_tabs = (Library_In_Tabs) getParentFragment();

        head_text=view.findViewById(R.id.head_text);
        head_text.setText(getResources().getString(R.string.title_my_library));

        recyclerView =  view.findViewById(R.id.list);
        viewAll = view.findViewById(R.id.viewall);
        viewAll.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        rl_wishList_outer_layout = view.findViewById(R.id.rl_wishlist_outer_layout);


        // Arguments are read before the layout manager is set up, so BookType and LibraryValue are
        // ready for the first onResume request.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            try {
                LibraryValue = mBundle.getString("MY_LIBRARY_VALUE");
                fragmentIndex = mBundle.getInt("TABINDEX");

                // Tab index to book type: 0 gives 3, 1 gives 1, anything else gives 2.
                // Bundle.getInt returns 0 for a missing key, so a bundle without TABINDEX gives
                // type 3.
                if (fragmentIndex == 0) {
                    BookType = 3;
                } else if (fragmentIndex == 1) {
                    BookType = 1;
                } else {
                    BookType = 2;
                }

            } catch (Exception e) {
                BookType = 0;
            }
        }

        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));

        }
        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration
                (marginData, marginData));

        appInfo = new AppInfo();

        // Tab 0 logs a "summaries" event and tabs other than 0 and 1 log a "shorts" event; tab 1
        // logs nothing. All tabs then open the activity with the same tab index and library value,
        // so it can derive the same book type.
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentIndex == 0) {
                    AppsFlyerCustom.customLogEventFragment(context, "View All", "View All for my library summaries clicked");
                }
                else if (fragmentIndex!=1){
                    AppsFlyerCustom.customLogEventFragment(context,"View All","View All for my library shorts clicked");
                }
                Intent i = new Intent(context, MyLibraryBookActivity.class);
                i.putExtra("TABINDEX", fragmentIndex);
                i.putExtra("MY_LIBRARY_BOOK", "MyLibraryBookFragment");
                i.putExtra("MY_LIBRARY_VALUE", LibraryValue);

                startActivity(i);

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        callApi(BookType, LibraryValue);
    }

    /**
     * Only page 1 is requested; the full paginated list belongs to the activity opened by "view
     * all".
     */
    public void callApi(int bookType, String myLibraryValue) {

        Call<AuthorPublishedBookLibraryModel> myBooks;
        if (myLibraryValue.equals("MYLIBRARY")) {
            myBooks = HttpRef.createServiceWitHeader().getMyLibraryBooks(bookType, 1);
        } else {
            myBooks = HttpRef.createServiceWitHeader().getAllMyLibraryBooks(1);
        }
        myBooks.enqueue(new Callback<AuthorPublishedBookLibraryModel>() {
            @Override
            public void onResponse(Call<AuthorPublishedBookLibraryModel> call,
                                   Response<AuthorPublishedBookLibraryModel> response) {
                // Guards every view update in the callback on the context captured in
                // onCreateView.
                if (context != null) {

                    if (response.code() == 200 && response.body() != null) {
                        // A 200 whose body reports success false falls through without touching
                        // visibility, the adapter or the parent status.
                        if (response.body().getSuccess()) {

                            // An empty list hides the whole section; one or more books shows it.
                            if (response.body().getBooks().getData().getData().size() < 1) {
                                rl_wishList_outer_layout.setVisibility(View.GONE);
                            } else {
                                rl_wishList_outer_layout.setVisibility(View.VISIBLE);
                            }
                            // The flag is written just before each sendStatus() call, so anything
                            // that reads it during that call sees this response's result: false
                            // when there are books, true when there are none.
                            if (response.body().getBooks().getData().getData().size() >= 1) {
                                try {
                                    if (library_in_tabs != null) {
                                        Constants.isMyLibraryData = false;
                                        library_in_tabs.sendStatus();
                                    }
                                } catch (Exception e) {
                                }
                            } else if (response.body().getBooks().getData().getData().size() == 0) {
                                if (library_in_tabs != null) {
                                    Constants.isMyLibraryData = true;
                                    library_in_tabs.sendStatus();
                                }
                            }

                            // A new adapter is built on every response, replacing the one from the
                            // previous resume rather than updating it.
                            authorPublishedLibraryAdapter = new AuthorPublishedLibraryAdapter(context, response.body().getBooks().getData().getData(), response.body().getCoverBaseUrl());
                            recyclerView.setAdapter(authorPublishedLibraryAdapter);
                            // "View all" appears only when there are more than two books; for
                            // example, 3 books show it and 2 hide it. In that case the parent is
                            // told "has data" a second time.
                            if (response.body().getBooks().getData().getData().size() > 2) {
                                viewAll.setVisibility(View.VISIBLE);
                                if (library_in_tabs != null) {
                                    Constants.isMyLibraryData = false;
                                    library_in_tabs.sendStatus();
                                }
                            } else {
                                viewAll.setVisibility(View.GONE);
                            }


                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        // On 401 the section is hidden before the error toast is shown; the other
                        // listed codes only toast the parsed error body.
                        rl_wishList_outer_layout.setVisibility(View.GONE);
                        RefreshTokeApi();
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else {
                        rl_wishList_outer_layout.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);

                        if (library_in_tabs != null) {
                            Constants.isMyLibraryData = true;
                            library_in_tabs.sendStatus();
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<AuthorPublishedBookLibraryModel> call, Throwable t) {
                // A network failure is treated like an empty library: the parent is told there is
                // no data and both views are hidden.
                if (context != null) {
                    if (library_in_tabs != null) {
                        Constants.isMyLibraryData = true;
                        library_in_tabs.sendStatus();
                    }

                    rl_wishList_outer_layout.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);
                }

            }
        });


    }

    public void RefreshTokeApi() {

    }

}
