/*
 * Shows one paged list of books, where the section is chosen by the extras of the launching
 * intent. onCreate reads TABINDEX, the navigation flag, fragmentName and the filter language, and
 * from them sets bookType and the header. loadSection then sends each page request either to one
 * of several HomePageViewModel LiveData fetches or to a direct Retrofit call in callApi. Every
 * non-empty page is appended to dataModelFinal, and one adapter shows that list; the adapter calls
 * back through WishListRefresh for wishlist, library, click and payment actions, each of which
 * updates the Datum flags it is handed. onActivityResult applies changes made on the details
 * screen and retries after the connectivity screen, and onResume reloads from page one when a
 * static payment or book-open flag is set.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.RecommendedAndTrendingActivityAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AddToLibraryModel;
import com.brilania.model.AddToWishListModel;
import com.brilania.model.DeleteBookFromWishListModel;
import com.brilania.model.HomepageFeaturedBooksModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.model.RecommendedBookModel.Datum;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.PrintO;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hilt generates Hilt_RecommendedAndTrendingActivity as the base class, so field injection happens
 * in the generated onCreate before this class's body runs. Implementing the adapter's
 * WishListRefresh lets the adapter reach the network callbacks below, and the adapter receives
 * this activity as that listener when it is built.
 */
@AndroidEntryPoint
public class RecommendedAndTrendingActivity extends Hilt_RecommendedAndTrendingActivity implements RecommendedAndTrendingActivityAdapter.WishListRefresh {
    private static final String TAG = RecommendedAndTrendingActivity.class.getSimpleName();
    /**
     * Stays null until the first non-empty page arrives, then is built once around dataModelFinal.
     * The wishlist success paths and reloadSection check it for null before notifying, because a
     * click can only come from an existing row but a reload can happen before any page was shown.
     */
    RecommendedAndTrendingActivityAdapter recommendedAndTrendingAdapter;
    RecyclerView rv_books;
    ProgressBar progress_bar;
    /**
     * Set to this in onCreate so that anonymous Retrofit callbacks can reach resources and views.
     * callApi's callbacks skip all work while it is null.
     */
    Activity activity;
    LinearLayoutManager layoutManager;
    TextViewWithFont header_text;
    ImageView backButton;
    RelativeLayout loaderLay;
    /**
     * The TABINDEX extra, or 0 when that key is absent. Indices 0, 1, 2 and 4 have their own
     * branches in onCreate and loadSection, and any other value sets bookType to 2 and falls
     * through to callApi.
     */
    int fragmentIndex;
    /**
     * Filled only for indices 4 and 2, where it becomes headerText unchanged.
     */
    String headerString;
    ImageView img_notification;
    AppCompatCheckBox img_Like;
    ButtonWithProgress btn_Price;
    /**
     * Index into dataModel of the row that was last opened or sent to payment. onActivityResult
     * reads it together with dataModel, so both must come from the same adapter callback.
     */
    int isClickedPosition;
    private HomePageViewModel homePageViewModel;
    private List<HomepageFeaturedBooksModel.FeaturedBookData.FeaturedBookDetails> model;
    /**
     * The fragmentName extra. For index 4 it picks the homepage endpoint, and for index 2 the
     * shorts endpoint. For indices 0 and 1 it is compared with "trending" and "recommended" in
     * loadSection, and callApi turns it into the trending or recommended flag.
     */
    String fragmentName;
    /**
     * Starts at 1. onCreate sets it to 3 for index 0 and 1 for index 1. Indices 2 and 4 leave it
     * at 1, and every other index sets it to 2. callApi sends it to the server, and so does the
     * TRENDING branch of callShortsApis.
     */
    int bookType = 1;
    /**
     * Besides labelling the screen, callBookApis compares this text with Constants names to choose
     * its endpoint. Changing how the header is built in onCreate therefore changes which request
     * index 1 with navigation makes.
     */
    String headerText = "";
    /**
     * Holds either the latest page from a fetch or the list an adapter callback passed in. The
     * wishlist and library callbacks, and onActivityResult, search or index this field and not
     * dataModelFinal.
     */
    List<Datum> dataModel;
    /**
     * Every fetched page is appended to this list. The adapter is built once around this same
     * list, so later pages only need notifyDataSetChanged. A reload from onResume clears it first
     * and starts again from the first page.
     */
    List<Datum> dataModelFinal = new ArrayList<>();
    /**
     * Cover image base URL from the latest response. Java strings are immutable and the adapter
     * receives the value at construction, so later reassignments do not reach an adapter that
     * already exists.
     */
    String BaseURl = "";
    /**
     * Read in onCreate from the "SubscriptionPlans" preferences key "PlanId", with a default of 0.
     * It is passed to the adapter constructor and to callApi.
     */
    int GetPlanId = 0;
    /**
     * onCreate replaces the -1 with the "bookID" preference, which defaults to 0, before any
     * adapter is built. The adapter therefore never sees -1.
     */
    int freeSummaryId = -1;
    /**
     * Written only by openRazorPay, which stores the id of the book being paid for.
     */
    Integer bookId = -1;
    /**
     * Pages start at 1. The scroll listener raises the number before each further fetch, onResume
     * resets it to 1 before reloading, and onActivityResult reuses the current value.
     */
    int requiredPageNumber = 1;
    /**
     * The FILTER_LANG extra for indices 1, 2 and 4, and an empty string otherwise.
     * Bundle.getString returns null when the key is missing, so those indices can carry null into
     * the ViewModel calls.
     */
    private String homepageFilterLang = "";
    /**
     * The "Navigation Check for book" extra, false when absent. With index 1 it sends loadSection
     * to callBookApis, with index 0 to getInsightsFromLibrary, and for index 1 it also makes
     * headerText equal to fragmentName.
     */
    private boolean navigation =false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_recommended_and_trending);

        activity = this;
        StatusBarColor.DarkBar(this);

        loaderLay = findViewById(R.id.loaderlay);

        // The loader is shown before the first request. It is hidden by onResponseFetched, by
        // emptyResponse or onEmptyResponse, or by callApi's callbacks, depending on which fetch
        // path ran.
        loaderLay.setVisibility(View.VISIBLE);

        backButton = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        // This screen has no notification action, so the shared header's bell icon is removed from
        // the layout entirely.
        img_notification.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY blends the orange colour into the spinner drawable's own pixels, which keeps
        // its transparent areas transparent.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        loaderLay.setVisibility(View.VISIBLE);

        rv_books = findViewById(R.id.rv_book);

        // Scoped to this activity, so the ViewModel lives through configuration changes. Each
        // fetch method calls it for a LiveData and observes that with this activity as the
        // lifecycle owner.
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        // Gives the field an empty list, so a callback arriving before the first page finds a list
        // and not null.
        dataModel = new ArrayList<>();
        // Tells RecyclerView that its own size does not change with the adapter contents, so
        // appended pages do not trigger a full relayout of the view.
        rv_books.setHasFixedSize(true);
        // The scroll listener below receives this same manager and reads its item positions to
        // detect the end of the list.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_books.setLayoutManager(layoutManager);
        // Mode 0 is Context.MODE_PRIVATE. A missing "PlanId" yields 0.
        SharedPreferences subscriptionPlans = getSharedPreferences("SubscriptionPlans", 0);
        GetPlanId = subscriptionPlans.getInt("PlanId", 0);
        // With no extras at all, fragmentIndex stays 0, fragmentName stays null and headerText
        // stays "". loadSection then tests fragmentName with equals.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                fragmentIndex = extras.getInt("TABINDEX");
                navigation = extras.getBoolean("Navigation Check for book");
                // How the index maps: 0 gives bookType 3, and 1 gives bookType 1 and reads the
                // filter language. Both 4 and 2 read the header and filter language and keep
                // bookType at 1. Anything else, such as 3, gives bookType 2.
                if (fragmentIndex == 0) {
                    bookType = 3;
                } else if (fragmentIndex == 1) {
                    bookType = 1;
                    fragmentName = extras.getString("fragmentName");
                    homepageFilterLang = extras.getString(Constants.FILTER_LANG);
                } else if (fragmentIndex == 4) {
                    headerString = extras.getString("fragmentName");
                    homepageFilterLang = extras.getString(Constants.FILTER_LANG);
                } else if(fragmentIndex == 2 ){
                    headerString = extras.getString("fragmentName");
                    homepageFilterLang = extras.getString(Constants.FILTER_LANG);
                }else {
                    bookType = 2;
                }
                // Read for every index, so for index 1 this simply reads the same key again.
                fragmentName = extras.getString("fragmentName");
                // Worked cases: index 0 with "trending" shows Constants.NEW_NOTEWORTHY. Index 3
                // with "Summary" matches the ignore-case test and shows "Summary". Index 1 without
                // navigation and "recommended" passes every test and shows "Recommended for you".
                if (fragmentIndex == 4) {
                    headerText = headerString;
                } else if (fragmentIndex == 2) {
                    headerText = headerString;
                } else if (fragmentIndex == 1 && navigation) {
                    headerText = fragmentName;
                } else if (fragmentIndex == 0 && fragmentName.equals("trending")) {
                    headerText = Constants.NEW_NOTEWORTHY;
                } else if (fragmentIndex == 0 && fragmentName.equals(Constants.From_Library)) {
                    headerText = fragmentName;
                } else if (fragmentName.equalsIgnoreCase("summary")) {
                    headerText = "Summary";
                } else if (fragmentName.equals("trending")) {
                    headerText = "Trending";
                } else {
                    headerText = "Recommended for you";
                }
            } catch (Exception e) {
                PrintO.log(e.getLocalizedMessage());
            }
        }
        // Mode 0 is private. A missing "bookID" yields 0, and that value goes to the adapter.
        SharedPreferences freePickBookIDPref = activity.getSharedPreferences("FreePickBookID", 0);
        freeSummaryId = freePickBookIDPref.getInt("bookID", 0);

        // headerText must be final before loadSection runs, because callBookApis chooses its
        // endpoint from it.
        header_text.setText(headerText);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Fetches the first page, with requiredPageNumber still at 1.
        loadSection();
        // For indices 4 and 2 the loader is set visible again after the fetch has been started.
        if (fragmentIndex == 4 || fragmentIndex == 2) {
            loaderLay.setVisibility(View.VISIBLE);
        }
        // The page number is raised before the call because the fetch methods read the field,
        // while callApi receives it as an argument.
        rv_books.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(layoutManager) {
            @Override
            public void onScrolledToEnd() {
                requiredPageNumber++;
                loadSection();
            }
        });
    }

    /**
     * Index 0 asks for type 3 with an empty language, and every other index asks for type 1 with
     * homepageFilterLang. A success with a non-empty list goes through onSuccess. A null details
     * object, a null or empty list, or an exception thrown while appending only hides the loader.
     * ERROR hides the loader and toasts the server message, and any other status is ignored.
     */
    private void getTrendingInfo() {
        if (fragmentIndex == 0){
            // LiveData only delivers while this activity is at least started and drops the
            // observer on destroy. Each call, including every scroll to the end, registers a new
            // observer on the LiveData that call returns.
            homePageViewModel.getTrendingInfo(requiredPageNumber, 3, "").observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        // Catching here means a page that fails while being
                                        // appended ends with the loader hidden and not with a
                                        // crash.
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        onEmptyResponse();
                        try {
                            // Any failure to show the toast is caught and ignored, so the observer
                            // always reaches break.
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else {
            // Same handling as the index 0 branch, but with type 1 and the user's filter language.
            homePageViewModel.getTrendingInfo(requiredPageNumber, 1, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        onEmptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Fetches the insight recommendations page at requiredPageNumber. It applies the same checks
     * as getTrendingInfo: only a non-empty list is appended, and empty, null or failing results
     * just hide the loader.
     */
    private void callInsightsRecommended() {
        homePageViewModel.getInsightRecommendations(requiredPageNumber).observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    if (result.data.getBookDetails() != null) {
                        if (result.data.getBookDetails().getData() != null) {
                            if (result.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(result.data);
                                } catch (Exception e) {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                    } else {
                        onEmptyResponse();
                    }
                    break;
                case ERROR:
                    onEmptyResponse();
                    try {
                        Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Reached for index 0 with navigation. It asks the library endpoint for type 3 filtered by
     * language, and shows the loader itself because loadSection's other callers do not.
     */
    private void getInsightsFromLibrary() {
        loaderLay.setVisibility(View.VISIBLE);
        homePageViewModel.getBooksInLibraryAccordingToType(requiredPageNumber,3, homepageFilterLang).observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    if (result.data.getBookDetails() != null) {
                        if (result.data.getBookDetails().getData() != null) {
                            if (result.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(result.data);
                                } catch (Exception e) {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                    } else {
                        onEmptyResponse();
                    }
                    break;
                case ERROR:
                    onEmptyResponse();
                    try {
                        Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Chooses one of six endpoints by exact match of headerText with a Constants name. When no
     * name matches, no request starts and the loader shown here stays visible. The ERROR branches
     * call emptyResponse, which hides the loader the same way onEmptyResponse does.
     */
    private void callBookApis() {
        loaderLay.setVisibility(View.VISIBLE);
        // For index 1 with navigation, onCreate copied fragmentName into headerText, so this in
        // effect compares the name the caller passed.
        if(headerText.equals(Constants.Featured_Books)){
            homePageViewModel.getFeaturedBooks(requiredPageNumber,homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else if(headerText.equals(Constants.LATEST_RELEASES)){
            homePageViewModel.getDiscoverBooks(requiredPageNumber,homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else if (headerText.equals(Constants.Childer_Young_Adult)){
            homePageViewModel.getYoungAdultFictionBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else if (headerText.equals(Constants.BEST_SELLING_Non_Fiction)){
            homePageViewModel.getNonFictionBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else if (headerText.equals(Constants.Leadstart)){
            homePageViewModel.getLeadStartBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }else if (headerText.equals(Constants.From_Library)){
            // The same library endpoint as getInsightsFromLibrary, but with type 1 where that
            // method uses type 3.
            homePageViewModel.getBooksInLibraryAccordingToType(requiredPageNumber,1, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        if (result.data.getBookDetails() != null) {
                            if (result.data.getBookDetails().getData() != null) {
                                if (result.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(result.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }
                        break;
                    case ERROR:
                        emptyResponse();
                        try {
                            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Matches fragmentName against thirteen Constants names, in order, and the first match starts
     * a single request. A success passes result.data directly to onResponseFetched, which appends
     * nothing for a null or empty list. An error only hides the loader, with no message. No match
     * means no request and a loader that stays up.
     */
    private void callHomepageApis() {
        // fragmentName must not be null here, or this first equals call throws.
        if (fragmentName.equals(Constants.Featured_Books)) {
            homePageViewModel.getFeaturedBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Featured)) {
            homePageViewModel.getFeaturedShorts(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Free_Book)) {
            homePageViewModel.getFreeBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Discover_New_Books)) {
            homePageViewModel.getDiscoverBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Discover_Shorts)) {
            homePageViewModel.getDiscoverShorts(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Recommended_books)) {
            homePageViewModel.getRecommendedBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Recommended_Short)) {
            homePageViewModel.getRecommendedShorts(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Poetry)) {
            homePageViewModel.getBestInPoetry(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Fiction_Book)) {
            homePageViewModel.getFictionBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Non_Fiction_Books)) {
            homePageViewModel.getNonFictionBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Childer_Young_Adult)) {
            homePageViewModel.getYoungAdultFictionBooks(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.From_Library)) {
            // This branch uses getUserLibrary, whereas the From_Library branch of callBookApis
            // uses getBooksInLibraryAccordingToType.
            homePageViewModel.getUserLibrary(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        }else if(fragmentName.equals(Constants.Leadstart)){
            homePageViewModel.getLeadStartBooks(requiredPageNumber,homepageFilterLang).observe(this,result -> {
                switch (result.status){
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Two separate if chains run in turn: the first tests From_Library and Poetry, and the second
     * tests Featured, LATEST_RELEASES and TRENDING. Every name is therefore tested against the
     * second chain as well, whatever the first chain found. Results go straight to
     * onResponseFetched, and errors only hide the loader.
     */
    private void callShortsApis() {
        if (fragmentName.equals(Constants.From_Library)) {
            homePageViewModel.getShortFromMyLibrary(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.Poetry)) {
            homePageViewModel.getShortsBestInPoetry(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        }
        // A new if, not else-if, so this chain is evaluated even when a branch above has already
        // started a request.
        if (fragmentName.equals(Constants.Featured)) {
            homePageViewModel.getFeaturedShorts(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.LATEST_RELEASES)) {
            homePageViewModel.getDiscoverShorts(requiredPageNumber, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        } else if (fragmentName.equals(Constants.TRENDING)) {
            // For index 2 bookType is still 1 here, because onCreate sets no bookType for that
            // index.
            homePageViewModel.getTrendingInfo(requiredPageNumber, bookType, homepageFilterLang).observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        onResponseFetched(result.data);
                        break;
                    case ERROR:
                        emptyResponse();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /*method for Recommended/Trending Books Api Calling*/
    public void callApi(int bookType, String fragmentName,int planId, int requiredPageNumber) {
        // Without a network, the connectivity screen opens with request code 99 and no fetch
        // happens. onActivityResult then calls this method again with the page number current at
        // that time.
        if (!Constants.isNetworkAvailable(this)) {
            Intent checkNetworkConnection = new Intent(this, InternetConnectionCheckActivity.class);
            startActivityForResult(checkNetworkConnection, 99);
        } else {
            loaderLay.setVisibility(View.VISIBLE);
            // Every name other than exactly "trending" is sent as "recommended". A null
            // fragmentName throws here instead.
            String trendingFlag = fragmentName.equals("trending") ? "trending" : "recommended";
            // enqueue runs the request in the background. Retrofit on Android delivers onResponse
            // and onFailure on the main thread, which is why the views can be touched directly
            // there.
            HttpRef.createServiceWitHeader().getRecommendedBook(trendingFlag, bookType, requiredPageNumber).enqueue(new Callback<RecommendedBookModel>() {
                @Override
                public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                    if (activity != null) {
                        // Only a 200 with a body and a true success flag hides the loader. A 200
                        // whose success flag is false, and each error code, leaves the loader as
                        // it was.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                loaderLay.setVisibility(View.GONE);
                                // The page replaces dataModel and is copied into dataModelFinal,
                                // which is the list the adapter actually shows.
                                dataModel = response.body().getBookDetails().getData();
                                BaseURl = response.body().getCoverBaseUrl();
                                // The first non-empty page builds the adapter and attaches it.
                                // Every later non-empty page is appended and redrawn with
                                // notifyDataSetChanged. An empty page changes nothing.
                                if (recommendedAndTrendingAdapter == null) {
                                    if (dataModel != null) {
                                        if (!dataModel.isEmpty()) {
                                            dataModelFinal.addAll(dataModel);
                                            recommendedAndTrendingAdapter = new RecommendedAndTrendingActivityAdapter(activity, dataModelFinal, BaseURl, RecommendedAndTrendingActivity.this, planId, freeSummaryId);
                                            rv_books.setAdapter(recommendedAndTrendingAdapter);
                                        }
                                    }
                                } else {
                                    if (dataModel != null) {
                                        if (!dataModel.isEmpty()) {
                                            dataModelFinal.addAll(dataModel);
                                            recommendedAndTrendingAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 400) {
                            // Codes 400, 401, 403, 404, 500, 503 and 504 each toast the parsed
                            // error body. Any other non-200 code produces no message.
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
                public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                    if (activity != null) {
                        // A failed call hides the loader and gives no message.
                        loaderLay.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /*method for wishlist button delete click api calling*/
    @Override
    public void removeApiForWishList(Integer id, AppCompatCheckBox img_Like, String bookName, List<Datum> dataModel) {
        // The adapter supplies its own list. Pointing dataModel at it means the id search in
        // onResponse runs over the rows the adapter shows.
        this.dataModel = dataModel;
        HttpRef.createServiceWitHeader().deleteBookFromWishList(id).enqueue(new Callback<DeleteBookFromWishListModel>() {
            @Override
            public void onResponse(Call<DeleteBookFromWishListModel> call, Response<DeleteBookFromWishListModel> response) {
                // Skips all UI work when the response arrives after the activity has been
                // destroyed.
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Every row whose id equals id has its wishlist flag cleared and shows
                            // its own toast. A book listed twice therefore gives two toasts, and
                            // an absent id gives none.
                            for (int i = 0; i < RecommendedAndTrendingActivity.this.dataModel.size(); i++) {
                                if (id.equals(RecommendedAndTrendingActivity.this.dataModel.get(i).getId())) {
                                    RecommendedAndTrendingActivity.this.dataModel.get(i).setInWishlist(false);
                                    CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);

                                }
                            }
                            // Redraws all rows so that the like state follows the changed flags.
                            if (recommendedAndTrendingAdapter != null) {
                                recommendedAndTrendingAdapter.notifyDataSetChanged();
                            }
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
                        // Codes not listed above fall through to the generic try-again toast.
                        CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBookFromWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A failure leaves the flags untouched, and notifyDataSetChanged redraws the
                    // rows from them. The adapter is not null-checked here because a row click
                    // implies that it exists.
                    recommendedAndTrendingAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    /*method for wishlist api calling*/
    @Override
    public void callApiForWishList(Integer id, AppCompatCheckBox img_Like, String bookName, List<Datum> dataModel) {
        // Same pattern as removeApiForWishList, except that a success sets the flag to true for
        // each row whose id matches.
        this.dataModel = dataModel;
        HttpRef.createServiceWitHeader().addToWishList(id).enqueue(new Callback<AddToWishListModel>() {
            @Override
            public void onResponse(Call<AddToWishListModel> call, Response<AddToWishListModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Each matching row is flagged and shows a short toast, so duplicates
                            // of one id each get their own toast.
                            for (int i = 0; i < RecommendedAndTrendingActivity.this.dataModel.size(); i++) {
                                if (id.equals(RecommendedAndTrendingActivity.this.dataModel.get(i).getId())) {
                                    RecommendedAndTrendingActivity.this.dataModel.get(i).setInWishlist(true);
                                    CustomToast.toastShort(bookName + " " + activity.getResources().getString(R.string.book_add_wishlist), activity);
                                }
                            }
                            if (recommendedAndTrendingAdapter != null) {
                                recommendedAndTrendingAdapter.notifyDataSetChanged();
                            }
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
            }

            @Override
            public void onFailure(Call<AddToWishListModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // As in the remove case, the rows are redrawn from flags that did not change.
                    recommendedAndTrendingAdapter.notifyDataSetChanged();
                    CustomToast.toastFragment(activity.getResources().getString(R.string.please_try_again), activity);
                }
            }
        });
    }

    /*method for Add to my library api calling*/
    @Override
    public void addToMyLibrary(Integer booId, ButtonWithProgress btn_Price, String bookName, int position, List<Datum> dataModel) {
        // Unlike the wishlist callbacks, this one trusts position and not a search. The flag is
        // set only when the row at position still carries booId, while the button text changes on
        // any success.
        this.dataModel = dataModel;
        HttpRef.createServiceWitHeader().addToLibrary(booId).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // get(position) throws if the list passed in has fewer than position +
                            // 1 rows by the time the response arrives.
                            if (booId.equals(RecommendedAndTrendingActivity.this.dataModel.get(position).getId())) {
                                RecommendedAndTrendingActivity.this.dataModel.get(position).setPurchased(true);
                                CustomToast.toastFragment(bookName + " " + activity.getResources().getString(R.string.short_add_library), activity);
                            }
                            // Prefixing "" makes a String of the resource text. The button passed
                            // in by the adapter is updated directly, without notifying the
                            // adapter.
                            btn_Price.setText("" + activity.getResources().getString(R.string.in_library));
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
            }

            @Override
            public void onFailure(Call<AddToLibraryModel> call, Throwable t) {
                if (!isDestroyed()) {
                }
            }
        });
    }

    /*method for Remove from my library api calling*/
    @Override
    public void RemoveToMyLibrary(Integer booId, ButtonWithProgress btn_Price, String bookName, int position, List<Datum> dataModel) {
        // Mirrors addToMyLibrary. On a success it clears the purchased flag at position when the
        // id there matches, and it resets the button to the add-to-library text.
        this.dataModel = dataModel;
        HttpRef.createServiceWitHeader().removeToLibrary(booId).enqueue(new Callback<AddToLibraryModel>() {
            @Override
            public void onResponse(Call<AddToLibraryModel> call, Response<AddToLibraryModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        // As in addToMyLibrary, a row that moved away from position is left with
                        // its old flag.
                        if (booId.equals(RecommendedAndTrendingActivity.this.dataModel.get(position).getId())) {
                            RecommendedAndTrendingActivity.this.dataModel.get(position).setPurchased(false);
                            CustomToast.toastShortFragment(bookName + " " + activity.getResources().getString(R.string.book_deleted_from_wishlist), activity);
                        }
                        // The text is set on the button object passed in, even when the id check
                        // above did not match.
                        btn_Price.setText("" + activity.getResources().getString(R.string.plus_library));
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

    /*stores the clicked item and opens its book details screen*/

    @Override
    public void getClickedPosition(Datum datum, int isClickedPosition, AppCompatCheckBox img_Like, ButtonWithProgress btn_price, List<Datum> dataModel) {
        // The row's checkbox, button, position and list are kept so that onActivityResult can
        // update that exact row when the details screen returns with request code 5.
        this.img_Like = img_Like;
        this.isClickedPosition = isClickedPosition;
        this.btn_Price = btn_price;
        this.dataModel = dataModel;
        Intent bookFragmentInfo = new Intent(activity, BookInfoSectionsActivity.class);
        // BOOK_ID and the book type identify the book to open. "NotFreePick" is passed as the
        // "Free" extra.
        bookFragmentInfo.putExtra("BOOK_ID", datum.getId());
        bookFragmentInfo.putExtra(Constants.BOOK_TYPE, datum.getBookType());
        bookFragmentInfo.putExtra("Free", "NotFreePick");
        // Started through activity, which is this same activity, so the result reaches this
        // onActivityResult.
        activity.startActivityForResult(bookFragmentInfo, 5);
    }


    /*stores the selected item and starts the Razorpay payment*/

    @Override
    public void openRazorPay(Datum razor_bookName, String razorAmount, int bookId, AppCompatCheckBox img_Like, ButtonWithProgress btn_price, int isClickedPosition) {
        // Stores the same row state as getClickedPosition together with the book id, then hands
        // the book and amount to FolioReaderHelper. No result comes back here; if
        // Constants.isPaymentSuccess is set when this screen resumes, onResume reloads the whole
        // list.
        this.img_Like = img_Like;
        this.btn_Price = btn_price;
        this.bookId = bookId;
        this.isClickedPosition = isClickedPosition;
        FolioReaderHelper.getInstance().openRazorPay(razor_bookName, razorAmount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flags are cleared before reloading, so the next resume does not reload again.
        // Both cases clear the list and reload the section that fragmentIndex chose from the
        // first page.
        if (Constants.isPaymentSuccess) {
            // The payment flag is tested first. When both flags are set, only isPaymentSuccess is
            // cleared, and isBookOpen stays set until the next resume reloads again.
            Constants.isPaymentSuccess = false;
            loaderLay.setVisibility(View.VISIBLE);
            reloadSection();
        } else if (Constants.isBookOpen) {
            Constants.isBookOpen = false;
            loaderLay.setVisibility(View.VISIBLE);
            reloadSection();
        }
    }

    /**
     * Clearing dataModelFinal, the list the adapter holds, and notifying at once keeps the adapter
     * from pointing at rows that are gone while the first page loads. The adapter is kept, so the
     * reloaded page goes through the append branch.
     */
    private void reloadSection() {
        dataModelFinal.clear();
        // Without this reset the reload would fetch whichever page the scrolling had reached, not
        // the first.
        requiredPageNumber = 1;
        if (recommendedAndTrendingAdapter != null) {
            recommendedAndTrendingAdapter.notifyDataSetChanged();
        }
        loadSection();
    }

    /**
     * Fetches page requiredPageNumber of the section that fragmentIndex and fragmentName chose.
     * The order of these tests matters. Index 4 goes to the homepage endpoints and index 2 to the
     * shorts endpoints, both chosen by fragmentName. Index 1 or 0 with the navigation flag goes to
     * callBookApis or the library. Only after that are the "trending" and "recommended" names
     * tested, so index 1 with "trending" reaches getTrendingInfo only when navigation is false.
     */
    private void loadSection() {
        if (fragmentIndex == 4) {
            callHomepageApis();
        } else if (fragmentIndex == 2) {
            callShortsApis();
        } else if (fragmentIndex == 1 && navigation) {
            callBookApis();
        } else if (fragmentIndex == 0 && navigation) {
            getInsightsFromLibrary();
        } else if (fragmentIndex == 1 && fragmentName.equals("trending")) {
            getTrendingInfo();
        } else if (fragmentIndex == 0 && fragmentName.equals("recommended")) {
            callInsightsRecommended();
        } else if (fragmentIndex == 0 && fragmentName.equals("trending")) {
            getTrendingInfo();
        } else {
            // The fallback. For example, index 1 with "recommended" and no navigation calls
            // callApi with bookType 1, and index 3 calls it with bookType 2 and the saved plan id.
            callApi(bookType, fragmentName, GetPlanId, requiredPageNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 comes from getClickedPosition's details screen. The int under "keyName" selects
        // the change: 1 and 2 clear and set the wishlist flag, 3 and 4 clear and set purchased, 5
        // hides the row's buttons and marks it purchased, and 6 marks it purchased with the
        // in-library text.
        if (requestCode == 5 && data != null) {
            Integer checkValue = -1;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Bundle.getInt yields 0 for a missing key, and a null bundle leaves -1. Neither
                // value matches a case, so such results change nothing.
                checkValue = bundle.getInt("keyName");
            }
            if (checkValue != null) {
                if (checkValue == 1) {
                    // These views are the ones stored at click time. The model flag is changed
                    // alongside the view, so a rebind of the row shows the same state.
                    img_Like.setChecked(false);
                    dataModel.get(isClickedPosition).setInWishlist(false);
                } else if (checkValue == 2) {
                    img_Like.setChecked(true);
                    dataModel.get(isClickedPosition).setInWishlist(true);
                } else if (checkValue == 4) {
                    dataModel.get(isClickedPosition).setPurchased(true);
                    btn_Price.setText("" + activity.getResources().getString(R.string.in_library));
                } else if (checkValue == 3) {
                    dataModel.get(isClickedPosition).setPurchased(false);
                    btn_Price.setText("" + activity.getResources().getString(R.string.plus_library));
                } else if (checkValue == 5) {
                    // Hides both the price button and the like box for this row, and marks the
                    // book as purchased and no longer wishlisted.
                    btn_Price.setVisibility(View.GONE);
                    img_Like.setVisibility(View.GONE);
                    dataModel.get(isClickedPosition).setInWishlist(false);
                    dataModel.get(isClickedPosition).setPurchased(true);
                } else if (checkValue == 6) {
                    dataModel.get(isClickedPosition).setPurchased(true);
                    btn_Price.setText("" + activity.getResources().getString(R.string.in_library));
                }
            }
        } else if (requestCode == 99) {
            // Called for any result code from the connectivity screen. It always uses callApi,
            // even for indices that normally fetch through the ViewModel, and it asks for the
            // current requiredPageNumber.
            callApi(bookType, fragmentName, GetPlanId, requiredPageNumber);

        }
    }

    /**
     * Shared by the ViewModel fetch paths. Example: a first page of 10 books builds the adapter
     * over 10 rows. A second page of 10 makes dataModelFinal 20 and redraws. A null or empty page
     * hides the loader and adds nothing.
     */
    private void onResponseFetched(RecommendedBookModel data) {
        loaderLay.setVisibility(View.GONE);
        BaseURl = data.getCoverBaseUrl();
        // getBookDetails must not be null here. The getTrendingInfo-style callers check it first,
        // while the callHomepageApis and callShortsApis observers pass result.data straight in.
        dataModel = data.getBookDetails().getData();
        if (recommendedAndTrendingAdapter == null) {
            if (dataModel != null) {
                if (!dataModel.isEmpty()) {
                    dataModelFinal.addAll(dataModel);
                    recommendedAndTrendingAdapter = new RecommendedAndTrendingActivityAdapter(activity, dataModelFinal, BaseURl, this, GetPlanId, freeSummaryId);
                    rv_books.setAdapter(recommendedAndTrendingAdapter);
                }
            }
        } else {
            if (dataModel != null) {
                if (!dataModel.isEmpty()) {
                    dataModelFinal.addAll(dataModel);
                    recommendedAndTrendingAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Public entry that the checked fetch paths use; it behaves exactly like onResponseFetched.
     */
    public void onSuccess(RecommendedBookModel data) {
        onResponseFetched(data);
    }

    /**
     * Used by the ERROR branches of callBookApis, callHomepageApis and callShortsApis; it only
     * hides the loader.
     */
    private void emptyResponse() {
        loaderLay.setVisibility(View.GONE);
    }

    /**
     * Used by the checked fetch paths for empty, null or failed results; its effect is the same as
     * emptyResponse.
     */
    public void onEmptyResponse() {
        loaderLay.setVisibility(View.GONE);
    }

    /**
     * Empty override; pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
