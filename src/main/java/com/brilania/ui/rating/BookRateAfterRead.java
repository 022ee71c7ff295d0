/*
 * Shows a post-reading screen where the user rates and reviews a book, sees reading statistics for
 * it, and can share it. onCreate reads the book id from the launching intent and requests the book
 * details; a successful reply starts the rating lookup, schedules the insights request two seconds
 * later, sets the prompt text, loads the cover and wires the share button. The fields rateCount,
 * review, isNewRating and ratingId are shared between the view listeners and the network
 * callbacks. The lookup may fill them from the server, and the Complete button reads them to
 * choose between createRating and updateRating. A successful save or the close button sends a
 * "crossClicked" broadcast and finishes the screen, and every network callback returns early once
 * the activity is destroyed.
 */
package com.brilania.ui.rating;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.BookInfoModel;
import com.brilania.model.CreateRatingModel;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.model.ReviewInsights;
import com.brilania.model.UpdateRatingModel;
import com.brilania.ui.WelcomeActivity;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.OnSwipeTouchListener;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements the swipe callbacks so the OnSwipeTouchListener built in onCreate can report gestures
 * back to this screen; only swipeRight does anything.
 */
public class BookRateAfterRead extends BaseAppActivity implements OnSwipeTouchListener.onSwipeListener{
    private static final String TAG = BookRateAfterRead.class.getSimpleName();

    /**
     * bookId comes from the BOOK_ID extra and keys the details, insights, lookup, create and share
     * requests; ratingId is set only when the lookup finds an existing rating, and only
     * updateRating sends it.
     */
    int bookId,ratingId;
    ImageView crossImageView;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;
    /**
     * Boxed flag that is only ever assigned true or false here, so unboxing it in the Complete
     * handler cannot meet a null.
     */
    Boolean isNewRating=true;
    /**
     * Filled from the insights reply only when the server sends a non-null value; they are used
     * for display only.
     */
    int totalSession,timeSpent;
    ReviewInsights reviewInsights;
    /**
     * One intent, created in onCreate, is reused for both successful saves; the close button
     * builds its own intent with the same action.
     */
    Intent broadcastIntent;
    ImageView back_button,ic_notification_bell,bookImageViewID;
    TextView header_text,authorNameTextViewID,bookTitleTextViewID;
    TextViewWithFont continueButton,tv_word_count,tv_min_spent,tv_no_session;
    LinearLayout lay_backHead;
    RelativeLayout lay_Complete,screenLayout,lay_EditText,lay_RatingBar,lay_Share;
    Activity activity;
    String bookName, authorName, bookUrl,wordsPerMin;
    RatingBar bookRatingBar;
    /**
     * Zero means unrated, and Complete refuses any value at or below zero. The rating bar listener
     * and the server lookup both write it.
     */
    float rateCount=0;
    /**
     * Kept in step with the review box by the TextWatcher, overwritten by the lookup, and read
     * again when building share text, where null and empty both mean no review line.
     */
    String review="";
    String imageUri="";
    EditText bookReviewEditTextID;
    TextViewWithFont txt_reviewBook;
    /**
     * Stays -1 until book details arrive; 1, 2 and 3 pick the prompt suffix and the share link
     * path, and any other value leaves both unset.
     */
    int BookType=-1;
    OnSwipeTouchListener onSwipeTouchListener;
    LinearLayout layoutScroll;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rate_after_read);
        activity=BookRateAfterRead.this;
        StatusBarColor.DarkBar(activity);

        bookTitleTextViewID = findViewById(R.id.bookTitleTextViewID);
        authorNameTextViewID = findViewById(R.id.authorNameTextViewID);
        authorNameTextViewID = findViewById(R.id.authorNameTextViewID);
        continueButton = findViewById(R.id.continueButton);
        bookRatingBar=findViewById(R.id.bookRatingBar);
        bookReviewEditTextID=findViewById(R.id.bookReviewEditTextID);
        bookImageViewID=findViewById(R.id.bookImageViewID);
        lay_Complete=findViewById(R.id.lay_Complete);
        lay_backHead=findViewById(R.id.lay_backHead);
        lay_EditText=findViewById(R.id.lay_EditText);
        lay_RatingBar=findViewById(R.id.lay_RatingBar);
        lay_Share=findViewById(R.id.lay_Share);
        header_text = findViewById(R.id.header_text);
        back_button=findViewById(R.id.back_button);
        ic_notification_bell=findViewById(R.id.img_notification);

        ic_notification_bell.setVisibility(View.GONE);
        header_text.setText(getString(R.string.txt_back));
        tv_no_session = findViewById(R.id.tv_avg_session);
        tv_min_spent=findViewById(R.id.tv_min_spent);
        tv_word_count=findViewById(R.id.tv_word_count);
        txt_reviewBook=findViewById(R.id.txt_reviewBook);
        screenLayout=findViewById(R.id.screenLayoutSwipe);
        layoutScroll=findViewById(R.id.lay_scroll);
        scrollView=findViewById(R.id.scrollViewSwipe);
        loaderLay=findViewById(R.id.loaderLay);
        // The loader covers the screen from the start. After a successful details reply it stays
        // up until the delayed insights call answers, or until a details error hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);

        // MULTIPLY tints the indeterminate spinner drawable with the orange colour resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        crossImageView=findViewById(R.id.img_cross);
        Bundle extras = getIntent().getExtras();

        broadcastIntent = new Intent("crossClicked");

        // If the activity was started without extras, getInt throws, the exception is logged, and
        // bookId stays 0; the details request below is still sent with 0.
        try {
            bookId =extras.getInt("BOOK_ID");

        }catch (Exception e){
            Log.d("TAG",e.toString());
        }

        // Every other request starts from this call's success callback, so nothing else loads if
        // the details fail.
        callApiForBookInfo(bookId);

        // RatingBar calls this listener for programmatic setRating too, so the review box becomes
        // visible both when the user taps a star and when the lookup restores a saved rating.
        bookRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateCount = rating;
                lay_EditText.setVisibility(View.VISIBLE);

            }
        });
        // onTextChanged receives the whole current text, so review always holds the full box
        // contents, not just the latest edit.
        bookReviewEditTextID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                review=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lay_Complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The rating is checked before the review. For example, four stars with a review
                // of only spaces trims to length 0 and shows the please-review toast.
                if (rateCount <= 0) {

                    CustomToast.toast(getString(R.string.please_rate_book), activity);

                } else if (bookReviewEditTextID.getText().toString().trim().length() > 0) {

                    // The box is read again here and sent untrimmed, so leading and trailing
                    // spaces reach the server.
                    review=bookReviewEditTextID.getText().toString();

                    // isNewRating is false only after callApiForBookRating has found an existing
                    // rating for this user.
                    if(!isNewRating){
                        updateRating(rateCount,review);
                    }else {
                        createRating(rateCount,review);
                    }

                } else {
                    CustomToast.toast(getString(R.string.please_review_book), activity);
                }
            }
        });

        // The back header is hidden and the cross is shown instead, so leaving goes through the
        // cross, the system back button or a right swipe.
        lay_backHead.setVisibility(View.GONE);
        crossImageView.setVisibility(View.VISIBLE);
        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same action as the save broadcast, so anything listening for it reacts
                // to closing as well as to saving.
                sendBroadcast(new Intent("crossClicked"));

                finish();
            }
        });

        // The listener is built around the scroll view, and the public onSwipe field routes its
        // gesture callbacks back to this activity.
        onSwipeTouchListener = new OnSwipeTouchListener(this,scrollView);
        onSwipeTouchListener.onSwipe = this;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Fetches the session count, minutes and words-per-minute for the book. Any reply hides the
     * loader; on success each counter is shown, and a null value shows "0".
     */
    private void callApiForReadingInsights(int BookId) {
        Call<ReviewInsights> call = HttpRef.createServiceWitHeader().getBookReadAfterInsights(BookId);
        call.enqueue(new Callback<ReviewInsights>() {
            @Override
            public void onResponse(Call<ReviewInsights> call, retrofit2.Response<ReviewInsights> response) {

                // Retrofit delivers callbacks on the main thread even after the activity has
                // finished, so touching its views then is skipped.
                if (isDestroyed()) {
                    return;
                }

                loaderLay.setVisibility(View.GONE);

                if (response.code() == 200 && response.body() != null) {

                    if (response.body().getSuccess()) {
                        reviewInsights = response.body();

                        if (reviewInsights.getSessions()!=null) {
                            totalSession=reviewInsights.getSessions();
                            // Prepending an empty string turns the int into text; setText with a
                            // bare int would treat it as a string resource id.
                            tv_no_session.setText(""+totalSession);

                        }else {
                            tv_no_session.setText("0");
                        }
                        if (reviewInsights.getMinutes()!=null) {
                            timeSpent=reviewInsights.getMinutes();
                            tv_min_spent.setText(""+timeSpent);

                        }else {
                            tv_min_spent.setText("0");
                        }
                        if (reviewInsights.getWordsPerMin()!=null) {
                            wordsPerMin=reviewInsights.getWordsPerMin();
                            tv_word_count.setText(""+wordsPerMin);

                        }else {
                            tv_word_count.setText("0");
                        }

                    } else {

                        loaderLay.setVisibility(View.GONE);

                    }

                } else if (response.code() == 400) {

                    // Each listed error code shows the server message parsed from the error body;
                    // other codes only hide the loader.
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

            @Override
            public void onFailure(Call<ReviewInsights> call, Throwable t) {

                if (isDestroyed()) {
                    return;
                }

                // A network failure hides the loader with no message, leaving the counters at
                // their layout defaults.
                loaderLay.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Loads the book's details. Success starts the rest of the screen, and any other outcome hides
     * the loader, with a toast for the listed codes.
     */
    private void callApiForBookInfo(int BookId) {
        Call<BookInfoModel> call = HttpRef.createServiceWitHeader().getBookDetails(BookId);
        call.enqueue(new Callback<BookInfoModel>() {
            @Override
            public void onResponse(Call<BookInfoModel> call, retrofit2.Response<BookInfoModel> response) {

                if (isDestroyed()) {
                    return;
                }

                if (response.code() == 200 && response.body().getSuccess()) {

                    // The lookup and the delayed insights call start before the views are filled.
                    // Their replies come back asynchronously, so this order does not affect what
                    // is shown.
                    callApiForBookRating(BookId);

                    callInsigtsApi();

                    BookType=response.body().getBookDetails().getBookType();

                    if (BookType == 1) {
                        // The book type decides which word follows the shared prompt string; for
                        // type 2, for example, the prompt is the resource text followed by "
                        // Short?".
                        txt_reviewBook.setText(activity.getResources().getString(R.string.rate_book_continue)+" Book?");
                    }else if (BookType == 2) {
                        txt_reviewBook.setText(activity.getResources().getString(R.string.rate_book_continue)+" Short?");
                    }else if (BookType == 3) {
                        txt_reviewBook.setText(activity.getResources().getString(R.string.rate_book_continue)+" summary?");
                    }

                    // Until this runs, lay_Share has no click listener, so tapping share before
                    // the details arrive does nothing.
                    shareBookInfo(response.body().getBookDetails());

                    bookTitleTextViewID.setText(Validation.getStrVal(response.body().getBookDetails().getName()));
                    authorNameTextViewID.setText(Validation.getStrVal(response.body().getBookDetails().getAuthorName()));

                    // Scheme, base and front-cover path are joined with no separator added between
                    // them.
                    imageUri="https://"+response.body().getCoverBaseUrl()+response.body().getBookDetails().getBookCovers().getFrontCover();

                    Log.i(BookRateAfterRead.class.getSimpleName(),"front civer url : "+"https://"+response.body().getCoverBaseUrl()+response.body().getBookDetails().getBookCovers().getFrontCover());

                    // fit() scales the image to the view bounds. Both share paths later read the
                    // bitmap back from this view, so what they attach is whatever the view holds
                    // at tap time.
                    Picasso.with(activity).load(imageUri)
                            .placeholder(R.drawable.ic_translucent).fit().into(bookImageViewID);

                } else if (response.code() == 400) {

                    // The insights call will not run after a failure here, so each error branch
                    // hides the loader itself.
                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 401) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 403) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 404) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 500) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 503) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else if (response.code() == 504) {

                    loaderLay.setVisibility(View.GONE);

                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                } else {

                    // Any other status, and a 200 whose body reports failure, only hides the
                    // loader.
                    loaderLay.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<BookInfoModel> call, Throwable t) {

                if (isDestroyed()) {
                    return;
                }

                loaderLay.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the share button that a tap disabled, so sharing works again after returning
        // from the chooser.
        if (lay_Share != null) {
            lay_Share.setEnabled(true);
        }
    }

    /**
     * Installs the share click handler; with null details no handler is set and share stays inert.
     */
    private void shareBookInfo(final BookInfoModel.BookDetails bookDetails) {
        if (bookDetails == null) {

        } else {
            lay_Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling blocks a second tap from opening a second chooser; onResume turns
                    // it back on.
                    lay_Share.setEnabled(false);
                    Intent shareIntent;
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    String id = "";

                    // Up to Android 10 the cover goes out as a plain file Uri; on later releases
                    // it goes out as a FileProvider content Uri with explicit grants.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        Uri myUriToImage = getLocalBitmapUri(bookImageViewID);

                        String myShareText = "";

                        // The review line is added only when review text exists; otherwise the
                        // message stops after the author name.
                        if (review != null && !review.isEmpty()) {
                            myShareText = "Shared by :- " + appInfo.getUserAccountInfo(activity).getUserName() +
                                    "" + " " + "\nBook Name:- " + bookDetails.getName() + " \nAuthor Name :-  " +
                                    bookDetails.getAuthor().getName() + " \nReview:- " + review + "";
                        } else {
                            myShareText = "Shared by :- " + appInfo.getUserAccountInfo(activity).getUserName() +
                                    "" + " " + "\nBook Name:- " + bookDetails.getName() + " \nAuthor Name :-  " +
                                    bookDetails.getAuthor().getName() + "";
                        }

                        // A wildcard type is used because the intent may carry both text and an
                        // image stream.
                        shareIntent.setType("*/*");
                        String url = "";
                        // The link path follows the book type; for a type outside 1 to 3, url and
                        // id stay empty and only the text is shared.
                        if (bookDetails.getBookType() == 1) {
                            url = " \n https://api.share-host.example/social/share/book?";
                            id = "id=" + bookId;
                        } else if (bookDetails.getBookType() == 2) {
                            url = " \n https://api.share-host.example/social/share/short?";
                            id = "id=" + bookId;
                        } else if (bookDetails.getBookType() == 3) {
                            url = " \n https://api.share-host.example/social/share/summary?";
                            id = "id=" + bookId;
                        }

                        // The shared text is the message, a newline, the link text that begins
                        // with its own space and newline, and then the id; for bookId 42 it ends
                        // in "?id=42".
                        shareIntent.putExtra(Intent.EXTRA_TEXT, myShareText + "\n" + url + id);
                        // The image is attached only when the book has a non-blank front cover
                        // path; on this branch myUriToImage can still be null if the view held no
                        // bitmap.
                        if (bookDetails.getBookCovers().getFrontCover() != null && bookDetails.getBookCovers().getFrontCover().trim().length() > 0) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, myUriToImage);
                        }
                        startActivity(Intent.createChooser(shareIntent, "Sharing Review"));
                    } else {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        // Expects the cover view to hold a BitmapDrawable; any other drawable type
                        // would fail this cast.
                        BitmapDrawable drawable = (BitmapDrawable) bookImageViewID.getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        Uri uri = getBitmapFromDrawable(bitmap);
                        String myShareText = "";

                        if (review != null && !review.isEmpty()) {
                            myShareText = "Shared by :- " + appInfo.getUserAccountInfo(activity).getUserName() +
                                    "" + " " + "\nBook Name:- " + bookDetails.getName() + " \nAuthor Name :-  " +
                                    bookDetails.getAuthor().getName() + " \nReview:- " + review + "";
                        } else {
                            myShareText = "Shared by :- " + appInfo.getUserAccountInfo(activity).getUserName() +
                                    "" + " " + "\nBook Name:- " + bookDetails.getName() + " \nAuthor Name :-  " +
                                    bookDetails.getAuthor().getName() + "";
                        }

                        shareIntent.setType("*/*");
                        String url = "";
                        if (bookDetails.getBookType() == 1) {
                            id = "id=" + bookId;
                            url = " \n https://api.share-host.example/social/share/book?";
                        } else if (bookDetails.getBookType() == 2) {
                            id = "id=" + bookId;
                            url = " \n https://api.share-host.example/social/share/short?";
                        } else if (bookDetails.getBookType() == 3) {
                            id = "id=" + bookId;
                            url = " \n https://api.share-host.example/social/share/summary?";
                        }

                        shareIntent.putExtra(Intent.EXTRA_TEXT, myShareText + "\n" + url + id);
                        if (bookDetails.getBookCovers().getFrontCover() != null && bookDetails.getBookCovers().getFrontCover().trim().length() > 0) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        Intent chooser = Intent.createChooser(shareIntent, "Sharing Review");

                        // Asks the package manager which activities resolve the chooser intent,
                        // then grants each resolved package read and write access to the content
                        // Uri.
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivity(chooser);
                    }
                }
            });
        }
    }

    /**
     * Writes the image view's bitmap to the app's external Pictures folder and returns a file Uri.
     * It returns null when the drawable is not a bitmap or the write fails.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        Uri bmpUri = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        try {
            // The millisecond timestamp gives each share its own file; nothing here deletes
            // earlier files.
            File file =  new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpeg");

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
     * The Handler is bound to the main looper because this runs from a Retrofit callback. The 2000
     * ms delay is not cancelled on destroy, and the insights callback's isDestroyed check covers
     * that case.
     */
    private void callInsigtsApi() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callApiForReadingInsights(bookId);
            }
        }, 2000);
    }

    /**
     * Despite the name, it takes a Bitmap, saves it as a timestamped PNG in the external Pictures
     * folder, and returns a content Uri, or null on an IO error. getUriForFile needs a provider
     * with this authority whose paths cover that folder, or it throws.
     */
    public Uri getBitmapFromDrawable(Bitmap bitmap) {
        final File path = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
        Uri uri = null;
        try {
            FileOutputStream stream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            uri = FileProvider.getUriForFile(BookRateAfterRead.this, "com.brilania.fileprovider", path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Looks up this user's rating for the book using the book id and the user id from appInfo; it
     * shows toasts for errors but, unlike the save calls, does not log the user out on 401.
     */
    public void callApiForBookRating(int BookId) {
        Call<GetRatingForBookModel> call = HttpRef.createServiceWitHeader().getRatingForBook
                (BookId, appInfo.getUserAccountInfo(activity).getUserId());
        call.enqueue(new Callback<GetRatingForBookModel>() {
            @Override
            public void onResponse(Call<GetRatingForBookModel> call, retrofit2.Response<GetRatingForBookModel> response) {
                if (isDestroyed()) {
                    return;
                }
                // A 200 with success false changes nothing, so isNewRating stays true and Complete
                // will create a rating.
                if (response.code() == 200 && response.body().getSuccess()) {
                    if (response.body().getRatings().getData().size() > 0) {
                        // An existing rating switches the Complete button from createRating to
                        // updateRating, which needs the ratingId read just below. isNewRating starts
                        // true, so if this response is slow or fails, Complete creates a new
                        // rating instead.
                        isNewRating=false;
                        // intValue drops any fraction before the value is stored, so a saved 4.5
                        // becomes 4.0 in rateCount and on the bar.
                        rateCount = response.body().getRatings().getData().get(0).getRating().intValue();
                        review = response.body().getRatings().getData().get(0).getReview();
                        ratingId = response.body().getRatings().getData().get(0).getId();
                        // A null review and the literal text "null" in any letter case both leave
                        // the box empty, though review itself keeps the value received.
                        if (review!=null && !review.equalsIgnoreCase("null")){
                            bookReviewEditTextID.setText(""+review);
                        }else {
                            bookReviewEditTextID.setText("");
                        }
                        // This fires the rating bar listener, which shows the review box and
                        // writes the same value back into rateCount.
                        bookRatingBar.setRating(rateCount);
                    } else {
                        isNewRating=true;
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

            @Override
            public void onFailure(Call<GetRatingForBookModel> call, Throwable t) {
                // A failed lookup is silent and leaves isNewRating true.
                if (isDestroyed()) {
                    return;
                }
            }
        });

    }


    /**
     * Saves an edited rating under ratingId from the lookup. Success broadcasts and closes, 401
     * signs the user out, listed codes toast the server message, and anything else toasts a retry
     * prompt.
     */
    public void updateRating(float Rating,String review) {
        Call<UpdateRatingModel> call = HttpRef.createServiceWitHeader().updateRatingForBook(ratingId,Rating,review);
        call.enqueue(new Callback<UpdateRatingModel>() {
            @Override
            public void onResponse(Call<UpdateRatingModel> call, retrofit2.Response<UpdateRatingModel> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200 && response.body().getSuccess()) {
                    sendBroadcast(broadcastIntent);
                    activity.finish();
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 401) {
                    // All three stores are cleared before WelcomeActivity starts; NEW_TASK with
                    // CLEAR_TASK removes every activity in the task, so the user cannot go back to
                    // this screen.
                    Store.clearApp(activity);
                    Store.clearLocalStorage(activity);
                    Store.clearApplicationData(activity);
                    Intent i = new Intent(activity, WelcomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else {
                    CustomToast.toast(getString(R.string.please_try_again), activity);
                }
            }
            @Override
            public void onFailure(Call<UpdateRatingModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                // Network failure here uses the please_try_again_fail string, while createRating
                // uses please_try_again.
                CustomToast.toast(getString(R.string.please_try_again_fail), activity);
            }
        });
    }

    /**
     * Creates a first rating keyed by bookId; it handles replies like updateRating, including the
     * sign-out on 401.
     */
    public void createRating(float Rating,String review) {
        Call<CreateRatingModel> call = HttpRef.createServiceWitHeader().createRatingForBook(bookId,Rating,review);
        call.enqueue(new Callback<CreateRatingModel>() {
            @Override
            public void onResponse(Call<CreateRatingModel> call, retrofit2.Response<CreateRatingModel> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200 && response.body().getSuccess()) {
                    sendBroadcast(broadcastIntent);
                    activity.finish();
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 401) {
                    Store.clearApp(activity);
                    Store.clearLocalStorage(activity);
                    Store.clearApplicationData(activity);
                    Intent i = new Intent(activity, WelcomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()),activity);
                } else {
                    CustomToast.toast(getString(R.string.please_try_again), activity);
                }
            }
            @Override
            public void onFailure(Call<CreateRatingModel> call, Throwable t) {
                if (isDestroyed()) {
                    return;
                }
                CustomToast.toast(getString(R.string.please_try_again), activity);
            }
        });
    }

    private void openApp() {
        startActivity(new Intent(BookRateAfterRead.this, BottomBarActivity.class));
    }

    @Override
    public void swipeTop() {
    }

    /**
     * Calls onBackPressed and then finish, so a right swipe leaves without sending the broadcast
     * the close button sends.
     */
    @Override
    public void swipeRight() {
        onBackPressed();
        activity.finish();
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeBottom() {
    }
}
