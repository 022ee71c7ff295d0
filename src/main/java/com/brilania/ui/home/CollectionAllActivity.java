/*
 * Shows the books of one collection as a paged list, fetched page by page for the collection id
 * and type passed in the launching Intent. callApi requests a page, stamps every book with the
 * page number the server reports and appends them to collectionModel; the first page builds the
 * adapter and later pages only notify it. The adapter calls back through WishListRefreshCollection
 * to add or remove wishlist and library entries, open a book's details or start a payment, and
 * those callbacks flip flags on matching entries of collectionModel. onResume reloads from page
 * one when a static flag in Constants is set, and onActivityResult applies what the details screen
 * reports to the last clicked row.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.CollectionListAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.CollectionFragmentModel;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback interface so that every network action started from a row runs
 * here, against the same collectionModel the list is drawn from.
 */
public class CollectionAllActivity extends BaseAppActivity implements CollectionListAdapter.WishListRefreshCollection {
    private static final String TAG = CollectionAllActivity.class.getSimpleName();
    Activity activity;
    RecyclerView rv_collectionBook;
    CollectionListAdapter collectionListAdapter;
    ImageView backButton, img_notification;
    TextViewWithFont header_text;
    /**
     * Last book and cover base URL handed to openRazorPay, kept here as well as passed on to the
     * payment helper.
     */
    CollectionFragmentModel.Datum data;
    String baseUrl = "";
    /**
     * Most recent successful page response; the scroll listener reads its current and last page
     * numbers to decide whether another page exists.
     */
    CollectionFragmentModel dataModel;
    /**
     * The one backing list for the rows; after onCreate it is only cleared and appended to,
     * followed by a notify on the adapter, never reassigned.
     */
    List<CollectionFragmentModel.Datum> collectionModel;
    RelativeLayout loaderLay;
    AppCompatCheckBox img_like;
    ProgressBar progress_bar;
    /**
     * Subscription plan id read from preferences, 0 when none is stored; passed into callApi with
     * each request.
     */
    int GetPlanId = 0;
    /**
     * Row index recorded by getClickedPosition and used by onActivityResult to find the entry to
     * update when the details screen returns.
     */
    int isClickedPosition;
    ButtonWithProgress btn_price;
    /**
     * Starts at -1 but onCreate overwrites it from preferences with a default of 0; handed to the
     * adapter when it is built.
     */
    int freeSummaryId = -1;
    /**
     * collectionType stays -1 only if no extras arrive; extras read with getInt give 0 for missing
     * keys.
     */
    int collectionId, collectionSize = 0, collectionType = -1;
    String collectionName;
    CardView card_NoBooks;
    LinearLayoutManager layoutManager;
    /**
     * Page number of the last page that was loaded and appended; paging asks for this plus one.
     */
    int requiredPageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before any findViewById below, otherwise every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_all);
        activity = this;
        StatusBarColor.DarkBar(this);// dark status bar

        backButton = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);

        header_text = findViewById(R.id.header_text);
        card_NoBooks = findViewById(R.id.card_NoBooks);

        loaderLay = findViewById(R.id.loaderLay);
        // Loader stays visible until callApi gets any response or a failure, which both hide it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the spinner orange by multiplying the indeterminate drawable with the color
        // resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        rv_collectionBook = findViewById(R.id.rv_collectionBook);
        collectionModel = new ArrayList<>();

        // Row changes are not expected to change the RecyclerView's own size, so it can skip
        // re-measuring itself on item updates.
        rv_collectionBook.setHasFixedSize(true);
        // The same layout manager is given to the endless-scroll listener, which needs it to tell
        // when the last row is reached.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_collectionBook.setLayoutManager(layoutManager);

        // Mode 0 is MODE_PRIVATE; the plan id is read once here and not refreshed on resume.
        SharedPreferences preferences = getSharedPreferences("SubscriptionPlans", 0);
        GetPlanId = preferences.getInt("PlanId", 0);

        Bundle bundle = getIntent().getExtras();
        // Without extras the collection id and type stay 0 and -1 and the header keeps its layout
        // text, yet the first request is still sent.
        if (bundle != null) {
            try {
                // Bundle.getInt returns 0 when a key is absent, so a missing id requests
                // collection 0 rather than failing.
                collectionId = bundle.getInt("COLLECTION_ID");
                collectionName = bundle.getString("COLLECTION_NAME");
                collectionType = bundle.getInt("COLLECTION_TYPE");
                collectionSize = bundle.getInt("COLLECTION_SIZE");
                // Types 1, 2 and 3 all show the collection name; any other type leaves the header
                // as it is.
                if (collectionType == 1) {
                    header_text.setText(collectionName);
                } else if (collectionType == 2) {
                    header_text.setText(collectionName);
                } else if (collectionType == 3) {
                    header_text.setText(collectionName);
                }
            } catch (Exception e) {
            }
        }

        collectionModel = new ArrayList<>();
        // A separate preferences file holds the id of the free book; 0 is used when nothing is
        // stored.
        SharedPreferences pref = activity.getSharedPreferences("FreePickBookID", 0);
        freeSummaryId = pref.getInt("bookID", 0);

        // Back simply finishes this activity without setting a result.
        backButton.setOnClickListener(v -> finish());

        // Endless paging: the listener calls onScrolledToEnd when the list reaches its end, and
        // each call may request one more page.
        rv_collectionBook.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(layoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Both page numbers come from the last response and are compared with equals, so
                // boxed values compare by value; for example current 2 and last 5 requests page 3,
                // while current 5 and last 5 requests nothing.
                if (!dataModel.getBooks().getCurrentPage().equals(dataModel.getBooks().getLastPage())) {
                    // The next page is requested here, and the page number is raised only when
                    // that page arrives. The same field is read again in onResume when the list is reloaded.
                    callApi(collectionId, GetPlanId, "book", "list", collectionType, requiredPageNumber + 1);
                }
            }
        });

        // First load always asks for page 1, which is the case that creates and attaches the
        // adapter.
        callApi(collectionId, GetPlanId, "book", "list", collectionType, requiredPageNumber);
    }

    /**
     * Only the collection id, the collection type and the page number go into the request; the
     * response handler updates collectionModel, requiredPageNumber and the adapter.
     */
    private void callApi(int id, int planId, String type, String historySearchModel, int typeCollection, int requiredPageNumber) {
        HttpRef.createServiceWitHeader().getCollectionListWithPagiNation(id, typeCollection, requiredPageNumber).enqueue(new Callback<CollectionFragmentModel>() {
            @Override
            public void onResponse(@NotNull Call<CollectionFragmentModel> call, @NotNull Response<CollectionFragmentModel> response) {
                // The request finishes asynchronously, so the activity may already be destroyed;
                // in that case the response is dropped without touching any view.
                if (isDestroyed()) {
                } else {
                    // The loader is hidden for every status code, not only for success.
                    loaderLay.setVisibility(View.GONE);
                    if (activity != null) {
                        // Only a 200 with a parsed body reaches the list; a 200 whose success flag
                        // is false changes nothing and shows no message.
                        if (response.code() == 200 && response.body() != null) {
                            card_NoBooks.setVisibility(View.GONE);
                            if (response.body().getSuccess()) {
                                try {
                                    dataModel = response.body();

                                    // Every book of this page gets the page's number, so each row
                                    // carries the page it came from; the adapter receives it
                                    // through the Datum objects.
                                    for (int i = 0; i < dataModel.getBooks().getData().size(); i++) {
                                        dataModel.getBooks().getData().get(i).setCurrentPage(dataModel.getBooks().getCurrentPage());
                                    }
                                    // Appends rather than replaces, so rows accumulate across
                                    // pages until onResume clears the list.
                                    collectionModel.addAll(dataModel.getBooks().getData());
                                    // The parameter shadows the field, so the field must be
                                    // written through CollectionAllActivity.this; writing the bare
                                    // name would only change the parameter.
                                    CollectionAllActivity.this.requiredPageNumber = requiredPageNumber;
                                    // Page 1 always builds a new adapter, so after an onResume
                                    // reload a fresh adapter replaces the old one on the
                                    // RecyclerView.
                                    if (requiredPageNumber == 1) {
                                        collectionListAdapter = new CollectionListAdapter(activity, collectionModel, response.body().getCoverBaseUrl(), CollectionAllActivity.this, requiredPageNumber, freeSummaryId);
                                        rv_collectionBook.setAdapter(collectionListAdapter);
                                    } else {
                                        // On later pages the adapter already exists and only needs
                                        // a redraw of the grown list.
                                        if (collectionListAdapter != null) {
                                            collectionListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else if (response.code() == 400) {
                            // A 400 is the one status that also shows the no-books card, besides
                            // the parsed error toast.
                            card_NoBooks.setVisibility(View.VISIBLE);
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 401) {
                            // 401, 403, 404, 500, 503 and 504 each show the server's parsed error
                            // message and leave the list as it was.
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 403) {
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 404) {
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 500) {
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 503) {
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else if (response.code() == 504) {
                            String msg = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeActivity(msg, activity);
                        } else {
                            // Any other status falls back to the generic something-went-wrong
                            // text.
                            CustomToast.toastFragment(activity.getResources().getString(R.string.something_went_wrong), activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<CollectionFragmentModel> call, Throwable t) {
                // A network failure only hides the loader; the list keeps whatever it held and no
                // message is shown.
                if (isDestroyed()) {
                } else {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    //    *****************************************************************WishList Call with checkbox******************************************************************
    @Override
    public void removeApiForWishList(Integer bookId, AppCompatCheckBox img_like, String bookName) {
        // Removes the book from the server wishlist, then clears the wishlist flag on matching
        // entries so redrawn rows show it unliked.
        HttpRef.createServiceWitHeader().deleteBookFromWishList(bookId).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(@NotNull Call<DeleteBookFromWishListModel> call, @NotNull Response<DeleteBookFromWishListModel> response) {
                // Response is ignored once the activity is destroyed, since the toast and adapter
                // need a live activity.
                if (isDestroyed()) {
                } else {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Checks every entry instead of stopping at the first match, so a book
                            // listed twice is updated twice and shows two toasts.
                            for (int i = 0; i < collectionModel.size(); i++) {
                                if (bookId.equals(collectionModel.get(i).getId())) {
                                    collectionModel.get(i).setInWishlist(false);
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                                }
                            }
                            // Redraws all rows so the checkboxes follow the updated flags in
                            // collectionModel.
                            collectionListAdapter.notifyDataSetChanged();
                        } else {
                            // A 200 with success false keeps the model unchanged and asks the user
                            // to retry.
                            CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // Error statuses only show a message; the model keeps its previous
                        // wishlist flag.
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 401) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 403) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 404) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 500) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 503) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 504) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else {
                        // Unlisted statuses show the retry message.
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<DeleteBookFromWishListModel> call, @NotNull Throwable t) {
                if (isDestroyed()) {

                } else {
                    // On failure the model was not changed, so redrawing rebinds each row from
                    // collectionModel after the retry message.
                    CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                    collectionListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //    *****************************************************************WishList Call with checkbox******************************************************************
    @Override
    public void callApiForWishList(Integer bookId, AppCompatCheckBox img_like, String bookName) {
        // Adds the book to the server wishlist and, on success, sets the wishlist flag on every
        // entry with that id.
        HttpRef.createServiceWitHeader().addToWishList(bookId).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(@NotNull Call<AddToWishListModel> call, @NotNull Response<AddToWishListModel> response) {
                // This callback checks for a non-null activity reference rather than isDestroyed
                // before touching the UI.
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            for (int i = 0; i < collectionModel.size(); i++) {
                                if (bookId.equals(collectionModel.get(i).getId())) {
                                    // A book appearing at several positions is marked at each one,
                                    // with one toast per match.
                                    collectionModel.get(i).setInWishlist(true);
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                                }
                            }
                            // Redraw so each row's checkbox follows the flag just set.
                            collectionListAdapter.notifyDataSetChanged();
                        } else {
                            CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // Error statuses leave the flag as it was and only show the parsed
                        // message.
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 401) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 403) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 404) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 500) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 503) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 504) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<AddToWishListModel> call, @NotNull Throwable t) {
                if (isDestroyed()) {
                } else {
                    // Failure leaves the model untouched and redraws the rows from it after the
                    // retry message.
                    CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                    collectionListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //***********************************************************MyLibrary Call with ButtonWithProgress**********************************************************
    @Override
    public void addToMyLibrary(Integer bookId, ButtonWithProgress btn_price, String bookName, int adapterPosition) {
        // Adds the book to the user's library and marks the row at adapterPosition as purchased
        // when the ids still match.
        HttpRef.createServiceWitHeader().addToLibrary(bookId).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(@NotNull Call<AddToLibraryModel> call, @NotNull Response<AddToLibraryModel> response) {
                if (isDestroyed()) {
                } else {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The id check guards against the list having changed between the
                            // click and the response, for example after a reload; on a mismatch no
                            // entry is marked.
                            if (bookId.equals(collectionModel.get(adapterPosition).getId())) {
                                collectionModel.get(adapterPosition).setPurchased(true);
                                CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                            }
                            // The button passed in is relabelled even when the id check failed,
                            // because it is the view the user pressed.
                            btn_price.setText("" + activity.getResources().getString(R.string.in_library));

                        } else {
                            // A 200 with success false only shows the retry message.
                            CustomToast.toastResponseErrorCodeActivity(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // Error statuses show the parsed message and leave the purchase flag
                        // unchanged.
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 401) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 403) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 404) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 500) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 503) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 504) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<AddToLibraryModel> call, @NotNull Throwable t) {
                // Failure gives no feedback and leaves the model and button unchanged.
                if (isDestroyed()) {
                } else {
                }
            }
        });
    }

    //*****************************************************Remove To Library******************************************
    @Override
    public void RemoveToMyLibrary(Integer bookId, ButtonWithProgress btn_price, String bookName, int adapterPosition) {
        // Removes the book from the library and clears its purchased flag when the entry at
        // adapterPosition still has the same id.
        HttpRef.createServiceWitHeader().removeToLibrary(bookId).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(@NotNull Call<AddToLibraryModel> call, @NotNull Response<AddToLibraryModel> response) {
                // Like the wishlist add, this checks the activity reference rather than
                // isDestroyed.
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (bookId.equals(collectionModel.get(adapterPosition).getId())) {
                                collectionModel.get(adapterPosition).setPurchased(false);
                                CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                            }
                            // The pressed button goes back to the add-to-library label regardless
                            // of the id check.
                            btn_price.setText("" + activity.getResources().getString(R.string.plus_library));
                        } else {
                            CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }
                    } else if (response.code() == 400) {
                        // Error statuses show the parsed message and keep the purchase flag.
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 401) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 403) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 404) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 500) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 503) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else if (response.code() == 504) {
                        String msg = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeActivity(msg, activity);
                    } else {
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            // Failure is ignored, so the button keeps its current label.
            @Override
            public void onFailure(@NotNull Call<AddToLibraryModel> call, @NotNull Throwable t) {

            }
        });
    }

    //********************************************************Get the clicked position of the list and backpress Data.......................
    @Override
    public void getClickedPosition(CollectionFragmentModel.Datum data, int position, AppCompatCheckBox img_like, ButtonWithProgress btn_price) {
        // The pressed row's checkbox, position and price button are kept so onActivityResult can
        // update them after the details screen closes.
        this.img_like = img_like;
        this.isClickedPosition = position;
        this.btn_price = btn_price;
        // Type 1 opens details at once; type 2 opens them only with a non-null id; any other type
        // does nothing.
        if (data.getBookType() == 1) {
            Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
            intent.putExtra("BOOK_ID", data.getId());
            intent.putExtra(Constants.BOOK_TYPE, data.getBookType());
            // Request code 5 is the only code onActivityResult handles, so results from other
            // screens are ignored.
            startActivityForResult(intent, 5);

        } else if (data.getBookType() == 2) {
            if (data.getId() != null) {
                Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                intent.putExtra("BOOK_ID", data.getId());
                intent.putExtra(Constants.BOOK_TYPE, data.getBookType());
                startActivityForResult(intent, 5);
            }
        }

    }

    @Override
    public void openRazorPay(CollectionFragmentModel.Datum data, String baseUrl) {
        // The selected book and cover base URL are stored, then the payment flow is delegated to
        // the FolioReaderHelper singleton.
        this.data = data;
        this.baseUrl = baseUrl;

        FolioReaderHelper.getInstance().openRazorPayfromCollection(data, baseUrl);
    }

    @Override
    protected void onResume() {
        // Reloads only when one of two static flags in Constants is set; otherwise the list stays
        // as it was.
        super.onResume();
        if (Constants.isPaymentSuccess) {
            // The flag is cleared before reloading, so one set flag causes exactly one reload.
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            // reload the list from the first page
            collectionModel.clear();
            if (collectionListAdapter != null) {
                collectionListAdapter.notifyDataSetChanged();
            }
            // Resetting to 1 makes the page-1 branch of callApi rebuild the adapter and restarts
            // paging from the beginning.
            requiredPageNumber = 1;
            callApi(collectionId, GetPlanId, "book", "list", collectionType, requiredPageNumber);
        } else if (Constants.isBookOpen) {
            // Same reload as after payment, triggered by the book-open flag, which is also cleared
            // first.
            Constants.isBookOpen = false;
            loaderLay.setVisibility(View.VISIBLE);
            collectionModel.clear();
            if (collectionListAdapter != null) {
                collectionListAdapter.notifyDataSetChanged();
            }
            // Page counter returns to 1 so later scrolling asks for page 2 again.
            requiredPageNumber = 1;
            callApi(collectionId, GetPlanId, "book", "list", collectionType, requiredPageNumber);
        }
    }

    //**************************on Activity result.....////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the outcome reported by the details screen to the last clicked row instead of
        // reloading the whole list.
        if (requestCode == 5) {
            if (data != null) {
                // Starts at -1; a missing key gives 0 from getInt, and neither value matches a
                // branch, so nothing changes.
                Integer keyDataValue = -1;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    keyDataValue = bundle.getInt("keyName");
                }
                // The value is always assigned from -1 or an int, so this check always passes.
                if (keyDataValue != null) {
                    // Result 1 means no longer wishlisted: the stored checkbox is unticked and the
                    // model flag cleared.
                    if (keyDataValue == 1) {
                        // img_like is set only by getClickedPosition, so it stays null until a row
                        // has been clicked.
                        if (img_like != null) {
                            img_like.setChecked(false);
                        }
                        // The model is updated too, so the row shows the same state when it is
                        // rebound later.
                        collectionModel.get(isClickedPosition).setInWishlist(false);

                    } else if (keyDataValue == 2) {
                        if (img_like != null) {
                            img_like.setChecked(true);
                        }
                        collectionModel.get(isClickedPosition).setInWishlist(true);

                    } else if (keyDataValue == 4) {

                        collectionModel.get(isClickedPosition).setPurchased(true);
                        btn_price.setText("" + activity.getResources().getString(R.string.in_library));

                    } else if (keyDataValue == 3) {

                        collectionModel.get(isClickedPosition).setPurchased(false);
                        btn_price.setText("" + activity.getResources().getString(R.string.plus_library));


                    } else if (keyDataValue == 6) {

                        collectionModel.get(isClickedPosition).setPurchased(true);
                        btn_price.setText("" + activity.getResources().getString(R.string.in_library));

                    }
                }
            }
        }
    }
}
