/*
 * Runs a keyword search against the backend as the user types and shows the results in three
 * horizontal lists: full books, shorts and authors. onCreate wires the views and layout managers
 * and issues a first search with an empty keyword. Every text change and the clear button then go
 * through callApi, which enqueues an asynchronous Retrofit request. Its callback applies a
 * response only while the activity is alive and the keyword still matches the search box. It then
 * shows or hides each section with a count header, or shows the no-results view. The result lists,
 * counts and cover base URL are fields shared by the text watcher and the callback, both of which
 * run on the main thread.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SearchModel;
import com.brilania.ui.search.dummy.DummyContent;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class SearchActivity extends BaseAppActivity {

    /**
     * Set to this in onCreate. The anonymous click listeners use it to call finish.
     */
    Activity activity;
    /**
     * Cover host prefix from the latest applied response that had full books. Responses without
     * full books leave it unchanged.
     */
    String converImage;

    RecyclerView rv_search_authors, rv_search_books, rv_search_short;

    ImageView iv_act_search_back, iv_search_delete;

    TextView author_text, full_book, short_book,no_res_found;

    TextView tv_book_header, tv_short_header, tv_search_author;

    EditText et_search;

    RelativeLayout contentLay;

    OnSearchResultsAuthorListInteractionListener onSearchResultsAuthorListInteractionListener;

    OnSearchResultsBooksListInteractionListener onSearchResultsBooksListInteractionListener;

    LinearLayoutManager mLayoutManager;

    MySearchResultShortAdapter mySearchResultShortAdapter;

    MySearchResultAuthorAdapter mySearchResultAuthorAdapter;

    MySearchResultBooksAdapter mySearchResultBooksAdapter;

    LinearLayoutManager linearLayoutManagerBook;

    LinearLayoutManager linearLayoutManagerShort;
    /**
     * Passed as both arguments of every list's item decoration, so the three lists get the same
     * spacing.
     */
    int marginData = 50;
    List<SearchModel.Full> fullbook = new ArrayList<>();

    /**
     * Stays empty. The first search and the clear button both send it, which requests the results
     * for an empty keyword.
     */
    String keyWord = "";
    List<SearchModel.Short> shortBooks = new ArrayList<>();
    List<SearchModel.Author> authorsList = new ArrayList<>();
    /**
     * Section sizes from the last applied response, shown in the headers and set to zero when a
     * section is hidden.
     */
    int bookCount = 0, shortCount = 0, authorCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        activity = this;

        rv_search_authors = (RecyclerView) findViewById(R.id.rv_search_authors);
        rv_search_books = (RecyclerView) findViewById(R.id.rv_search_books);
        rv_search_short = (RecyclerView) findViewById(R.id.rv_search_short);
        iv_act_search_back = (ImageView) findViewById(R.id.iv_act_search_back);
        iv_search_delete = (ImageView) findViewById(R.id.iv_search_delete);

        full_book = (TextView) findViewById(R.id.full_text);
        short_book = (TextView) findViewById(R.id.short_text);
        author_text = (TextView) findViewById(R.id.author_text);
        no_res_found = (TextView) findViewById(R.id.no_res_found);
        tv_book_header = (TextView) findViewById(R.id.tv_book_header);
        tv_short_header = (TextView) findViewById(R.id.tv_short_header);
        tv_search_author = (TextView) findViewById(R.id.tv_search_author);

        et_search = (EditText) findViewById(R.id.et_search);
        contentLay = (RelativeLayout) findViewById(R.id.contentLay);

        // Each list gets its own horizontal manager, because a LayoutManager can be attached to
        // only one RecyclerView.
        linearLayoutManagerBook = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rv_search_books.setLayoutManager(linearLayoutManagerBook);
        rv_search_books.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));


        linearLayoutManagerShort = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rv_search_short.setLayoutManager(linearLayoutManagerShort);
        rv_search_short.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rv_search_authors.setLayoutManager(mLayoutManager);
        rv_search_authors.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));

        // Loads the empty-keyword results before the user types anything.
        callApi(keyWord);

        iv_act_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        iv_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with empty text, which requests the
                // empty keyword as well. When the box is already blank, the button closes the
                // screen instead.
                if (!et_search.getText().toString().trim().isEmpty()) {
                    et_search.getText().clear();
                    callApi(keyWord);
                } else {
                    activity.finish();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Requests are not cancelled; a response whose keyword no longer matches the
            // current text is ignored when it arrives.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: "  " sends "", while " ab" is sent
                // untrimmed. The callback compares keywords the same way.
                if (s.toString().trim().length() >= 1) {
                    callApi(s.toString());
                    // Runs right after the request is enqueued and before any response arrives, so
                    // it only redraws the lists already held.
                    if (fullbook != null && !fullbook.isEmpty() && fullbook.size() >= 1) {
                        mySearchResultBooksAdapter.notifyDataSetChanged();
                    }

                    if (shortBooks != null && !shortBooks.isEmpty() && shortBooks.size() >= 1) {
                        mySearchResultShortAdapter.notifyDataSetChanged();
                    }

                    if (authorsList != null && !authorsList.isEmpty() && authorsList.size() >= 1) {
                        mySearchResultAuthorAdapter.notifyDataSetChanged();
                    }
                } else if (s.toString().trim().length() == 0) {
                    callApi("");
                    if (fullbook != null && !fullbook.isEmpty() && fullbook.size() >= 1) {
                        mySearchResultBooksAdapter.notifyDataSetChanged();
                    }

                    if (shortBooks != null && !shortBooks.isEmpty() && shortBooks.size() >= 1) {
                        mySearchResultShortAdapter.notifyDataSetChanged();
                    }

                    if (authorsList != null && !authorsList.isEmpty() && authorsList.size() >= 1) {
                        mySearchResultAuthorAdapter.notifyDataSetChanged();
                    }
                }

            }

        });
    }

    /**
     * The keyword is captured as final so that each callback can tell which search text it
     * answers.
     */
    public void callApi(final String keyword) {
        HttpRef.createServiceWitHeader().searchDataKey(keyword).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {

                // The box text is normalised the way onTextChanged sends it: blank text becomes
                // "", and other text stays untrimmed, so " ab" matches a request sent for " ab".
                String current = et_search.getText().toString();
                // isDestroyed stops a late callback from touching the views of a finished
                // activity.
                if (!isDestroyed() && keyword.equals(current.trim().isEmpty() ? "" : current)) {

                    int responseCode = response.code();
                    // The body is read only for status 200. Any other code falls through to the
                    // no-results view.
                    if (responseCode == 200) {
                        // When all three result lists are empty, the whole content area is hidden
                        // instead of showing three empty sections.
                        if (response.body().getBooks().getFull().size() == 0 && response.body().getBooks().getShorts().size() == 0
                                && response.body().getAuthors().size() == 0){
                            contentLay.setVisibility(View.GONE);
                            no_res_found.setVisibility(View.VISIBLE);
                            bookCount = 0;
                        }else {
                            contentLay.setVisibility(View.VISIBLE);
                            no_res_found.setVisibility(View.GONE);
                            // Stores the new list and cover host, reattaches the adapter and sets
                            // the header. With 3 full books the header reads "Books ( 3 )".
                            if (response.body().getBooks().getFull().size() > 0 && !response.body().getBooks().getFull().isEmpty()) {
                                rv_search_books.setVisibility(View.VISIBLE);
                                fullbook = response.body().getBooks().getFull();
                                converImage = response.body().getCoverBaseUrl();
                                rv_search_books.setAdapter(mySearchResultBooksAdapter);
                                mySearchResultBooksAdapter.notifyDataSetChanged();
                                tv_book_header.setVisibility(View.VISIBLE);
                                bookCount = fullbook.size();
                                tv_book_header.setText("Books" + " ( " + bookCount + " )");
                            } else {
                                bookCount = 0;
                                tv_book_header.setVisibility(View.GONE);
                                rv_search_books.setVisibility(View.GONE);
                                // The field still holds the previous list, so this notify only
                                // refreshes the section that was just hidden.
                                if (fullbook != null && !fullbook.isEmpty() && fullbook.size() >= 1) {
                                    mySearchResultBooksAdapter.notifyDataSetChanged();
                                }
                            }

                            // The same show, store and count steps for shorts. For example, 2
                            // shorts give the header "Shorts ( 2 )".
                            if (response.body().getBooks().getShorts().size() > 0 && !response.body().getBooks().getShorts().isEmpty()) {
                                tv_short_header.setVisibility(View.VISIBLE);
                                rv_search_short.setVisibility(View.VISIBLE);

                                shortBooks = response.body().getBooks().getShorts();
                                shortCount = shortBooks.size();
                                rv_search_short.setAdapter(mySearchResultShortAdapter);
                                mySearchResultShortAdapter.notifyDataSetChanged();
                                tv_short_header.setText("Shorts" + " ( " + shortCount + " )");
                            } else {
                                shortCount = 0;
                                tv_short_header.setVisibility(View.GONE);
                                rv_search_short.setVisibility(View.GONE);
                                // Like the books branch, the previous shorts list is kept, and the
                                // notify redraws the hidden section.
                                if (shortBooks != null && !shortBooks.isEmpty() && shortBooks.size() >= 1) {
                                    mySearchResultShortAdapter.notifyDataSetChanged();
                                }
                            }

                            // The same steps for authors. Only the books branch refreshes
                            // converImage.
                            if (response.body().getAuthors().size() > 0 && !response.body().getAuthors().isEmpty()) {
                                tv_search_author.setVisibility(View.VISIBLE);
                                rv_search_authors.setVisibility(View.VISIBLE);
                                authorsList = response.body().getAuthors();
                                authorCount = authorsList.size();
                                rv_search_authors.setAdapter(mySearchResultAuthorAdapter);
                                mySearchResultAuthorAdapter.notifyDataSetChanged();
                                tv_search_author.setText("Authors" + " ( " + authorCount + " )");
                            } else {
                                authorCount = 0;
                                tv_search_author.setVisibility(View.GONE);
                                rv_search_authors.setVisibility(View.GONE);
                                if (authorsList != null && !authorsList.isEmpty() && authorsList.size() >= 1) {
                                    mySearchResultAuthorAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // A non-200 status gets the same view as a response with no results.
                        contentLay.setVisibility(View.GONE);
                        no_res_found.setVisibility(View.VISIBLE);
                        bookCount = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                // A network or parse failure leaves the current results as they are and only makes
                // the three section labels visible.
                if (!isDestroyed()) {
                    author_text.setVisibility(View.VISIBLE);
                    full_book.setVisibility(View.VISIBLE);
                    short_book.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Callback for interactions with an author search result.
     */
    public interface OnSearchResultsAuthorListInteractionListener {
        void onSearchResultsAuthorListInteraction(DummyContent.DummyItem item);
    }

    /**
     * Callback for interactions with a book search result.
     */
    public interface OnSearchResultsBooksListInteractionListener {
        void onSearchResultsBooksListInteraction(DummyContent.DummyItem item);
    }
}
