/*
 * Shows one genre's books in a paged list loaded from the server, and keeps each row's wishlist
 * state in step with the server and the book detail screen. onCreate reads the genre and tab from
 * the launching intent and requests page 1; the scroll listener requests each further page until
 * the server reports the last one. callAPI fills full_list_of_page, which the adapter also holds:
 * page 1 clears it and builds a new adapter, and later pages append and refresh. The adapter calls
 * back here to add or remove wishlist entries, open a book, or start payment. onResume reloads
 * page 1 after a payment or an opened book.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.CategoriesListModel;
import com.brilania.model.DeleteBookFromWishListModel;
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
 * The adapter calls the GenreWishListRefresh methods below and passes its own item list, which
 * these methods store back into full_list_of_page.
 */
public class CategoriesListActivity extends BaseAppActivity implements CategoriesListActivityAdapter.GenreWishListRefresh {

    Activity activity;

    RecyclerView rv_book;
    ImageView backButton;
    int fragmentIndex;
    ImageView img_notification;
    RelativeLayout loaderLay;
    CardView card_NoBooks;
    CategoriesListModel dataModel;
    TextViewWithFont header_text;
    CategoriesListActivityAdapter categoriesListActivityAdapter;

    int genreId, isClickedPosition;
    String genreName, filterLang;
    String BaseURl = "";
    /**
     * Stays 0 until the extras are read, then becomes 3, 1 or 2 according to the tab index; it is
     * sent as the book type filter with every list request.
     */
    int BookType = 0;
    LinearLayoutManager mLayoutManager;
    /**
     * Page size sent with every list request, so each call asks for at most this many books.
     */
    int limit = 10;
    /**
     * The page most recently loaded with success; the scroll listener asks for the one after it.
     */
    int requiredPageNo = 1;
    /**
     * Replaced in onCreate by the stored free pick id, or 0 when none is stored, so the -1 is
     * never used for a request.
     */
    int freeSummaryId = -1;

    /**
     * The one list the adapter displays. Page 1 clears it and each page appends to it, so its
     * order follows page order. The wishlist and click callbacks replace this reference with the
     * list the adapter passes in.
     */
    List<CategoriesListModel.Datum> full_list_of_page;

    /**
     * getClickedId and img_like hold the clicked book's id and heart checkbox from
     * getClickedPositionGenre until onActivityResult reads them.
     */
    Integer getClickedId = -1;
    AppCompatCheckBox img_like;
    ButtonWithProgress btn_price;
    Integer type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_list);
        activity = CategoriesListActivity.this;
        StatusBarColor.DarkBar(this);

        rv_book = (RecyclerView) findViewById(R.id.rv_book);
        backButton = (ImageView) findViewById(R.id.back_button);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);

        header_text = (TextViewWithFont) findViewById(R.id.header_text);
        card_NoBooks = (CardView) findViewById(R.id.card_NoBooks);
        loaderLay = (RelativeLayout) findViewById(R.id.loaderlay);
        // The loader stays visible until the first response or failure hides it.
        loaderLay.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Tab 0 maps to book type 3, tab 1 to type 1 with a language filter, and any other
                // index to type 2. For example, TABINDEX 1 sends type 1 plus the FILTER_LANG
                // string. Any exception while reading the extras is swallowed, and the fields keep
                // the values they had so far.
                fragmentIndex = bundle.getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    BookType = 3;
                } else if (fragmentIndex == 1) {
                    BookType = 1;
                    filterLang = bundle.getString(Constants.FILTER_LANG);
                } else {
                    BookType = 2;
                }
                genreId = bundle.getInt("GenreId");
                genreName = bundle.getString("GenreName");
                // When the extra is absent, the genre type falls back to 1.
                type = bundle.getInt("GenreType", 1);
                header_text.setText(genreName);
            }  catch (Exception ignored) {

            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Reads the stored free pick book id. SharedPreferences.getInt returns 0 when no value is
        // stored. The id goes to the adapter only and is never sent to the server.
        SharedPreferences shared = activity.getSharedPreferences("FreePickBookID", MODE_PRIVATE);
        freeSummaryId = (shared.getInt("bookID", 0));

        mLayoutManager = new LinearLayoutManager(activity);
        rv_book.setLayoutManager(mLayoutManager);
        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Requests the next page only while the last response was not the final page. For
                // example, current page 2 with last page 5 asks for page 3. requiredPageNo
                // advances only when that response arrives. This reads dataModel, which is set
                // only by a successful response.
                if (dataModel.getGenreDetails().getCurrentPage() != dataModel.getGenreDetails().getLastPage()) {
                    callAPI(genreId, BookType, type, limit, requiredPageNo + 1, freeSummaryId, filterLang);
                }
            }
        });

        // Created before the first request because the response callback appends to this list.
        full_list_of_page = new ArrayList<>();
        callAPI(genreId, BookType, type, limit, requiredPageNo, freeSummaryId, filterLang);
    }

    private void callAPI(int genreId, int BookType, int type, int limit, int requiredPageNo, int freeSummaryId, String filterLang) {
        // The freeSummaryId parameter is not part of the request. Inside the callback,
        // requiredPageNo and freeSummaryId refer to this method's parameters, not to the fields.
        HttpRef.createServiceWitHeader().getDiscoverGenreListWithID(genreId, BookType, type, limit, requiredPageNo, filterLang).enqueue(new Callback<CategoriesListModel>() {
            @Override
            public void onResponse(Call<CategoriesListModel> call, Response<CategoriesListModel> response) {
                // Responses that arrive after the activity is destroyed are dropped, so no view is
                // touched.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        dataModel = response.body();
                        // Records the page that was just requested and answered, so the next
                        // scroll end asks for the page after it.
                        CategoriesListActivity.this.requiredPageNo = requiredPageNo;
                        // A page 1 response replaces the list. This includes the reloads from
                        // onResume, so rows are not shown twice.
                        if (requiredPageNo == 1) {
                            full_list_of_page.clear();
                        }
                        // Visibility depends only on the items in this response. An empty later
                        // page hides the list and shows the no-books card even when earlier pages
                        // filled the list.
                        if (dataModel.getGenreDetails().getData().size() > 0) {
                            rv_book.setVisibility(View.VISIBLE);
                            card_NoBooks.setVisibility(View.GONE);
                        } else {
                            rv_book.setVisibility(View.GONE);
                            card_NoBooks.setVisibility(View.VISIBLE);
                        }
                        // Stamps every item with the page number the server reported for this
                        // response.
                        for (int i = 0; i < dataModel.getGenreDetails().getData().size(); i++) {
                            dataModel.getGenreDetails().getData().get(i).setCurrentPage(dataModel.getGenreDetails().getCurrentPage());
                        }
                        BaseURl = response.body().getCoverBaseUrl();

                        // Appending before the adapter is built means a page 1 adapter starts with
                        // that page's items. Later pages reuse the same list object, so a data-set
                        // refresh is enough to show them.
                        full_list_of_page.addAll(dataModel.getGenreDetails().getData());
                        if (requiredPageNo == 1) {
                            categoriesListActivityAdapter = new CategoriesListActivityAdapter(activity, full_list_of_page, BaseURl, CategoriesListActivity.this, freeSummaryId);
                            rv_book.setAdapter(categoriesListActivityAdapter);
                        } else {
                            if (categoriesListActivityAdapter != null) {
                                categoriesListActivityAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (response.code() == 400) {
                        // A 400 response hides the list, shows the no-books card and displays the
                        // server's parsed error. The other listed error codes show that error but
                        // leave the list as it is.
                        rv_book.setVisibility(View.GONE);
                        card_NoBooks.setVisibility(View.VISIBLE);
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
                        // Any other code shows a generic retry message.
                        loaderLay.setVisibility(View.GONE);
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A failed request only hides the loader. requiredPageNo is unchanged, so the
                    // next scroll end asks for the same page again.
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void removeApiForWishList(Integer Id, AppCompatCheckBox likeCheckBox, String bookName, List<CategoriesListModel.Datum> full_list_of_page) {
        // Points the field at the adapter's list, so the loop below changes the very items the
        // adapter displays.
        this.full_list_of_page = full_list_of_page;
        HttpRef.createServiceWitHeader().deleteBookFromWishList(Id).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Each item whose id equals Id is marked as out of the wishlist, and a
                            // toast appears for each match. Integer.equals compares values, so
                            // boxed ids above the small cache range still match.
                            for (int i = 0; i < CategoriesListActivity.this.full_list_of_page.size(); i++) {
                                if (Id.equals(CategoriesListActivity.this.full_list_of_page.get(i).getId())) {
                                    CategoriesListActivity.this.full_list_of_page.get(i).setInWishlist(false);
                                    CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                                }
                            }
                            // Rebinds every row so the changed wishlist flags show.
                            categoriesListActivityAdapter.notifyDataSetChanged();
                        } else if (response.code() != 400) {
                            // This branch runs only when the code was 200, so the check passes and
                            // the retry message shows whenever the server reports no success.
                            CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // Non-200 codes show the error parsed from the response body. Codes not
                        // listed fall through to the generic retry message.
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
                    // Rebinds rows from the list, whose wishlist flags were not changed after the
                    // failed call.
                    categoriesListActivityAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    @Override
    public void callApiForWishList(Integer Id, AppCompatCheckBox likeCheckBox, String bookName, List<CategoriesListModel.Datum> full_list_of_page) {
        // Points the field at the adapter's list, as in removeApiForWishList, so the loop below
        // marks the displayed items.
        this.full_list_of_page = full_list_of_page;
        HttpRef.createServiceWitHeader().addToWishList(Id).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < CategoriesListActivity.this.full_list_of_page.size(); i++) {
                                if (Id.equals(CategoriesListActivity.this.full_list_of_page.get(i).getId())) {
                                    // Each matching item is marked as in the wishlist, with one
                                    // toast for each match.
                                    CategoriesListActivity.this.full_list_of_page.get(i).setInWishlist(true);
                                    CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                                }
                            }
                            // Rebinds every row so the added wishlist flags show.
                            categoriesListActivityAdapter.notifyDataSetChanged();
                        } else if (response.code() != 400) {
                            CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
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
                    // Rebinds rows from the list, whose wishlist flags stay as they were before
                    // the failed add.
                    categoriesListActivityAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One reload per returning event. The flag is cleared first so later resumes do not reload
        // again. If both flags are set, only the payment flag is handled now and the other waits
        // for the next resume. The reload asks for page 1, and its items replace the list.
        if (Constants.isPaymentSuccess) {
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            callAPI(genreId, BookType, type, limit, 1, freeSummaryId, filterLang);
        } else if (Constants.isBookOpen) {
            Constants.isBookOpen = false;
            loaderLay.setVisibility(View.VISIBLE);
            callAPI(genreId, BookType, type, limit, 1, freeSummaryId, filterLang);
        }
    }

    @Override
    public void getClickedPositionGenre(Integer bookId, CategoriesListModel.Datum book, int position, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<CategoriesListModel.Datum> full_list_of_page) {
        // Stores the clicked book's id, heart checkbox and the adapter's list so onActivityResult
        // can update that row when the detail screen returns.
        getClickedId = bookId;
        this.img_like = img_like;
        isClickedPosition = position;
        this.btn_price = btn_price;
        this.full_list_of_page = full_list_of_page;

        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", book.getId());
        intent.putExtra(Constants.BOOK_TYPE, book.getBookType());
        // Request code 5 is the only code onActivityResult handles.
        startActivityForResult(intent, 5);
    }

    @Override
    public void openRazorPay(CategoriesListModel.Datum datum, String priceValue) {
        // Payment is handed to the FolioReaderHelper singleton with the book and the price text.
        FolioReaderHelper.getInstance().openRazorPayFromDiscoverCategory(datum, priceValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes are ignored.
        if (requestCode == 5) {
            if (data != null) {
                Integer status = -1;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Bundle.getInt returns 0 when "keyName" is missing, which matches neither
                    // branch below, so nothing changes. The value stays -1 only when the result
                    // has no extras.
                    status = bundle.getInt("keyName");
                }
                if (status != null) {
                    // Status 1 means the book left the wishlist on the detail screen. The stored
                    // checkbox is unchecked directly and the item's flag is cleared, without an
                    // adapter refresh.
                    if (status == 1) {
                        for (int i = 0; i < full_list_of_page.size(); i++) {
                            if (getClickedId.equals(full_list_of_page.get(i).getId())) {
                                img_like.setChecked(false);
                                full_list_of_page.get(i).setInWishlist(false);
                            }
                        }

                    } else if (status == 2) {

                        // Status 2 means the book was added on the detail screen. The stored
                        // checkbox is checked and the item's flag is set.
                        for (int i = 0; i < full_list_of_page.size(); i++) {
                            if (getClickedId.equals(full_list_of_page.get(i).getId())) {
                                img_like.setChecked(true);
                                full_list_of_page.get(i).setInWishlist(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
