/*
 * Shows the screen that follows a book purchase, with the amount paid, the book cover, the author
 * and a follow control. onCreate reads the book, price, cover, author and origin from the
 * launching intent and sets shared payment flags in Constants. When the Promoted extra is set, it
 * switches to the congratulation layout. It then loads the author's details, and that callback
 * starts the follower-list check, which sets the follow label and only then attaches the follow
 * and unfollow click handlers. The field type selects which of each pair of views is filled and
 * where each button navigates.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.squareup.picasso.Picasso;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.BookInfoModel;
import com.brilania.model.FollowModel;
import com.brilania.model.FollowersListModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most widgets exist twice, once in the plain order-success layout and once in the congratulation
 * layout. Callbacks either fill both copies or pick one by comparing type with "Promoted".
 */
public class PaymentStatusActivity extends AppCompatActivity {
    private static final String TAG = PaymentStatusActivity.class.getSimpleName();
    /**
     * Both ids come from intent extras. authorId is reused by the profile, details, follower-list,
     * follow and unfollow calls, so it must be set before any of them run.
     */
    private int bookId, authorId;
    /**
     * type starts as the FROM extra, naming the screen that launched the purchase. It is
     * overwritten with "Promoted" when the promoted layout is chosen. Later string comparisons on
     * it call equals, so it has to be non-null.
     */
    private String bookPrice, type;
    ImageView iv_book_cover;
    private String frontCoverUrl;
    /**
     * Each *CongratulationPage view is the promoted-layout twin of the view without that suffix.
     */
    TextViewWithFont payment_amount, author_name, author_nameCongratulationPage, author_follow, author_followCongratulationPage,
            open_my_book, promotedSubs, promotedText;
    private String bookPath;
    /**
     * loaderLay is shown in onCreate and by every follow or unfollow press. Each network callback
     * hides it again.
     */
    RelativeLayout loaderLay, congratulationPage;
    Activity activity;
    UserDetailsModel.UserDetails userDetails;
    ButtonWithProgress read_button;
    ProgressBar progress_bar;
    CircleImageView author_imageCongratulationPage, author_image;
    /**
     * Holds the follower list from the most recent follower-list response. It is only read inside
     * that callback.
     */
    List<FollowersListModel.Follower> follower;
    LinearLayout thankYouLayout, orderSuccesfulLayout;

    /**
     * Filled from the "Promoted" extra. getBoolean yields false when the extra is absent, which
     * keeps the plain layout.
     */
    Boolean promoted = false;

    /**
     * Holds the localized fallback text used when the author has no name.
     */
    private String AuthorName;
    private boolean isUserFollowingTheAuthor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        activity = PaymentStatusActivity.this;

        // Each key read below must match what the launching screen put in the intent. getInt
        // returns 0 for a missing id, and getString returns null for a missing string.
        Bundle extras = getIntent().getExtras();
        bookId = extras.getInt("BOOK_ID");
        bookPrice = extras.getString("PRICE");
        bookPath = extras.getString("BOOKPATH");
        frontCoverUrl = extras.getString("COVERURL");
        authorId = extras.getInt("AUTHOR_ID");
        type = extras.getString("FROM");
        promoted = extras.getBoolean("Promoted");
        // Sets a process-wide flag as soon as this screen is created, so other screens can tell
        // that a payment has just succeeded.
        Constants.isPaymentSuccessForRecommended = true;

        read_button = findViewById(R.id.continue_to_discover);
        payment_amount = findViewById(R.id.payment_amount);
        congratulationPage = findViewById(R.id.congratulationsPageLayout);
        thankYouLayout = findViewById(R.id.thank_you_message);
        orderSuccesfulLayout = findViewById(R.id.orderSuccessful);
        iv_book_cover = findViewById(R.id.book_image);
        open_my_book = findViewById(R.id.open_book);
        promotedSubs = findViewById(R.id.promotedSubs);
        promotedText = findViewById(R.id.promotedText);
        author_name = findViewById(R.id.author_name_ps);
        author_nameCongratulationPage = findViewById(R.id.author_name_psCongratulationPage);
        author_follow = findViewById(R.id.follow_author);
        author_followCongratulationPage = findViewById(R.id.follow_authorCongratulationPage);
        author_imageCongratulationPage = findViewById(R.id.author_imageCongratulationPage);
        author_image = findViewById(R.id.author_image);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader covers the screen until the author-details request answers, whether with
        // success, an error code or a failure.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // Tints the spinner's indeterminate drawable with the app's orange colour by multiplying
        // the two.
        progress_bar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        // This must run before the listeners and the author request. Both later read type, and
        // setPromotedPage changes it to "Promoted".
        if (promoted){
            setPromotedPage();
        }

        // The price string is shown as given, so a PRICE extra of "199" is displayed as "₹ 199
        // paid".
        payment_amount.setText("₹ " + bookPrice + " paid");

        // On the promoted layout this button reads the book: it reports the payment as completed,
        // sets isBookOpen and closes this screen. From every other origin it returns to
        // BottomBarActivity and closes this screen.
        read_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("Promoted")){

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;
                    activity.finish();
                }else {
                    Intent intent = new Intent(getApplicationContext(), BottomBarActivity.class);
                    startActivity(intent);
                    activity.finish();
                }

            }
        });

        // Routes the secondary button by origin. Most origins report the payment as completed, set
        // isBookOpen, open the book's detail sections and finish this screen. The promoted layout
        // goes to BottomBarActivity instead.
        open_my_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.isPaymentSuccessForRecommended = true;


                // Coming from the book-info page, no new screen is started. Finishing returns to
                // the caller with the payment marked as completed.
                if (type.equals("BookInfoPage")) {
                    openBook(bookPath, true);
                    Constants.isBookOpen = true;
                    activity.finish();
                } else if (type.equals("BookInfoList")) {
                    // Only this origin adds the CLICKED_TYPE extra, and it starts the detail
                    // screen before reporting the payment. The origins below do these in the
                    // opposite order.
                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    toBookInfoActivity.putExtra("CLICKED_TYPE", "CLICKED_TYPE");
                    startActivity(toBookInfoActivity);

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;
                    activity.finish();

                } else if (type.equals("MyLibrary")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("SearchGenre")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("WishList")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("WishListNew")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("SearchBooks")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("Collection")) {

                    openBook(bookPath, true);
                    Constants.isBookOpen = true;

                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                } else if (type.equals("Promoted")) {

                    // The promoted branch starts BottomBarActivity without calling finish, so this
                    // screen stays on the back stack beneath it.
                    Intent toBottomBarActivity = new Intent(PaymentStatusActivity.this, BottomBarActivity.class);
                    startActivity(toBottomBarActivity);

                } else {

                    // Any other origin opens the book's detail sections without reporting the
                    // payment or setting isBookOpen.
                    Intent toBookInfoActivity = new Intent(activity, BookInfoSectionsActivity.class);
                    toBookInfoActivity.putExtra("BOOK_ID", bookId);
                    startActivity(toBookInfoActivity);
                    activity.finish();
                }
            }
        });

        // The name and photo in both layouts all open the author's profile through the same
        // helper.
        author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorProfile();
            }
        });

        author_nameCongratulationPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorProfile();
            }
        });

        author_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorProfile();
            }
        });

        author_imageCongratulationPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorProfile();
            }
        });

        // The signature is the current time in milliseconds, so every load has a new cache key.
        // The cover is therefore fetched again instead of reused from Glide's cache, and the
        // placeholder shows until it arrives.
        Glide.with(activity)
                .load(frontCoverUrl)
                .placeholder(R.drawable.ic_translucent)
                .signature(new ObjectKey(String.valueOf(Calendar.getInstance().getTimeInMillis())))
                .into(iv_book_cover);

        // Starts the request chain: author details, then the follower check, then the follow
        // handlers.
        getAuthorDetails(authorId);

    }

    /**
     * Switches to the congratulation layout and relabels both buttons for the promoted flow.
     * Setting type here steers every later branch, and Constants.isPromoted shares the state with
     * other screens.
     */
    private void setPromotedPage() {

        congratulationPage.setVisibility(View.VISIBLE);
        thankYouLayout.setVisibility(View.GONE);
        orderSuccesfulLayout.setVisibility(View.GONE);

        type = "Promoted";
        Constants.isPromoted = true;
        open_my_book.setText("Visit PENCIL INSIGHTS");
        read_button.setText("Read The Book");

    }

    /**
     * Passes isPaid to the payment-state tracker held by the FolioReaderHelper singleton. Every
     * caller passes true.
     */
    private void openBook(String bookPath, Boolean isPaid) {
        FolioReaderHelper.getInstance().getFolioReaderHelperPaymentStateTracker()
                .paymentCompleted(isPaid);
    }

    /**
     * Starts the author's profile for a result with request code 5. onActivityResult uses that
     * code to update the follow controls when the profile closes.
     */
    private void showAuthorProfile() {
        Intent profile = new Intent(activity, OthersProfile.class);
        profile.putExtra("AUTHOR_ID", authorId);
        activity.startActivityForResult(profile, 5);
    }

    /**
     * Fetches the author's profile and fills the name, photo and follow-button visibility on the
     * layout that matches type. On success it also starts the follower check. If this request
     * fails, the follow handlers are never attached.
     */
    private void getAuthorDetails(int authorId) {
        Call<UserDetailsModel> callUserDetails = HttpRef.createServiceWitHeader().getUserDetails(authorId);
        callUserDetails.enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                // The response can arrive after the screen has closed. Returning early avoids
                // touching views of a destroyed activity.
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getUserDetails() != null && response.body() != null) {

                        userDetails = response.body().getUserDetails();
                        // The follower request is queued before the views are filled. Its callback
                        // runs later on the main thread, so the order of these updates on screen
                        // does not depend on it.
                        callApiToCheckIfUserIsFollowingAuthor(authorId);

                        // A null blocked flag leaves both follow buttons at their layout default
                        // visibility. An unblocked author shows the button for the current layout,
                        // and a blocked one hides it.
                        if (userDetails.getBlocked() != null) {
                            if (!userDetails.getBlocked()) {
                                if (type.equals("Promoted")) {
                                    author_followCongratulationPage.setVisibility(View.VISIBLE);
                                }else {
                                    author_follow.setVisibility(View.VISIBLE);
                                }
                            } else if (userDetails.getBlocked()) {
                                if (type.equals("Promoted")) {
                                    author_followCongratulationPage.setVisibility(View.GONE);
                                }else {
                                    author_follow.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The fallback name is loaded first but is written only to the
                        // plain-layout name view, whatever type is.
                        AuthorName = activity.getResources().getString(R.string.Author_name_not_available);
                        if (userDetails.getName() != null) {
                            if (type.equals("Promoted")) {
                                author_nameCongratulationPage.setText(userDetails.getName() + "");
                            }else {
                                author_name.setText(userDetails.getName() + "");
                            }

                        } else {
                            author_name.setText(AuthorName + "");
                        }

                        // The host, base path and photo path are joined as given, with only the
                        // scheme prefix added. Any separator has to come from the server values
                        // themselves.
                        String authorUrl = "https://" + response.body().getUserProfileBaseUrl() + response.body().getUserDetails().getPhotoUrl();
                        if (type.equals("Promoted")) {
                            Picasso.with(activity).load(authorUrl).fit().placeholder(R.drawable.image_temp).into(author_imageCongratulationPage);
                        }else {
                            Picasso.with(activity).load(authorUrl).fit().placeholder(R.drawable.image_temp).into(author_image);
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

            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decides the initial follow label by scanning the author's full follower list for the
     * signed-in user's id. Every branch ends in setFollowButtonListeners(), so the buttons become
     * clickable even when the check fails.
     */
    private void callApiToCheckIfUserIsFollowingAuthor(int authorId) {
        // Downloads the author's complete follower list. Following status is then decided on the
        // device by matching ids.
        Call<FollowersListModel> call = HttpRef.createServiceWitHeader().getFollowersList(authorId);
        call.enqueue(new Callback<FollowersListModel>() {
            @Override
            public void onResponse(Call<FollowersListModel> call, Response<FollowersListModel> response) {
                if (isDestroyed()) return;
                // The loader is hidden here too, because this callback can answer after the
                // details callback has already hidden it.
                loaderLay.setVisibility(View.GONE);
                // An exception thrown while handling the body lands in the catch below and falls
                // back to the "+follow" state. One example is a null followers list failing on
                // size().
                try {
                    if (response.code() == 200) {

                        if (response.body() != null) {

                            follower = response.body().getFollowers();

                            // The loop below does not run for an empty list, so the label is set
                            // explicitly here.
                            if (follower.size() == 0) {
                                author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                                author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                            }

                            // Each non-matching entry writes the follow label, and a match writes
                            // the following label and stops. The final label shows following only
                            // if the user's id is present. With ids [3, 7] and user 7, entry 3
                            // writes follow, then entry 7 writes following and breaks.
                            for (int i = 0; i < follower.size(); i++) {
                                if (follower.get(i).getId() == AppInfo.getUserId(getApplicationContext())) {
                                    author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_ing));
                                    author_follow.setText(activity.getResources().getString(R.string.follow_ing));
                                    break;
                                } else {
                                    author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                                    author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                                }
                            }
                            // Handlers are attached only after the label is settled, because the
                            // click handlers decide between follow and unfollow by reading it.
                            setFollowButtonListeners();
                        } else {
                            author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                            author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                            setFollowButtonListeners();
                        }
                    } else if (response.code() == 400) {
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                        setFollowButtonListeners();
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                } catch (Exception e) {
                    loaderLay.setVisibility(View.GONE);
                    author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                    author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                    setFollowButtonListeners();
                }
            }

            @Override
            public void onFailure(Call<FollowersListModel> call, Throwable t) {
                if (isDestroyed()) return;
                author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                setFollowButtonListeners();
                loaderLay.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The same rule is wired to both follow buttons: show the loader, then follow or unfollow
     * based on that button's current text. Calling this again replaces the previous listeners
     * rather than adding more.
     */
    private void setFollowButtonListeners() {
        author_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaderLay.setVisibility(View.VISIBLE);
                // The text is compared with the literal "+Follow", not with a string resource. Any
                // other text, including the following label, sends an unfollow request.
                if (author_follow.getText().toString().equals("+Follow")) {
                    callApiForFollow(authorId);
                } else {
                    callApiForUnFollow(authorId);
                }

            }
        });
        author_followCongratulationPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaderLay.setVisibility(View.VISIBLE);
                if (author_followCongratulationPage.getText().toString().equals("+Follow")) {
                    callApiForFollow(authorId);
                } else {
                    callApiForUnFollow(authorId);
                }

            }
        });
    }


    /**
     * Sends the unfollow request for the author. Both labels change back to follow only on a 200
     * response whose success flag is true.
     */
    private void callApiForUnFollow(int authorId) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().unFollowUser(authorId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
                // A 200 response with success false leaves both labels unchanged, so the button
                // still offers unfollow.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));
                    } else if (response.code() == 400) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_ing));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_ing));
                    }
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 404) {
                    // On 404 the labels return to following, so a failed unfollow keeps offering
                    // unfollow, and the server message is shown.
                    author_follow.setText(activity.getResources().getString(R.string.follow_ing));
                    author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_ing));
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                } else {
                    // Status codes not listed above show a generic retry toast.
                    CustomToast.toast(activity.getString(R.string.please_try_again), activity);
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the follow request for the author. Any 200 response with a body switches both labels
     * to following; the body's success field is not checked.
     */
    public void callApiForFollow(int authorId) {
        Call<FollowModel> call = HttpRef.createServiceWitHeader().followUser(authorId);
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    author_follow.setText(activity.getResources().getString(R.string.follow_ing));
                    author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_ing));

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
            public void onFailure(Call<FollowModel> call, Throwable t) {
                if (isDestroyed()) return;
                loaderLay.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            // If the profile returns no data, visibility and labels stay as they were.
            if (data == null) {
                return;
            } else {
                if (resultCode == 9 && requestCode == 5) {
                    author_follow.setVisibility(View.GONE);
                    author_followCongratulationPage.setVisibility(View.GONE);
                } else {
                    author_follow.setVisibility(View.VISIBLE);
                    author_followCongratulationPage.setVisibility(View.VISIBLE);
                }
                // Starts at -1 so that a result with no extras matches none of the label cases
                // below.
                Integer i = -1;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // getInt yields 0 when "keyName" is missing, which also matches no case and
                    // leaves the labels unchanged.
                    i = Integer.valueOf(extras.getInt("keyName"));
                }
                if (i != null) {
                    // Both labels are updated for "following".
                    if (i == 1) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_ing));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_ing));
                    } else if (i == 2) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));

                    } else if (i == 3) {
                        author_follow.setText(activity.getResources().getString(R.string.follow_plus));
                        author_followCongratulationPage.setText(activity.getResources().getString(R.string.follow_plus));

                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.isPaymentSuccess = true;
        Constants.isPaymentSuccessForRecommended = true;
    }

    /**
     * Fetches the book and picks the layout from its promotion flag. A promoted book gets the
     * congratulation page, with type set to "Promoted" and both buttons relabelled, like
     * setPromotedPage but without setting Constants.isPromoted. Otherwise the thank-you and
     * order-success sections are shown.
     */
    private void getBookDetails(int bookId) {
        Call<BookInfoModel> callBookDetails = HttpRef.createServiceWitHeader().getBookDetails(bookId);
        callBookDetails.enqueue(new Callback<BookInfoModel>() {
            @Override
            public void onResponse(Call<BookInfoModel> call, Response<BookInfoModel> response) {
                if (isDestroyed()) return;

                loaderLay.setVisibility(View.GONE);

                if (response.code() == 200 && response.body() != null) {

                    // getBookDetails() is dereferenced directly, so a body without book details
                    // throws here instead of choosing a layout.
                    if (response.body().getBookDetails().getPromotion()) {

                        congratulationPage.setVisibility(View.VISIBLE);
                        thankYouLayout.setVisibility(View.GONE);
                        orderSuccesfulLayout.setVisibility(View.GONE);

                        type = "Promoted";
                        open_my_book.setText("Visit PENCIL INSIGHTS");
                        read_button.setText("Read The Book");

                    } else {
                        thankYouLayout.setVisibility(View.VISIBLE);
                        orderSuccesfulLayout.setVisibility(View.VISIBLE);

                        congratulationPage.setVisibility(View.GONE);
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
            public void onFailure(Call<BookInfoModel> call, Throwable t) {
                loaderLay.setVisibility(View.GONE);
            }
        });
    }
}
