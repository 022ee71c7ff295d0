/*
 * Holds shared static values: intent and bundle keys, report subject strings, banner type numbers
 * and home section titles. It also keeps mutable flags that screens set and read to pass state to
 * one another, plus a connectivity check.
 */
package com.brilania.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide keys, section names and state flags. The section names are also shown as headers, so
 * they are readable titles; each must stay distinct because screens pick their API by comparing
 * them.
 */
public class Constants {

    /**
     * Request code for the store screen that InAppUpdate opens for a flexible update, so the
     * activity's result can be told apart.
     */
    public static final int APP_UPDATE_FLEXIBLE = 530;

    // HMAC key for sample-download signatures; also the preference name the signature is kept
    // under. The real key is not part of this source tree.
    public static String hashHmacKey = "YOUR_HMAC_KEY";

    public static final String PLATFORM = "android";

    // Intent and bundle keys
    public static final String BOOK_TYPE = "BOOK_TYPE";
    /**
     * Each key's value is its own name, so the keys stay distinct as long as the names do.
     */
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    public static final String FILTER_LANG = "FILTER_LANG";
    public static final String CATEGORY_IN_HOME = "CATEGORY_IN_HOME";
    public static final String REVIEW_ID = "REVIEW_ID";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String FROM_DEEPLINKPOST = "FROM_DEEPLINKPOST";
    public static final String WISHLIST_TYPE = "WISHLIST_TYPE";
    public static final String WISHLIST_NAME = "WISHLIST_NAME";
    public static final String WISHLIST_CATEGORY = "WISHLIST_CATEGORY";

    // What a report is about
    public static final String IS_COMMENT = "comment";
    public static final String IS_REVIEW = "review";

    // banner_type values; book, short and insight equal the book_type sent with them
    public static final int Banner_Type_Book = 1;
    public static final int Banner_Type_Short = 2;
    public static final int Banner_Type_Insight = 3;
    public static final int Banner_Type_URL = 4;
    public static final int Banner_Type_Collection = 5;

    // Home page sections
    public static final String Featured_Books = "Featured Books";
    /**
     * Values differ from names in places; Recommended_books, for example, reads "Recommended for
     * You". Comparisons use the value, so changing a title changes which section matches.
     */
    public static final String Recommended_books = "Recommended for You";
    public static final String Free_Book = "Free Books";
    public static final String Discover_Books = "Discover Books";
    public static final String Collections = "Collections";
    public static final String Featured = "Featured";
    public static final String Recommended_Short = "Recommended Shorts";
    public static final String Leadstart = "Leadstart Books";
    public static final String Poetry = "Poetry";
    public static final String Discover_Shorts = "Discover Shorts";
    public static final String From_Library = "From the Library";
    public static final String Discover_New_Books = "Discover New Books";
    public static final String Non_Fiction_Books = "Non-Fiction";
    public static final String Fiction_Book = "Fiction";
    public static final String Childer_Young_Adult = "Children & Young Adult";
    public static final String LATEST_RELEASES = "Latest Releases";
    public static final String POPULAR_AUTHORS = "Popular Authors";
    public static final String BEST_SELLING_Non_Fiction = "Best Selling Non-Fiction";
    public static final String NEW_NOTEWORTHY = "New & Noteworthy";
    public static final String TRENDING = "Trending";
    public static final String Poetry_Shorts = "Poetry Shorts";
    public static final String From_Library_Shorts = "From the Library Shorts";
    public static final String Collections_Shorts = "Shorts Collections";
    public static final String Shorts_Popular_Author = "Shorts Popular Authors";

    // Shared state
    public static boolean isSubscribed = false;
    /**
     * These flags are plain statics shared by every screen in the process; each value lasts until
     * some code reassigns it or the process ends.
     */
    public static boolean isPaymentSuccess = false;
    public static boolean isPaymentSuccessForRecommended = false;
    public static boolean isShareSuccess = false;
    public static boolean sendStatus = false;
    public static boolean isBookOpen = false;
    public static boolean IS_SAMPLE_READING = false;
    public static boolean OthersProfileRequest = false;
    public static boolean isPermissionDialogShow = false;
    public static boolean isCropImageCalled = false;
    public static boolean isRecentlyViewedData = false;
    public static boolean isMyLibraryData = false;
    public static boolean isWishListData = false;
    public static boolean isDoWorkCalled = false;
    public static boolean isPromoted = false;
    public static boolean isAfterFilter = false;
    public static boolean redemCodeDone = false;
    public static boolean socialLogin = false;
    /**
     * inHomeSection starts true, so the home tab counts as current before any section switch sets
     * these flags.
     */
    public static boolean inHomeSection = true;
    public static boolean inBookSection = false;
    public static boolean inShortsSection = false;
    public static boolean inInsightsSection = false;
    public static int count = 0;

    /**
     * Returns false for a null context or a missing ConnectivityManager. It returns true only when
     * an active network reports itself connected, which shows a connection, not that a given
     * server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
