/*
 * Opens books in the in-app reader and records reading progress. Each public entry point stores
 * the chosen book's id, name, reader type and source model in instance fields, then either opens a
 * local copy, downloads one, or starts CheckoutActivity. Downloads are first written as plain
 * books/temp.epub, then encrypted with the user's auth value into <id>.epub. Before each open, the
 * saved position is looked up on the server, and open() decrypts into books/temp-<id>.epub and
 * hands that file to SkyReader. SkyReader reports reading events back through folioBookEvent,
 * which updates the local book table and posts a reader log.
 */
package com.brilania.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.pvryan.easycrypt.ECResultListener;
import com.pvryan.easycrypt.symmetric.ECSymmetric;
import com.sylevio.skytj.FolioBookEvent;
import com.sylevio.skytj.FolioBookEventModel;
import com.sylevio.skytj.SkyReader;
import com.sylevio.skytj.SkyReaderBookEventListener;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.app.AppController;
import com.brilania.di.ApiServiceInterface;
import com.brilania.model.BookInfoModel;
import com.brilania.model.CategoriesListModel;
import com.brilania.model.CollectionFragmentModel;
import com.brilania.model.FolioSampleReaderLogModel;
import com.brilania.model.GenreActivityModel;
import com.brilania.model.NewSearchModel;
import com.brilania.model.POSPageModel.WishlistBooksModel;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.model.WishListModel;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.CheckoutActivity;
import com.brilania.ui.home.ContinueReadingFragment;

import dagger.hilt.EntryPoints;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the payment tracker through paymentCompleted and the SkyReader event listener through
 * folioBookEvent. All flow state lives in fields of the single instance from getInstance. Every
 * entry point, HTTP callback and AsyncTask reads and writes the same bookId_, paths, models and
 * listeners. A new entry call made while callbacks for an earlier book are still pending changes
 * the values those callbacks see when they run.
 */
public class FolioReaderHelper implements FolioReaderHelperPaymentStateTracker, SkyReaderBookEventListener {
    private static final String TAG = FolioReaderHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance and cached for the rest of the process.
     */
    private static FolioReaderHelper folioReaderHelperInstance = null;

    /**
     * Obtained once in the constructor from SkyReader.getInstance; open() passes it the decrypted
     * file path and the reading state gathered by the lookups.
     */
    SkyReader skyReader;
    ApiService apiService;
    /**
     * Shared HMAC helper; setDownloadEnvironment generates a new token into it before each sample
     * download and reads the token back from it.
     */
    HmacHash hmacHashToken;
    /**
     * Passed as the key to generateHashWithHmac256, and also used as the preference key under
     * which setDownloadEnvironment saves the resulting token.
     */
    String hashHmacPrivateKey;
    /**
     * bookType is the numeric reader type passed to SkyReader, and is distinct from the String
     * field type that names the source screen. writtenType is assigned only in sample mode by
     * openBookFromPOD and is read only by openSampleBook.
     */
    Integer bookType,writtenType;

    /**
     * First-choice target for raiseError. continueReadingBook sets it to null, so errors on that
     * path fall through to the stored context or fragment.
     */
    private FolioReaderHelperOnErrorCallback errorListener;

    /**
     * Private, so instances come only from getInstance. Registering as SkyReader's book event
     * listener here means reader events reach folioBookEvent. The three lookups below are resolved
     * once and reused for every later call on this instance.
     */
    private FolioReaderHelper() {

        this.skyReader = SkyReader.getInstance();
        this.skyReader.setSkyReaderBookEventListener(this);

        this.apiService = getApiService();
        this.hmacHashToken = getHmacHashToken();
        this.hashHmacPrivateKey = getHashHmacPrivateKey();
    }

    /**
     * Each of these getters asks Hilt's EntryPoints for ApiServiceInterface on the application
     * context from FacebookSdk, returning what that entry point provides at call time. Within this
     * class, only this one is called again after construction, by setDownloadEnvironment, after a
     * fresh token has been stored.
     */
    public ApiService getSampleDownloadApiService(){
        return EntryPoints.get(FacebookSdk.getApplicationContext(), ApiServiceInterface.class).getHmacApiService();
    }


    public String getHashHmacPrivateKey(){
        return EntryPoints.get(FacebookSdk.getApplicationContext(), ApiServiceInterface.class).getHmacHashKey();
    }

    public ApiService getApiService(){
        return EntryPoints.get(FacebookSdk.getApplicationContext(), ApiServiceInterface.class).getApiService();
    }

    public HmacHash getHmacHashToken(){
        return EntryPoints.get(FacebookSdk.getApplicationContext(), ApiServiceInterface.class).getHmacHash();
    }


    /**
     * Replaces the first-choice error target. It stays in place until it is replaced again or
     * until continueReadingBook clears it.
     */
    public void setErrorListener(FolioReaderHelperOnErrorCallback folioReaderHelperOnErrorCallback) {
        this.errorListener = folioReaderHelperOnErrorCallback;
    }

    private FolioReaderLastReadLocationListener lastReadLocationListener;

    /**
     * The stored activity, cast to BookLoader. The download error paths reassign it from activity
     * just before calling sendStatus, so the value set at entry is not the only one used.
     */
    BookLoader bookLoader;

    /**
     * Implemented by the activities passed to openBookFromPOD and openBookFromWishlist, which cast
     * them without a check; an activity that does not implement it throws ClassCastException at
     * entry. sendStatus always receives Constants.sendStatus, which the error paths set to false
     * first.
     */
    public interface BookLoader {
        public void sendStatus(boolean flag);
    }


    public void setLastReadLocationListener(FolioReaderLastReadLocationListener lastReadLocationListener) {
        this.lastReadLocationListener = lastReadLocationListener;
    }

    /**
     * Points at this same instance, so a caller that obtains the tracker through the getter
     * reaches paymentCompleted below.
     */
    private FolioReaderHelperPaymentStateTracker folioReaderHelperPaymentStateTracker = this;

    public FolioReaderHelperPaymentStateTracker getFolioReaderHelperPaymentStateTracker() {
        return folioReaderHelperPaymentStateTracker;
    }


    /**
     * Synchronized, so two threads calling at the same time cannot each construct an instance and
     * each register a SkyReader listener; every later call returns the cached object.
     */
    public static synchronized FolioReaderHelper getInstance() {
        if (folioReaderHelperInstance == null) {
            folioReaderHelperInstance = new FolioReaderHelper();
        }

        return folioReaderHelperInstance;
    }

    /**
     * Name passed to SkyReader. It is set by continueReadingBook, openBookFromPOD,
     * openBookFromWishlist, openRazorPay and openRazorPayFromRecentAdded.
     */
    String bookName = "";
    /**
     * Passed to SkyReader unchanged. The POD and wish list entry points set it to false;
     * continueReadingBook uses the caller's value.
     */
    boolean isConnectionAvailable;
    /**
     * Source label such as "BookInfoPage" or "WishList". The entry points pass it to
     * validatePurchaseAndOpenBook, which branches on it, and it is also sent to CheckoutActivity
     * as FROM.
     */
    String type = "";
    /**
     * readLocation is where the reader opens. Entry points reset or set it, and callApi or
     * getSampleReaderLog may overwrite it from the server before open() reads it. baseUrl is the
     * cover host prefix that the openRazorPay methods store for checkout cover URLs.
     */
    String readLocation = "", baseUrl;

    /**
     * Reopens a book from the continue-reading list as not purchased. It stores context and
     * fragment as raiseError's fallback targets and uses location, not lastReadLocation, as the
     * read position. bookTypee must be a decimal string: "2" becomes 2, while null or text such as
     * "epub" makes Integer.valueOf throw before anything is opened.
     */
    public void continueReadingBook(int bookId, String lastReadLocation, Context context, ContinueReadingFragment continueReadingFragment,
                                    String location, String bookTypee, String bookName1, boolean isConnectionAvailable1) {

        this.continueReadingFragment = continueReadingFragment;
        this.bookName = bookName1;
        this.context = context;
        this.readLocation = location;
        errorListener = null;
        bookId_ = bookId;
        isConnectionAvailable = isConnectionAvailable1;
        bookType = Integer.valueOf(bookTypee);

        // The encrypted copy sits directly in the app's external files folder as <id>.epub; for
        // book 42 that is .../files/42.epub. ePubFile is the file that open() decrypts.
        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + bookId_
                + ".epub";
        ePubFile = new File(ePubFilePath);

        if (lastReadLocation == null) {
            BookDetailsModel roomBookDetails = DatabaseClient
                    .getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                    .bookDetailsDao().findByBookId(bookId_);

            if (roomBookDetails != null) {
                if (roomBookDetails.getRead_locator() != null && !roomBookDetails.getRead_locator().isEmpty()) {
                    roomBookDetails.getRead_locator();
                }
            }
        }
        // A file already on disk skips the download. Opening it as not purchased means the
        // non-sample path opens at once with no server location lookup, and the sample path asks
        // for the sample log first.
        if (ePubFile.exists()) {

            if (this.readLocation != null) {
                openBook(false);
            } else {
                openBook(false);
            }

        } else {
            // getBook(false) downloads and encrypts the book, then calls openBook(false) with the
            // same flag.
            getBook(false);
        }
    }


    /**
     * Last model stored by openBookFromPOD. validatePurchaseAndOpenBook reads it for the
     * sample-mode path and, when it is not null, for the Promoted extra of every checkout intent.
     */
    private BookInfoModel bookInfoModel;

    /**
     * Starts opening from a book info model. With a null model it only resets
     * isConnectionAvailable, type and readLocation. Otherwise it stores id, description, reader
     * type and name, casts the activity to BookLoader, and continues in
     * validatePurchaseAndOpenBook with "BookInfoPage".
     */
    public void openBookFromPOD(BookInfoModel bookInfoModel, Activity activity) {
        isConnectionAvailable = false;
        this.type = "BookInfoPage";
        this.readLocation = "";

        // writtenType is refreshed only in sample mode and only with a non-null value. The model
        // null check comes before getBookDetails is called, so a null model is never dereferenced
        // here.
        if (Constants.IS_SAMPLE_READING && bookInfoModel != null && bookInfoModel.getBookDetails().getWrittenType() != null){
            writtenType = bookInfoModel.getBookDetails().getWrittenType();
        }

        if (bookInfoModel != null) {
            bookId_ = bookInfoModel.getBookDetails().getId();
            this.bookInfoModel = bookInfoModel;
            this.activity = activity;
            bookLoader = (FolioReaderHelper.BookLoader) activity;


            aboutBook = bookInfoModel.getBookDetails().getDescription();
            bookType = bookInfoModel.getBookDetails().getBookType();
            bookName = bookInfoModel.getBookDetails().getName();
            validatePurchaseAndOpenBook("" + type);
        }

    }

    /**
     * Used for toasts, BookLoader callbacks and broadcasts. It also gates whether network failures
     * in callApi and getSampleReaderLog still open the book. Only the POD and wish list entry
     * points assign it.
     */
    Activity activity;
    String aboutBook = "";

    private WishlistBooksModel.WishListBookDetails.WishlistBookData wishlistNewBookData;

    /**
     * Works like openBookFromPOD for a wish list item, but without a null check on the item.
     * validatePurchaseAndOpenBook then routes the "WishListNew" label straight to checkout,
     * without any purchase test.
     */
    public void openBookFromWishlist(WishlistBooksModel.WishListBookDetails.WishlistBookData wishlistNewBookData, Activity activity) {

        isConnectionAvailable = false;
        this.type = "WishListNew";
        this.readLocation = "";
        bookId_ = wishlistNewBookData.getId();
        this.wishlistNewBookData = wishlistNewBookData;
        this.activity = activity;
        bookLoader = (FolioReaderHelper.BookLoader) activity;
        aboutBook = wishlistNewBookData.getDescription();
        bookType = wishlistNewBookData.getBookType();
        bookName = wishlistNewBookData.getName();
        validatePurchaseAndOpenBook("" + type);

    }

    /**
     * Caches a book's metadata in the local table after a download. It starts a cover download
     * when no cover file exists yet, then inserts or updates the row on a background AsyncTask.
     * Every lookup uses the shared bookId_, not the id inside bookDetails.
     */
    private void storeBookDetailsOnRoom(BookInfoModel bookDetails) {
        String imageType = null;

        // The extension is the text after the first dot of the front cover path. For example,
        // "covers/a1.jpg" splits into "covers/a1" and "jpg", so the local cover becomes
        // <bookId_>.jpg in the Pictures folder.
        if (bookDetails.getBookDetails().getBookCovers() != null) {
            if (bookDetails.getBookDetails().getBookCovers().getFrontCover() != null) {
                if (bookDetails.getBookDetails().getBookCovers().getFrontCover().contains(".")) {
                    imageType = bookDetails.getBookDetails().getBookCovers().getFrontCover().split("\\.")[1];
                }
            }
        }

        File imageNameFile = new File(AppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + bookId_ + "." + imageType);

        if (bookDetails.getBookDetails().getBookCovers() != null) {
            if (bookDetails.getBookDetails().getBookCovers().getFrontCover() != null) {
                if (!imageNameFile.exists()) {
                    String imageUrl = bookDetails.getCoverBaseUrl() + bookDetails.getBookDetails().getBookCovers().getFrontCover();
                    storeBookCover(imageUrl, imageType);
                }
            }
        }

        // The table work runs in doInBackground, off the main thread. bookId_ is read when the
        // task runs, not when it is created. The cover download started above runs at the same
        // time, and its callback updates the row only if the row already exists by then.
        class saveBookDetailsOnRoom extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                BookDetailsModel roomBookDetails = DatabaseClient.
                        getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                        .bookDetailsDao()
                        .findByBookId(bookId_);

                if (roomBookDetails == null) {

                    BookDetailsModel bookDetailsModel = new BookDetailsModel();
                    if (bookDetails.getBookDetails().getBookCovers() != null) {
                        if (bookDetails.getBookDetails().getBookCovers().getFrontCover() != null) {
                            String imageUrl = "https://" + bookDetails.getCoverBaseUrl() + bookDetails.getBookDetails().getBookCovers().getFrontCover();
                            bookDetailsModel.setCove_image_url(imageUrl);
                        }
                    }
                    bookDetailsModel.setName(bookDetails.getBookDetails().getName());
                    if (bookDetails.getBookDetails().getAuthor() != null) {
                        bookDetailsModel.setAuthor(bookDetails.getBookDetails().getAuthor().getName());
                    }
                    if (bookDetails.getBookDetails().getBookType() != null) {
                        bookDetailsModel.setBook_type(bookDetails.getBookDetails().getBookType());
                    }

                    if (bookDetails.getBookDetails().getWordCount() != null) {
                        bookDetailsModel.setTotal_words(bookDetails.getBookDetails().getWordCount());
                    } else {
                        bookDetailsModel.setTotal_words(0);
                    }

                    bookDetailsModel.setBook_id(bookId_);

                    DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                            .bookDetailsDao()
                            .insert(bookDetailsModel);
                } else {
                    // An existing row has the same fields refreshed in place. Columns this method
                    // does not set, such as the read locator, keep the values loaded from the
                    // table.
                    if (bookDetails.getBookDetails().getBookCovers() != null) {
                        if (bookDetails.getBookDetails().getBookCovers().getFrontCover() != null) {

                            String imageUrl = "https://" + bookDetails.getCoverBaseUrl() + bookDetails.getBookDetails().getBookCovers().getFrontCover();
                            roomBookDetails.setCove_image_url(imageUrl);
                        }
                    }

                    roomBookDetails.setName(bookDetails.getBookDetails().getName());
                    if (bookDetails.getBookDetails().getAuthor() != null) {
                        roomBookDetails.setAuthor(bookDetails.getBookDetails().getAuthor().getName());
                    }
                    if (bookDetails.getBookDetails().getBookType() != null) {
                        roomBookDetails.setBook_type(bookDetails.getBookDetails().getBookType());
                    }

                    if (bookDetails.getBookDetails().getWordCount() != null) {
                        roomBookDetails.setTotal_words(bookDetails.getBookDetails().getWordCount());
                    } else {
                        roomBookDetails.setTotal_words(0);
                    }

                    DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase().
                            bookDetailsDao().update(roomBookDetails);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        // Only schedules the task; the method returns before the row is written.
        new saveBookDetailsOnRoom().execute();
    }

    /**
     * Chooses the location lookup that runs before opening. A purchased book asks the server for
     * its saved position through callApi. An unpurchased book in sample mode asks for the sample
     * log. Otherwise the book opens at the current readLocation.
     */
    private void openBook(Boolean purchased) {

        if (purchased) {
            callApi(bookId_);
        } else {
            if (Constants.IS_SAMPLE_READING) {
                getSampleReaderLog(bookId_);
            } else {
                open();
            }
        }
    }

    /**
     * Fetches the saved reader location for bookId. A 200 response with success and a location
     * opens the book there. A first entry with no location, a non-200 code, or an empty body falls
     * back to getSampleReaderLog. A 200 response whose success is false ends without opening.
     */
    private void callApi(int bookId) {
        HttpRef
                .createServiceWitHeader()
                .getReaderLocationForBook(bookId, 1)
                .enqueue(new Callback<FolioBookEventModel>() {
                    @Override
                    public void onResponse(Call<FolioBookEventModel> call, Response<FolioBookEventModel> response) {

                        if (response.code() == 200 && response.body() != null) {

                            if (response.body().getSuccess()) {
                                FolioBookEventModel.Datum datum = response.body().getData().getData().get(0);

                                if (datum.getReadLocation() != null) {
                                    readLocation = datum.getReadLocation();
                                    open();
                                } else {
                                    getSampleReaderLog(bookId);
                                }

                            }
                        } else {
                            getSampleReaderLog(bookId);
                        }
                    }

                    @Override
                    public void onFailure(Call<FolioBookEventModel> call, Throwable t) {
                        // On a network failure the book still opens at the current readLocation,
                        // but only when an entry point has stored an activity.
                        if (activity != null) {
                            open();
                        }
                    }
                });
    }


    /**
     * Sample positions passed to openSampleBook. They are assigned only from a sample log that
     * carries a read location; otherwise they keep the values set earlier or stay null.
     */
    private String lastSamplePage = null, lastReadPage = null;

    /**
     * Loads the stored sample-reading log for bookId. Every response case ends in open(), and
     * readLocation changes only when the log has data. A network failure opens the book only if an
     * activity is stored.
     */
    private void getSampleReaderLog(int bookId) {
        apiService.getSampleReaderLog(bookId).enqueue(new Callback<FolioSampleReaderLogModel>() {
            @Override
            public void onResponse(Call<FolioSampleReaderLogModel> call, Response<FolioSampleReaderLogModel> response) {
                if (response.code() == 200) {

                    if (response.body() != null) {

                        if (response.body().getSuccess()) {

                            // All three values come from the same log entry, and are taken only
                            // when that entry has a read location.
                            if (response.body().getData().getReadLocation() != null) {
                                readLocation = response.body().getData().getReadLocation();
                                lastSamplePage = response.body().getData().getLastSamplePage();
                                lastReadPage = response.body().getData().getPageNumber();
                            }

                            // Outside sample mode, the last sample page takes priority over the
                            // read location, for instance when a purchased book falls back here
                            // from callApi. When lastSamplePage is null, readLocation stays as set
                            // above.
                            if (!Constants.IS_SAMPLE_READING) {
                                if (lastSamplePage != null) {
                                    readLocation = lastSamplePage;
                                }
                            }

                            open();
                        } else {
                            open();
                        }
                    } else {
                        open();
                    }
                } else {
                    open();
                }
            }

            @Override
            public void onFailure(Call<FolioSampleReaderLogModel> call, Throwable t) {
                if (activity != null) {
                    open();
                }
            }
        });
    }

    /**
     * Path of the encrypted <id>.epub for the current book, set by each entry branch. open(),
     * downloadEpubToLocation and writeResponseBodyToDisk declare locals with the same name, so
     * inside them the field is reached only as FolioReaderHelper.this.ePubFilePath.
     */
    private String ePubFilePath;

    /**
     * Encrypted source for open(). It must name the same file as ePubFilePath; the entry branches
     * and writeResponseBodyToDisk set both together.
     */
    private File ePubFile;

    /**
     * Decrypts the stored book, using the user's auth value as password, into books/temp-<id>.epub
     * (for book 42, .../files/books/temp-42.epub), then gives that plain copy to SkyReader. Sample
     * mode calls openSampleBook with the sample page fields and writtenType; otherwise it calls
     * openBook.
     */
    private void open() {
        ECSymmetric ecSymmetric = new ECSymmetric();

        String ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + "/books" + File.separator + "temp-" + bookId_
                + ".epub";

        // Removes a plain copy left by an earlier open, so the decrypt writes a fresh file.
        deleteFile(ePubFilePath);

        // ECSymmetric.decrypt takes the encrypted input file, the password, the listener and,
        // last, the output file given below.
        ecSymmetric.decrypt(ePubFile, new AppInfo().getUserAccountInfo(AppController.getInstance()).getUserAuth(), new ECResultListener() {
            @Override
            public <T> void onSuccess(T message) {
                // The same static flag that the download error paths set to false before calling
                // BookLoader.sendStatus.
                Constants.sendStatus = true;
                if (Constants.IS_SAMPLE_READING) {
                    skyReader.openSampleBook(bookId_, ePubFilePath, bookName, bookType, readLocation, isConnectionAvailable, lastSamplePage, lastReadPage,writtenType);
                } else {
                    skyReader.openBook(bookId_, ePubFilePath, bookName, bookType, readLocation, isConnectionAvailable);
                }
            }

            @Override
            public void onFailure(String failureMsg, Exception exception) {
                // On failure the encrypted <id>.epub itself is deleted. The next attempt for this
                // book therefore finds no file and takes the download branch of its entry point.
                deleteFile(FolioReaderHelper.this.ePubFilePath);
                exception.printStackTrace();
            }

            @Override
            public void onProgress(int i, long l, long l2) {

            }
        }, new File(ePubFilePath));
    }

    private void deleteImagesOnDisk() {
        File directory = new File(String.valueOf(AppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        File[] files = null;

        if (directory.isDirectory()) {
            files = directory.listFiles();
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();

                String imageTypeStart = fileName;
                String imageTypeEnd = fileName;

                if (fileName.length() > 4) {
                    imageTypeStart = fileName.substring(0, 4);
                }

                if (fileName.length() > 4) {
                    imageTypeEnd = fileName.substring((fileName.length() - 4));
                }

                deleteAllImages(imageTypeStart, imageTypeEnd, files[i].getPath());
            }
        }
    }

    private void deleteAllImages(String imageTypeStart, String imageTypeEnd, String filePath) {

        if (imageTypeEnd.equals(".jpg")) {
            if (imageTypeStart.equals("IMG_")) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Fetches full details for bookId_ and passes a successful body to storeBookDetailsOnRoom.
     * Failures and unsuccessful responses are dropped without a message, so they do not stop the
     * book from opening.
     */
    private void getBookDetailsAndStoreToRoom() {
        HttpRef.createServiceWitHeader().getBookDetails(bookId_).enqueue(new Callback<BookInfoModel>() {
            @Override
            public void onResponse(Call<BookInfoModel> call, Response<BookInfoModel> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        storeBookDetailsOnRoom(response.body());
                    }
                }

            }

            @Override
            public void onFailure(Call<BookInfoModel> call, Throwable t) {

            }
        });
    }

    private void storeBookCover(String imageUrl, final String imageType) {

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpRef.hostRewrite()).build();

        Request request = new Request.Builder()
                .url("https://" + imageUrl)
                .build();
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {

                    }

                    // on success the cover is written to disk and its file name stored in the table
                    @Override
                    public void onResponse(final okhttp3.Call call, final okhttp3.Response response) throws IOException {

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {

                                if (response.body() != null) {

                                    if (writeImageToFile(response.body(), imageType)) {

                                        BookDetailsModel roomBookDetails = DatabaseClient.
                                                getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                                                .bookDetailsDao()
                                                .findByBookId(bookId_);

                                        if (roomBookDetails != null) {
                                            roomBookDetails.setCove_image(bookId_ + "." + imageType);
                                            DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                                                    .bookDetailsDao().update(roomBookDetails);
                                        }
                                    }

                                }
                            }
                        };
                        runnable.run();
                    }
                });
    }

    //to save in disk//
    private boolean writeImageToFile(ResponseBody body, String imageType) {
        // Streams the body to <bookId_>.<imageType> in the Pictures folder in 4096-byte chunks and
        // reports whether the copy finished. An IOException from either close() in the finally
        // block overrides a pending true, so the outer catch returns false.
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                String path = AppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + bookId_ + "." + imageType;
                File imageFile = new File(path);

                byte[] buffer = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(imageFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                }

                outputStream.flush();

                return true;

            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The parameter is the source label, and it shadows the numeric field bookType. In sample mode
     * every source uses bookInfoModel's id. Otherwise each label selects its stored model, points
     * ePubFilePath and ePubFile at <id>.epub, and then opens, downloads, or starts
     * CheckoutActivity for an unpurchased book whose purchaseType is 1.
     */
    private void validatePurchaseAndOpenBook( String bookType) {
        if (Constants.IS_SAMPLE_READING) {
            // bookInfoModel is dereferenced outside the try, so sample mode needs openBookFromPOD
            // to have stored a model first.
            ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + bookInfoModel.getBookDetails().getId()
                    + ".epub";
            ePubFile = new File(ePubFilePath);

            if (ePubFile.exists()) {
                openBook(false);
            } else {
                // In sample mode getBook ignores this flag and downloads the sample, and the
                // result then opens as not purchased.
                getBook(true);
            }
        } else {
            // Any exception in the source branches below, such as a model with a null author, is
            // printed here and nothing opens.
            try {

                if (bookType.equals("BookInfoPage") && bookInfoModel != null) {
                    ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + bookInfoModel.getBookDetails().getId()
                            + ".epub";
                    ePubFile = new File(ePubFilePath);


                    // With purchaseType 1, an unpurchased book goes to checkout. With any other
                    // value the book is opened or downloaded directly, and the purchased flag only
                    // chooses which location lookup openBook runs.
                    if (bookInfoModel.getBookDetails().getPurchaseType() == 1) {
                        if (bookInfoModel.getBookDetails().getPurchased()) {
                            if (ePubFile.exists()) {
                                openBook(bookInfoModel.getBookDetails().getPurchased());
                            } else {
                                getBook(bookInfoModel.getBookDetails().getPurchased());
                            }
                        } else {
                            // An empty front cover path is sent to checkout as the literal
                            // "EMPTY_STRING" instead of a URL.
                            String frontCover;
                            if (bookInfoModel.getBookDetails().getBookCovers() != null) {
                                if (bookInfoModel.getBookDetails().getBookCovers().getFrontCover() != null) {
                                    if (bookInfoModel.getBookDetails().getBookCovers().getFrontCover().isEmpty()) {
                                        frontCover = "EMPTY_STRING";
                                    } else {
                                        frontCover = "https://" + bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                                    }
                                } else {
                                    frontCover = "https://" + bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                                }
                            } else {
                                frontCover = "https://" + bookInfoModel.getCoverBaseUrl() + bookInfoModel.getBookDetails().getBookCovers().getFrontCover();
                            }

                            // Started from the application context, which is why
                            // FLAG_ACTIVITY_NEW_TASK is added; Android requires that flag when an
                            // activity is started outside an activity context. BOOKPATH is the
                            // same <id>.epub path ePubFile points at, and FROM carries the source
                            // label.
                            Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                            checkoutScreenIntent.putExtra("BOOK_ID", bookInfoModel.getBookDetails().getId());
                            checkoutScreenIntent.putExtra("PRICE", bookInfoModel.getBookDetails().getPrice());
                            checkoutScreenIntent.putExtra("BOOKNAME", bookInfoModel.getBookDetails().getName());
                            checkoutScreenIntent.putExtra("AUTHORNAME", bookInfoModel.getBookDetails().getAuthor().getName());
                            checkoutScreenIntent.putExtra("AUTHOR_ID", bookInfoModel.getBookDetails().getAuthor().getId().intValue());
                            checkoutScreenIntent.putExtra("COVERURL", frontCover);
                            checkoutScreenIntent.putExtra("FROM", bookType);
                            checkoutScreenIntent.putExtra("Promoted", bookInfoModel.getBookDetails().getPromotion());
                            checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + bookInfoModel.getBookDetails().getId() + ".epub");
                            checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppController.getInstance().startActivity(checkoutScreenIntent);
                        }
                    } else {
                        if (ePubFile.exists()) {
                            openBook(bookInfoModel.getBookDetails().getPurchased());
                        } else {
                            getBook(bookInfoModel.getBookDetails().getPurchased());
                        }

                    }
                } else if (bookType.equals("BookInfoList")) {

                    // For list sources, the purchase test is getPurchasestatus() != null, while
                    // openBook and getBook receive getPurchased(), so the two values are read
                    // separately.
                    ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + recommendedBookModel.getId()
                            + ".epub";
                    ePubFile = new File(ePubFilePath);

                    if (recommendedBookModel.getPurchaseType() == 1) {
                        if (recommendedBookModel.getPurchasestatus() != null) {
                            if (ePubFile.exists()) {
                                openBook(recommendedBookModel.getPurchased());
                            } else {
                                getBook(recommendedBookModel.getPurchased());
                            }
                        } else {
                            String imageUrl = "https://" + baseUrl + recommendedBookModel.getBookCovers().getFrontCover();

                            Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                            checkoutScreenIntent.putExtra("BOOK_ID", recommendedBookModel.getId());
                            checkoutScreenIntent.putExtra("PRICE", recommendedBookModel.getPrice());
                            checkoutScreenIntent.putExtra("BOOKNAME", recommendedBookModel.getName());
                            checkoutScreenIntent.putExtra("AUTHORNAME", recommendedBookModel.getAuthor().getName());
                            checkoutScreenIntent.putExtra("AUTHOR_ID", recommendedBookModel.getAuthor().getId().intValue());
                            checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                            checkoutScreenIntent.putExtra("FROM", bookType);
                            // Promoted is read from bookInfoModel, the last POD model, and is
                            // false when none is stored.
                            checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                            checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + recommendedBookModel.getId() + ".epub");
                            checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppController.getInstance().startActivity(checkoutScreenIntent);
                        }
                    } else {
                        if (ePubFile.exists()) {
                            openBook(recommendedBookModel.getPurchased());
                        } else {
                            getBook(recommendedBookModel.getPurchased());
                        }
                    }
                } else if (bookType.equals("WishList")) {
                    // Wish list items use getPurchasestatus() for both the test and the flag
                    // passed on: any non-null status opens as purchased.
                    ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + wishListModel.getId()
                            + ".epub";
                    ePubFile = new File(ePubFilePath);

                    if (wishListModel.getPurchaseType() == 1) {
                        if (wishListModel.getPurchasestatus() != null) {
                            if (ePubFile.exists()) {
                                openBook(wishListModel.getPurchasestatus() != null);
                            } else {
                                getBook(wishListModel.getPurchasestatus() != null);
                            }
                        } else {
                            String imageUrl = "https://" + baseUrl + wishListModel.getBookCovers().getFrontCover();

                            Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                            checkoutScreenIntent.putExtra("BOOK_ID", wishListModel.getId());
                            checkoutScreenIntent.putExtra("PRICE", wishListModel.getPrice());
                            checkoutScreenIntent.putExtra("BOOKNAME", wishListModel.getName());
                            checkoutScreenIntent.putExtra("AUTHORNAME", wishListModel.getAuthor().getName());
                            checkoutScreenIntent.putExtra("AUTHOR_ID", wishListModel.getAuthor().getId().intValue());
                            checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                            checkoutScreenIntent.putExtra("FROM", bookType);
                            checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                            checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + wishListModel.getId() + ".epub");
                            checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppController.getInstance().startActivity(checkoutScreenIntent);
                        }
                    } else {
                        if (ePubFile.exists()) {
                            openBook(wishListModel.getPurchasestatus() != null);
                        } else {
                            getBook(wishListModel.getPurchasestatus() != null);
                        }
                    }
                } else if (bookType.equalsIgnoreCase("WishListNew")){

                    // Always goes to checkout, with no purchase test and no Promoted extra. The
                    // path fields are still set, so a later paymentCompleted downloads into them.
                    ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + wishlistNewBookData.getId()
                            + ".epub";
                    ePubFile = new File(ePubFilePath);

                    String imageUrl = "https://" + baseUrl + wishlistNewBookData.getBookCovers().getFrontCover();

                    Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                    checkoutScreenIntent.putExtra("BOOK_ID", wishlistNewBookData.getId());
                    checkoutScreenIntent.putExtra("PRICE", wishlistNewBookData.getPrice());
                    checkoutScreenIntent.putExtra("BOOKNAME", wishlistNewBookData.getName());
                    checkoutScreenIntent.putExtra("AUTHORNAME", wishlistNewBookData.getAuthor().getName());
                    checkoutScreenIntent.putExtra("AUTHOR_ID", wishlistNewBookData.getAuthor().getId().intValue());
                    checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                    checkoutScreenIntent.putExtra("FROM", bookType);
                    checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + wishlistNewBookData.getId() + ".epub");
                    checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppController.getInstance().startActivity(checkoutScreenIntent);



                }else if (bookType.equals("MyLibrary")) {
                    // A null model makes this label do nothing. The same holds for the search,
                    // genre, category and collection branches below.
                    if (recentlyAddedBookModel != null) {
                        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + recentlyAddedBookModel.getId()
                                + ".epub";
                        ePubFile = new File(ePubFilePath);

                        if (recentlyAddedBookModel.getPurchaseType() == 1) {
                            if (recentlyAddedBookModel.getPurchasestatus() != null) {
                                if (ePubFile.exists()) {
                                    openBook(recentlyAddedBookModel.getPurchased());
                                } else {
                                    getBook(recentlyAddedBookModel.getPurchased());
                                }
                            } else {
                                String imageUrl = "https://" + baseUrl + recentlyAddedBookModel.getBookCovers().getFrontCover();

                                Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                                checkoutScreenIntent.putExtra("BOOK_ID", recentlyAddedBookModel.getId());
                                checkoutScreenIntent.putExtra("PRICE", recentlyAddedBookModel.getPrice());
                                checkoutScreenIntent.putExtra("BOOKNAME", recentlyAddedBookModel.getName());
                                checkoutScreenIntent.putExtra("AUTHORNAME", recentlyAddedBookModel.getAuthor().getName());
                                checkoutScreenIntent.putExtra("AUTHOR_ID", recentlyAddedBookModel.getAuthor().getId().intValue());
                                checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                                checkoutScreenIntent.putExtra("FROM", bookType);
                                checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                                checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + recentlyAddedBookModel.getId() + ".epub");
                                checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppController.getInstance().startActivity(checkoutScreenIntent);
                            }
                        } else {
                            if (ePubFile.exists()) {
                                openBook(recentlyAddedBookModel.getPurchased());
                            } else {
                                getBook(recentlyAddedBookModel.getPurchased());
                            }
                        }
                    }
                } else if (bookType.equals("SearchBooks")) {
                    if (searchBooksModel != null) {
                        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + searchBooksModel.getId()
                                + ".epub";
                        ePubFile = new File(ePubFilePath);

                        // Search results carry strings: purchaseType and purchased are compared
                        // with "1", and ids pass through Integer.parseInt, which throws on
                        // non-numeric text and ends in the catch below.
                        if (searchBooksModel.getPurchaseType().equals("1")) {
                            if (searchBooksModel.getPurchased().equals("1")) {
                                if (ePubFile.exists()) {
                                    openBook(searchBooksModel.getPurchased().equals("1"));
                                } else {
                                    getBook(searchBooksModel.getPurchased().equals("1"));
                                }
                            } else {
                                String imageUrl = baseUrl+searchBooksModel.getBookCovers().getFrontCover();

                                Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                                checkoutScreenIntent.putExtra("BOOK_ID", Integer.parseInt(searchBooksModel.getId()));
                                checkoutScreenIntent.putExtra("PRICE", searchBooksModel.getPrice());
                                checkoutScreenIntent.putExtra("BOOKNAME", searchBooksModel.getName());
                                checkoutScreenIntent.putExtra("AUTHORNAME", searchBooksModel.getAuthor().getName());
                                checkoutScreenIntent.putExtra("AUTHOR_ID", Integer.parseInt(searchBooksModel.getAuthor().getId()));
                                checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                                checkoutScreenIntent.putExtra("FROM", bookType);
                                checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                                checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + searchBooksModel.getId() + ".epub");
                                checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppController.getInstance().startActivity(checkoutScreenIntent);
                            }
                        } else {
                            if (ePubFile.exists()) {
                                openBook(searchBooksModel.getPurchased().equals("1"));
                            } else {
                                getBook(searchBooksModel.getPurchased().equals("1"));
                            }
                        }

                    }
                } else if (bookType.equals("SearchCategoryGenre")) {
                    if (resCategoriesGenreModel != null) {
                        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + resCategoriesGenreModel.getId()
                                + ".epub";
                        ePubFile = new File(ePubFilePath);

                        if (resCategoriesGenreModel.getPurchaseType() == 1) {
                            if (resCategoriesGenreModel.getPurchasestatus() != null) {
                                if (ePubFile.exists()) {
                                    openBook(resCategoriesGenreModel.getPurchased());
                                } else {
                                    getBook(resCategoriesGenreModel.getPurchased());
                                }
                            } else {
                                String imageUrl = "https://" + baseUrl + resCategoriesGenreModel.getBookCovers().getFrontCover();

                                Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                                checkoutScreenIntent.putExtra("BOOK_ID", resCategoriesGenreModel.getId());
                                checkoutScreenIntent.putExtra("PRICE", resCategoriesGenreModel.getPrice());
                                checkoutScreenIntent.putExtra("BOOKNAME", resCategoriesGenreModel.getName());
                                checkoutScreenIntent.putExtra("AUTHORNAME", resCategoriesGenreModel.getAuthor().getName());
                                checkoutScreenIntent.putExtra("AUTHOR_ID", resCategoriesGenreModel.getAuthor().getId().intValue());
                                checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                                checkoutScreenIntent.putExtra("FROM", bookType);
                                checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                                checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + resCategoriesGenreModel.getId() + ".epub");
                                checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppController.getInstance().startActivity(checkoutScreenIntent);
                            }
                        } else {
                            if (ePubFile.exists()) {
                                openBook(resCategoriesGenreModel.getPurchased());
                            } else {
                                getBook(resCategoriesGenreModel.getPurchased());
                            }
                        }

                    }
                } else if (bookType.equals("SearchGenre")) {
                    if (resSearchGenreModel != null) {
                        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + resSearchGenreModel.getId()
                                + ".epub";
                        ePubFile = new File(ePubFilePath);

                        if (resSearchGenreModel.getPurchaseType() == 1) {
                            if (resSearchGenreModel.getPurchasestatus() != null) {
                                if (ePubFile.exists()) {
                                    openBook(resSearchGenreModel.getPurchased());
                                } else {
                                    getBook(resSearchGenreModel.getPurchased());
                                }
                            } else {
                                String imageUrl = "https://" + baseUrl + resSearchGenreModel.getBookCovers().getFrontCover();

                                Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                                checkoutScreenIntent.putExtra("BOOK_ID", resSearchGenreModel.getId());
                                checkoutScreenIntent.putExtra("PRICE", resSearchGenreModel.getPrice());
                                checkoutScreenIntent.putExtra("BOOKNAME", resSearchGenreModel.getName());
                                checkoutScreenIntent.putExtra("AUTHORNAME", resSearchGenreModel.getAuthor().getName());
                                checkoutScreenIntent.putExtra("AUTHOR_ID", resSearchGenreModel.getAuthor().getId().intValue());
                                checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                                checkoutScreenIntent.putExtra("FROM", bookType);
                                checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                                checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + resSearchGenreModel.getId() + ".epub");
                                checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppController.getInstance().startActivity(checkoutScreenIntent);
                            }
                        } else {
                            if (ePubFile.exists()) {
                                openBook(resSearchGenreModel.getPurchased());
                            } else {
                                getBook(resSearchGenreModel.getPurchased());
                            }
                        }

                    }
                } else if (bookType.equals("Collection")) {
                    if (collectionModel != null) {
                        ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + File.separator + collectionModel.getId()
                                + ".epub";
                        ePubFile = new File(ePubFilePath);

                        if (collectionModel.getPurchaseType() == 1) {
                            if (collectionModel.getPurchasestatus() != null) {
                                if (ePubFile.exists()) {
                                    openBook(collectionModel.getPurchased());
                                } else {
                                    getBook(collectionModel.getPurchased());
                                }
                            } else {
                                String imageUrl = "https://" + baseUrl + collectionModel.getBookCovers().getFrontCover();

                                Intent checkoutScreenIntent = new Intent(AppController.getInstance(), CheckoutActivity.class);
                                checkoutScreenIntent.putExtra("BOOK_ID", collectionModel.getId());
                                checkoutScreenIntent.putExtra("PRICE", collectionModel.getPrice());
                                checkoutScreenIntent.putExtra("BOOKNAME", collectionModel.getName());
                                checkoutScreenIntent.putExtra("AUTHORNAME", collectionModel.getAuthor().getName());
                                checkoutScreenIntent.putExtra("AUTHOR_ID", collectionModel.getAuthor().getId().intValue());
                                checkoutScreenIntent.putExtra("COVERURL", imageUrl);
                                checkoutScreenIntent.putExtra("FROM", bookType);
                                checkoutScreenIntent.putExtra("Promoted", bookInfoModel != null && Boolean.TRUE.equals(bookInfoModel.getBookDetails().getPromotion()));
                                checkoutScreenIntent.putExtra("BOOKPATH", AppController.getInstance().getExternalFilesDir(null) + File.separator + collectionModel.getId() + ".epub");
                                checkoutScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppController.getInstance().startActivity(checkoutScreenIntent);
                            }
                        } else {
                            if (ePubFile.exists()) {
                                openBook(collectionModel.getPurchased());
                            } else {
                                getBook(collectionModel.getPurchased());
                            }
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Id of the book that every download, open, table lookup and reader event uses. Each entry
     * point overwrites it, and callbacks read the current value when they run.
     */
    private int bookId_;

    /**
     * Downloads the book for bookId_: in sample mode through downloadSamplePdf, otherwise through
     * downloadBook. A successful response is written, encrypted and opened by
     * downloadEpubToLocation with the same purchased flag.
     */
    private void getBook(Boolean purchased) {
        if (Constants.IS_SAMPLE_READING) {
            downloadSamplePdf();
        } else {

            HttpRef
                    .createServiceWitHeader()
                    .downloadBook(bookId_)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                downloadEpubToLocation(response.body(), purchased);
                            } else if (response.code() == 400) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 401) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 403) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 404) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 500) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 503) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 504) {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // If no activity was stored, bookLoader is null and sendStatus throws;
                            // a non-BookLoader activity throws on the cast. In both cases the
                            // catch still reports the same message through raiseError.
                            try {
                                Constants.sendStatus = false;
                                bookLoader = (FolioReaderHelper.BookLoader) activity;
                                bookLoader.sendStatus(Constants.sendStatus);
                                raiseError("Book download failed, please try in some time");
                            } catch (Exception e) {
                                raiseError("Book download failed, please try in some time");
                            }

                        }
                    });
        }
    }

    /**
     * Writes the body to books/temp.epub on a background AsyncTask. When that finishes, it
     * encrypts the plain file into the field ePubFilePath, the <id>.epub that open() later
     * decrypts.
     */
    private void downloadEpubToLocation(ResponseBody body, Boolean purchased) {

        class downloadEpubToLocation extends AsyncTask<Void, Void, Boolean> {
            @Override
            protected Boolean doInBackground(Void... strings) {
                return writeResponseBodyToDisk(body);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result != null) {
                    if (result) {
                        // Must match the name writeResponseBodyToDisk writes to, because this is
                        // the plain copy it has just produced.
                        String ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + "/books" + File.separator + "temp"
                                + ".epub";
                        File ePubFile = new File(ePubFilePath);

                        ECSymmetric ecSymmetric = new ECSymmetric();
                        // Encrypted with the user's auth value, the same value open() passes to
                        // decrypt, so both calls need the same signed-in account.
                        ecSymmetric.encrypt(ePubFile, new AppInfo().getUserAccountInfo(AppController.getInstance()).getUserAuth(), new ECResultListener() {
                            @Override
                            public <T> void onSuccess(T message) {
                                // Deletes the plain download and caches the details in the table.
                                // It then opens through openBook, so the server location lookup
                                // still runs.
                                deleteFile(ePubFilePath);
                                getBookDetailsAndStoreToRoom();
                                if (Constants.IS_SAMPLE_READING) {
                                    openBook(purchased);
                                } else {
                                    openBook(purchased);
                                }
                            }

                            @Override
                            public void onFailure(String failureMsg, Exception exception) {
                                // Removes any partial encrypted output, so the file-exists checks
                                // never find a broken <id>.epub.
                                deleteFile(FolioReaderHelper.this.ePubFilePath);
                                raiseError("Download not successful, please try again");
                            }

                            @Override
                            public void onProgress(int i, long l, long l1) {

                            }
                        }, new File(FolioReaderHelper.this.ePubFilePath));
                    } else {
                        raiseError("Download not successful");
                    }
                } else {
                    raiseError("Download failed");
                }

                super.onPostExecute(result);
            }
        }

        new downloadEpubToLocation().execute();
    }

    /**
     * Null until setDownloadEnvironment runs; downloadSamplePdf always calls it first.
     */
    ApiService sampleDownloadApiService;

    /**
     * Downloads the sample for bookId_ once setDownloadEnvironment has stored a fresh token and
     * fetched the service, then passes a success to downloadEpubToLocation as unpurchased. Error
     * codes are handled as in getBook. A transport failure only shows a toast and does not call
     * BookLoader.
     */
    private void downloadSamplePdf() {

        setDownloadEnvironment();

        sampleDownloadApiService.downloadSampleBook(bookId_).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    downloadEpubToLocation(response.body(), false);
                } else if (response.code() == 400) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    Constants.sendStatus = false;
                    bookLoader = (FolioReaderHelper.BookLoader) activity;
                    bookLoader.sendStatus(Constants.sendStatus);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CustomToast.toastResponseErrorCodeActivity("Something went wrong!! Please try again later", activity);
            }
        });

    }


    /**
     * Delivers a message to one target: errorListener if set, else the context cast to
     * FolioReaderHelperOnErrorCallback, else continueReadingFragment. The context and fragment are
     * each used once and then cleared, so a second error goes to the fragment, and with neither
     * left it is dropped. A context that does not implement the callback throws
     * ClassCastException.
     */
    private void raiseError(String error) {
        if (errorListener != null) {
            errorListener.onError(error);
        } else {
            if (context != null) {
                errorListener = (FolioReaderHelperOnErrorCallback) context;
                errorListener.onError(error);
                errorListener = null;
                context = null;
            } else if (continueReadingFragment != null) {
                errorListener = continueReadingFragment;
                errorListener.onError(error);
                errorListener = null;
                continueReadingFragment = null;
            }
        }
    }


    /**
     * Copies the downloaded body to books/temp.epub and returns whether the whole stream was
     * written. It runs inside the AsyncTask of downloadEpubToLocation.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // Refers to the field ePubFilePath, because the local of the same name is declared
            // below. It points ePubFile at <id>.epub, so open() later decrypts the file that is
            // about to be encrypted.
            ePubFile = new File(ePubFilePath);

            // Every download writes its plain copy to this one name, books/temp.epub.
            String ePubFilePath = AppController.getInstance().getExternalFilesDir(null) + "/books" + File.separator + "temp"
                    + ".epub";
            File tempEpubFile = new File(ePubFilePath);
            // Creates the books folder on first use. Without it, FileOutputStream would throw
            // because the parent folder does not exist.
            tempEpubFile.getParentFile().mkdirs();
            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(tempEpubFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // As in writeImageToFile, a close failure in the finally block turns a true result
                // into false through the outer catch.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Called after checkout. It clears readLocation so no location from another book carries over,
     * and downloads through getBook even if a file exists, using the path fields the checkout
     * branch set.
     */
    @Override
    public void paymentCompleted(Boolean purchased) {
        this.readLocation = "";
        getBook(purchased);
    }

    /**
     * Deletes only when the file is present; the result of delete() is not checked.
     */
    private void deleteFile(String filePath) {
        File temp = new File(filePath);
        if (temp.exists()) {
            temp.delete();
        }
    }


    private RecommendedBookModel.Datum recommendedBookModel;

    /**
     * Entry point for recommended-list books. It does nothing for a null model; otherwise it
     * stores the model and baseUrl and routes through the "BookInfoList" branch.
     */
    public void openRazorPay(RecommendedBookModel.Datum recommendedBookModel, String baseUrl) {
        if (recommendedBookModel != null) {
            this.bookName = recommendedBookModel.getName();
            bookId_ = recommendedBookModel.getId();
            this.recommendedBookModel = recommendedBookModel;
            this.baseUrl = baseUrl;
            this.type = "BookInfoList";
            validatePurchaseAndOpenBook("BookInfoList");
        }
    }

    private RecentlyAddedBookModel.Datum recentlyAddedBookModel;

    /**
     * Like openRazorPay, this and the other openRazorPayFrom methods set bookId_ to the listed
     * book for getBook and open. The model must not be null.
     */
    public void openRazorPayFromRecentAdded(RecentlyAddedBookModel.Datum recentlyAddedBookModel, String baseUrl) {
        bookId_ = recentlyAddedBookModel.getId();
        this.bookName = recentlyAddedBookModel.getName();

        this.recentlyAddedBookModel = recentlyAddedBookModel;
        this.baseUrl = baseUrl;
        this.type = "MyLibrary";
        validatePurchaseAndOpenBook("MyLibrary");
    }

    private WishListModel.Datum wishListModel;

    public void openRazorPayFromWishList(WishListModel.Datum wishListModel, String baseUrl) {
        bookId_ = wishListModel.getId();
        this.wishListModel = wishListModel;
        this.baseUrl = baseUrl;
        this.type = "WishList";
        validatePurchaseAndOpenBook("WishList");
    }

    private NewSearchModel.Books searchBooksModel;

    public void openRazorPayFromSearchBooks(NewSearchModel.Books searchBooksModel, String baseUrl) {
        // Integer.parseInt throws NumberFormatException on a non-numeric id before any field is
        // changed.
        bookId_ = Integer.parseInt(searchBooksModel.getId());
        this.searchBooksModel = searchBooksModel;
        this.baseUrl = baseUrl;
        this.type = "SearchBooks";
        validatePurchaseAndOpenBook("SearchBooks");
    }

    private GenreActivityModel.Datum resSearchGenreModel;

    public void openRazorPayFromSearchGenre(GenreActivityModel.Datum resSearchGenreModel, String baseUrl) {
        bookId_ = resSearchGenreModel.getId();
        this.resSearchGenreModel = resSearchGenreModel;
        this.baseUrl = baseUrl;
        this.type = "SearchGenre";
        validatePurchaseAndOpenBook("SearchGenre");
    }


    private CategoriesListModel.Datum resCategoriesGenreModel;

    public void openRazorPayFromDiscoverCategory(CategoriesListModel.Datum resCategoriesGenreModel, String baseUrl) {
        bookId_ = resCategoriesGenreModel.getId();
        this.resCategoriesGenreModel = resCategoriesGenreModel;
        this.baseUrl = baseUrl;
        this.type = "SearchCategoryGenre";
        validatePurchaseAndOpenBook("SearchCategoryGenre");
    }

    private CollectionFragmentModel.Datum collectionModel;

    public void openRazorPayfromCollection(CollectionFragmentModel.Datum collectionModel, String baseUrl) {
        bookId_ = collectionModel.getId();
        this.collectionModel = collectionModel;
        this.baseUrl = baseUrl;
        this.type = "Collection";
        validatePurchaseAndOpenBook("Collection");
    }


    //////////////////////Event Log for Reading A Book/////////////////////////////

    @Override
    public void folioBookEvent(FolioBookEvent.Datum folioBookEvent) {
        // Handles each reader event: saves the location, saves word counts for "reading" or
        // "completed" actions, then sends a log when online. All table lookups use bookId_, the
        // book this helper last prepared, not the id carried by the event.
        try {

            BookDetailsModel roomBookDetails = DatabaseClient.
                    getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                    .bookDetailsDao()
                    .findByBookId(bookId_);

            setLastReadLocation(folioBookEvent);

            // A null action throws NullPointerException after the location has already been saved.
            // It is caught below, together with IllegalStateException, and only logged; no log is
            // sent.
            if (roomBookDetails != null && folioBookEvent.getAction().equals("reading")) {
                storeBookWordsRead(folioBookEvent, roomBookDetails);
            } else if (roomBookDetails != null && folioBookEvent.getAction().equals("completed")) {
                storeBookWordsRead(folioBookEvent, roomBookDetails);
            }

            // Logs are sent only while Internet reports a connection; offline events are not
            // queued here.
            if (Internet.isConnectedToInternet()) {

                if (Constants.IS_SAMPLE_READING) {
                    sendSampleReaderLog(folioBookEvent);
                } else {
                    sendBookEventLog(folioBookEvent);
                }
            }
        } catch (NullPointerException | java.lang.IllegalStateException e) {
            Log.d(TAG, "folioBookEvent: ");
        }
    }

    /**
     * Copies the event field by field into a sample log entry and posts it. The response is
     * ignored whether it succeeds or fails.
     */
    private void sendSampleReaderLog(FolioBookEvent.Datum folioBookEvent) {
        FolioSampleReaderLogModel.Datum datum = new FolioSampleReaderLogModel.Datum();
        datum.setBookId(folioBookEvent.getBookId());
        datum.setBookType(folioBookEvent.getBookType());
        datum.setBookName(folioBookEvent.getBookName());
        datum.setWordCount(folioBookEvent.getWordCount());
        datum.setLastSamplePage(folioBookEvent.getLastSamplePage());
        datum.setPageNumber(folioBookEvent.getPageNumber());
        datum.setChapterNumber(folioBookEvent.getChapterNumber());
        datum.setWordsRead(folioBookEvent.getWordsRead());
        datum.setReadLocation(folioBookEvent.getBookLocation());
        datum.setAction(folioBookEvent.getAction());
        datum.setDate(folioBookEvent.getDate());

        apiService.setSampleReadingLog(datum).enqueue(new Callback<FolioSampleReaderLogModel>() {
            @Override
            public void onResponse(Call<FolioSampleReaderLogModel> call, Response<FolioSampleReaderLogModel> response) {
            }

            @Override
            public void onFailure(Call<FolioSampleReaderLogModel> call, Throwable t) {

            }
        });

    }


    /**
     * Posts the event as separate reader log fields. totalWords is converted with Integer.valueOf
     * while the call is being built, before anything is sent.
     */
    private void sendBookEventLog(FolioBookEvent.Datum folioBookEvent) {

        HttpRef
                .createServiceWitHeader()
                .readerLogEntry(folioBookEvent.getBookId(), folioBookEvent.getBookLocation(), folioBookEvent.getWordCount(), folioBookEvent.getPageNumber(),
                        folioBookEvent.getDate(), folioBookEvent.getAction(), folioBookEvent.getChapterNumber(), Integer.valueOf(folioBookEvent.getTotalWords())
                        , folioBookEvent.getBookType(), folioBookEvent.getBookName())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        Log.d(TAG, "onResponse: " + response);

                        // A 400 or 500 records a custom event and broadcasts "READER_LOG_ISSUE"
                        // through the stored activity. The event is recorded even when no activity
                        // is stored; the broadcast is not sent.
                        if (response.code() == 400 || response.code() == 500) {
                            AppsFlyerCustom.customLogEventActivity(activity, "Date Format Wrong", "Reader Entry Log Crashed");
                            Intent intent = new Intent("READER_LOG_ISSUE");

                            if (activity != null) {
                                activity.sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Marks bookId_ as the last read book, with the event's location. Null or empty locations, and
     * books without a row, are skipped. For example, with rows 5, 9 and 42 and bookId_ 42, row 42
     * is set to "yes" and rows 5 and 9 become "no".
     */
    private void setLastReadLocation(FolioBookEvent.Datum folioBookEvent) {

        if (folioBookEvent.getBookLocation() != null) {
            if (!folioBookEvent.getBookLocation().isEmpty()) {
                BookDetailsModel roomBookDetails = DatabaseClient.
                        getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                        .bookDetailsDao()
                        .findByBookId(bookId_);

                if (roomBookDetails != null) {
                    // Only carries the values passed to updateReadLocation; it is never inserted.
                    BookDetailsModel readLocationModel = new BookDetailsModel();
                    readLocationModel.setRead_locator(folioBookEvent.getBookLocation());
                    readLocationModel.setLast_read("yes");
                    readLocationModel.setSample(Constants.IS_SAMPLE_READING);

                    DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                            .bookDetailsDao()
                            .updateReadLocation(readLocationModel.getRead_locator(), readLocationModel.getLast_read(), bookId_);

                    DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                            .bookDetailsDao()
                            .updateIsSample(Constants.IS_SAMPLE_READING, bookId_);

                    // Loaded after the two updates above, so the current book's row already holds
                    // "yes" when the loop writes it back.
                    List<BookDetailsModel> bookList = DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                            .bookDetailsDao()
                            .getAllBooks();

                    if (bookList != null) {
                        if (!bookList.isEmpty()) {
                            for (BookDetailsModel bookDetailsModel : bookList) {
                                if (bookDetailsModel.getBook_id() != bookId_) {
                                    bookDetailsModel.setLast_read("no");
                                }

                                // Every row is written back, including the current one, which the
                                // loop leaves unchanged.
                                DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                                        .bookDetailsDao()
                                        .update(bookDetailsModel);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes words read, total words and the last_read value "completed" for bookId_ on a
     * background AsyncTask. A null wordCount counts as 0. totalWords goes through
     * Integer.parseInt, so non-numeric text throws inside the task, outside folioBookEvent's
     * catch.
     */
    private void storeBookWordsRead(FolioBookEvent.Datum folioBookEvent, BookDetailsModel roomBookDetails) {

        class updateWordsRead extends AsyncTask<Void, Void, Void> {


            @Override
            protected Void doInBackground(Void... voids) {

                BookDetailsModel readWordsModel = new BookDetailsModel();
                readWordsModel.setLast_read("completed");

                if (folioBookEvent.getWordCount() != null) {
                    readWordsModel.setWords_read(Integer.parseInt(folioBookEvent.getWordCount()));
                } else {
                    readWordsModel.setWords_read(0);
                }

                readWordsModel.setTotal_words(Integer.parseInt(folioBookEvent.getTotalWords()));
                readWordsModel.setSample(Constants.IS_SAMPLE_READING);

                DatabaseClient.getInstance(FacebookSdk.getApplicationContext()).getAppDatabase()
                        .bookDetailsDao()
                        .updateWordCountWords(readWordsModel.getWords_read(), readWordsModel.getTotal_words(), readWordsModel.getLast_read(), bookId_);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        new updateWordsRead().execute();

    }

    /**
     * Fallback error targets set by continueReadingBook and cleared by raiseError after one use.
     */
    Context context;
    ContinueReadingFragment continueReadingFragment;

    /**
     * Builds the HMAC input by appending the stored user id to the book id as text: book 42 and
     * user 7 give "427", and user 0 is used when none is stored. The token is saved to preferences
     * under hashHmacPrivateKey, and only then is the sample download service fetched.
     */
    private void setDownloadEnvironment() {
        Integer userId = Store.getIntPref(AppController.getInstance(), "user_id", 0);
        String stringToEncode = bookId_ + userId.toString();
        hmacHashToken.generateHashWithHmac256(stringToEncode, hashHmacPrivateKey);

        Log.d(TAG, "onResponse: Hmac Token generated");
        Store.setStrPref(AppController.getInstance(), hashHmacPrivateKey, hmacHashToken.getHmacToken());
        this.sampleDownloadApiService = getSampleDownloadApiService();

    }

    private Long getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 12:00:00");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentTime = dateFormat.format(new Date());

        // Convert to Date object.
        Date date = null;
        Long seconds = null;
        try {
            date = dateFormat.parse(currentTime);
            seconds = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    public void setListener(BookLoader bookLoader){

    }

}
