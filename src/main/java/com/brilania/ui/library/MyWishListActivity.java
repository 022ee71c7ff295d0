/*
 * Shows the user's wish list as a paginated, single-column list. Each page loaded by scrolling to
 * the end is added to one growing list that was handed to the adapter on page 1. The plan id and
 * the free-pick book id come from shared preferences and go to the adapter. The adapter calls back
 * through RefreshWishList to delete a book, start a payment or open a book's details. Details open
 * with request code 5, and onActivityResult uses the book id and list saved on that click to
 * remove the row. onResume reloads from page 1 when the payment-success or book-open flag was set
 * elsewhere.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.MyWishListActivityAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.WishListModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWishListActivity extends BaseAppActivity implements MyWishListActivityAdapter.RefreshWishList {
    private static final String TAG = MyWishListActivity.class.getSimpleName();
    MyWishListActivityAdapter myWishListActivityAdapter;
    WishListModel.Datum data;
    WishListModel wishListModel;
    GridLayoutManager mLayoutManager;
    Activity activity;
    ProgressBar progress_bar;
    ImageView backButton;
    RelativeLayout loaderLay;
    RecyclerView rv_book;
    /**
     * Holds every page loaded so far. It is passed to the adapter when page 1 arrives; later pages
     * are added to this same list and the adapter is only notified.
     */
    List<WishListModel.Datum> full_list_wishList_page;
    /**
     * Replaced in getClickedPosition by the list the adapter passes in; onActivityResult removes
     * the clicked book from it. Until a click it is the empty list made in onCreate, so a result
     * then removes nothing.
     */
    List<WishListModel.Datum> dataModel;

    int bookType = 0;
    String LibraryValue = "";
    String baseUrl = "";
    int fragmentIndex;
    /**
     * Next page to request: starts at 1, goes up on each scroll to the end, is stepped back on
     * failure and is reset to 1 by onResume reloads.
     */
    int requiredPageNumber = 1;
    int currentNewPageNumber = -1;
    int GetPlanId = 0;
    int clickedID;
    ImageView img_removeWishList;
    Integer isClickedPosition;
    ButtonWithProgress btn_price;

    /**
     * -1 only until onCreate reads preferences; a missing "bookID" key then gives 0.
     */
    int freeSummaryId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wish_list);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_book = findViewById(R.id.rv_book);
        backButton = findViewById(R.id.backButton);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader is shown before the first request and hidden again in both callbacks of every
        // request.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        full_list_wishList_page = new ArrayList<>();
        dataModel = new ArrayList<>();

        SharedPreferences sharedPreferences_planId = getSharedPreferences("SubscriptionPlans",
                MODE_PRIVATE);

        // 0 when no plan id has been stored.
        GetPlanId = sharedPreferences_planId.getInt("PlanId", 0);

        Bundle myBundle = getIntent().getExtras();
        if (myBundle != null) {
            try {
                LibraryValue = myBundle.getString("MY_LIBRARY_VALUE");
                fragmentIndex = myBundle.getInt("TABINDEX");

                // Same tab-to-type mapping as the library strip: tab 0 gives 3, tab 1 gives 1, any
                // other gives 2, and a missing TABINDEX reads as 0 and so gives 3.
                if (fragmentIndex == 0) {
                    bookType = 3;
                } else if (fragmentIndex == 1) {
                    bookType = 1;
                } else {
                    bookType = 2;
                }

            } catch (Exception e) {
                bookType = 0;
            }
        }

        // The same manager is given to the endless-scroll listener, which needs it to detect the
        // end of the list.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_book.setLayoutManager(mLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        SharedPreferences freeSummarySharedPreferences = activity.getSharedPreferences("FreePickBookID",
                MODE_PRIVATE);

        freeSummaryId = freeSummarySharedPreferences.getInt("bookID", 0);

        // The page number is raised before the request, so it names the page being fetched; after
        // page 1 has loaded, the first scroll to the end asks for page 2.
        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                requiredPageNumber++;
                callApi(bookType, LibraryValue, requiredPageNumber, GetPlanId);

            }
        });
        callApi(bookType, LibraryValue, requiredPageNumber, GetPlanId);
    }

    /**
     * currentPAGE is captured by the callbacks so they know which page this response or failure
     * belongs to, even if requiredPageNumber has moved since.
     */
    public void callApi(int bookType, String myLibraryValue, int currentPAGE, int PlanId) {

        loaderLay.setVisibility(View.VISIBLE);

        Call<WishListModel> myBooks;
        if (myLibraryValue.equals("MYLIBRARY")) {
            myBooks = HttpRef.createServiceWitHeader().getWishListBooks(bookType, currentPAGE);

        } else {
            myBooks = HttpRef.createServiceWitHeader().geAllWishListBooksWithPagination(currentPAGE);

        }
        myBooks.enqueue(new Callback<WishListModel>() {
            @Override
            public void onResponse(Call<WishListModel> call, Response<WishListModel> response) {
                if (activity != null) {

                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            wishListModel = response.body();
                            // This local list hides the dataModel field, which is not changed by
                            // loading pages.
                            List<WishListModel.Datum> dataModel = response.body().getWishlist().getData();

                            // Each item is tagged with the page number from the response and
                            // marked as in the wish list before it is added.
                            for (int i = 0; i < dataModel.size(); i++) {
                                dataModel.get(i).setCurrentPage(wishListModel.getWishlist().getCurrentPage());
                                dataModel.get(i).setInWishlist(true);
                            }

                            full_list_wishList_page.addAll(dataModel);
                            // Page 1 creates a new adapter over the accumulated list; later pages
                            // only notify it. For example, two pages of 10 leave 20 rows.
                            if (currentPAGE == 1) {
                                myWishListActivityAdapter = new MyWishListActivityAdapter(activity, full_list_wishList_page, response.body().getCoverBaseUrl(), MyWishListActivity.this, PlanId, freeSummaryId);
                                rv_book.setAdapter(myWishListActivityAdapter);

                            } else {
                                myWishListActivityAdapter.notifyDataSetChanged();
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
                    }
                }

            }

            @Override
            public void onFailure(Call<WishListModel> call, Throwable t) {
                if (activity != null) {
                    loaderLay.setVisibility(View.GONE);
                    // Stepping the counter back makes the next scroll to the end retry the same
                    // page. If page 3 fails, the counter becomes 2 and the next scroll asks for 3
                    // again; a failure on page 1 leaves it at 1.
                    if (currentPAGE > 1) {
                        requiredPageNumber = currentPAGE - 1;
                    }
                    CustomToast.toast(activity.getResources().getString(R.string.please_try_again)
                            , activity);
                }

            }
        });


    }


    @Override
    public void deleteWishListBook(Integer bookId, int position, List<WishListModel.Datum> dataModel, String bookTitle) {

        // The book is removed on the server first. The row for bookId in the adapter's list is
        // dropped only after a 200 with success true.
        Call<DeleteBookFromWishListModel> call = HttpRef.createServiceWitHeader().deleteBookFromWishList(bookId);

        call.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                // Skips all view and toast work once the activity has been destroyed while the
                // request was in flight.
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {


                            // The row is found by book id, not by the position argument. Only the
                            // first match is removed; if none matches, the list is unchanged but
                            // the adapter is still notified and the toast still shown.
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (bookId.equals(dataModel.get(i).getId())) {
                                    dataModel.remove(i);
                                    break;
                                }
                            }
                            myWishListActivityAdapter.notifyDataSetChanged();
                            CustomToast.toastShort(bookTitle + " " + getResources().getString
                                    (R.string.book_deleted_from_wishlist), activity);

                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse
                                        (response.errorBody())
                                , activity);
                    } else {
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again)
                                , activity);

                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                isDestroyed();
            }
        });
    }

    @Override
    public void openRazorPay(WishListModel.Datum dataModel, String baseUrl) {
        // The chosen item and cover base URL are kept in fields before being handed to the
        // FolioReaderHelper singleton.
        this.baseUrl = baseUrl;
        this.data = dataModel;


        FolioReaderHelper.getInstance().openRazorPayFromWishList(this.data, this.baseUrl);
    }


    @Override
    public void getClickedPosition(Integer bookId, WishListModel.Datum model, int position,
                                   ImageView img_removeWishList, ButtonWithProgress btn_price,
                                   List<WishListModel.Datum> dataModel, Integer currentPageNumber) {
        // These fields record which book was opened and from which list, so onActivityResult can
        // remove that book when the details screen reports back.
        clickedID = bookId;
        this.dataModel = dataModel;
        this.img_removeWishList = img_removeWishList;
        this.isClickedPosition = position;
        this.btn_price = btn_price;
        currentNewPageNumber = currentPageNumber;

        Intent i = new Intent(activity, BookInfoSectionsActivity.class);
        i.putExtra("BOOK_ID", model.getId());
        i.putExtra(Constants.BOOK_TYPE, model.getBookType());
        i.putExtra("Free", "NotFreePick");
        // Request code 5 is the only code onActivityResult acts on.
        activity.startActivityForResult(i, 5);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is reset as it is used, so one set flag causes one reload. The payment flag is
        // checked first; if both are set, isBookOpen stays true and triggers another reload on the
        // next resume. Both branches force book type 1, empty the list, notify the adapter so the
        // old rows disappear, and request page 1 again, which builds a fresh adapter.
        if (Constants.isPaymentSuccess) {
            bookType = 1;
            Constants.isPaymentSuccess = false;
            full_list_wishList_page.clear();
            requiredPageNumber = 1;
            if (myWishListActivityAdapter != null) {
                myWishListActivityAdapter.notifyDataSetChanged();
            }
            loaderLay.setVisibility(View.VISIBLE);
            callApi(bookType, LibraryValue, requiredPageNumber, GetPlanId);
        } else if (Constants.isBookOpen) {
            bookType = 1;
            Constants.isBookOpen = false;
            full_list_wishList_page.clear();
            requiredPageNumber = 1;
            if (myWishListActivityAdapter != null) {
                myWishListActivityAdapter.notifyDataSetChanged();
            }
            loaderLay.setVisibility(View.VISIBLE);
            callApi(bookType, LibraryValue, requiredPageNumber, GetPlanId);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the result has no extras, actionType stays -1. When extras lack "keyName", getInt
        // gives 0. In both cases nothing is removed.
        if (requestCode == 5) {
            if (data != null) {
                Integer actionType = -1;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    actionType = extras.getInt("keyName");
                }
                if (actionType != null) {

                    // Action types 1, 2 and 5 each remove the first row whose id equals the id
                    // saved in getClickedPosition; any other value leaves the list as it is.
                    if (actionType == 1) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (clickedID == dataModel.get(i).getId()) {
                                dataModel.remove(i);
                                myWishListActivityAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else if (actionType == 2) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (clickedID == dataModel.get(i).getId()) {
                                dataModel.remove(i);
                                myWishListActivityAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else if (actionType == 5) {
                        for (int i = 0; i < dataModel.size(); i++) {
                            if (clickedID == dataModel.get(i).getId()) {
                                dataModel.remove(i);
                                myWishListActivityAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }

        }

    }
}
