/*
 * Shows a paged, single-column list of library books fetched through Retrofit. onCreate reads
 * intent extras to choose the header title, a book type, and whether to call the type-filtered
 * endpoint, then requests page 1. An endless-scroll listener asks for further pages while the
 * latest response's current page differs from its last page. Every page is appended to one list,
 * which the adapter is created with on the first success and notified about afterwards.
 * removeBook, from the DeleteWishList interface handed to the adapter, deletes a book on the
 * server and drops it from the given list on success.
 */
package com.brilania.ui.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AuthorPublishedBookLibraryModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLibraryBookActivity extends AppCompatActivity implements MyLibraryBookAdapter.DeleteWishList {

    GridLayoutManager mLayoutManager;
    RecyclerView rv_book;
    MyLibraryBookAdapter myLibraryBookAdapter;
    ImageView backButton, img_notification;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;
    Activity activity;
    TextViewWithFont header_text;
    /**
     * The latest successful page response; the scroll listener reads its current and last page
     * numbers to decide whether to fetch more.
     */
    AuthorPublishedBookLibraryModel dataModelOne;
    /**
     * bookType stays 0 only when there are no extras or reading them throws.
     */
    int bookType = 0, fragmentIndex;
    String title = "", LibraryValue = "", Library_RecentViewed = "";

    private static final String TAG = MyLibraryBookActivity.class.getSimpleName();
    /**
     * The -1 is replaced in onCreate by the stored bookID, which is 0 when unset; the value is
     * passed to the adapter.
     */
    int freeSummaryId = -1;

    // Paging state for EndlessRecyclerOnScrollLisitener
    int requiredPageNumber = 1;
    /**
     * Collects every loaded page in request order. Appending to it and then calling
     * notifyDataSetChanged is how later pages reach the screen.
     */
    List<AuthorPublishedBookLibraryModel.Datum> finalDataModel = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library_book);
        activity = this;
        StatusBarColor.DarkBar(this);

        rv_book = findViewById(R.id.rv_book);
        backButton = findViewById(R.id.back_button);
        header_text = findViewById(R.id.header_text);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        title=activity.getResources().getString(R.string.my_library);


        // loader
        loaderLay = findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                LibraryValue = getIntent().getStringExtra("MY_LIBRARY_VALUE");
                Library_RecentViewed = getIntent().getStringExtra("MY_LIBRARY_BOOK");
                // getInt gives 0 when TABINDEX is missing, which maps to bookType 3. Tab 1 gives
                // type 1, and tab 2 or any other value gives type 2.
                fragmentIndex = extras.getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    bookType = 3;
                } else if (fragmentIndex == 1) {
                    bookType = 1;
                } else {
                    bookType = 2;
                }
                // Only a HEADER equal to ADDED, ignoring case, selects the library title. Any
                // other HEADER selects the recently viewed title, and with no HEADER the
                // my_library title set earlier is kept.
                if (extras.getString("HEADER")!=null) {
                    if (extras.getString("HEADER").equalsIgnoreCase("ADDED")) {
                        title=activity.getResources().getString(R.string.title_my_library);
                    } else {
                        title=activity.getResources().getString(R.string.recently_viewed_one);
                    }
                }
            } catch (Exception e) {
                // If anything above throws, the book type falls back to 0; values read before the
                // exception are kept.
                bookType = 0;
            }
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE);
        freeSummaryId = sharedPreferences.getInt("bookID", 0);
        header_text.setText(title);

        // A grid with a span of 1 lays the items out as a single column. The same manager is given
        // to the endless scroll listener.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_book.setLayoutManager(mLayoutManager);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // The first page is requested before the scroll listener is attached; the listener reads
        // dataModelOne, which this request fills.
        callApi(bookType, LibraryValue, requiredPageNumber);

        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // More is requested only while the pages differ. For example, page 2 of 5 raises
                // the counter to 3 and fetches page 3, while page 5 of 5 stops. The counter is
                // raised before the call, and onFailure lowers it again.
                if (dataModelOne.getBooks().getData().getCurrentPage() != dataModelOne.getBooks().getData().getLastPage()) {
                    requiredPageNumber++;
                    callApi(bookType, LibraryValue, requiredPageNumber);
                }
            }
        });
    }

    /**
     * Shows the loader for every request. A LibraryValue of MYLIBRARY selects the endpoint
     * filtered by bookType; any other value selects the unfiltered one. Both take the page number.
     */
    private void callApi(int bookType, String LibraryValue, int pageNumber) {
        loaderLay.setVisibility(View.VISIBLE);

        Call<AuthorPublishedBookLibraryModel> call;
        if (LibraryValue.equals("MYLIBRARY")) {
            call = HttpRef.createServiceWitHeader().getMyLibraryBooks(bookType, pageNumber);
        } else {
            call = HttpRef.createServiceWitHeader().getAllMyLibraryBooks(pageNumber);
        }


        call.enqueue(new Callback<AuthorPublishedBookLibraryModel>() {
            @Override
            public void onResponse(Call<AuthorPublishedBookLibraryModel> call, Response<AuthorPublishedBookLibraryModel> response) {
                // isDestroyed keeps the callback from touching views when the activity was
                // destroyed while the request was in flight.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);

                    if (activity != null) {
                        // Only a 200 with a body, success true and a non-null data object adds
                        // rows. A false success, null data or an unlisted status code only hides
                        // the loader.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getBooks().getData() != null) {
                                    dataModelOne = response.body();
                                // Pages are appended rather than replaced. The adapter is built on
                                // the first successful page, using that response's cover base URL,
                                // and is only notified after that.
                                finalDataModel.addAll(response.body().getBooks().getData().getData());

                                if (myLibraryBookAdapter == null) {
                                    myLibraryBookAdapter = new MyLibraryBookAdapter(activity, finalDataModel, response.body().getCoverBaseUrl(), MyLibraryBookActivity.this, freeSummaryId);
                                    rv_book.setAdapter(myLibraryBookAdapter);
                                } else {
                                    myLibraryBookAdapter.notifyDataSetChanged();
                                }
                                }
                            }
                        } else if (response.code() == 400) {
                            // Each listed error code shows the message parsed from the error body;
                            // all the branches act the same.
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
            }

            @Override
            public void onFailure(Call<AuthorPublishedBookLibraryModel> call, Throwable t) {
                // A failed request hides the loader, with no message, and rewinds the page counter.
                if (pageNumber > 1) {
                    // This lets the next scroll to the end ask for the same page again. For
                    // example, if page 3 fails the counter becomes 2, and the next scroll raises
                    // it back to 3. A failed page 1 leaves the counter as it is.
                    requiredPageNumber = pageNumber - 1;
                }
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void removeBook(Integer bookId, int index, List<AuthorPublishedBookLibraryModel.Datum> dataModel, String bookName) {
        Call<DeleteBookFromWishListModel> call = HttpRef.createServiceWitHeader().deleteBookFromLibrary(bookId);
        call.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            dataModel.remove(index);
                            myLibraryBookAdapter.notifyDataSetChanged();
                            // The toast joins the book name and the library-deletion message with
                            // a space.
                            CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_library), activity);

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
                        // Unlisted status codes get a generic retry message here, whereas callApi
                        // shows nothing for them.
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }

                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A network failure shows the same retry message, unless the activity is
                    // already destroyed.
                    CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }
}
