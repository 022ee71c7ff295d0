/*
 * Shows the list of reviews for one book, fetched from the server when the screen opens. onCreate
 * binds the views, reads the book id from the launching intent, sets up a vertical list and then
 * calls callApi, which enqueues an asynchronous Retrofit request. On a 200 success the callback
 * builds a BookRatingActivityAdapter over the returned ratings and attaches it, showing either the
 * list or the "no reviews" text depending on whether the data is empty. The listed error codes
 * only show a toast with the parsed error body, and every response or network failure removes the
 * loader.
 */
package com.brilania.ui.rating;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.BookRatingActivityAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookRatingActivity extends BaseAppActivity {

    Activity activity;
    BookRatingActivityAdapter bookRatingActivityAdapter;

    ImageView back_button;
    TextView header_text;
    ImageView img_notification;

    RecyclerView rv_book_rating;
    /**
     * Stays 0 when the intent has no extras, and getInt also returns 0 when "BOOK_ID" is absent;
     * that 0 is still passed to callApi.
     */
    int bookId;
    RelativeLayout loaderLay;

    RecyclerView.LayoutManager mLayoutManager;

    TextViewWithFont txt_noReviews;
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rating);

        activity = this;
        StatusBarColor.DarkBar(BookRatingActivity.this);
        rv_book_rating = findViewById(R.id.rv_book_rating);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader stays up until the request ends. It is hidden on any response or a
        // network failure.
        loaderLay.setVisibility(View.VISIBLE);
        back_button = findViewById(R.id.back_button);
        header_text = findViewById(R.id.header_text);
        img_notification = findViewById(R.id.img_notification);

        txt_noReviews = findViewById(R.id.txt_noReviews);
        img_notification.setVisibility(View.GONE);

        progress_bar = findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner by multiplying the orange colour resource over the
        // drawable's own pixels.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getInt("BOOK_ID");
        }

        // A LinearLayoutManager built with only a context lays rows out vertically.
        mLayoutManager = new LinearLayoutManager(activity);
        rv_book_rating.setLayoutManager(mLayoutManager);
        rv_book_rating.setItemAnimator(new DefaultItemAnimator());

        // The request is only queued here; its callback runs later, after onCreate has finished
        // binding every view it touches.
        callApi(bookId);

        back_button.setVisibility(View.VISIBLE);
        header_text.setText(getResources().getString(R.string.reviews));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void callApi(int bookId) {


        Call<GetRatingForBookModel> getRatingForBookModelCall =
                HttpRef.createServiceWitHeader().getBookRatingByBookId(bookId);
        getRatingForBookModelCall.enqueue(new Callback<GetRatingForBookModel>() {
            @Override
            public void onResponse(Call<GetRatingForBookModel> call, Response<GetRatingForBookModel> response) {
                // The reply can arrive after the user has left; on a destroyed activity no view is
                // touched and no adapter is built.
                if (!BookRatingActivity.this.isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    // isSuccessful accepts any 2xx code, so together with the equality check only
                    // an exact 200 fills the list.
                    if (response.code() == 200 && response.isSuccessful()) {
                        loaderLay.setVisibility(View.GONE);
                        // With three ratings the list is shown with three rows; with zero the text
                        // is shown and the list hidden, but an adapter over the empty list is
                        // still attached below.
                        if (response.body().getRatings().getData().size() > 0) {
                            txt_noReviews.setVisibility(View.GONE);
                            rv_book_rating.setVisibility(View.VISIBLE);


                        } else {
                            txt_noReviews.setVisibility(View.VISIBLE);
                            rv_book_rating.setVisibility(View.GONE);
                        }
                        // A new adapter is created for each response instead of updating an
                        // existing one.
                        bookRatingActivityAdapter = new BookRatingActivityAdapter(activity, response.body().getRatings().getData());
                        rv_book_rating.setAdapter(bookRatingActivityAdapter);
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
                if (!BookRatingActivity.this.isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }

            }
        });
    }

}
