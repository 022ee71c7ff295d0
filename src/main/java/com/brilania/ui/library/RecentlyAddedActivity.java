/*
 * Shows a paged, single-column list of books loaded from the server and handles the actions its
 * rows report back. onCreate reads the tab index, header and library flag from the launching
 * Intent and calls callApi for page 1. An endless-scroll listener then asks for each next page,
 * and every page is merged by book id into dataModelFinal, the list given to the adapter created
 * on the first successful reply. The adapter calls back through the WishListRefresh methods to add
 * or remove wishlist and library entries. Each of those stores the list it was given in dataModel
 * and, on a successful reply, updates that list's flags and either redraws the adapter or relabels
 * the button it was handed. Tapping a book saves the row's position and widgets before opening the
 * detail screen under request code 5, and onActivityResult applies the returned code to that saved
 * row.
 */
package com.brilania.ui.library;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.RecentlyAddedActivityAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's WishListRefresh callbacks, so wishlist, library, payment and open-book
 * actions on a row are routed to this activity together with the row's widgets and list.
 */
public class RecentlyAddedActivity extends AppCompatActivity
        implements RecentlyAddedActivityAdapter.WishListRefresh {
    TextViewWithFont header_text;
    ImageView backButton, img_notification;
    AppCompatCheckBox img_like;
    ButtonWithProgress btn_price;
    Activity activity;
    /**
     * Row position saved by getClickedRecentPosition or openRazorPay; onActivityResult indexes
     * dataModel with it, so it must be a valid index into the list stored there last.
     */
    int isClickedPosition;
    /**
     * Tab index from the TABINDEX extra, used only in onCreate to choose bookType.
     */
    int fragmentIndex;
    RelativeLayout loaderLay;
    /**
     * Starts empty in onCreate and is then replaced by the list each adapter callback passes in;
     * the async replies and onActivityResult change rows of whichever list was stored last.
     */
    List<RecentlyAddedBookModel.Datum> dataModel;
    ProgressBar progress_bar;
    RecentlyAddedActivityAdapter recentlyAddedActivityAdapter;
    private static final String TAG = RecentlyAddedActivity.class.getSimpleName();
    GridLayoutManager mLayoutManager;
    RecyclerView rv_book;
    /**
     * Book type sent to the server only for MYLIBRARY loads: tab 0 gives 3, tab 1 gives 1, any
     * other tab gives 2, and it is set to 0 if reading the extras throws.
     */
    int bookType = 0;
    String title = "";
    String Library_RecentViewed = "";
    String LibraryValue = "";
    /**
     * Subscription plan id read from SharedPreferences and passed unchanged to the adapter;
     * callApi never sends it to the server.
     */
    int GetPlanId = 0;
    /**
     * Starts at -1, but onCreate always overwrites it with the stored FreePickBookID value, whose
     * default there is 0.
     */
    int freeSummaryId = -1;
    /**
     * Last page requested; the scroll listener raises it before each load, and onResume reloads
     * this same page.
     */
    int requiredPageNumber = 1;
    /**
     * Id of the book last opened in the detail screen; result code 5 in onActivityResult acts only
     * if this id is still present in dataModel.
     */
    Integer clickedID = -1;
    /**
     * Holds every loaded page in arrival order with at most one row per non-null id; this is the
     * instance handed to the adapter when it is created.
     */
    List<RecentlyAddedBookModel.Datum> dataModelFinal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_added);
        activity = this;
        StatusBarColor.DarkBar(this);

        backButton = findViewById(R.id.back_button);
        header_text = findViewById(R.id.header_text);

        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);

        loaderLay = findViewById(R.id.loaderLay);
        // Shown until the first reply arrives; callApi shows it again for every later page and
        // reload.
        loaderLay.setVisibility(View.VISIBLE);

        progress_bar = findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner with the app's orange color.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.MULTIPLY);

        title = activity.getResources().getString(R.string.recently_viewed_one);

        rv_book = findViewById(R.id.rv_book);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // A one-column grid lays rows out as a vertical list; the endless-scroll listener below is
        // built with this same manager instance.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_book.setLayoutManager(mLayoutManager);
        // Gives onActivityResult and the callbacks a non-null list before any row action supplies
        // one.
        dataModel = new ArrayList<>();

        SharedPreferences prefs = getSharedPreferences("SubscriptionPlans", MODE_PRIVATE);
        GetPlanId = prefs.getInt("PlanId", 0); //0 is the default value.

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                LibraryValue = extras.getString("MY_LIBRARY_VALUE");
                Library_RecentViewed = extras.getString("MY_LIBRARY_BOOK");
                // A missing TABINDEX reads as 0, which maps to bookType 3.
                fragmentIndex = extras.getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    bookType = 3;
                } else if (fragmentIndex == 1) {
                    bookType = 1;
                } else {
                    bookType = 2;
                }
                // Any HEADER other than ADDED (case ignored) sets the recently viewed title; with
                // no HEADER the default chosen above stays.
                if (extras.getString("HEADER") != null) {
                    if (extras.getString("HEADER").equalsIgnoreCase("ADDED")) {
                        title = activity.getResources().getString(R.string.title_my_library);
                    } else {
                        title = activity.getResources().getString(R.string.recently_viewed_one);
                    }
                }
            } catch (Exception ignored) {
                // If reading the extras throws, bookType falls back to 0 while values already read
                // before the throw are kept.
                bookType = 0;
            }
        }
        // Passed by value to the adapter when it is first built; later pages reuse that adapter,
        // so changing this field afterwards would not reach it.
        freeSummaryId = activity.getSharedPreferences("FreePickBookID", MODE_PRIVATE).getInt("bookID", 0);
        header_text.setText(title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Loads page 1 at once; the loader made visible above covers this request.
        callApi(bookType, LibraryValue, GetPlanId, requiredPageNumber);

        // callApi has no guard against a request already in flight, so pages may come back out of
        // order; the id merge in callApi keeps repeated rows from being duplicated.
        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Incremented before the call, so the first page asked for here is page 2.
                requiredPageNumber++;
                callApi(bookType, LibraryValue, GetPlanId, requiredPageNumber);
            }
        });
    }

    /**
     * Loads one page and adds it to dataModelFinal, replacing rows with the same id. Only "MYLIBRARY" sends bookType to the
     * server; any other value, including the empty default, calls the variant that takes only the
     * page number.
     */
    public void callApi(int bookType, String yourLibValue, int GetPlanId, int pageNo) {
        // Reloads from onResume show the loader here as well, so the caller's own setVisibility
        // call is redundant but harmless.
        loaderLay.setVisibility(View.VISIBLE);
        Call<RecentlyAddedBookModel> call = null;
        // equals is case-sensitive, so a value such as mylibrary takes the page-only path.
        if (yourLibValue.equals("MYLIBRARY")) {
            call = HttpRef.createServiceWitHeader().getRecentlyAddedBook(bookType, pageNo);
        } else {
            call = HttpRef.createServiceWitHeader().getRecentlyAddedBook(pageNo);
        }
        call.enqueue(new Callback<RecentlyAddedBookModel>() {
            @Override
            public void onResponse(Call<RecentlyAddedBookModel> call, Response<RecentlyAddedBookModel> response) {
                // Replies can arrive after the screen has closed; returning early avoids touching
                // the views of a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                loaderLay.setVisibility(View.GONE);
                if (activity != null) {
                    // Only a 200 reply with a body and a true success flag changes the list; a
                    // false flag, or a code not listed below, ends with just the loader hidden.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            List<RecentlyAddedBookModel.Datum> pageData = response.body().getRecentBooks().getData();
                            if (pageData != null) {
                                // Merge by id: with ids [7, 9] loaded and a page bringing [9, 12],
                                // row 9 is replaced in place at index 1 and 12 is appended, giving
                                // [7, 9, 12].
                                for (RecentlyAddedBookModel.Datum item : pageData) {
                                    int existing = indexOfBook(item.getId());
                                    if (existing >= 0) {
                                        dataModelFinal.set(existing, item);
                                    } else {
                                        dataModelFinal.add(item);
                                    }
                                }
                            }
                            // The adapter is built on the first successful reply, using that
                            // reply's cover base URL; later replies only call
                            // notifyDataSetChanged, so a different cover URL in them is ignored.
                            if (recentlyAddedActivityAdapter == null) {
                                recentlyAddedActivityAdapter = new RecentlyAddedActivityAdapter(activity, dataModelFinal, response.body().getCoverBaseUrl(),
                                        RecentlyAddedActivity.this, GetPlanId, RecentlyAddedActivity.this.freeSummaryId);
                                rv_book.setAdapter(recentlyAddedActivityAdapter);
                            } else {
                                recentlyAddedActivityAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (response.code() == 400) {
                        // Each listed error code shows the message parsed from the error body; all
                        // seven branches do the same thing.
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
                    }
                }
            }

            @Override
            public void onFailure(Call<RecentlyAddedBookModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                // A network failure only hides the loader, with no message, and requiredPageNumber
                // keeps its raised value.
                loaderLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Linear search using equals, so Integer ids compare by value; a null id never matches, so
     * rows without an id are always appended. Merging a page costs its row count times the rows
     * already loaded.
     */
    private int indexOfBook(Object id) {
        for (int i = 0; i < dataModelFinal.size(); i++) {
            if (id != null && id.equals(dataModelFinal.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes a book from the wishlist; the list passed in becomes dataModel, and check_fav is not
     * used.
     */
    @Override
    public void removeApiForWishList(Integer id, AppCompatCheckBox check_fav, String bookName, List<RecentlyAddedBookModel.Datum> datum) {
        this.dataModel = datum;
        Call<DeleteBookFromWishListModel> call = HttpRef.createServiceWitHeader().deleteBookFromWishList(id);
        call.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        // Every row carrying this id is cleared, and each match shows its own
                        // toast, before the adapter redraws.
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (id.equals(dataModel.get(i).getId())) {
                                dataModel.get(i).setInWishlist(false);
                                CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                            }
                        }
                        recentlyAddedActivityAdapter.notifyDataSetChanged();
                    } else if (response.code() == 400) {
                    } else {
                        // Reached when a 200 reply carries a false success flag.
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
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
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                // After a network failure the adapter redraws its rows from the unchanged list.
                recentlyAddedActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors removeApiForWishList but sets inWishlist to true on success and shows the
     * added-to-wishlist text.
     */
    @Override
    public void callApiForWishList(Integer id, AppCompatCheckBox check_fav, String bookName, List<RecentlyAddedBookModel.Datum> datum) {
        this.dataModel = datum;
        Call<AddToWishListModel> call = HttpRef.createServiceWitHeader().addToWishList(id);
        call.enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (id.equals(dataModel.get(i).getId())) {
                                dataModel.get(i).setInWishlist(true);
                                CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                            }
                        }
                        recentlyAddedActivityAdapter.notifyDataSetChanged();
                    } else if (response.code() == 400) {
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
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
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                recentlyAddedActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds a book to the library; position must index into datum, because the reply reads
     * dataModel.get(position) before it checks the id.
     */
    @Override
    public void addToMyLibrary(Integer id, ButtonWithProgress btn_price, String bookName, int position, List<RecentlyAddedBookModel.Datum> datum) {
        this.dataModel = datum;
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().addToLibrary(id);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        if (id.equals(dataModel.get(position).getId())) {
                            dataModel.get(position).setPurchased(true);
                            CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                        }
                        // The button passed in is relabeled on success even when the row at
                        // position no longer holds this id.
                        btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                    } else if (response.code() == 400) {
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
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

            // A network failure leaves the button and list unchanged and shows no message.
            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Reverse of addToMyLibrary: on success it clears the purchased flag at position and relabels
     * the button with the plus-library text.
     */
    @Override
    public void RemoveToMyLibrary(Integer id, ButtonWithProgress btn_price, String bookName, int position, List<RecentlyAddedBookModel.Datum> datum) {
        this.dataModel = datum;
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().removeToLibrary(id);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        if (id.equals(dataModel.get(position).getId())) {
                            dataModel.get(position).setPurchased(false);
                            CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                        }
                        btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                    } else if (response.code() == 400) {
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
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
            }
        });
    }

    /**
     * Saves the row's id, position, list, checkbox and button so onActivityResult can update them
     * when the detail screen returns under request code 5.
     */
    @Override
    public void getClickedRecentPosition(Integer bookId, RecentlyAddedBookModel.Datum datum, int isClickedPosition, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<RecentlyAddedBookModel.Datum> dataList) {
        this.clickedID = bookId;
        this.dataModel = dataList;
        this.img_like = img_like;
        this.isClickedPosition = isClickedPosition;
        this.btn_price = btn_price;
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", datum.getId());
        intent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
        startActivityForResult(intent, 5);
    }

    /**
     * Only the position is saved, since img_like and btn_price are not stored; the payment itself
     * is handed to the FolioReaderHelper singleton.
     */
    @Override
    public void openRazorPay(RecentlyAddedBookModel.Datum datum, String userName, int isClickedPosition, AppCompatCheckBox img_like, ButtonWithProgress btn_price) {
        this.isClickedPosition = isClickedPosition;
        FolioReaderHelper.getInstance().openRazorPayFromRecentAdded(datum, userName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before its reload, so it triggers a single reload; payment success
        // takes priority when both are set, leaving isBookOpen for the next resume.
        if (Constants.isPaymentSuccess) {
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            // The reload requests the current page number again and merges it into the list already
            // shown, replacing rows with the same id.
            callApi(bookType, LibraryValue, GetPlanId, requiredPageNumber);
        } else if (Constants.isBookOpen) {
            Constants.isBookOpen = false;
            loaderLay.setVisibility(View.VISIBLE);
            callApi(bookType, LibraryValue, GetPlanId, requiredPageNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Depends on getClickedRecentPosition having run first, because the branches use the
        // checkbox, button, list and position it saved.
        if (requestCode == 5 && data != null) {
            Integer result = -1;
            Bundle extras = data.getExtras();
            if (extras != null) {
                // getInt returns 0 when keyName is absent and 0 matches no branch, so the row is
                // left as it is; with no extras, result stays -1, which also matches nothing.
                result = extras.getInt("keyName");
            }
            if (result != null) {
                // Codes 1 and 2 turn the wishlist checkbox and flag off and on; codes 3 and 4 turn
                // purchased off and on and set the matching button text.
                if (result == 1) {
                    img_like.setChecked(false);
                    dataModel.get(isClickedPosition).setInWishlist(false);
                } else if (result == 2) {
                    img_like.setChecked(true);
                    dataModel.get(isClickedPosition).setInWishlist(true);
                } else if (result == 4) {
                    dataModel.get(isClickedPosition).setPurchased(true);
                    btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                } else if (result == 3) {
                    dataModel.get(isClickedPosition).setPurchased(false);
                    btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                } else if (result == 5) {
                    // Code 5 acts only if clickedID is still in the list; it then hides both
                    // widgets and marks the saved position as purchased and not wishlisted,
                    // whatever index the id was found at.
                    for (int i = 0; i < dataModel.size(); i++) {
                        if (clickedID.equals(dataModel.get(i).getId())) {
                            btn_price.setVisibility(View.GONE);
                            img_like.setVisibility(View.GONE);
                            dataModel.get(isClickedPosition).setInWishlist(false);
                            dataModel.get(isClickedPosition).setPurchased(true);
                        }
                    }
                } else if (result == 6) {
                    // Code 6 makes the same change as code 4.
                    dataModel.get(isClickedPosition).setPurchased(true);
                    btn_price.setText("" + activity.getResources().getString(R.string.in_library));
                }
            }
        }
    }
}
