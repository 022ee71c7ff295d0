/*
 * Shows one paged list of search results (books, shorts or summaries), chosen by the integer extra
 * BOOK_SHORTS and searched with the keyword from the launching intent. onCreate reads the extras,
 * attaches an end-of-list scroll listener and asks for page 1. callApi then sends the search
 * request and, on success, appends each page's rows to the matching All*List, building the adapter
 * on page 1 and only notifying it afterwards. The adapters call back into the activity to add or
 * remove wishlist and library entries, and the activity patches the row model and the row's views
 * when the server agrees. currentPage is shared by the scroll listener, callApi's callbacks and
 * onResume, and rollBackPage steps it back when a page fails.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.SearchSummariesViewAllAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.NewSearchModel;
import com.brilania.model.SearchModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three adapter callback interfaces, so each adapter reports wishlist, library and
 * row-click events here, passing the row's views and the list it holds.
 */
public class SearchBooksAndShortsActivity extends BaseAppActivity implements SearchBooksViewAllAdapter.WishListRefresh, SearchShortsViewAllAdapter.AddToLibrary, SearchSummariesViewAllAdapter.WishListRefreshSummaries {
    /**
     * Log tag used when removing a short from the library fails on the network.
     */
    private static final String TAG = SearchBooksAndShortsActivity.class.getSimpleName();
    /**
     * Kept so the anonymous callbacks below can reach resources, toasts and finish() through one
     * reference.
     */
    Activity activity;
    ImageView img_notification, back_button;
    TextViewWithFont header_text;
    ProgressBar progress_bar;
    RecyclerView rv_SearchBooksShorts;
    LinearLayoutManager mLayoutManager;
    /**
     * BooksList, ShortsList and SummariesList are written from two sources: callApi sets them to
     * the latest page only, and each adapter callback sets them to the list the adapter passes in.
     * The wishlist, library and result handlers search whichever list was set last.
     */
    List<NewSearchModel.Books> BooksList;
    List<NewSearchModel.Shorts> ShortsList;
    List<NewSearchModel.Summaries> SummariesList;
    /**
     * Only the adapter that matches type is created, because type is set once in onCreate and each
     * callApi branch builds only its own adapter; the other two stay null.
     */
    SearchBooksViewAllAdapter searchBooksViewAllAdapter;
    SearchShortsViewAllAdapter searchShortsViewAllAdapter;
    SearchSummariesViewAllAdapter searchSummariesViewAllAdapter;
    /**
     * BookType is the category string sent with every search: type 1 gives books, 2 shorts, 3
     * summaries, and any other value falls back to books. BooksShortsBaseURL starts from the
     * IMAGE_URL extra, but each successful page replaces it with the cover base URL from the
     * reply.
     */
    String BooksShortsBaseURL = "", searchKeyWord = "", BookType = "", headerText = "";
    /**
     * Full-screen loader toggled by showProgressbar and hideProgressbar, and also shown directly
     * by onResume before a reload.
     */
    RelativeLayout loaderLay;
    AVLoadingIndicatorView loader_Lay;
    /**
     * Rows of every page received so far. The adapters are built over these lists, so they must
     * never be replaced, only appended to, or cleared when page 1 arrives again.
     */
    List<NewSearchModel.Books> AllBooksList = new ArrayList<>();
    List<NewSearchModel.Shorts> AllShortsList = new ArrayList<>();
    List<NewSearchModel.Summaries> AllSummariesList = new ArrayList<>();
    /**
     * Selects the result kind: 1 books, 2 shorts, 3 summaries. Stays -1 when the intent has no
     * extras, and callApi sends no request for any value outside 1 to 3.
     */
    int type = -1;
    List<SearchModel.Purchasestatus> PurchaseList = new ArrayList<>();
    SearchModel.Books BooksShortsList;
    AddToLibraryModel.BookDetails addToLibraryModel;
    /**
     * Replaced in onCreate by the stored value under bookID, which is 0 when nothing is stored,
     * and handed only to the summaries adapter.
     */
    int freeSummaryId = -1;
    /**
     * Account id read once from AppInfo in onCreate and sent with every search request from this
     * screen.
     */
    Integer userID = -1;
    // scrolling variables
    int pageSize = 10;
    /**
     * currentPage is the last page asked for: the scroll listener raises it before each request
     * and rollBackPage lowers it when that request fails. getClickedId holds the id of the book or
     * short last opened for details, matched again in onActivityResult. count keeps the row count
     * of the last non-empty page.
     */
    Integer currentPage = 1, getClickedId = -1, count = -1;
    /**
     * img_like and btn_price hold the views of the row last tapped, so the result from the detail
     * screen can update that row without looking it up.
     */
    AppCompatCheckBox img_like;
    ButtonWithProgress btn_price;
    int isClickedPosition;
    AppInfo appInfo;

    /**
     * The scroll listener is attached before the first request is sent, and the page-1 reply is
     * what builds the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_books_and_shorts);
        activity = this;
        StatusBarColor.DarkBar(activity);

        appInfo = new AppInfo();

        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);
        img_notification.setVisibility(View.GONE);

        header_text = findViewById(R.id.header_text);
        loaderLay = findViewById(R.id.loaderLay);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner orange by multiplying its drawable with the color
        // resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        rv_SearchBooksShorts = findViewById(R.id.rv_SearchBooksShorts);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_SearchBooksShorts.setLayoutManager(mLayoutManager);
        loader_Lay = findViewById(R.id.loader_Lay);

        // Read only here, so every request made by this screen uses the id present when it was
        // created.
        userID = appInfo.getUserAccountInfo(activity).getUserId();

        // With no extras, every field keeps its default: empty keyword and URL and type -1, so no
        // search is sent and the header stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                headerText = bundle.getString("SEARCH_HEADING");
                // getInt returns 0 when BOOK_SHORTS is absent; that maps BookType to books below
                // but matches no branch in callApi.
                type = bundle.getInt("BOOK_SHORTS");
                BooksShortsBaseURL = bundle.getString("IMAGE_URL");
                searchKeyWord = bundle.getString("SEARCH_KEY_WORD");
                // Maps the numeric kind to the category string the server receives as the search
                // type.
                if (type == 1) {
                    BookType = "books";
                } else if (type == 2) {
                    BookType = "shorts";
                } else if (type == 3) {
                    BookType = "summaries";
                } else {
                    BookType = "books";
                }
            } catch (Exception e) {
                //no data
            }
        }
        // Mode 0 is private mode. The id under bookID is read once and given to the summaries
        // adapter each time page 1 builds it.
        SharedPreferences preferences = activity.getSharedPreferences("FreePickBookID", 0);
        freeSummaryId = preferences.getInt("bookID", 0);
        header_text.setText(headerText);

        // The back arrow closes this screen without setting a result.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null)
                    activity.finish();
            }
        });
        // Step 1: initialize the ScrollListener
        EndlessRecyclerOnScrollLisitener recyclerViewOnScrollListener = new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Step 2: call api in scroll end of recycler view
                SearchBooksAndShortsActivity.this.currentPage += 1;
                // The qualified form updates the activity's counter rather than any field the
                // listener itself may declare. Example: once page 1 has loaded, the first end of
                // list raises currentPage to 2 and requests page 2 with size 10.
                callApi(searchKeyWord, type, BookType, userID, SearchBooksAndShortsActivity.this.currentPage, pageSize);
            }
        };

        // Add the scroll listener
        rv_SearchBooksShorts.addOnScrollListener(recyclerViewOnScrollListener);
        // First request, for page 1; its reply creates the adapter, since none exists before then.
        callApi(searchKeyWord, type, BookType, userID, currentPage, pageSize);
    }

    /**
     * Sends one search request for the given page and kind and handles its reply on the main
     * thread, where Retrofit's Android callbacks arrive. The page comes from the parameter, not
     * the field, so each reply knows which page it answers even if scrolling has moved currentPage
     * on. The three branches share one shape and differ only in the list, adapter and reply getter
     * they use.
     */
    private void callApi(String searchKeyWord, int type, String bookType, Integer userID, Integer currentPage, int pageSize) {
        // API call for books
        if (type == 1) {
            // Shows the full loader for every request, later pages included; each path in
            // onResponse and onFailure hides it again while the screen is alive.
            showProgressbar();
            HttpRef.createServiceWitHeader().searchDataForALl(searchKeyWord, bookType, userID, currentPage, pageSize).enqueue(new Callback<NewSearchModel>() {
                @Override
                public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                    // Replies can arrive after the screen is gone; skipping them then avoids
                    // touching released views.
                    if (!isDestroyed()) {
                        hideProgressbar();
                        // Any reply other than a 200 with a body flagged successful steps the page
                        // back. Example: page 3 fails while currentPage is still 3, so it becomes
                        // 2 and the next end of list asks for page 3 again.
                        if (!(response.code() == 200 && response.body() != null && response.body().getSuccess())) rollBackPage(currentPage);
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                // A successful but empty page leaves the list and adapter as they
                                // were, and currentPage stays at the page just requested.
                                if (response.body().getBooks().size() > 0 && !response.body().getBooks().isEmpty()) {
                                    BooksList = response.body().getBooks();
                                    count = BooksList.size();
                                    // Each page replaces the base URL, but only the page-1 adapter
                                    // receives it, so values from later pages are not passed on.
                                    BooksShortsBaseURL = response.body().getCoverBaseUrl();
                                    // Page 1 can arrive again from onResume, so the accumulated
                                    // rows are dropped first to avoid showing them twice.
                                    if (currentPage == 1) AllBooksList.clear();
                                    AllBooksList.addAll(BooksList);
                                    // A new adapter is set only for page 1; later pages only
                                    // notify the existing one, which was built over AllBooksList
                                    // and so sees the appended rows.
                                    if (currentPage == 1) {
                                        searchBooksViewAllAdapter = new SearchBooksViewAllAdapter(activity, AllBooksList, BooksShortsBaseURL, SearchBooksAndShortsActivity.this);
                                        rv_SearchBooksShorts.setAdapter(searchBooksViewAllAdapter);
                                    } else {
                                        searchBooksViewAllAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (response.code() == 400) {
                                } else {
                                    // Reached when the reply is a 200 whose body reports failure;
                                    // the page was already rolled back above and the generic retry
                                    // text is shown.
                                    CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                                }
                            }
                        } else if (response.code() == 400) {
                            // For a non-200 reply, each of the listed error codes shows the
                            // message that ErrorUtils parses from the error body.
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            // Any other code lands here, including a 200 with a null body, and
                            // shows the generic retry text.
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewSearchModel> call, Throwable t) {
                    // A network failure hides the loader, steps the page back and shows no message.
                    if (!isDestroyed()) {
                        hideProgressbar();
                        rollBackPage(currentPage);
                    }
                }
            });
        }
        // API call for Shorts
        else if (type == 2) {
            // Shorts follow the books flow with their own list and adapter; the shorts adapter
            // receives this activity as its library callback.
            showProgressbar();
            HttpRef.createServiceWitHeader().searchDataForALl(searchKeyWord, bookType, userID, currentPage, pageSize).enqueue(new Callback<NewSearchModel>() {
                @Override
                public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                    if (!isDestroyed()) {
                        hideProgressbar();
                        // Same rollback rule as for books: only a successful 200 keeps the page
                        // that was just requested.
                        if (!(response.code() == 200 && response.body() != null && response.body().getSuccess())) rollBackPage(currentPage);
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getShorts().size() > 0 && !response.body().getShorts().isEmpty()) {
                                    ShortsList = response.body().getShorts();
                                    count = ShortsList.size();
                                    BooksShortsBaseURL = response.body().getCoverBaseUrl();
                                    if (currentPage == 1) AllShortsList.clear();
                                    AllShortsList.addAll(ShortsList);
                                    if (currentPage == 1) {
                                        // Built only on page 1 and over AllShortsList, so the
                                        // notify on later pages shows rows appended to that same
                                        // list.
                                        searchShortsViewAllAdapter = new SearchShortsViewAllAdapter(activity, AllShortsList, BooksShortsBaseURL, SearchBooksAndShortsActivity.this);
                                        rv_SearchBooksShorts.setAdapter(searchShortsViewAllAdapter);
                                    } else {
                                        searchShortsViewAllAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (response.code() == 400) {
                                } else {
                                    CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                                }
                            }
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewSearchModel> call, Throwable t) {
                    if (!isDestroyed()) {
                        hideProgressbar();
                        rollBackPage(currentPage);
                    }
                }
            });
        }
        // API call for Summaries
        else if (type == 3) {
            showProgressbar();
            // Summaries use the same paging. Unlike the other two kinds, their adapter also gets
            // freeSummaryId, read in onCreate.
            HttpRef.createServiceWitHeader().searchDataForALl(searchKeyWord, bookType, userID, currentPage, pageSize).enqueue(new Callback<NewSearchModel>() {
                @Override
                public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                    if (!isDestroyed()) {
                        hideProgressbar();
                        if (!(response.code() == 200 && response.body() != null && response.body().getSuccess())) rollBackPage(currentPage);
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                // As with books and shorts, a successful page with no summaries
                                // leaves the screen unchanged.
                                if (response.body().getSummaries().size() > 0 && !response.body().getSummaries().isEmpty()) {
                                    SummariesList = response.body().getSummaries();
                                    count = SummariesList.size();
                                    BooksShortsBaseURL = response.body().getCoverBaseUrl();
                                    // The clear runs before addAll, so a reload of page 1 replaces
                                    // the list rather than extending it.
                                    if (currentPage == 1) AllSummariesList.clear();
                                    AllSummariesList.addAll(SummariesList);
                                    if (currentPage == 1) {
                                        searchSummariesViewAllAdapter = new SearchSummariesViewAllAdapter(activity, AllSummariesList, BooksShortsBaseURL, SearchBooksAndShortsActivity.this, freeSummaryId);
                                        rv_SearchBooksShorts.setAdapter(searchSummariesViewAllAdapter);
                                    } else {
                                        searchSummariesViewAllAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (response.code() == 400) {
                                } else {
                                    CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                                }
                            }
                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewSearchModel> call, Throwable t) {
                    // The failure path hides the loader and steps the page back, the same as for
                    // the other two kinds.
                    if (!isDestroyed()) {
                        hideProgressbar();
                        rollBackPage(currentPage);
                    }
                }
            });
        }
    }

    // callback interface call from
    //  1) SearchBooksViewAllAdapter
    //   In List books
    @Override
    public void removeApiForWishList(Integer id, AppCompatCheckBox img_like, String bookName, List<NewSearchModel.Books> booksList) {
        // Stores the caller's list so the reply updates that list's row for this id. The field is
        // shared, so a later callback or page load can replace it before this reply arrives.
        this.BooksList = booksList;
        // The delete is sent by id, and the checkbox is changed only once a reply or failure comes
        // back.
        HttpRef.createServiceWitHeader().deleteBookFromWishList(id).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Each row whose id parses to the requested id is marked with 0 and
                            // gets its own toast; Integer.parseInt throws if a row id is not a
                            // decimal number.
                            for (int i = 0; i < BooksList.size(); i++) {
                                if (id == Integer.parseInt(BooksList.get(i).getId())) {
                                    BooksList.get(i).setInWishlist("0");
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                                }
                                // Runs on every loop pass, so the box is cleared whenever the list
                                // has at least one row, whether or not it matched.
                                img_like.setChecked(false);
                            }
                        } else {
                            if (response.code() == 400) {
                            } else {
                                CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                            }
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A network failure sets the box back to checked, the state that matches a
                    // book still in the wishlist.
                    img_like.setChecked(true);
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    // callback interface call from
    //  1) SearchBooksViewAllAdapter
    //   In List books
    @Override
    public void callApiForWishList(Integer id, AppCompatCheckBox img_like, String bookName, List<NewSearchModel.Books> booksList) {
                // Mirror of removeApiForWishList: adds the book to the wishlist and, on success,
                // marks matching rows with 1 and checks the box.
                this.BooksList = booksList;
                HttpRef.createServiceWitHeader().addToWishList(id).enqueue(new Callback<AddToWishListModel>() {
                    @Override
                    public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                        if (!isDestroyed()) {
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    // As in the remove handler, ids are compared as parsed
                                    // integers, and the box is set on every pass of the loop.
                                    for (int i = 0; i < BooksList.size(); i++) {
                                        if (id == Integer.parseInt(BooksList.get(i).getId())) {
                                            BooksList.get(i).setInWishlist("1");
                                            CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                                        }
                                        img_like.setChecked(true);
                                    }
                                } else {
                                    if (response.code() == 400) {
                                    } else {
                                        CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                                    }
                                }
                            } else if (response.code() == 400) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 401) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 403) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 404) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 500) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 503) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 504) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else {
                                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                        if (!isDestroyed()) {
                            // On network failure the box is unchecked, the opposite of what
                            // success sets.
                            img_like.setChecked(false);
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                });
    }

    // callback interface call from
    //  1) SearchShortsViewAllAdapter
    //   In List Shorts
    @Override
    public void addToMyLibrary(Integer id, ButtonWithProgress btn_price, String shortsName, int position, List<NewSearchModel.Shorts> shortsList) {
        // Stores the caller's list so the reply can mark the matching short as purchased.
        this.ShortsList = shortsList;
        HttpRef.createServiceWitHeader().addToLibrary(id).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < ShortsList.size(); i++) {
                                // Shorts compare the id as a string against the row id, so for id
                                // 5 only a row id of exactly 5 matches, not 05.
                                if (String.valueOf(id).equals(ShortsList.get(i).getId())) {
                                    ShortsList.get(i).setPurchased("1");
                                    CustomToast.toastFragment(shortsName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                                }
                            }
                            // The button label changes once after the loop, whether or not any row
                            // matched.
                            btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                        } else {
                            if (response.code() == 400) {
                            } else {
                                CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                            }
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                if (!isDestroyed()) {
                }
            }
        });
    }

    // callback interface call from
    //  1) SearchShortsViewAllAdapter
    //   In List Shorts
    @Override
    public void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_price, String shortsName, int position, List<NewSearchModel.Shorts> shortsList) {
        // Reverse of addToMyLibrary: removes the short from the library, then marks matching rows
        // with 0 and resets the button label.
        this.ShortsList = shortsList;
        HttpRef.createServiceWitHeader().removeToLibrary(id).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        for (int i = 0; i < ShortsList.size(); i++) {
                            if (String.valueOf(id).equals(ShortsList.get(i).getId())) {
                                ShortsList.get(i).setPurchased("0");
                                CustomToast.toastShortFragment(shortsName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                            }
                        }
                        // After the loop the label switches back to the add-to-library text.
                        btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                    } else {
                        if (response.code() == 400) {
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    }
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                // Network failures are only logged; the button keeps its current label.
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.isPaymentSuccess and isBookOpen are static flags, each cleared before the
        // reload, so one set flag causes one page-1 reload. onResume also runs right after
        // onCreate, so a flag already set then adds a second page-1 request.
        if (Constants.isPaymentSuccess) {
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            // This reloads page 1. Its rows replace the accumulated list and a new adapter is
            // built over it.
            currentPage = 1;
            callApi(searchKeyWord, type, BookType, userID, currentPage, pageSize);
        } else if (Constants.isBookOpen) {
            Constants.isBookOpen = false;
            loaderLay.setVisibility(View.VISIBLE);
            // Page 1 is the floor for rollBackPage, so a failed reload leaves currentPage at 1.
            currentPage = 1;
            callApi(searchKeyWord, type, BookType, userID, currentPage, pageSize);
        }
    }

    // callback interface call from
    //  1) SearchSummariesViewAllAdapter
    //   In List Summaries(ADD)
    @Override
    public void callApiForSummariesWishList(Integer id, AppCompatCheckBox img_like, String bookName, List<NewSearchModel.Summaries> summariesList) {
        // Stores the caller's summaries list. Matching rows get a boolean wishlist flag, unlike
        // books, which use the strings 0 and 1.
        this.SummariesList = summariesList;
        HttpRef.createServiceWitHeader().addToWishList(id).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < SummariesList.size(); i++) {
                                if (String.valueOf(id).equals(SummariesList.get(i).getId())) {
                                    SummariesList.get(i).setInWishlist(true);
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                                }
                            }
                            // Summaries refresh every row through the adapter instead of setting
                            // the passed checkbox directly.
                            searchSummariesViewAllAdapter.notifyDataSetChanged();
                        } else {
                            if (response.code() == 400) {
                            } else {
                                CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                            }
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // On failure the list is unchanged, and the adapter is asked to redraw every
                    // row from it.
                    searchSummariesViewAllAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    // callback interface call from
    //  1) SearchSummariesViewAllAdapter
    //   In List Summaries(REMOVE)
    @Override
    public void removeApiForSummariesWishList(Integer id, AppCompatCheckBox img_like, String bookName, List<NewSearchModel.Summaries> summariesList) {
        // Counterpart of callApiForSummariesWishList: deletes the wishlist entry and, on success,
        // clears the flag on matching rows.
        this.SummariesList = summariesList;
        HttpRef.createServiceWitHeader().deleteBookFromWishList(id).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < SummariesList.size(); i++) {
                                if (String.valueOf(id).equals(SummariesList.get(i).getId())) {
                                    SummariesList.get(i).setInWishlist(false);
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                                }
                            }
                            searchSummariesViewAllAdapter.notifyDataSetChanged();
                        } else {
                            if (response.code() == 400) {
                            } else {
                                CustomToast.toastFragment(context.getResources().getString(R.string.please_try_again), context);
                            }
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    searchSummariesViewAllAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    // jump list screen on buttton positions
    @Override
    public void getClickedPositionBooks(Integer getClickedId, NewSearchModel.Books book, int isClickedPosition, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<NewSearchModel.Books> BooksList) {
        // Stores the row's id, views and list before leaving, because onActivityResult receives
        // only a key and must find the row from these fields.
        this.getClickedId = getClickedId;
        this.img_like = img_like;
        this.isClickedPosition = isClickedPosition;
        this.btn_price = btn_price;
        this.BooksList = BooksList;
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        // Both extras come from string fields; Integer.parseInt throws NumberFormatException if
        // either is not a decimal integer.
        intent.putExtra("BOOK_ID", Integer.parseInt(book.getId()));
        intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(book.getBookType()));
        // Request code 5 is the only code onActivityResult handles.
        startActivityForResult(intent, 5);
    }

    // opening razor Pay directly.
    @Override
    public void openRazorPay(NewSearchModel.Books book, String amount) {
        // Passes the book and amount on to the FolioReaderHelper singleton; this activity stores
        // nothing for this call.
        FolioReaderHelper.getInstance().openRazorPayFromSearchBooks(book, amount);
    }

    @Override
    public void getClickedPositionShorts(int getClickedId, NewSearchModel.Shorts book, int isClickedPosition, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<NewSearchModel.Shorts> ShortsList) {
        // Same bookkeeping as for books, but the list kept is ShortsList, which the library keys
        // in onActivityResult search.
        this.getClickedId = getClickedId;
        this.img_like = img_like;
        this.isClickedPosition = isClickedPosition;
        this.btn_price = btn_price;
        this.ShortsList = ShortsList;
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", Integer.parseInt(book.getId()));
        intent.putExtra(Constants.BOOK_TYPE, Integer.parseInt(book.getBookType()));
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result from BookInfoSectionsActivity
        if (requestCode == 5) {
            // A result that comes back without an intent changes nothing.
            if (data != null) {
                // Stays -1 when there are no extras, and getInt gives 0 for a missing keyName;
                // neither value matches a handled key.
                Integer key = -1;
                Bundle extras = data.getExtras();
                if (extras != null)
                    key = extras.getInt("keyName");
                if (key != null) {
                    // Book Wishlist check/uncheck
                    if (key == 1) {
                        // Key 1 unchecks the stored checkbox and sets the wishlist flag to 0 on
                        // the row whose id equals getClickedId, using the list and views stored by
                        // getClickedPositionBooks.
                        for (int i = 0; i < BooksList.size(); i++) {
                            if (getClickedId == Integer.parseInt(BooksList.get(i).getId())) {
                                img_like.setChecked(false);
                                BooksList.get(i).setInWishlist("0");
                            }
                        }
                    } else if (key == 2) {
                        // Key 2 is the reverse of key 1: it checks the box and sets the flag to 1.
                        for (int i = 0; i < BooksList.size(); i++) {
                            if (getClickedId == Integer.parseInt(BooksList.get(i).getId())) {
                                img_like.setChecked(true);
                                BooksList.get(i).setInWishlist("1");
                            }
                        }
                    }
                    // Shorts add_to_library / remove_from_library
                    else if (key == 4) {
                        // Key 4 marks the matching short purchased and sets the in-library label,
                        // using ShortsList and btn_price stored by getClickedPositionShorts.
                        for (int i = 0; i < ShortsList.size(); i++) {
                            if (String.valueOf(getClickedId).equals(ShortsList.get(i).getId())) {
                                ShortsList.get(i).setPurchased("1");
                                btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                            }
                        }
                    } else if (key == 3) {
                        // Key 3 marks the matching short with 0 and restores the add-to-library
                        // label.
                        for (int i = 0; i < ShortsList.size(); i++) {
                            if (String.valueOf(getClickedId).equals(ShortsList.get(i).getId())) {
                                ShortsList.get(i).setPurchased("0");
                                btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                            }
                        }
                    }
                    // Shorts checkout purchase the shorts
                    else if (key == 6) {
                        // Key 6 has the same effect as key 4 on the stored short and its button.
                        for (int i = 0; i < ShortsList.size(); i++) {
                            if (String.valueOf(getClickedId).equals(ShortsList.get(i).getId())) {
                                ShortsList.get(i).setPurchased("1");
                                btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles only loaderLay; progress_bar keeps its own visibility.
     */
    public void showProgressbar() {
        loaderLay.setVisibility(View.VISIBLE);
    }

    public void hideProgressbar() {
        loaderLay.setVisibility(View.GONE);
    }

    /**
     * Steps the field back by one only when the failed page is above 1 and is still the latest
     * page asked for. Example: pages 3 and 4 are both in flight, and page 3 fails after
     * currentPage became 4; 4 is not 3, so nothing changes and page 4's own reply decides.
     */
    private void rollBackPage(Integer page) {
        // equals compares the Integer values; == on two Integer objects compares references, which
        // can differ for values outside the small cached range.
        if (page > 1 && currentPage.equals(page)) currentPage = page - 1;
    }
}
