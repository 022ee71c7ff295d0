/*
 * Shows one book's detail screen. It reads the book id and type from the launch extras, requests
 * the book's details from the server on every resume, and fills in the title, author, rating,
 * genre, share text and purchase or read buttons from the reply. The reply is kept in
 * bookInfoModel, and the buy, read, sample and cover taps pass it to the FolioReaderHelper
 * singleton, which reports back through onError and sendStatus to switch the button spinners.
 * Wishlist and library toggles call the server, then flip a flag on the same BookDetails object
 * and run setBookDetails again to redraw. Payment results either verify the order and refetch, or
 * open a waiting screen, and setResult(5, ...) with a "keyName" extra tells the caller which
 * change happened.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.AdditionalAuthorAdapter;
import com.brilania.adapter.SimilarBookAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.BookInfoModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.RazorPayVerifyOrder;
import com.brilania.ui.BookInfoSections.AboutBookFragment;
import com.brilania.ui.BookInfoSections.AuthorFragment;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.ui.rating.WritingRate;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own callback for the book-details request, similar-book updates, payment
 * results, and reader errors and load status. Each of these reaches it through one of the
 * overrides below, so changing an interface list here changes which events the screen can react
 * to.
 */
@AndroidEntryPoint
public class BookInfoActivity extends Hilt_BookInfoActivity implements Callback<BookInfoModel>, SimilarBookAdapter.updateData, PaymentResultWithDataListener, FolioReaderHelperOnErrorCallback, FolioReaderHelper.BookLoader {

    /**
     * Set to this in onCreate and used as the context for toasts, intents, resources and Glide
     * everywhere else, so it must be assigned before any listener or network callback can run.
     */
    Activity activity;
    private static final String TAG = BookInfoActivity.class.getSimpleName();
    /**
     * -1 means no id has been read yet. onCreate reads "BOOK_ID" only while the value is still -1.
     * Bundle.getInt returns 0 when the key is absent, so extras without that key give id 0 rather
     * than -1.
     */
    int bookId = -1;
    TextViewWithFont ratingText;

    /**
     * Filled from the author's about-me text in setBookDetails. The first AboutBookFragment bundle
     * in onCreate is built before any reply has arrived, so that fragment receives the value as it
     * stood then, which is null on a fresh start.
     */
    public String aboutTheAuthor;
    ImageView back_button_book_info_act;
    TextViewWithFont tv_book_name;
    private RecyclerView authorRecyclerView;
    TextViewWithFont txt_Author_Name;
    TextViewWithFont txt_write_review;
    TextViewWithFont text_genre_one;
    TextViewWithFont txt_GenreName;
    Boolean isWishList;
    ImageView book_image;
    ImageView shareBookInfo;
    String bookFrontCover;
    public ButtonWithProgress btn_full_readNow;
    public ButtonWithProgress buy_button;
    public ButtonWithProgress sampleReading;
    public RatingBar book_ratingBar;
    public String bookUrl = "";
    /**
     * Starts at 0 and keeps its last value when a reply carries no usable rating, so a refetch
     * without ratings doesn't reset the stars.
     */
    float ratingForBook = 0;
    ImageView img_Genre;
    RelativeLayout wishList_button;
    /**
     * Taken only from the "mBOOKTYPE" launch extra and never from the server reply. readNow and
     * setImageClick branch on this launch value, while the layout code branches on the reply's own
     * book type.
     */
    int bookType = -1;
    TextViewWithFont txt_wishList;
    ProgressBar progress_bar;
    RelativeLayout lay_ratingValue_section;
    LinearLayout layoutBottomSheet;
    TextViewWithFont txt_relatedCollection;
    ProgressBar progress_circular;
    ProgressBar progress_wishList;
    ImageView img_addWishList;
    ImageView img_removeWishList;
    ImageView img_Genre_short;
    TextViewWithFont txt_Genre_name;
    TextViewWithFont txt_AboutTheAuthor;
    String synopsis;
    TextViewWithFont txt_NoPages;
    LinearLayout lay_Genre;
    TextViewWithFont txt_aboutAuthor;
    TextViewWithFont txt_noAuthorDataAvailable;
    TextViewWithFont txt_languages;
    TextViewWithFont txt_language;
    TextViewWithFont txt_Pages;
    TextViewWithFont txt_isbn;
    TextViewWithFont txt_isbnNumber;
    TextViewWithFont tv_shortDesc;
    String imageUrl;
    LinearLayout lay_two_btns;
    /**
     * When it equals "NOTIFICATION_FLAG", both the toolbar back button and system back restart the
     * home screen instead of only closing this one. It is set from the launch extra or by
     * getBookIdFromUri.
     */
    String intentFlag = null;
    TextViewWithFont txt_short_language;
    TextViewWithFont txt_duration;
    TextViewWithFont txt_duration_time;
    TextViewWithFont txt_short_Duration;
    LinearLayout lay_isbn_lan;
    LinearLayout lay_short_duration_language;
    TextViewWithFont aboutTheAuthorText;
    TextViewWithFont shortAboutAuthor;
    Uri imageUri;
    RelativeLayout lay_wish_txt;
    GridLayoutManager mLayoutManager;
    RelativeLayout loaderLay;
    /**
     * ePubFile and ePubFilePath are rebuilt in each setBookDetails call from the book id, and only
     * their existence is checked.
     */
    private File ePubFile;
    private String ePubFilePath;
    String bookName, author;
    Fragment fragment = null;
    TabLayout tabLayout;
    RelativeLayout mainLay;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    /**
     * Latest BookDetails from a successful reply, kept next to bookInfoModel.
     */
    BookInfoModel.BookDetails send_bookDetails;
    /**
     * Set from the details in setBookDetails. For shorts, the library button reads it to decide
     * between removing and adding.
     */
    Boolean isPurchased;

    /**
     * Copied from the details' promotion flag and passed to AuthorFragment as "Promoted" when the
     * author tab is chosen.
     */
    private Boolean isPromoted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppTheme.appTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        activity = BookInfoActivity.this;
        StatusBarColor.DarkBar(BookInfoActivity.this);

        layoutBottomSheet = findViewById(R.id.bottom_sheet);

        // init view
        tv_book_name = (TextViewWithFont) findViewById(R.id.txt_BookName);
        ratingText = (TextViewWithFont) findViewById(R.id.ratingText);
        txt_Author_Name = (TextViewWithFont) findViewById(R.id.txt_Author_Name);
        authorRecyclerView = (RecyclerView) findViewById(R.id.authorRecyclerView);
        // ORs the underline bit into the existing paint flags so any flags already set on the text
        // are kept. The click handler that makes the name open a profile is attached later in
        // setBookDetails.
        txt_Author_Name.setPaintFlags(txt_Author_Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_write_review = (TextViewWithFont) findViewById(R.id.txt_write_review);
        text_genre_one = (TextViewWithFont) findViewById(R.id.text_genre_one);
        txt_GenreName = (TextViewWithFont) findViewById(R.id.txt_GenreName);
        book_image = (ImageView) findViewById(R.id.book_image);
        shareBookInfo = (ImageView) findViewById(R.id.img_ShareBookInfo);
        back_button_book_info_act = (ImageView) findViewById(R.id.back_button_book_info_act);
        btn_full_readNow = findViewById(R.id.btn_full_readNow);
        btn_full_readNow.setText(activity.getResources().getString(R.string.read_now));
        buy_button = findViewById(R.id.buy_button);
        wishList_button = findViewById(R.id.wishlist_button);
        lay_wish_txt = findViewById(R.id.lay_wish_txt);

        lay_ratingValue_section = findViewById(R.id.lay_ratingValue_section);
        book_ratingBar = findViewById(R.id.book_ratingBar);
        lay_Genre = findViewById(R.id.lay_Genre);

        lay_two_btns = findViewById(R.id.button_lay);
        tabLayout = findViewById(R.id.selector_tabs);

        txt_relatedCollection = (TextViewWithFont) findViewById(R.id.txt_relatedCollection);
        progress_circular = (ProgressBar) findViewById(R.id.progress_circular);
        progress_wishList = (ProgressBar) findViewById(R.id.progress_wishList);
        // Tints the wishlist spinner orange by multiplying its drawable with that color. The same
        // treatment is applied to progress_bar below.
        progress_wishList.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        img_addWishList = (ImageView) findViewById(R.id.img_addWishList);
        img_removeWishList = (ImageView) findViewById(R.id.img_removeWishList);
        img_Genre_short = (ImageView) findViewById(R.id.img_Genre_short);
        img_Genre = (ImageView) findViewById(R.id.img_Genre);
        txt_Genre_name = (TextViewWithFont) findViewById(R.id.txt_Genre_name);
        txt_AboutTheAuthor = (TextViewWithFont) findViewById(R.id.txt_AboutTheAuthor);
        txt_noAuthorDataAvailable = findViewById(R.id.txt_noAuthorDataAvailable);
        txt_aboutAuthor = findViewById(R.id.txt_aboutAuthor);
        txt_Pages = (TextViewWithFont) findViewById(R.id.txt_Pages);
        txt_NoPages = (TextViewWithFont) findViewById(R.id.txt_NoPages);
        txt_languages = (TextViewWithFont) findViewById(R.id.txt_languages);
        txt_language = (TextViewWithFont) findViewById(R.id.txt_language);
        txt_isbn = findViewById(R.id.txt_isbn);
        txt_isbnNumber = findViewById(R.id.txt_isbnNumber);
        txt_wishList = findViewById(R.id.txt_wishList);
        tv_shortDesc = findViewById(R.id.tv_shortDesc);

        txt_duration = findViewById(R.id.txt_duration);
        txt_duration_time = findViewById(R.id.txt_duration_time);

        lay_short_duration_language = findViewById(R.id.lay_short_duration_language);
        txt_short_language = findViewById(R.id.txt_short_language);
        txt_short_Duration = findViewById(R.id.txt_short_Duration);

        loaderLay = findViewById(R.id.loaderLay);

        sampleReading = findViewById(R.id.sampleReading);
        sampleReading.setText("Read Sample");

        // The full-screen loader is shown right away and stays up until onResponse or onFailure
        // hides it, or readNow hides it once details exist.
        loaderLay.setVisibility(View.VISIBLE);

        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        // A two-column grid where position 0 spans both columns and every other position takes
        // one. For example, item 0 fills the first row, items 1 and 2 share the second row, and
        // items 3 and 4 share the third.
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        // Extras are read only while no id has been set. If reading them throws, the exception is
        // caught and only intentFlag is cleared, so an id or type already read is kept.
        if (bookId == -1) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    bookId = extras.getInt("BOOK_ID");
                    bookType = extras.getInt("mBOOKTYPE");

                    // The NOTIFICATION_FLAG extra's value is stored as is. The back handlers only
                    // treat it as a notification launch when it matches "NOTIFICATION_FLAG"
                    // (case-insensitive for the toolbar button, exact for system back).
                    if (extras.getString("NOTIFICATION_FLAG") != null) {
                        intentFlag = extras.getString("NOTIFICATION_FLAG");
                    } else {
                        intentFlag = null;
                    }

                } catch (Exception e) {
                    intentFlag = null;
                }
            }
        }
        // Preloads the payment checkout ahead of any purchase. PaymentResultWithDataListener then
        // delivers the outcome to onPaymentSuccess or onPaymentError.
        Checkout.preload(getApplicationContext());

        back_button_book_info_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From a notification or deep link, home is started with NEW_TASK, CLEAR_TOP and
                // CLEAR_TASK. That clears the whole task, this screen included, so home becomes
                // the only screen. Otherwise the screen just finishes and returns to whatever
                // launched it.
                if (intentFlag != null && intentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")) {
                    Intent homeIntent = (new Intent(activity, BottomBarActivity.class));
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                } else {
                    activity.finish();
                }
            }
        });

        // Registers this activity with the reader singleton, so errors raised while opening a book
        // reach onError here.
        FolioReaderHelper.getInstance().setErrorListener(this);
        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared sample flag is set false before opening. The sample button sets it
                // true, so whichever button was tapped last decides its value when the reader
                // opens.
                Constants.IS_SAMPLE_READING = false;
                if (bookInfoModel != null) {
                    // Analytics only. An unpurchased book with purchase type 1 logs a buy event
                    // with its price. Otherwise a book of type 2 logs a shorts-read event.
                    if (bookInfoModel.getBookDetails().getPurchaseType() == 1) {
                        if (!bookInfoModel.getBookDetails().getPurchased()) {
                            AppsFlyerCustom.customLogEventActivity(activity, "Buy for INR " + bookInfoModel.getBookDetails().getPrice(), "Buy button clicked");
                        }
                    } else if (bookInfoModel.getBookDetails().getBookType() == 2) {
                        AppsFlyerCustom.customLogEventActivity(activity, "Read Now " + bookInfoModel.getBookDetails().getPrice(), "Shorts read");
                    }
                }

                // A tap acts only when the button isn't already showing progress and a connection
                // exists. This keeps repeated taps from starting a second open.
                if (!buy_button.isInProgress() && Internet.isConnectedToInternet()) {
                    buy_button.showProgressInButton();
                    // With no details loaded yet, the spinner is shown but nothing is opened. It
                    // is cleared later by onError, sendStatus(false) or onStop.
                    if (bookInfoModel != null) {
                        FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, activity);
                    }
                } else {
                    CustomToast.toast(activity.getResources().getString(R.string.please_connect_the_internet), activity);
                }
            }
        });

        btn_full_readNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.IS_SAMPLE_READING = false;
                readNow();
            }
        });

        sampleReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sample path sets the sample flag true and opens straight away, without the
                // in-progress or connection checks the other two buttons make.
                sampleReading.showProgressInButton();
                Constants.IS_SAMPLE_READING = true;
                FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, activity);
            }
        });

        // One final Bundle is captured by the tab listener and changed on every tab switch. Keys
        // written for tab 1, such as "Promoted" and the current "BOOK_ID", therefore stay in it
        // when tab 0 is chosen again. "ABOUT_THE_AUTHOR" keeps the value from creation time.
        final Bundle bundle = new Bundle();
        bundle.putInt("TABINDEX", 0);
        bundle.putInt("BOOK_ID", bookId);
        bundle.putString("ABOUT_THE_AUTHOR", aboutTheAuthor);
        fragment = new AboutBookFragment();
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTabTransaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 builds AboutBookFragment and 1 builds AuthorFragment. Any other
                // position leaves the previously built fragment in the field, and it is replaced
                // into the frame again.
                int tabIndex = tab.getPosition();

                switch (tabIndex) {
                    case 0:
                        // About Book Frag
                        bundle.putInt("TABINDEX", 0);
                        fragment = new AboutBookFragment();
                        fragment.setArguments(bundle);
                        break;

                    case 1:
                        // Author Frag
                        bundle.putInt("TABINDEX", 1);
                        bundle.putBoolean("Promoted", isPromoted);
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new AuthorFragment();
                        fragment.setArguments(bundle);
                        break;
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Cross-fades between tab fragments. The fragment is recreated on every selection,
                // so it never keeps state from an earlier visit.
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
     * Behavior depends on the launch book type. Type 1 drives the full-read button's spinner and
     * opens the reader even when details are missing. Any other type repeats the buy-button
     * analytics and uses buy_button's spinner. That path removes the spinner when details are
     * missing, and only shows the offline toast when the button isn't already busy.
     */
    private void readNow() {
        if (bookType == 1) {
            if (!btn_full_readNow.isInProgress() && Internet.isConnectedToInternet()) {
                btn_full_readNow.showProgressInButton();
                // The loader is shown and then hidden at once when details already exist. When
                // they don't, it stays up until the pending details request answers.
                loaderLay.setVisibility(View.VISIBLE);
                if (bookInfoModel != null) {
                    loaderLay.setVisibility(View.GONE);
                }
                FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, activity);
            } else {
                CustomToast.toast(activity.getResources().getString(R.string.please_connect_the_internet), activity);
            }
        } else {
            if (bookInfoModel != null) {
                if (bookInfoModel.getBookDetails().getPurchaseType() == 1) {
                    if (!bookInfoModel.getBookDetails().getPurchased()) {
                        AppsFlyerCustom.customLogEventActivity(activity, "Buy for INR " + bookInfoModel.getBookDetails().getPrice(), "Buy button clicked");
                    }
                } else if (bookInfoModel.getBookDetails().getBookType() == 2) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Read Now " + bookInfoModel.getBookDetails().getPrice(), "Shorts read");
                }
            }

            if (!buy_button.isInProgress() && Internet.isConnectedToInternet()) {
                buy_button.showProgressInButton();
                if (bookInfoModel != null) {
                    FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, activity);
                } else {
                    buy_button.hideProgressInButton();
                }
            } else if (!buy_button.isInProgress()) {
                buy_button.hideProgressInButton();
                CustomToast.toast(activity.getResources().getString(R.string.please_connect_the_internet), activity);
            }
        }

    }

    /**
     * Starts home in a fresh task with the extra "From" = "Book info Back", then finishes this
     * screen. Used by system back after a notification launch and on 400 or 500 replies.
     */
    private void goToBottomBarActivity() {
        Intent intent = new Intent(activity, BottomBarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("From", "Book info Back");
        startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onResume() {
        // Details are fetched on every resume, before super.onResume. Returning from payment, the
        // reader or a review screen therefore redraws with the server's current state, and the
        // recommended-books fragment is replaced again each time.
        callApi(bookId);
        super.onResume();
        // Share taps disable the icon to block repeated taps while the chooser is open, and
        // resuming turns it back on.
        if (shareBookInfo != null)
            shareBookInfo.setEnabled(true);
        // A shared flag set elsewhere forces the read layout and the loader after a payment. It is
        // cleared here, so the forced layout is applied once per payment.
        if (Constants.isPaymentSuccess) {
            loaderLay.setVisibility(View.VISIBLE);
            buy_button.setVisibility(View.GONE);

            wishList_button.setVisibility(View.GONE);
            btn_full_readNow.setVisibility(View.VISIBLE);
            Constants.isPaymentSuccess = false;
        }
        // When the shared book-open flag is set, the read layout is forced. If the read button is
        // already busy or there is no connection, the method returns with the flag still set, so
        // the next resume tries again. Otherwise the spinner is shown and the flag is cleared.
        if (Constants.isBookOpen) {
            buy_button.setVisibility(View.GONE);
            wishList_button.setVisibility(View.GONE);
            btn_full_readNow.setVisibility(View.VISIBLE);
            if (btn_full_readNow.isInProgress() || !Internet.isConnectedToInternet()) {
                return;
            }
            btn_full_readNow.showProgressInButton();
            Constants.isBookOpen = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    BookInfoModel bookInfoModel;

    /**
     * Offline, this opens the connection-check screen with request code 99 instead of calling the
     * server. Online, the request is queued with this activity as the callback, so the result
     * arrives in onResponse or onFailure.
     */
    public void callApi(int bookId) {
        if (!Constants.isNetworkAvailable(BookInfoActivity.this)) {
            startActivityForResult(new Intent(this, InternetConnectionCheckActivity.class), 99);
        } else {
            HttpRef.createServiceWitHeader().getBookDetails(bookId).enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<BookInfoModel> call, final Response<BookInfoModel> response) {
        // A reply can arrive after the screen is gone, and isDestroyed guards every view change.
        // The same check is repeated in each network callback in this class.
        if (!isDestroyed()) {
            loaderLay.setVisibility(View.GONE);
            try {
                // Only a 200 with a success flag counts as loaded. Any exception inside the block,
                // including one from a missing body, is caught at the end and only hides the
                // loader.
                if (response.code() == 200 && response.body().getSuccess()) {
                    loaderLay.setVisibility(View.GONE);
                    // setBookDetails runs before bookInfoModel is assigned. Listeners it installs
                    // that read bookInfoModel, such as write-review, read it at tap time, by which
                    // point it has been set.
                    setBookDetails(response.body().getBookDetails());
                    if (response.body().getBookDetails().getBookCovers() != null) {
                        imageUrl = "https://" + response.body().getCoverBaseUrl() + response.body().getBookDetails().getBookCovers().getFrontCover();
                        bookFrontCover = response.body().getBookDetails().getBookCovers().getFrontCover();
                    }
                    synopsis = response.body().getBookDetails().getDescription();
                    this.bookInfoModel = response.body();
                    this.send_bookDetails = response.body().getBookDetails();
                    // The About/Author tabs are shown only for type-1 books.
                    if (bookInfoModel.getBookDetails().getBookType() == 1) {
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        tabLayout.setVisibility(View.GONE);
                    }
                    // Replaces the recommended-books area on every successful reply. The fragment
                    // gets the id and type from the reply, TABINDEX 1, and "BookInfoActivity" as
                    // its source.
                    Fragment fragment = new BookInfoRecommendedFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("DISCOVER_BOOK_INTENT_FLAG", 1);
                    bundle.putString("COLLECTION_FROM", "BookInfoActivity");
                    bundle.putInt("BOOK_ID", bookInfoModel.getBookDetails().getId());
                    bundle.putInt("TABINDEX", 1);
                    bundle.putInt("mBOOKTYPE", bookInfoModel.getBookDetails().getBookType());
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.collection_book_frame_lay, fragment).commit();

                    if (bookInfoModel.getBookDetails() != null && bookInfoModel.getBookDetails().getBookCovers() != null && bookInfoModel.getBookDetails().getBookCovers().getFrontCover() != null) {
                        bookUrl = "https://" + bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                    }

                    // Loads the cover when a front cover path is present and non-empty, and the
                    // translucent placeholder otherwise.
                    if (response.body().getBookDetails().getBookCovers() != null && !response.body().getBookDetails().getBookCovers().getFrontCover().isEmpty()) {
                        final String mImageBookList = "https://" + response.body().getCoverBaseUrl() + response.body().getBookDetails().getBookCovers().getFrontCover();
                        Glide.with(activity)
                                .load(mImageBookList)
                                .placeholder(R.drawable.ic_translucent)
                                .into(book_image);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.ic_translucent)
                                .placeholder(R.drawable.ic_translucent)
                                .into(book_image);
                    }
                } else if (response.code() == 400) {
                    goToBottomBarActivity();
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    goToBottomBarActivity();
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            } catch (Exception e) {
                // The exception is dropped without logging, and hiding the loader is the only
                // recovery.
                e.getLocalizedMessage();
                loaderLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onResponse and again after each wishlist or library toggle with the changed
     * details. Each call redraws every field and replaces every click listener, so the listeners
     * always capture the latest BookDetails object.
     */
    private void setBookDetails(BookInfoModel.BookDetails bookDetails) {
        setImageClick(bookDetails.getPurchased());
        isPromoted = bookDetails.getPromotion();
        if (bookDetails.getAuthor() != null) {
            if (bookDetails.getAuthor().getAboutMe() != null) {
                aboutTheAuthor = bookDetails.getAuthor().getAboutMe();
            }
        }
        // A null or empty name becomes "", and any other name is passed through UcFirst.ucFirst
        // before being shown.
        bookName = bookDetails.getName() != null && !bookDetails.getName().isEmpty() ? UcFirst.ucFirst(bookDetails.getName()) : "";
        if (bookName != null) {
            tv_book_name.setText(bookName);
        } else {
            tv_book_name.setText(activity.getResources().getString(R.string.book_name_not_available));
        }

        if (bookDetails.getAuthor() != null) {
            author = UcFirst.ucFirst(bookDetails.getAuthor().getName());
            txt_Author_Name.setText(author);
        } else {
            txt_Author_Name.setText(activity.getResources().getString(R.string.Author_name_not_available));
        }

        // The additional-author list is filled and shown only when at least one extra author
        // exists. Otherwise the list keeps whatever adapter and visibility it already had.
        if (bookDetails.getAdditionalAuthor() != null && bookDetails.getAdditionalAuthor().size() > 0) {
            AdditionalAuthorAdapter adapter = new AdditionalAuthorAdapter(bookDetails.getAdditionalAuthor(), this);

            // Create a vertical LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            authorRecyclerView.setLayoutManager(layoutManager);
            authorRecyclerView.setAdapter(adapter);
            authorRecyclerView.setVisibility(View.VISIBLE);


        }

        txt_Author_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author profile opens only when both the author and the author id exist, and
                // the id is passed as "AUTHOR_ID". Otherwise a generic error toast is shown.
                if (bookDetails.getAuthor() != null && bookDetails.getAuthor().getId() != null) {
                    Intent intent = new Intent(activity, OthersProfile.class);
                    intent.putExtra("AUTHOR_ID", bookDetails.getAuthor().getId());
                    activity.startActivity(intent);
                } else {
                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });

        // Only the first total-rating entry is used, and its string is parsed as a float. For
        // example, "4.5" gives 4.5 stars, while a null, empty or missing entry leaves the previous
        // ratingForBook in place.
        if (bookDetails.getTotalRating() != null && bookDetails.getTotalRating().size() > 0 && bookDetails.getTotalRating().get(0).getRating() != null && !bookDetails.getTotalRating().get(0).getRating().isEmpty()) {
            this.ratingForBook = Float.parseFloat(bookDetails.getTotalRating().get(0).getRating());
        }
        if (bookDetails.getRatingCount() != null) {
            // For example, a count of 1234 shows "(1K+)", 87 shows "(87)", and a null count shows
            // "(0)".
            String ratingCount = getRatingCountInBetterFormat(bookDetails.getRatingCount());
            ratingText.setText("(" + ratingCount + ")");
        } else {
            ratingText.setText("(0)");
        }

        book_ratingBar.setRating(ratingForBook);
        // The touch listener returns false so the RatingBar still gets the touch event. It opens
        // the ratings screen for this book id and logs a book or shorts event depending on type.
        book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (bookDetails.getBookType() == 1) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Review stars", "Book Reviews clicked");
                } else if (bookDetails.getBookType() == 2) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Review stars", "Shorts Reviews clicked");
                }
                Intent bookRating_intent = new Intent(activity, BookRatingActivity.class);
                bookRating_intent.putExtra("BOOK_ID", bookDetails.getId());
                activity.startActivity(bookRating_intent);
                return false;
            }
        });

        txt_write_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WritingRate.class);
                // The author name (empty when there is no author), book name, cover address and id
                // are read when the user taps, not when the listener is set.
                intent.putExtra("username", bookInfoModel.getBookDetails().getAuthor() != null ? bookInfoModel.getBookDetails().getAuthor().getName() : "");
                intent.putExtra("BOOK_NAME", bookInfoModel.getBookDetails().getName());
                intent.putExtra("BOOK_IMAGE_URL", bookUrl);
                intent.putExtra("BOOK_ID", bookInfoModel.getBookDetails().getId());
                activity.startActivity(intent);
            }
        });


        // The short description appears only for type-2 books and is hidden again when their
        // description is null. Type 1 always hides it, and other types leave it as it was.
        if (bookDetails.getBookType() == 1) {
            tv_shortDesc.setVisibility(View.GONE);
        } else if (bookDetails.getBookType() == 2) {
            tv_shortDesc.setVisibility(View.VISIBLE);
            if (bookDetails.getDescription() != null) {
                tv_shortDesc.setText(bookDetails.getDescription() + "");
            } else {
                tv_shortDesc.setVisibility(View.GONE);
            }
        }

        //For Share details
        shareBookInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookDetails.getBookType() == 1) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Share icon", "Book shared");
                } else if (bookDetails.getBookType() == 2) {
                    AppsFlyerCustom.customLogEventActivity(activity, "Share icon", "Shorts shared");
                }
                // The icon stays disabled until onResume turns it back on.
                shareBookInfo.setEnabled(false);
                // Installs a VM policy built from an empty builder, which has no detection
                // enabled.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String text = "";
                String url = "";
                // The share text and link path depend on type 1, 2 or 3, and both end with the
                // field bookId. Any other type shares only the newline separators with empty text.
                if (bookDetails.getBookType() == 1) {
                    text = "Here's a book recommendation for you - " + bookName + " by " + author + ". Build your own digi-library with your favourites from every genre only on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.";
                    url = " \n https://api.bookshare.example/social/share/book?id=" + bookId;
                } else if (bookDetails.getBookType() == 2) {
                    text = "Looking for a Short? I\u2019ve got a great one for you - " + bookName + " by " + author + ". Pencil shorts have you covered for all your quick reads.\n\nEnrich your reading and writing experience today with Pencil.";
                    url = " \n https://api.bookshare.example/social/share/short?id=" + bookId;
                } else if (bookDetails.getBookType() == 3) {
                    text = "Read this summary that beautifully captures the essence of " + bookName + " by " + author + " Get key insights from 1000+ bestselling non-fiction books on Pencil reader app.\n\nEnrich your reading and writing experience today with Pencil.";
                    url = " \n https://api.bookshare.example/social/share/summary?id=" + bookId;
                }

                share.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
                startActivity(Intent.createChooser(share, "Share image using"));
            }
        });

        // The path is the app's external files directory, two separators, the id and ".epub". For
        // example, id 42 gives ".../files//42.epub".
        ePubFilePath = activity.getExternalFilesDir(null) + File.separator + File.separator + bookDetails.getId() + ".epub";
        ePubFile = new File(ePubFilePath);

        // With purchase type 1, a purchased book hides buy and wishlist and shows Read Now, and
        // the layout is the same whether or not the epub file exists. An unpurchased book shows
        // buy and wishlist, and the buy label is the string resource followed by the price.
        if (bookDetails.getPurchaseType() == 1) {
            if (bookDetails.getPurchased()) {

                // setResult always uses code 5 in this class. The "keyName" extra tells the caller
                // which change happened: 5 for a purchased type-1 book, 6 for purchased type 0,
                // and 1 to 4 for the wishlist and library actions below.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("keyName", 5);
                setResult(5, resultIntent);

                if (ePubFile.exists()) {
                    buy_button.setVisibility(View.GONE);
                    wishList_button.setVisibility(View.GONE);
                    btn_full_readNow.setVisibility(View.VISIBLE);
                    btn_full_readNow.setText(activity.getResources().getString(R.string.read_now));
                } else {
                    buy_button.setVisibility(View.GONE);
                    wishList_button.setVisibility(View.GONE);
                    btn_full_readNow.setVisibility(View.VISIBLE);
                    btn_full_readNow.setText(activity.getResources().getString(R.string.read_now));
                }

            } else {
                buy_button.setVisibility(View.VISIBLE);
                wishList_button.setVisibility(View.VISIBLE);

                btn_full_readNow.setVisibility(View.GONE);
                buy_button.setText(activity.getResources().getString(R.string.buy_for_inr) + bookDetails.getPrice());
            }
        } else if (bookDetails.getPurchaseType() == 0) {
            if (bookDetails.getPurchased()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("keyName", 6);
                setResult(5, resultIntent);
                if (ePubFile.exists()) {
                    buy_button.setText("" + activity.getResources().getString(R.string.read_now));
                } else {
                    buy_button.setText("" + activity.getResources().getString(R.string.read_now));
                }
            } else {
                buy_button.setText("" + activity.getResources().getString(R.string.read_now));
            }
        }
        isWishList = bookDetails.getBookInWishlist();
        isPurchased = bookDetails.getPurchased();
        if (bookDetails.getBookType() == 1) {
            img_Genre.setVisibility(View.VISIBLE);
            img_Genre_short.setVisibility(View.GONE);
            // For type-1 books the icon follows the wishlist flag. For shorts, the same button
            // becomes a library toggle whose label and icon follow the purchased flag.
            if (bookDetails.getBookInWishlist()) {
                img_addWishList.setImageResource(R.drawable.ic_remove_wishlist);
            } else {
                img_addWishList.setImageResource(R.drawable.ic_add_wishlist);
            }
        } else if (bookDetails.getBookType() == 2) {
            img_Genre_short.setVisibility(View.VISIBLE);
            img_Genre.setVisibility(View.GONE);
            txt_wishList.setText("" + activity.getResources().getString(R.string.txt_library));
            if (isPurchased) {
                img_addWishList.setImageResource(R.drawable.ic_remove_wishlist);
            } else {
                img_addWishList.setImageResource(R.drawable.ic_add_wishlist);
            }
        } else if (bookDetails.getBookType() == 3) {
            img_Genre.setVisibility(View.VISIBLE);
            img_Genre_short.setVisibility(View.GONE);
        }

        wishList_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch is chosen from the captured details' flags at tap time. Each path
                // shows the wishlist spinner, hides the label, records a "keyName" result and
                // calls the matching server method, whose success handler flips the flag and
                // redraws.
                if (bookDetails.getBookType() == 1) {

                    if (bookDetails.getBookInWishlist()) {
                        AppsFlyerCustom.customLogEventActivity(activity, "\u2714\ufe0f Wishlist'", "Book removed from Wishlist");
                        progress_wishList.setVisibility(View.VISIBLE);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("keyName", 1);
                        setResult(5, resultIntent);
                        lay_wish_txt.setVisibility(View.GONE);
                        removeApiForWishList(bookDetails.getId(), img_addWishList, bookDetails.getName(), bookDetails, progress_wishList, lay_wish_txt);
                    } else {
                        if (bookDetails.getBookInWishlist() == false) {
                            AppsFlyerCustom.customLogEventActivity(activity, "+ Wishlist", "Book added to Wishlist");
                            progress_wishList.setVisibility(View.VISIBLE);
                            lay_wish_txt.setVisibility(View.GONE);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("keyName", 2);
                            setResult(5, resultIntent);
                            callApiForWishList(bookDetails.getId(), img_addWishList, bookDetails.getName(), bookDetails, progress_wishList, lay_wish_txt);
                        }
                    }
                } else if (bookDetails.getBookType() == 2) {
                    if (isPurchased) {
                        progress_wishList.setVisibility(View.VISIBLE);
                        lay_wish_txt.setVisibility(View.GONE);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("keyName", 3);
                        setResult(5, resultIntent);
                        // Shorts pass the field bookId and bookName, not values from bookDetails.
                        // These match as long as the screen shows the book it was launched for.
                        removeFromLibrary(bookId, bookName, img_addWishList, bookDetails);
                    } else {
                        AppsFlyerCustom.customLogEventActivity(activity, "Add to Library", "Shorts added to library");
                        progress_wishList.setVisibility(View.VISIBLE);
                        lay_wish_txt.setVisibility(View.GONE);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("keyName", 4);
                        setResult(5, resultIntent);
                        addToLibrary(bookId, bookName, img_addWishList, bookDetails);
                    }
                }
            }
        });

        // For type 1, category and genre name are joined with " | ". For example, "A" and "B" give
        // "A | B". Either one alone is shown by itself, and with neither the not-available string
        // is used.
        if (bookDetails.getBookType() == 1) {
            if (bookDetails.getCategory() != null) {
                String category = bookDetails.getCategory().getCategory();
                if (bookDetails.getGenre() != null && bookDetails.getGenre().getName() != null) {
                    txt_GenreName.setVisibility(View.GONE);
                    lay_Genre.setVisibility(View.GONE);
                    txt_Genre_name.setText(category + " | " + bookDetails.getGenre().getName());
                } else {
                    txt_GenreName.setVisibility(View.GONE);
                    lay_Genre.setVisibility(View.GONE);
                    txt_Genre_name.setText(category);
                }
            } else if (bookDetails.getGenre() != null && bookDetails.getGenre().getName() != null) {
                txt_GenreName.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_Genre_name.setText(bookDetails.getGenre().getName());
            } else {
                text_genre_one.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_GenreName.setVisibility(View.GONE);
                String genre = activity.getResources().getString(R.string.genre_not_available);
                txt_Genre_name.setText("" + genre);
            }
        } else if (bookDetails.getBookType() == 2) {
            // Shorts show their short type, or the short-not-available string when it is missing.
            if (bookDetails.getShortType() != null) {
                txt_GenreName.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_Genre_name.setText(bookDetails.getShortType().getShortType());
            } else {
                text_genre_one.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_GenreName.setVisibility(View.GONE);
                String genre = activity.getResources().getString(R.string.short_not_available);
                txt_Genre_name.setText("" + genre);
            }
        } else if (bookDetails.getBookType() == 3) {
            // Type 3 shows the genre name, or genre-not-available when no genre object exists.
            if (bookDetails.getGenre() != null) {
                txt_GenreName.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_Genre_name.setText(bookDetails.getGenre().getName());
            } else {
                text_genre_one.setVisibility(View.GONE);
                lay_Genre.setVisibility(View.GONE);
                txt_GenreName.setVisibility(View.GONE);
                String genre = activity.getResources().getString(R.string.genre_not_available);
                txt_Genre_name.setText("" + genre);
            }
        }

        // short book option; aboutTheAuthorText and shortAboutAuthor are never bound, so they may be null
        if (bookDetails.getBookType() == 2) {
            lay_short_duration_language.setVisibility(View.VISIBLE);
            if (aboutTheAuthorText != null) aboutTheAuthorText.setVisibility(View.VISIBLE);
            if (shortAboutAuthor != null) shortAboutAuthor.setVisibility(View.VISIBLE);

            // The no-author-data text is hidden when the short has an about-author text and shown
            // when it doesn't.
            if (bookDetails.getAboutAuthor() != null) {
                if (shortAboutAuthor != null) shortAboutAuthor.setText(bookDetails.getAboutAuthor() + "");
                txt_noAuthorDataAvailable.setVisibility(View.GONE);
            } else {
                if (shortAboutAuthor != null) shortAboutAuthor.setVisibility(View.GONE);
                txt_noAuthorDataAvailable.setVisibility(View.VISIBLE);
            }

            // Reading time and language are shown as given, with " + "" " turning non-string
            // values into text. Each falls back to its own not-available string.
            if (bookDetails.getEstReadTime() != null) {
                txt_short_Duration.setText(bookDetails.getEstReadTime() + "");
            } else {
                txt_short_Duration.setText("" + activity.getResources().getString(R.string.duration_not_available));
            }

            if (bookDetails.getLanguage() != null) {
                txt_short_language.setText(bookDetails.getLanguage() + "");
            } else {
                txt_short_language.setText("" + activity.getResources().getString(R.string.lan_not));
            }
        } else {
            lay_short_duration_language.setVisibility(View.GONE);
            if (aboutTheAuthorText != null) aboutTheAuthorText.setVisibility(View.GONE);
            if (shortAboutAuthor != null) shortAboutAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the cover open readNow when the book is purchased or the launch type is 2. In any
     * other case the existing listener is left alone, so a cover tap once enabled stays enabled
     * after later redraws.
     */
    private void setImageClick(boolean isPufrchased) {
        if (isPufrchased) {
            book_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNow();
                }
            });
        } else if (bookType == 2) {
            book_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNow();
                }
            });
        }
    }

    /**
     * Labels go by digit count, not by value. 999 stays "999", 1000 and 9999 both give "1K+",
     * 12345 gives "10K+", 123456 gives "100K+", and seven or more characters give "1M+". A
     * negative count such as -100 also has four characters and gives "1K+". The caller handles
     * null; this method dereferences ratingCount directly.
     */
    private String getRatingCountInBetterFormat(Integer ratingCount) {
        String intCount = ratingCount.toString();
        if (intCount.length() == 4) {
            return "1K+";
        } else if (intCount.length() == 5) {
            return "10K+";
        } else if (intCount.length() == 6) {
            return "100K+";
        } else if (intCount.length() >= 7) {
            return "1M+";
        }
        return intCount;
    }

    /**
     * Returns null unless the ImageView holds a BitmapDrawable. Otherwise it writes the bitmap to
     * a new timestamp-named file in the app's pictures directory and returns a file-scheme Uri, or
     * null if writing throws an IOException.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "" +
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

    @Override
    public void onFailure(Call<BookInfoModel> call, Throwable t) {
        if (!isDestroyed()) {
            loaderLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaymentSuccess(String bankId, PaymentData paymentData) {
        Call<RazorPayVerifyOrder> call = HttpRef.createServiceWitHeader().verifyRazorPayTransaction(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature());
        call.enqueue(new Callback<RazorPayVerifyOrder>() {
            @Override
            public void onResponse(Call<RazorPayVerifyOrder> call, Response<RazorPayVerifyOrder> response) {
                if (!isDestroyed()) {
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
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorPayVerifyOrder> call, Throwable t) {
                if (!isDestroyed()) {

                }
            }
        });
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            JSONObject failureData = paymentData.getData();
            goForPaymentWait(s, i, paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature(), failureData);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buy_button.hideProgressInButton();
                btn_full_readNow.hideProgressInButton();
                sampleReading.hideProgressInButton();

                CustomToast.toast(error, activity);
            }
        });
    }

    @Override
    public void sendStatus(boolean isLoaded) {
        if (isLoaded) {
            buy_button.showProgressInButton();
            btn_full_readNow.showProgressInButton();
            sampleReading.showProgressInButton();
        } else {
            buy_button.hideProgressInButton();
            btn_full_readNow.hideProgressInButton();
            sampleReading.hideProgressInButton();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        buy_button.hideProgressInButton();
        btn_full_readNow.hideProgressInButton();
        sampleReading.hideProgressInButton();
    }

    /**
     * Creates the app's pictures directory if needed and returns null if that fails. The file name
     * follows "IMG_" plus the pattern yyyyMMdd_HHmmss plus ".jpg", so two calls within the same
     * second return the same path.
     */
    public File getOutputMediaFile() {
        // app's external pictures directory
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "");
        // create the folder if it does not exist
        if (!mediaStorageDir.exists()) {
            //if you cannot make this folder return
            if (!mediaStorageDir.mkdirs()) {
                Log.e("img", "Oops! Failed create " + "img");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String mImageName = "IMG_" + timeStamp + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + mImageName).getAbsoluteFile();
    }

    /**
     * Writes the bitmap as PNG to a new file and returns a content Uri from FileProvider under the
     * "com.brilania.fileprovider" authority. getUriForFile throws IllegalArgumentException if the
     * file is outside the provider's configured paths, and the IOException catch here does not
     * handle that.
     */
    public Uri getBitmapFromDrawable(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "" + "IMG_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = FileProvider.getUriForFile(activity, "com.brilania.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Opens WaitAfterPayment. None of the payment details passed in are forwarded to it.
     */
    public void goForPaymentWait(String s, int i, String s1, String s2, String s3, JSONObject failureData) {
        startActivity(new Intent(activity, WaitAfterPayment.class));
    }

    /**
     * Reads the book id from the "id" query parameter of a deep link and marks the launch
     * with the notification flag.
     *
     * @param appLinkAction action of the app link intent
     * @param appLinkData   data uri of the app link intent
     * @return the book id, or -1 if none is present
     */
    private int getBookIdFromUri(String appLinkAction, Uri appLinkData) {
        int init_bookId = -1;
        if (appLinkAction != null && appLinkData != null) {
            Log.i(BookInfoActivity.class.getSimpleName(), "appLinkAction: " + appLinkAction + " appLinkData: " + appLinkData);
            String bookId = appLinkData.getQueryParameter("id");
            if (bookId != null && bookId.length() > 0) {
                Log.i(BookInfoActivity.class.getSimpleName(), "deep link bookId: " + bookId);
                intentFlag = "NOTIFICATION_FLAG";
                // Integer.parseInt throws NumberFormatException for a non-numeric id such as
                // "abc", and nothing here catches it. The flag is set before parsing, so it stays
                // set even if parsing throws.
                init_bookId = Integer.parseInt(bookId);
            }
        }
        return init_bookId;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. Only a notification launch then restarts
        // home through goToBottomBarActivity, which also adds the "From" extra that the toolbar
        // back path leaves out.
        super.onBackPressed();
        if (intentFlag != null && intentFlag.equals("NOTIFICATION_FLAG")) {
            goToBottomBarActivity();
        }
    }

    @Override
    public void updateDataForWishList() {

    }

    /**
     * Downloads the first URL's image on a background thread and returns null on an IOException.
     * onPostExecute then builds a top-to-bottom gradient from the palette's vibrant color (with
     * the given fallback) to the second ApiService.ColorArraytwo entry, and sets it as mainLay's
     * background.
     */
    public class GetBitmapFromURL extends AsyncTask<String, Void, Bitmap> {
        private Exception exception;

        protected Bitmap doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();

                return BitmapFactory.decodeStream(connection.getInputStream());

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Bitmap bitmap) {
            try {
                // Palette.generateAsync works on the bitmap from doInBackground. Exceptions, such
                // as one from a null bitmap, are only printed.
                Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {

                    public void onGenerated(Palette p) {
                        Color.parseColor("#767676");
                        int vibrantColor = p.getVibrantColor(0x1a1a1a);
                        int bottomColor = Color.parseColor(ApiService.ColorArraytwo[1]);
                        final int[] colors = {vibrantColor, bottomColor};
                        final GradientDrawable gradientDrawable = new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        gradientDrawable.setCornerRadius(0f);
                        mainLay.setBackground(gradientDrawable);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to add the book to the wishlist. A 200 reply with a success flag sets the
     * flag on the shared BookDetails and runs setBookDetails again, so the icon and the wishlist
     * listener switch to the remove path. A 200 reply with success false only restores the label.
     */
    public void callApiForWishList(int bookId, ImageView img_addWishList, String bookName, BookInfoModel.BookDetails bookDetails, ProgressBar progress_wishList, RelativeLayout lay_wish_txt) {
        Call<AddToWishListModel> call = HttpRef.createServiceWitHeader().addToWishList(bookId);
        call.enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (!isDestroyed()) {
                    // The spinner and label are restored first for every reply. The per-code
                    // branches below then only need to show messages.
                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            bookDetails.setBookInWishlist(true);
                            setBookDetails(bookDetails);
                            CustomToast.toastShort("" + bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                            progress_wishList.setVisibility(View.GONE);
                            lay_wish_txt.setVisibility(View.VISIBLE);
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
                        progress_wishList.setVisibility(View.GONE);
                        lay_wish_txt.setVisibility(View.VISIBLE);
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The mirror of callApiForWishList. A successful delete clears the wishlist flag and redraws,
     * so the next tap takes the add path. Error codes show the parsed server message.
     */
    public void removeApiForWishList(int bookId, ImageView img_addWishList, String bookName, BookInfoModel.BookDetails bookDetails, ProgressBar progress_wishList, RelativeLayout lay_wish_txt) {
        Call<DeleteBookFromWishListModel> call = HttpRef.createServiceWitHeader().deleteBookFromWishList(bookId);
        call.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {
                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            bookDetails.setBookInWishlist(false);
                            setBookDetails(bookDetails);
                            CustomToast.toastShort("" + bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                            progress_wishList.setVisibility(View.GONE);
                            lay_wish_txt.setVisibility(View.VISIBLE);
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
                        progress_wishList.setVisibility(View.GONE);
                        lay_wish_txt.setVisibility(View.VISIBLE);
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * Library add for shorts. Success marks the details as purchased and redraws, which updates
     * isPurchased so the next tap removes instead. The icon is also set to the remove image
     * directly, and success false shows a try-again toast.
     */
    private void addToLibrary(int bookId, String bookName, ImageView img_addWishList, BookInfoModel.BookDetails bookDetails) {
        Call<AddToLibraryModel> call = HttpRef.createServiceWitHeader().addToLibrary(bookId);
        call.enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (!isDestroyed()) {

                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            bookDetails.setPurchased(true);
                            progress_wishList.setVisibility(View.GONE);
                            setBookDetails(bookDetails);
                            img_addWishList.setImageResource(R.drawable.ic_remove_wishlist);
                            lay_wish_txt.setVisibility(View.VISIBLE);
                            CustomToast.toast("" + bookName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                        } else {
                            progress_wishList.setVisibility(View.GONE);
                            lay_wish_txt.setVisibility(View.VISIBLE);

                            CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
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
                        progress_wishList.setVisibility(View.GONE);
                        lay_wish_txt.setVisibility(View.VISIBLE);
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                if (!isDestroyed()) {
                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Library removal for shorts. It uses the delete-from-library endpoint, whose reply type is
     * shared with the wishlist delete. Success clears purchased, redraws and sets the add icon, so
     * the next tap adds again.
     */
    private void removeFromLibrary(int bookId, String bookName, ImageView img_addWishList, BookInfoModel.BookDetails bookDetails) {
        Call<DeleteBookFromWishListModel> call = HttpRef.createServiceWitHeader().deleteBookFromLibrary(bookId);
        call.enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                if (!isDestroyed()) {

                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            bookDetails.setPurchased(false);
                            setBookDetails(bookDetails);
                            progress_wishList.setVisibility(View.GONE);
                            lay_wish_txt.setVisibility(View.VISIBLE);

                            img_addWishList.setImageResource(R.drawable.ic_add_wishlist);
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
                        progress_wishList.setVisibility(View.GONE);
                        lay_wish_txt.setVisibility(View.VISIBLE);
                        CustomToast.toast(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {

                    progress_wishList.setVisibility(View.GONE);
                    lay_wish_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
