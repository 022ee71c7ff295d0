/*
 * Lets the signed-in user give one book a star rating and a review, either creating a new rating
 * or editing the one they already have. onCreate reads the book id, name, author name and cover
 * URL from the intent, shows them, and calls callApi to fetch this user's rating for the book. If
 * one comes back, the form is filled and isNewRating, rateCount, review and ratingId are set, so
 * the continue button calls updateRating with ratingId instead of createRating with bookId. Both
 * submit paths disable the button until the reply arrives, close the screen on success, and on a
 * 401 wipe stored app data and restart at WelcomeActivity.
 */
package com.brilania.ui.rating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.CreateRatingModel;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.model.UpdateRatingModel;
import com.brilania.ui.WelcomeActivity;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WritingRate extends BaseAppActivity {

    Button continueButton;

    TextView bookTitleTextViewID;
    TextView authorNameTextViewID;
    RatingBar bookRatingBar;
    EditText bookReviewEditTextID;

    ImageView back_button;
    TextViewWithFont header_text;
    int bookId;
    ImageView img_notification;
    Activity activity;
    /**
     * Assigned only from a fetched rating; updateRating is reached only after that assignment,
     * because isNewRating turns false in the same branch.
     */
    int ratingId;
    String bookUrl;

    /**
     * Starts true, so if the lookup has not returned yet or has failed, continue creates a rating;
     * callApi sets it false only when the server returns at least one rating.
     */
    Boolean isNewRating = true;
    /**
     * Mirrors the rating bar through its listener and is also set from the fetched rating; 0 means
     * no stars chosen, which the continue check treats as no rating.
     */
    float rateCount = 0;
    String review = "";
    /**
     * The header shows this label instead of a screen title.
     */
    String headerText = "Back";
    String bookName, authorName;

    ImageView bookImageViewID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing_rate);

        activity = this;
        StatusBarColor.DarkBar(WritingRate.this);
        bookTitleTextViewID = findViewById(R.id.bookTitleTextViewID);
        authorNameTextViewID = findViewById(R.id.authorNameTextViewID);
        authorNameTextViewID = findViewById(R.id.authorNameTextViewID);
        continueButton = findViewById(R.id.continueButton);
        bookRatingBar = findViewById(R.id.bookRatingBar);
        bookRatingBar = findViewById(R.id.bookRatingBar);
        bookReviewEditTextID = findViewById(R.id.bookReviewEditTextID);
        bookImageViewID = findViewById(R.id.bookImageViewID);


        back_button = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        header_text.setText(headerText);

        Bundle bundle = getIntent().getExtras();

        // When the activity is started with no extras, bundle is null; the exception is caught and
        // logged, and bookId stays 0 while the name and URL fields stay null.
        try {
            bookId = bundle.getInt("BOOK_ID");
            authorName = bundle.getString("username");
            bookName = bundle.getString("BOOK_NAME");
            bookUrl = bundle.getString("BOOK_IMAGE_URL");
        } catch (Exception e) {
            Log.d("TAG", e.toString());
        }
        bookTitleTextViewID.setText(Validation.getStrVal(bookName));
        authorNameTextViewID.setText(Validation.getStrVal(authorName));

        // Without a cover URL the placeholder drawable itself is loaded, so the image view still
        // gets the same translucent image and the same fit sizing.
        if (bookUrl != null && !bookUrl.isEmpty()) {
            Picasso.with(activity)
                    .load(bookUrl)
                    .placeholder(R.drawable.ic_translucent)
                    .fit()
                    .into(bookImageViewID);
        } else {
            Picasso.with(activity)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .fit()
                    .into(bookImageViewID);
        }
        // The form is usable while this lookup is in flight; a submit made before it returns goes
        // through createRating, because isNewRating is still true.
        callApi(bookId);

        bookRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // fromUser is ignored, so both user drags and the setRating call in callApi write
                // rateCount.
                rateCount = rating;

            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go back
                finish();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                review = bookReviewEditTextID.getText().toString();

                // Submission is refused only when both inputs are missing. For example, 3 stars
                // with a blank review is sent, and 0 stars with "Nice" is sent, but 0 stars with "
                // " only shows the toast.
                if (rateCount <= 0 && review.trim().isEmpty()) {
                    CustomToast.toast(getString(R.string.please_rate_book), activity);

                } else {
                    if (!isNewRating) {
                        // A non-clickable button stops a second tap from sending a duplicate
                        // request; every callback of the request re-enables it before handling the
                        // reply.
                        continueButton.setClickable(false);
                        updateRating(rateCount, review);
                    } else {
                        continueButton.setClickable(false);
                        createRating(rateCount, review);
                    }
                }

            }
        });

    }

    public void callApi(int bookId) {

        // The user id comes from stored account info, so the reply holds only this user's rating
        // for this book.
        Call<GetRatingForBookModel> getRatingForBookModelCall =
                HttpRef.createServiceWitHeader().getRatingForBook(bookId, appInfo.getUserAccountInfo(activity).getUserId());
        getRatingForBookModelCall.enqueue(new Callback<GetRatingForBookModel>() {
            @Override
            public void onResponse(Call<GetRatingForBookModel> call, Response<GetRatingForBookModel> response) {
                // activity is assigned in onCreate before this call and is never reset to null, so
                // this branch always runs.
                if (activity != null) {
                    // The form is filled only for a 200 whose success flag is true; a 200 with the
                    // flag false matches no branch and shows nothing.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        if (response.body().getRatings().getData().size() > 0) {
                            // an existing rating is updated instead of creating a new one
                            isNewRating = false;
                            // Only the first returned rating is used, and intValue drops any
                            // fraction, so a stored 3.5 appears as 3 stars and is sent back as 3
                            // unless the user moves the bar.
                            rateCount = response.body().getRatings().getData().get(0).getRating().intValue();
                            review = response.body().getRatings().getData().get(0).getReview();
                            ratingId = response.body().getRatings().getData().get(0).getId();
                            // Both a real null and the literal text "null", in any letter case,
                            // leave the review box empty.
                            if (review != null && !review.equalsIgnoreCase("null")) {
                                bookReviewEditTextID.setText("" + review);
                            } else {
                                bookReviewEditTextID.setText("");
                            }

                            // setRating fires the change listener, which writes the same value
                            // into rateCount again.
                            bookRatingBar.setRating(rateCount);
                        } else {
                            isNewRating = true;
                        }
                    } else if (response.code() == 400) {
                        // stay in this activity and show a toast
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        // this is unauthorised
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
            public void onFailure(Call<GetRatingForBookModel> call, Throwable t) {
                // A failed lookup changes nothing: isNewRating stays true and the form stays empty.
                if (activity != null) {
                }

            }
        });
    }

    /**
     * Sends the edited values for the existing rating, identified by ratingId rather than by the
     * book id.
     */
    public void updateRating(float rating, String review) {


        Call<UpdateRatingModel> updateRatingModelCall =
                HttpRef.createServiceWitHeader().updateRatingForBook(ratingId, rating, review);
        updateRatingModelCall.enqueue(new Callback<UpdateRatingModel>() {
            @Override
            public void onResponse(Call<UpdateRatingModel> call, Response<UpdateRatingModel> response) {
                if (!WritingRate.this.isDestroyed()) {
                    continueButton.setClickable(true);
                    // A successful save closes the screen; every error branch below keeps it open
                    // so the user can try again.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        finish();
                    } else if (response.code() == 400) {
                        // stay in this activity and show a toast
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        // this is unauthorised
                        Store.clearApp(activity);
                        Store.clearLocalStorage(activity);
                        Store.clearApplicationData(activity);

                        Intent intent = new Intent(activity, WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);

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
                        CustomToast.toast(getString(R.string.please_try_again), activity);

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateRatingModel> call, Throwable t) {
                if (!WritingRate.this.isDestroyed()) {
                    continueButton.setClickable(true);
                    // A network failure here shows please_try_again_fail, while createRating's
                    // failure path reuses please_try_again.
                    CustomToast.toast(getString(R.string.please_try_again_fail), activity);
                }

            }
        });
    }

    /**
     * Posts a first rating for bookId; the server reply decides whether the screen closes or an
     * error toast is shown.
     */
    public void createRating(float rating, String review) {


        Call<CreateRatingModel> createRatingModelCall =
                HttpRef.createServiceWitHeader().createRatingForBook(bookId, rating, review);
        createRatingModelCall.enqueue(new Callback<CreateRatingModel>() {
            @Override
            public void onResponse(Call<CreateRatingModel> call, Response<CreateRatingModel> response) {
                if (!WritingRate.this.isDestroyed()) {
                    continueButton.setClickable(true);
                    // As in updateRating, only a 200 with the success flag true closes the screen.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        finish();
                    } else if (response.code() == 400) {
                        // stay in this activity and show a toast
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        // this is unauthorised
                        Store.clearApp(activity);
                        Store.clearLocalStorage(activity);
                        Store.clearApplicationData(activity);

                        Intent intent = new Intent(activity, WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);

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
                        // Codes outside the listed ones fall back to the generic retry toast.
                        CustomToast.toast(getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateRatingModel> call, Throwable t) {
                if (!WritingRate.this.isDestroyed()) {
                    continueButton.setClickable(true);
                    CustomToast.toast(getString(R.string.please_try_again), activity);
                }

            }
        });
    }

}
