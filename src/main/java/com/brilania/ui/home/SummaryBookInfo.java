/*
 * Shows the detail page for one summary-type book: it reads the book id and entry source from the
 * launching intent, fetches the book's details over Retrofit, and fills the header, rating, genre,
 * author and description views. It also hosts the tab fragments and the recommended-collection
 * fragment. `onCreate` starts the flow with `callApi`, and `onResponse` stores the `BookInfoModel`
 * that `readNow` later hands to `FolioReaderHelper` to open the book. The text of the buy button
 * holds the page's state: `setBookDetails` writes it, and the click handler reads it to choose
 * between reading and subscribing. Payment callbacks, wishlist calls and the bookmark-style
 * refresh all restart or re-fetch the page instead of patching views in place.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.SimilarBookAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.BookInfoModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.RazorPayVerifyOrder;
import com.brilania.ui.BookInfoRecommendedFragment;
import com.brilania.ui.BookInfoSections.SummaryAboutBookFragment;
import com.brilania.ui.BookInfoSections.WhoIsItForFragment;
import com.brilania.ui.WaitAfterPayment;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.rating.WritingRate;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.FolioReaderHelperOnErrorCallback;
import com.brilania.utils.Internet;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own Retrofit callback for the book-details request and the payment SDK's
 * result listener, and it receives reader status and errors through the `FolioReaderHelper`
 * interfaces.
 */
public class SummaryBookInfo extends BaseAppActivity implements
        Callback<BookInfoModel>, SimilarBookAdapter.updateData,
        PaymentResultWithDataListener, FolioReaderHelperOnErrorCallback, FolioReaderHelper.BookLoader {

    Activity activity;
    ImageView back_button_book_info_act;
    ImageView book_image;
    public ButtonWithProgress buy_button, wishList_button;
    TextViewWithFont tv_book_name, ratingText, txt_Author_Name, txt_write_review, text_genre_one, txt_GenreName;
    TextViewWithFont tv_summaryDesc,tv_exhausted;
    ImageView shareBookInfo;


    TabLayout tabLayout;
    LinearLayout layoutBottomSheet;

    public RatingBar book_ratingBar;

    RelativeLayout lay_ratingValue_section;
    LinearLayout lay_Genre;
    ProgressBar progress_bar;
    RelativeLayout loaderLay, mainLay;
    GridLayoutManager mLayoutManager;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    TextViewWithFont txt_relatedCollection;
    ImageView img_Genre;
    TextViewWithFont txt_Genre_name;
    TextViewWithFont txt_AboutTheAuthor,txt_aboutAuthor, txt_Pages, txt_NoPages, txt_languages, txt_language, txt_isbn, txt_isbnNumber;
    /**
     * Starts at -1 so that `onCreate` knows to read the id from the intent extras; `Bundle.getInt`
     * yields 0 when "BOOK_ID" is absent.
     */
    int bookId = -1;
    String intentFlag = null;
    String imageUrl;
    /**
     * Filled in `onResponse` only when a front cover exists, so the write-review screen gets an
     * empty string for books without a cover.
     */
    public String bookUrl = "";
    float ratingForBook = 0;
    Fragment fragment = null;
    String bookFrontCover;
    String author;
    String synopsis,bookName;
    int GetPlanId = 0;
    /**
     * Entry source that drives the buy-button text for book type 3; `onCreate` overwrites this
     * default with the "Free" extra whenever extras are present.
     */
    String from = "NotFreePick";
    int bookType = -1;
    boolean isSubscriptionEnd = false;
    /**
     * Id of the daily free-pick book, read from the "FreePickBookID" preferences in `onCreate`,
     * where a missing entry gives 0 rather than this -1. Matching it against the shown book
     * unlocks "read now" and tags analytics events.
     */
    int freeBookID = -1;
    public String WhoIsItFor;
    /**
     * Set only after a successful details response; `readNow` passes it to the reader helper, so a
     * tap before the response arrives passes null.
     */
    BookInfoModel bookInfoModel;
    /**
     * Binds every view, reads the subscription and free-pick preferences and the intent extras,
     * wires the back and buy buttons, and then starts the details request. The request is sent
     * last, so the fields it depends on are already set when `onResponse` runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        setContentView(R.layout.activity_summary_book_info);
        activity = this;
        StatusBarColor.DarkBar(this);
        layoutBottomSheet = findViewById(R.id.bottom_sheet);
        tv_book_name = findViewById(R.id.txt_BookName);
        ratingText = findViewById(R.id.ratingText);
        txt_Author_Name = findViewById(R.id.txt_Author_Name);
        txt_write_review = findViewById(R.id.txt_write_review);
        text_genre_one = findViewById(R.id.text_genre_one);
        txt_GenreName = findViewById(R.id.txt_GenreName);
        tv_exhausted=findViewById(R.id.tv_exhausted);
        book_image = findViewById(R.id.book_image);
        shareBookInfo = findViewById(R.id.img_ShareBookInfo);
        back_button_book_info_act = findViewById(R.id.back_button_book_info_act);
        buy_button = findViewById(R.id.buy_button);
        wishList_button = findViewById(R.id.wishlist_button);
        lay_ratingValue_section = findViewById(R.id.lay_ratingValue_section);
        book_ratingBar = findViewById(R.id.book_ratingBar);
        lay_Genre = findViewById(R.id.lay_Genre);
        tabLayout = findViewById(R.id.selector_tabs);
        txt_relatedCollection=findViewById(R.id.txt_relatedCollection);
        img_Genre = findViewById(R.id.img_Genre);
        txt_Genre_name = findViewById(R.id.txt_Genre_name);
        tv_summaryDesc=findViewById(R.id.tv_summaryDesc);
        txt_AboutTheAuthor=findViewById(R.id.txt_AboutTheAuthor);
        txt_aboutAuthor=findViewById(R.id.txt_aboutAuthor);
        txt_Pages=findViewById(R.id.txt_Pages);
        txt_NoPages=findViewById(R.id.txt_NoPages);
        txt_languages=findViewById(R.id.txt_languages);
        txt_language=findViewById(R.id.txt_language);
        txt_isbn=findViewById(R.id.txt_isbn);
        txt_isbnNumber=findViewById(R.id.txt_isbnNumber);

        loaderLay = findViewById(R.id.loaderLay);
        // The loader stays visible until `onResponse` or `onFailure` hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        // Both subscription values come from the "SubscriptionPlans" preferences, default to 0 and
        // false when unset, and are read only once per activity instance.
        GetPlanId = getSharedPreferences("SubscriptionPlans", 0).getInt("PlanId", 0);
        isSubscriptionEnd = activity.getSharedPreferences("SubscriptionPlans", 0).getBoolean("IsExpired", false);


        // Two-column grid in which item 0 spans both columns and every later item takes one, so
        // position 0 works as a full-width header row.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });

        freeBookID = activity.getSharedPreferences("FreePickBookID", 0).getInt("bookID", 0);

        // Always true on a fresh instance; each extra is read separately, and a failure while
        // reading them clears only the notification flag, keeping whatever was already assigned.
        if (bookId == -1) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                try {
                    bookId = bundle.getInt("BOOK_ID");
                    from = bundle.getString("Free");
                    bookType = bundle.getInt("mBOOKTYPE");
                    if (bundle.getString("NOTIFICATION_FLAG") != null) {
                        intentFlag = bundle.getString("NOTIFICATION_FLAG");
                    } else {
                        intentFlag = null;
                    }
                } catch (Exception e) {
                    intentFlag = null;
                }
            }
        }

        // Warms up the payment SDK's checkout ahead of any payment flow that could report back to
        // `onPaymentSuccess` or `onPaymentError`.
        Checkout.preload(getApplicationContext());
        back_button_book_info_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from a notification, the page has no screen below it in the task, so back
                // rebuilds the home screen in a cleared task instead of just finishing.
                if (intentFlag != null && intentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
                    Intent intent1 = new Intent(activity, BottomBarActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else {
                    activity.finish();
                }
            }
        });

        // The click action is chosen by comparing the button's current label with string
        // resources, so the labels set in `setBookDetails` must match these resources exactly. Any
        // other label makes the click do nothing.
        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button one = (Button) v;
                String abc = one.getText().toString();
                // The in-progress check stops a second tap from opening the book again while the
                // reader helper is still loading it.
                if (!buy_button.isInProgress() && abc.equals(activity.getResources().getString(R.string.read_now))) {
                    readNow();
                } else if (abc.equals(activity.getResources().getString(R.string.subscribe_get_unlimited))) {
                    AppsFlyerCustom.customLogEventActivity(activity,
                            "Subscribe For Unlimited Access",
                            "Subscribe button clicked"
                    );
                    // The subscription screen gets the book id, and this page finishes, so
                    // returning from subscribing does not land back on a stale page.
                    Intent i = new Intent(activity, SubscriptionPlanActivity.class);
                    i.putExtra("BOOK_ID", bookId);
                    startActivity(i);
                    finish();
                }
            }
        });


        // `bookId` may still be 0 here if the intent carried no "BOOK_ID" extra.
        callApi(bookId);

    }

    /**
     * Opens the loaded book through the reader helper, which reports progress back through
     * `sendStatus` and failures through `onError`. The loader is shown and then hidden at once
     * when the model is already present. Without a connection, only a toast is shown and the
     * button stays idle.
     */
    private void readNow() {
        if (!buy_button.isInProgress() && Internet.isConnectedToInternet()) {
            buy_button.showProgressInButton();
            loaderLay.setVisibility(View.VISIBLE);
            if (bookInfoModel != null) {
                loaderLay.setVisibility(View.GONE);
            }
            FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, activity);

        } else {
            CustomToast.toast(activity.getResources().getString(R.string.please_connect_the_internet), activity);
        }
    }

    /**
     * Starts the home screen in a new, cleared task and finishes this page; used after a 400
     * response and for notification-launched back presses.
     */
    private void goToBottomBarActivity() {
        Intent intent = new Intent(activity, BottomBarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any spinner left from `readNow` when the user comes back from the reader.
        buy_button.hideProgressInButton();
        if (shareBookInfo != null)
            shareBookInfo.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Without a network, it opens the connection-check screen with request code 99, and
     * `onActivityResult` retries this same call when that screen returns.
     */
    public void callApi(int bookId) {
        if (!Constants.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, InternetConnectionCheckActivity.class);
            startActivityForResult(intent, 99);
            return;
        }

        // Enqueued asynchronously, so `onResponse` or `onFailure` runs later on the main thread,
        // possibly after the activity is gone.
        HttpRef.createServiceWitHeader().getBookDetails(bookId).enqueue(this);
    }


    @Override
    public void onResponse(Call<BookInfoModel> call, Response<BookInfoModel> response) {
        // Guards against touching views after the activity was destroyed while the request was in
        // flight.
        if (isDestroyed()) return;
        loaderLay.setVisibility(View.GONE);
        try {
            // Error branches toast and return before the cover-loading block below; only the
            // success branch falls through to it.
            if (response.body() == null) {
                loaderLay.setVisibility(View.GONE);
                return;
            } else if (response.code() == 200 && response.body().getSuccess()) {
                // Populates the views first; an exception thrown in here (for example, a rating
                // string that is not a number for `Float.parseFloat`) is caught below, so the rest
                // of this branch and the cover load are skipped.
                setBookDetails(response.body().getBookDetails());
                if (response.body().getBookDetails().getBookCovers() != null) {
                    // The base URL and the cover path are joined with no separator added, so the
                    // base must already end with one for the result to be a valid address.
                    imageUrl = "https://" + response.body().getCoverBaseUrl() + response.body().getBookDetails().getBookCovers().getFrontCover();
                    bookFrontCover = response.body().getBookDetails().getBookCovers().getFrontCover();
                }
                synopsis = response.body().getBookDetails().getDescription();
                bookInfoModel = response.body();
                Bundle arguments = new Bundle();
                Fragment recommendedFragment = new BookInfoRecommendedFragment();
                // The recommended fragment is added, not replaced, into its frame, so every
                // successful response attaches one more instance to that frame.
                arguments.putInt("DISCOVER_BOOK_INTENT_FLAG", 1);
                arguments.putInt("TABINDEX", 1);
                arguments.putString("COLLECTION_FROM", "SummaryBookInfo");
                arguments.putInt("BOOK_ID", bookInfoModel.getBookDetails().getId());
                arguments.putInt("mBOOKTYPE", bookInfoModel.getBookDetails().getBookType());
                recommendedFragment.setArguments(arguments);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.collection_book_frame_lay, recommendedFragment).commit();
                // Same URL as `imageUrl`, but it is set only when the front-cover path itself is
                // non-null; it is what the write-review screen receives.
                if (bookInfoModel.getBookDetails() != null && bookInfoModel.getBookDetails().getBookCovers() != null
                        && bookInfoModel.getBookDetails().getBookCovers().getFrontCover() != null) {
                    bookUrl = "https://" + bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                }
            } else if (response.code() == 400) {
                goToBottomBarActivity();
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 401) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 403) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 404) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 500) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 503) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else if (response.code() == 504) {
                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                return;
            } else {
                CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                return;
            }
        } catch (Exception e) {
            loaderLay.setVisibility(View.GONE);
            return;
        }
        // Reached only after a successful body; an empty or missing cover path makes Glide load
        // the translucent placeholder into `book_image` as the image itself.
        try {
            if (response.body().getBookDetails().getBookCovers() != null && response.body().getBookDetails().getBookCovers().getFrontCover() != null
                    && !response.body().getBookDetails().getBookCovers().getFrontCover().isEmpty()) {
                String url = "https://" + response.body().getCoverBaseUrl() + response.body().getBookDetails().getBookCovers().getFrontCover();
                Glide.with(activity).load(url)
                        .placeholder(R.drawable.ic_translucent)
                        .into(book_image);
            } else {
                Glide.with(activity).load(R.drawable.ic_translucent)
                        .placeholder(R.drawable.ic_translucent)
                        .into(book_image);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills every detail view from the response and registers the rating, review, share and tab
     * listeners, which capture `bookDetails` for later taps. It also commits the first "about" tab
     * fragment, so the tab area is populated before the user picks a tab.
     */
    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {
        setImageClick();
        if (bookDetails.getWhoIsItFor() != null) {
            WhoIsItFor = bookDetails.getWhoIsItFor();
        }
        // A null or empty name becomes "", which switches the title to the "not available" string;
        // the stored `bookName` stays empty and is used as such in share messages.
        bookName = bookDetails.getName() != null && !bookDetails.getName().isEmpty() ? UcFirst.ucFirst(bookDetails.getName()) : "";
        if (!bookName.isEmpty()) {
            tv_book_name.setText(bookName);
        } else {
            tv_book_name.setText(activity.getResources().getString(R.string.book_name_not_available));
        }

        if (bookDetails.getAuthorName() != null) {
            author = UcFirst.ucFirst(bookDetails.getAuthorName());
            txt_Author_Name.setText(author);
        } else {
            txt_Author_Name.setText(activity.getResources().getString(R.string.Author_name_not_available));
        }
        // Only the first entry of the rating list is used; for example, "4.5" sets the bar to 4.5
        // stars, and a missing or empty list leaves it at 0.
        if (bookDetails.getTotalRating() != null && bookDetails.getTotalRating().size() > 0 && bookDetails.getTotalRating().get(0).getRating() != null
                && !bookDetails.getTotalRating().get(0).getRating().isEmpty()) {
            ratingForBook = Float.parseFloat(bookDetails.getTotalRating().get(0).getRating());
        }
        // Shows the count in parentheses, shortened by `getRatingCountInBetterFormat`; for
        // example, 2500 ratings display as "(1K+)".
        if (bookDetails.getRatingCount() != null) {
            ratingText.setText("(" + getRatingCountInBetterFormat(bookDetails.getRatingCount()) + ")");
        } else {
            ratingText.setText("(0)");
        }

        book_ratingBar.setRating(ratingForBook);

        // Any touch on the bar, including the down event, opens the rating screen; returning false
        // leaves the event unconsumed for the bar's own handling.
        book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (freeBookID == bookDetails.getId()) {
                    AppsFlyerCustom.customLogEventActivity(activity,
                            "Review stars",
                            "Daily Free Pick Reviews clicked"
                    );
                }
                Intent intent = new Intent(activity, BookRatingActivity.class);
                intent.putExtra("BOOK_ID", bookDetails.getId());
                activity.startActivity(intent);
                return false;
            }
        });

        // Passes the author name, book name, cover URL and id to the review screen; the author
        // name is null when the details carry no author object.
        txt_write_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WritingRate.class);
                intent.putExtra("username", bookDetails.getAuthor() != null ? bookDetails.getAuthor().getName() : null);
                intent.putExtra("BOOK_NAME", bookDetails.getName());
                intent.putExtra("BOOK_IMAGE_URL", bookUrl);
                intent.putExtra("BOOK_ID", bookDetails.getId());
                activity.startActivity(intent);
            }
        });


        // Only book type 3 changes the buy label; other types keep the label from the layout. When
        // the user is subscribed, every source except one that is not a free pick and not
        // "ThankYouActivity" ends at "read now", because the inner check repeats the outer
        // subscription test.
        if (bookDetails.getBookType() == 3) {
            if (Constants.isSubscribed) {
                if (from.equals("FreePick")) {
                    buy_button.setText(activity.getResources().getString(R.string.read_now));
                } else if (from.equals("ThankYouActivity")) {
                    buy_button.setText(activity.getResources().getString(R.string.read_now));
                    tv_exhausted.setVisibility(View.GONE);
                } else if (Constants.isSubscribed) {
                    buy_button.setText(activity.getResources().getString(R.string.read_now));
                } else {
                    tv_exhausted.setVisibility(View.VISIBLE);
                    buy_button.setText(activity.getResources().getString(R.string.subscribe_get_unlimited));
                }

            } else {
                // For non-subscribers: "FreePick" and "ThankYouActivity" always read,
                // "NotFreePick" and "DeepLink" read only when this book is the stored free pick,
                // and any other source shows the subscribe label with the exhausted notice. For
                // example, source "DeepLink" with the free-pick id equal to the book id gives
                // "read now".
                if (from.equals("FreePick")) {
                    buy_button.setText(activity.getResources().getString(R.string.read_now));
                } else if (from.equals("NotFreePick")) {
                    if (Constants.isSubscribed) {
                        buy_button.setText(activity.getResources().getString(R.string.read_now));
                    } else if (freeBookID == bookDetails.getId()) {
                        buy_button.setText(activity.getResources().getString(R.string.read_now));
                    } else {
                        tv_exhausted.setVisibility(View.VISIBLE);
                        buy_button.setText(activity.getResources().getString(R.string.subscribe_get_unlimited));
                    }
                } else if (from.equals("ThankYouActivity")) {
                    buy_button.setText(activity.getResources().getString(R.string.read_now));
                } else if (from.equals("DeepLink")) {
                    if (Constants.isSubscribed) {
                        if (freeBookID == bookDetails.getId()) {
                            buy_button.setText(activity.getResources().getString(R.string.read_now));
                        } else {
                            tv_exhausted.setVisibility(View.VISIBLE);
                            buy_button.setText(activity.getResources().getString(R.string.subscribe_get_unlimited));
                        }
                    } else if (freeBookID == bookDetails.getId()) {
                        buy_button.setText(activity.getResources().getString(R.string.read_now));
                    } else {
                        tv_exhausted.setVisibility(View.VISIBLE);
                        buy_button.setText(activity.getResources().getString(R.string.subscribe_get_unlimited));
                    }
                } else {
                    tv_exhausted.setVisibility(View.VISIBLE);
                    buy_button.setText(activity.getResources().getString(R.string.subscribe_get_unlimited));
                }
            }
        }

        // Builds a plain-text share intent whose message and link depend on book type 1, 2 or 3;
        // any other type shares an empty message and link.
        shareBookInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (freeBookID == bookDetails.getId()) {
                    AppsFlyerCustom.customLogEventActivity(activity,
                            "Share icon",
                            "Daily Free Pick Share clicked"
                    );
                }

                // Disabled until `onResume` re-enables it, so a double tap cannot open two share
                // choosers.
                shareBookInfo.setEnabled(false);
                // Replaces the process-wide VM policy with one built from an empty builder, so no
                // VM-policy detections apply from here on.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareLink = "";
                String shareMsg = "";
                if (bookDetails.getBookType().intValue() == 1) {
                    shareMsg = "Here's a book recommendation for you - " + bookName +" by "
                            + author
                            + ". Build your own digi-library with your favourites from every genre only on Inkwell reader app.\n\nEnrich your reading and writing experience today with Inkwell.";
                    shareLink = " \n https://api.inkwell.example/social/share/book?id=" + bookId;
                } else if (bookDetails.getBookType() == 2) {
                    shareMsg = "Looking for a Short? I’ve got a great one for you - " + bookName +" by "
                            + author
                            + ". Inkwell shorts have you covered for all your quick reads.\n\nEnrich your reading and writing experience today with Inkwell.";
                    shareLink = " \n https://api.inkwell.example/social/share/short?id=" + bookId;

                } else if (bookDetails.getBookType() == 3) {
                    shareMsg = "Read this summary that beautifully captures the essence of " + bookName +" by "
                            + author
                            + ". Get key insights from 1000+ bestselling non-fiction books on Inkwell reader app.\n\nEnrich your reading and writing experience today with Inkwell.";
                    shareLink = " \n https://api.inkwell.example/social/share/summary?id=" + bookId;
                }

                // The message and link are joined with a newline; the link strings already start
                // with a space and a newline of their own.
                intent.putExtra(Intent.EXTRA_TEXT, shareMsg + "\n" + shareLink);
                startActivity(Intent.createChooser(intent, "Share image using"));


            }
        });

        // The genre icon is shown for types 1 and 3 only; type 2 leaves its visibility as set by
        // the layout.
        if (bookDetails.getBookType().intValue() == 1) {
            img_Genre.setVisibility(View.VISIBLE);
        } else if (bookDetails.getBookType().intValue() == 2) {

        } else if (bookDetails.getBookType() == 3) {
            img_Genre.setVisibility(View.VISIBLE);
        }

        // Every branch hides the separate genre label and layout and writes into `txt_Genre_name`:
        // category and genre are joined as "Category | Genre" (for example "Business |
        // Leadership"), either one alone is shown by itself, and the last branch shows the "not
        // available" string.
        if (bookDetails.getCategory() != null) {
            String categoryName = bookDetails.getCategory().getCategory();
            if (bookDetails.getGenre() != null) {
                txt_GenreName.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_Genre_name.setText(categoryName + " | " + bookDetails.getGenre().getName()); // Genre added to the right
            } else {
                txt_GenreName.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_Genre_name.setText(categoryName);
            }
        } else if (bookDetails.getGenre() != null && bookDetails.getGenre().getName() != null) {
            txt_GenreName.setVisibility(View.GONE);
            lay_Genre.setVisibility(View.GONE);
            txt_Genre_name.setText(bookDetails.getGenre().getName());
        } else {
            text_genre_one.setVisibility(View.GONE);
            lay_Genre.setVisibility(View.GONE);
            txt_GenreName.setVisibility(View.GONE);
            txt_Genre_name.setText("" + activity.getResources().getString(R.string.genre_not_available));
        }

        // Every branch hides both author views, so the about-me text or its fallback is set but
        // not shown.
        if (bookDetails.getAuthor() != null) {
            if(bookDetails.getAuthor().getAboutMe()!=null){
                txt_AboutTheAuthor.setVisibility(View.GONE);
                txt_aboutAuthor.setVisibility(View.GONE);
                txt_aboutAuthor.setText(bookDetails.getAuthor().getAboutMe());
            }
            else {
                txt_AboutTheAuthor.setVisibility(View.GONE);
                txt_aboutAuthor.setVisibility(View.GONE);
                txt_aboutAuthor.setText("" + activity.getResources().getString(R.string.about_author_not));
            }
        }
        else {
            txt_AboutTheAuthor.setVisibility(View.GONE);
            txt_aboutAuthor.setVisibility(View.GONE);
            txt_aboutAuthor.setText("" + activity.getResources().getString(R.string.about_author_not));
        }
        // The description view is visible in both branches; a null description shows the one-line
        // fallback string.
        if(bookDetails.getDescription()!=null){
            tv_summaryDesc.setVisibility(View.VISIBLE);
            tv_summaryDesc.setText(bookDetails.getDescription());
        }
        else {
            tv_summaryDesc.setVisibility(View.VISIBLE);
            tv_summaryDesc.setText("" + activity.getResources().getString(R.string.one_line_des));
        }


        // This bundle is shared with the tab listener below, which rewrites "TABINDEX" in place
        // before handing the same bundle to each new fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("TABINDEX", 0);
        arguments.putInt("BOOK_ID", bookId);
        arguments.putString("WHO_IS_IT_FOR", WhoIsItFor);
        if (bookDetails != null) {
            arguments.putSerializable("BOOK_DETAILS", bookDetails);
        }
        fragment = new SummaryAboutBookFragment();
        // The analytics event for the first tab fires here because showing the default tab counts
        // as opening it.
        if (freeBookID == bookDetails.getId()) {
            AppsFlyerCustom.customLogEventActivity(activity,
                    "What's it about?",
                    "Daily Free Pick What's it about? clicked"
            );
        }
        fragment.setArguments(arguments);
        fragmentManager = getSupportFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTabTransaction.commit();

        // Each tab switch builds a fresh fragment and replaces the frame's content with a fade, so
        // no fragment state carries over between tabs. Only positions 0 and 1 are handled; any
        // other position re-commits whatever `fragment` last held.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (freeBookID == bookDetails.getId()) {
                            AppsFlyerCustom.customLogEventActivity(activity,
                                    "What's it about?",
                                    "Daily Free Pick What's it about? clicked"
                            );
                        }
                        arguments.putInt("TABINDEX", 0);
                        fragment = new SummaryAboutBookFragment();
                        fragment.setArguments(arguments);
                        break;
                    case 1:
                        if (freeBookID == bookDetails.getId()) {
                            AppsFlyerCustom.customLogEventActivity(activity,
                                    "Who is it for?",
                                    "Daily Free Pick Who is it for? clicked"
                            );
                        }
                        arguments.putInt("TABINDEX", 1);
                        fragment = new WhoIsItForFragment();
                        fragment.setArguments(arguments);
                        break;
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.tab_frame_layout, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Makes the cover tappable to open the book only for subscribers or for the stored free-pick
     * book; otherwise no click listener is set here.
     */
    private void setImageClick() {
        if (Constants.isSubscribed) {
            book_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNow();
                }
            });
        } else if (bookId == freeBookID) {
            book_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNow();
                }
            });
        }
    }


    /**
     * Shortens the count by its digit count alone: 4 digits give "1K+", 5 give "10K+", 6 give
     * "100K+", and 7 or more give "1M+". Smaller counts are returned as-is, so 999 stays "999" and
     * 9999 becomes "1K+".
     */
    private String getRatingCountInBetterFormat(Integer ratingCount) {
        String str = ratingCount.toString();
        if (str.length() == 4) {
            str = "1K+";
        } else if (str.length() == 5) {
            str = "10K+";
        } else if (str.length() == 6) {
            str = "100K+";
        } else if (str.length() >= 7) {
            str = "1M+";
        }
        return str;
    }


    @Override
    public void updateDataForWishList() {
    }

    /**
     * method to get Local Image url
     *
     * @param imageView : ImageView
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        // Only a `BitmapDrawable` can be saved; any other drawable type returns null without
        // touching storage.
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image to the app's external pictures directory
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Only hides the loader; no message is shown and the page stays blank until the user leaves or
     * retries.
     */
    @Override
    public void onFailure(Call<BookInfoModel> call, Throwable t) {
        if (!isDestroyed()) {
            loaderLay.setVisibility(View.GONE);
        }

    }


    /**
     * Request code 99 comes from `callApi`'s connection check; the request is retried whatever
     * result code that screen returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            callApi(bookId);
        }
    }


    /**
     * Sends the order id, payment id and signature to the server for verification; only a
     * confirmed 200 with success reloads the book details, so that the buy label reflects the new
     * access.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        HttpRef.createServiceWitHeader().verifyRazorPayTransaction(
                paymentData.getOrderId(),
                paymentData.getPaymentId(),
                paymentData.getSignature()
        ).enqueue(new Callback<RazorPayVerifyOrder>() {
            @Override
            public void onResponse(Call<RazorPayVerifyOrder> call, Response<RazorPayVerifyOrder> response) {
                if (isDestroyed()) return;
                // Other status codes show the parsed server error or a generic retry message and
                // leave the page as it is.
                if (response.code() == 200 && response.body().getSuccess()) {
                    callApi(bookId);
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
                    CustomToast.toast(activity.getResources().getString(
                            R.string.something_went_wrong_please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<RazorPayVerifyOrder> call, Throwable t) {
                if (isDestroyed()) return;

            }
        });
    }

    /**
     * Any payment error opens the wait-after-payment screen; an exception while reading the
     * payment data skips even that.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            JSONObject jsonObject = paymentData.getData();
            goForPaymentWait(s, i, paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature(), jsonObject);

        } catch (Exception e) {

        }
    }

    /**
     * Called by the reader helper, possibly off the main thread, so the toast is posted to the UI
     * thread.
     */
    @Override
    public void onError(String s) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.toast(s, activity);
            }
        });
    }

    /**
     * The reader helper toggles the buy button's spinner through this while it loads the book.
     */
    @Override
    public void sendStatus(boolean sendStatus) {
        if (sendStatus)
            buy_button.showProgressInButton();
        else
            buy_button.hideProgressInButton();

    }

    /**
     * Create a File for saving an image
     */
    public File getOutputMediaFile() {
        // Returns a path in the app's external pictures directory without creating the file, or
        // null if the directory cannot be created.
        File mediaStorageDir = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The name has second precision, so two calls within the same second return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        String imageName = "IMG_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + imageName).getAbsoluteFile();
        return mediaFile;
    }

    /**
     * Saves the bitmap as PNG under a millisecond-timestamped name and returns a content URI from
     * `FileProvider`, which other apps can be granted access to.
     */
    public Uri getBitmapFromDrawable(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // `getUriForFile` throws `IllegalArgumentException` unless a provider with this
            // authority is declared and its configured paths cover the pictures directory.
            bmpUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Starts `WaitAfterPayment` with a bare intent; none of the payment values are put on it.
     */
    public void goForPaymentWait(String s, int i, String s1, String s2, String s3, JSONObject jsonObject) {
        Intent intent = new Intent(activity, WaitAfterPayment.class);
        startActivity(intent);
    }

    /**
     * The normal back behavior finishes this page first; a notification-launched page then also
     * opens home in a cleared task, so the user is not left outside the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (intentFlag != null && intentFlag.equals("NOTIFICATION_FLAG")) {
            goToBottomBarActivity();
        }
    }

    /**
     * Adds the book to the wishlist and stops the given button's spinner in every outcome. On
     * success, the whole page reloads through `updateBookData`.
     */
    public void callApiForWishList(int bookId, ButtonWithProgress wishList_button) {
        HttpRef.createServiceWitHeader().addToWishList(bookId).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (isDestroyed()) return;
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        // Restarting the activity re-fetches the details, so the wishlist state
                        // shown comes from the server.
                        updateBookData();
                        wishList_button.hideProgressInButton();
                        CustomToast.toast(activity.getResources().getString(R.string.book_add_wishlist), activity);
                    } else {
                        wishList_button.hideProgressInButton();
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                } else {
                    wishList_button.hideProgressInButton();
                    CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    wishList_button.hideProgressInButton();
                }
            }
        });
    }

    /**
     * Removes the book from the wishlist; a 200 whose body reports failure shows no toast and
     * leaves the button's spinner running.
     */
    public void removeApiForWishList(int bookId, ButtonWithProgress wishList_button) {
        HttpRef.createServiceWitHeader().deleteBookFromWishList(bookId).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (isDestroyed()) return;
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        updateBookData();
                        CustomToast.toast(activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                        wishList_button.hideProgressInButton();
                    }
                } else {
                    wishList_button.hideProgressInButton();
                    CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    wishList_button.hideProgressInButton();
                }
            }
        });
    }

    /**
     * Relaunches this activity with its original intent and finishes the current one, which
     * repeats the whole load with the same extras.
     */
    public void updateBookData() {
        startActivity(getIntent());
        finish();
    }

    /**
     * Downloads an image on a background thread and then tints `mainLay` with a gradient taken
     * from the image's colors.
     */
    public class GetBitmapFromURL extends AsyncTask<String, Void, Bitmap> {
        private Exception exception;

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Palette generation is itself asynchronous, so the background is set later, in
         * `onGenerated`, on the main thread.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {
                Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        int defaultValue = Color.parseColor("#767676");
                        // Uses the vibrant swatch, or 0x1A1A1A when the image has none, as the top
                        // color, fading downward to the second entry of
                        // `ApiService.ColorArraytwo`.
                        defaultValue = palette.getVibrantColor(0x1A1A1A);
                        GradientDrawable gradient = new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{defaultValue, Color.parseColor(ApiService.ColorArraytwo[1])}
                        );
                        gradient.setCornerRadius(0f);
                        mainLay.setBackground(gradient);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
