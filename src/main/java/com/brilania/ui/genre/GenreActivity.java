/*
 * Shows one genre's books as an endlessly scrolling list, fetched page by page for the genre id
 * and name passed in the launching intent's extras. callApi fetches a page, appends its items to
 * allBooks (the list the adapter holds) and creates or refreshes the adapter. The scroll listener
 * asks for the next page until the response's current page equals its last page. The adapter calls
 * back through the GenreWishListRefresh methods to add or remove wishlist entries, open a book's
 * detail screen or start a payment. The fields holding the clicked id, checkbox and list link a
 * click to the wishlist state that onActivityResult updates when the detail screen returns.
 */
package com.brilania.ui.genre;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.GenreActivityAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.GenreActivityModel;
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

/**
 * Passed to the adapter as its listener when page 1 builds it, so the wishlist, click and payment
 * callbacks below are driven by rows in the list.
 */
public class GenreActivity extends BaseAppActivity  implements GenreActivityAdapter.GenreWishListRefresh {

    private static final String TAG = GenreActivity.class.getSimpleName();

    Activity activity;
    RecyclerView rv_book;
    GenreActivityAdapter genreActivityAdapter;
    /**
     * Holds the items of the latest page from callApi, but the wishlist and click callbacks
     * replace it with the adapter's list; onActivityResult searches whichever list it last held.
     */
    List<GenreActivityModel.Datum> dataModel;
    /**
     * One list instance for the activity's life: it is cleared and refilled in place, so the
     * adapter built on page 1 sees every later page.
     */
    List<GenreActivityModel.Datum> allBooks = new ArrayList<>();
    /**
     * Last successful response body; the scroll listener reads its current and last page to decide
     * whether more pages exist.
     */
    GenreActivityModel genreActivityModel;
    LinearLayoutManager mLayoutManager;
    /**
     * Starts at 1, goes up by one per scroll-to-end request, and goes back to 1 when onResume
     * reloads.
     */
    int requiredPageNo = 1;
    int genreId;
    CardView card_NoBooks;
    TextView genreText;
    String genreType;
    RelativeLayout loaderLay;
    ImageView back_button, img_notification;
    /**
     * Replaced in onCreate by the stored value, which is 0 when nothing was saved, then handed to
     * the adapter.
     */
    int freeSummaryId = -1;
    ProgressBar progress_bar;
    AppCompatCheckBox img_like;
    ButtonWithProgress btn_price;
    int isClickedPosition;
    /**
     * Stays -1 until a row is clicked; onActivityResult matches list items against it.
     */
    Integer getClickedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_genre);

        activity = this;
        StatusBarColor.DarkBar(activity);
        genreText = findViewById(R.id.header_text);
        rv_book = findViewById(R.id.rv_book);
        img_notification = findViewById(R.id.img_notification);
        back_button = findViewById(R.id.back_button);
        card_NoBooks = findViewById(R.id.card_NoBooks);
        img_notification.setVisibility(View.GONE);
        loaderLay = findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY blends the orange tint into the spinner's indeterminate drawable.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources()
                .getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        Bundle bundle = getIntent().getExtras();

        // With no extras, genreId stays 0 and the header stays empty, yet the first request below
        // is still sent with that id.
        if (bundle != null) {
            try {
                // Bundle.getInt yields 0 for a missing key; any exception here is swallowed and
                // leaves the defaults.
                genreId = bundle.getInt("GenreId");
                genreType = bundle.getString("GenreName");
                genreText.setText(genreType);
            } catch (Exception ignored) {

            }
        }
        dataModel = new ArrayList<>();
        // Reads the id saved under "bookID" in the "FreePickBookID" preferences; 0 when absent.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("FreePickBookID", MODE_PRIVATE);
        freeSummaryId = sharedPreferences.getInt("bookID", 0);
        mLayoutManager = new LinearLayoutManager(context);
        rv_book.setLayoutManager(mLayoutManager);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Loads page 1 right away, so the adapter exists before any later page arrives.
        callApi(genreId, requiredPageNo);

        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                 // For example, current page 2 with last page 3 asks for page 3; current page 3
                 // with last page 3 does nothing, which ends paging.
                 if(genreActivityModel.getBookDetails().getCurrentPage() != genreActivityModel.getBookDetails().getLastPage()) {
                     // The field is bumped before the call, so the next scroll-to-end continues
                     // from the page just requested.
                     ++requiredPageNo;
                     callApi(genreId, requiredPageNo);
                }
            }
        });

    }


    /**
     * The parameter hides the field of the same name and is final so the callback can read the
     * page it was called for. The call is asynchronous; its result arrives later in onResponse or
     * onFailure.
     */
    public void callApi(int genreId, final int requiredPageNo) {
        loaderLay.setVisibility(View.VISIBLE);
        HttpRef.createServiceWitHeader().getGenreBookByType(genreId, requiredPageNo).enqueue(new Callback<GenreActivityModel>() {
            @Override
            public void onResponse(Call<GenreActivityModel> call, Response<GenreActivityModel> response) {
                // Every UI step is skipped once the activity is destroyed, so a late reply touches
                // no dead views.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            genreActivityModel = response.body();
                            // Visibility is decided by this page's item count alone.
                            if (response.body().getBookDetails().getData().size() == 0) {
                                card_NoBooks.setVisibility(View.VISIBLE);
                                rv_book.setVisibility(View.GONE);
                            } else {
                                card_NoBooks.setVisibility(View.GONE);
                                rv_book.setVisibility(View.VISIBLE);
                            }
                            // dataModel now points at this page's items only, not at the
                            // accumulated allBooks.
                            dataModel = response.body().getBookDetails().getData();

                            // Stamps each item with the page it came from, e.g. every item of page
                            // 2 gets current page 2.
                            for (int i = 0; i < genreActivityModel.getBookDetails().getData().size(); i++) {
                                genreActivityModel.getBookDetails().getData().get(i).setCurrentPage(genreActivityModel.getBookDetails().getCurrentPage());
                            }
                            // allBooks gathers the items of every page loaded so far and is the
                            // list the adapter shows.
                            if (requiredPageNo == 1) allBooks.clear();
                            allBooks.addAll(genreActivityModel.getBookDetails().getData());
                            // Page 1 builds the adapter around allBooks. Later pages only append
                            // to that same list and refresh it, so the adapter must already exist
                            // from a page 1 response.
                            if (requiredPageNo == 1) {
                                genreActivityAdapter = new GenreActivityAdapter(activity, allBooks, response.body().getCoverBaseUrl(), GenreActivity.this, freeSummaryId);
                                rv_book.setAdapter(genreActivityAdapter);
                            } else {
                                genreActivityAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e){
                            loaderLay.setVisibility(View.GONE);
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
                        loaderLay.setVisibility(View.GONE);
                        // Codes not listed above get only a generic message.
                        CustomToast.toast(getString(R.string.something_went_wrong), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<GenreActivityModel> call, Throwable t) {
                // A network failure hides the loader and shows no message.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called by the adapter when a liked book is unliked. dataModel takes the adapter's list so
     * the reply updates the same items the rows draw from.
     */
    @Override
    public void removeApiForWishList(Integer id, AppCompatCheckBox img_like, String title, List<GenreActivityModel.Datum> adapterList) {
        dataModel = adapterList;
        HttpRef.createServiceWitHeader().deleteBookFromWishList(id).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        // A 200 reply can still carry a false success flag, which leads to the
                        // retry message below.
                        if (response.body().getSuccess()) {
                            // Every item whose id equals the removed id is marked out of the
                            // wishlist, and each match shows its own toast.
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (id.equals(dataModel.get(i).getId())) {
                                    dataModel.get(i).setInWishlist(false);
                                    CustomToast.toastFragment(title + " " + (activity.getResources().
                                            getString(R.string.book_deleted_from_wishlist)), activity);
                                }
                            }
                            // Redraws rows from the updated items so each checkbox matches its
                            // inWishlist flag.
                            genreActivityAdapter.notifyDataSetChanged();
                        } else {
                            if (response.code() != 400) {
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
                    // Items were not changed, so redrawing returns each checkbox to its stored
                    // state before the retry message.
                    genreActivityAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    /**
     * Mirror of removeApiForWishList: it sends the add request and on success marks matching items
     * as in the wishlist.
     */
    @Override
    public void callApiForWishList(Integer id, AppCompatCheckBox img_like, String title, List<GenreActivityModel.Datum> adapterList) {
        dataModel = adapterList;
        HttpRef.createServiceWitHeader().addToWishList(id).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (id.equals(dataModel.get(i).getId())) {
                                    // Items matching the id are marked as in the wishlist;
                                    // duplicates each get a toast.
                                    dataModel.get(i).setInWishlist(true);
                                    CustomToast.toastFragment(title + " " + (activity.getResources().
                                            getString(R.string.book_add_wishlist)), activity);
                                }
                            }
                            genreActivityAdapter.notifyDataSetChanged();
                        } else {
                            if (response.code() != 400) {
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
                    genreActivityAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a payment or from reading a book reloads from page 1 so purchase and
        // read states show fresh values. Each flag is cleared first so the reload runs once.
        if (Constants.isPaymentSuccess) {
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            requiredPageNo = 1;
            callApi(genreId, requiredPageNo);

        } else if (Constants.isBookOpen) {
            Constants.isBookOpen=false;
            loaderLay.setVisibility(View.VISIBLE);
            requiredPageNo = 1;
            callApi(genreId, requiredPageNo);
        }
    }

    /**
     * Keeps the clicked id, its row's checkbox and button, its position and the adapter's list, so
     * onActivityResult can update that row. It then opens the detail screen with request code 5,
     * passing the book id and type.
     */
    @Override
    public void getClickedPositionGenre(Integer bookID, GenreActivityModel.Datum getGenrePojoResult, int position, AppCompatCheckBox img_like, ButtonWithProgress btn_price, List<GenreActivityModel.Datum> adapterList) {

        getClickedId = bookID;
        this.img_like = img_like;
        isClickedPosition = position;
        this.btn_price = btn_price;
        dataModel = adapterList;
        Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", getGenrePojoResult.getId());
        intent.putExtra(Constants.BOOK_TYPE, getGenrePojoResult.getBookType());
        startActivityForResult(intent, 5);
    }

    @Override
    public void openRazorPay(GenreActivityModel.Datum getGenrePojoResult, String getInviteKey) {
        // Hands the item and invite key to the shared FolioReaderHelper instance, which starts the
        // payment.
        FolioReaderHelper.getInstance().openRazorPayFromSearchGenre(getGenrePojoResult, getInviteKey);
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5, used by getClickedPositionGenre, is handled; other results are
        // ignored.
        switch (requestCode) {
            case (5):
                if (data != null) {
                    Integer actionType = -1;
                    // With no extras actionType stays -1, and a missing "keyName" gives 0; neither
                    // value matches a branch, so nothing changes.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        actionType = extras.getInt("keyName");
                    }
                    if (actionType != null) {
                        // Result 1 means the book left the wishlist on the detail screen; 2 means
                        // it was added.
                        if (actionType == 1) {

                            // Updates both the stored checkbox of the clicked row and every item
                            // with the clicked id; the adapter is not refreshed, so the checkbox
                            // is set directly.
                            for (int i = 0; i < dataModel.size(); i++) {
                                if (getClickedId.equals(dataModel.get(i).getId())) {
                                    img_like.setChecked(false);
                                    dataModel.get(i).setInWishlist(false);
                                }
                            }
                        } else if (actionType == 2) {

                            for (int i = 0; i < dataModel.size(); i++) {
                                if (getClickedId.equals(dataModel.get(i).getId())) {
                                    img_like.setChecked(true);
                                    dataModel.get(i).setInWishlist(true);
                                }
                            }
                        }
                    }
                }
                break;
        }
}
}
