/*
 * Lists the reviews of one book, either page by page from the book review endpoint or, when opened
 * from a notification, as the single review named in the intent. init reads the intent extras,
 * gets the POSViewModel and builds a ReviewListHelper that receives adapter actions; onCreate then
 * picks the single-review path or the paged path. The paged path appends each page to
 * bookReviewList. The first successful page creates the adapter and a bottom-of-scroll listener,
 * and the page and loading fields make sure the next page is requested only when no request is
 * running. After a review action, generalPOSResponse reloads whichever view is showing.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilania.adapter.PosAdapter.ReviewListAdapter;
import com.brilania.apiservices.ApiService;
import com.brilania.databinding.ActivityReviewListBinding;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.model.POSPageModel.ReviewModel;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.viewmodel.POSViewModel;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ReviewListActivity extends Hilt_ReviewListActivity implements ReviewListHelper.ReportCallback {

    /**
     * Assigned by ReviewListActivity_MembersInjector under the "APIService" name. The paged list
     * calls it directly, while single-review loading goes through the view model.
     */
    @Inject @Named("APIService")
    public ApiService apiService;

    private ActivityReviewListBinding reviewListBinding;

    private ReviewListAdapter reviewListAdapter;
    private Integer bookId;
    private POSViewModel posViewModel;
    private ReviewListHelper reviewListHelper;
    private BookReviewModel bookReviewModel;
    /**
     * Chooses between single-review and paged loading, both at start and after a review action in
     * generalPOSResponse.
     */
    private Boolean fromNotification = false;
    private Integer review_Id;

    /**
     * Page number, starting at 1, sent with each request. It is rolled back when a page fails, so
     * the next bottom scroll retries the same page.
     */
    private Integer page = 1;
    /**
     * True while a page request is running; the scroll listener checks it so that repeated events
     * do not start a second request.
     */
    private boolean loading = true;

    /**
     * Accumulates the ratings from every page loaded so far; it is cleared only when the list is
     * reloaded from page 1.
     */
    private final ArrayList<BookReviewModel.RatingData> bookReviewList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewListBinding = ActivityReviewListBinding.inflate(getLayoutInflater());
        setContentView(reviewListBinding.getRoot());

        init();

        if(fromNotification){
            getSingleReview();
        } else {
            getReviewData();
        }
    }

    private void init(){

        if(getIntent() != null){
            // Missing extras fall back to book id 0, a false notification flag and review id 0.
            bookId = getIntent().getIntExtra("BOOK_ID", 0);
            fromNotification = getIntent().getBooleanExtra(Constants.FROM_NOTIFICATION, false);
            review_Id = getIntent().getIntExtra(Constants.REVIEW_ID, 0);
        }

        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);

        reviewListBinding.backButtonBookInfoAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity is passed as the context, the report callback and the lifecycle owner, so
        // the helper's results come back through generalPOSResponse.
        reviewListHelper = new ReviewListHelper(posViewModel, getLayoutInflater(), this, this, this,
                getSupportFragmentManager());
    }

    private void getSingleReview(){
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        posViewModel.getSingleReview(review_Id).observe(this, resource -> {

            switch (resource.status) {
                case ERROR:
                    // On error, both the list and the spinner are hidden and the message is shown
                    // as a toast.
                    reviewListBinding.reviewRecycler.setVisibility(View.GONE);
                    reviewListBinding.progressBar.setVisibility(View.GONE);
                    CustomToast.toastResponse(resource.message, this);
                    break;

                case SUCCESS:
                    ReviewModel review = resource.data;
                    setSingleReviewLayout(review);

                    reviewListBinding.progressBar.setVisibility(View.GONE);
                    reviewListBinding.reviewRecycler.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        });
    }

    private void setSingleReviewLayout(ReviewModel review){
        // Uses the adapter constructor that takes one ReviewModel. No scroll listener is set on
        // this path, so it never pages.
        reviewListAdapter = new ReviewListAdapter(review, this, reviewListHelper);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        reviewListBinding.reviewRecycler.setLayoutManager(linearLayoutManager);
        reviewListBinding.reviewRecycler.setAdapter(reviewListAdapter);
    }

    private void getReviewData(){

        // Marks a request as running before enqueueing it, so a scroll event during the call
        // cannot start another.
        loading = true;
        apiService.getBookReviews(bookId, null
        , page).enqueue(new Callback<BookReviewModel>() {
            @Override
            public void onResponse(Call<BookReviewModel> call, Response<BookReviewModel> response) {

                loading = false;
                // Undoes the page step taken by the scroll listener when the call returned no
                // usable data. For example, a failed page 3 sets page back to 2, and the next
                // bottom scroll asks for page 3 again. Page 1 is never decremented.
                if ((response.code() != 200 || response.body() == null) && page > 1) {
                    page--;
                }
                reviewListBinding.progressBar.setVisibility(View.GONE);

                if (response.code() == 200) {
                    if (response.body() != null) {
                        bookReviewModel = response.body();
                        // Appends this page's ratings to the shared list instead of replacing it,
                        // so earlier pages stay visible.
                        bookReviewList.addAll(response.body().getRatings().getRatingData());

                        // The first successful page creates the adapter and the scroll listener;
                        // later pages only notify the existing adapter. A 200 reply with no body
                        // only hides the spinner.
                        if(reviewListAdapter != null){
                            reviewListAdapter.notifyDataSetChanged();
                        } else {
                            setReviewLayout();
                        }
                    }

                } else if(response.code() == 400){
                    // Each listed HTTP error code shows the server's parsed error body as a toast;
                    // any other code shows a generic prompt.
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 401){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 403){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 404){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 500){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 503){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else if(response.code() == 504){
                    CustomToast.toastResponse(ErrorUtils.errorParse(response.errorBody()), ReviewListActivity.this);
                } else {
                    CustomToast.toastResponse("Please try again", ReviewListActivity.this);
                }
            }

            @Override
            public void onFailure(Call<BookReviewModel> call, Throwable t) {
                loading = false;
                // Same rollback as for a bad response, so the page that failed on the network is
                // requested again on the next bottom scroll.
                if (page > 1) {
                    page--;
                }
                reviewListBinding.progressBar.setVisibility(View.GONE);
                CustomToast.toastResponse(t.getMessage(), ReviewListActivity.this);
            }
        });
    }

    private void setReviewLayout(){
        reviewListAdapter = new ReviewListAdapter(bookReviewModel, this, reviewListHelper, bookReviewList);
        reviewListAdapter.setBookReviewList(bookReviewList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        reviewListBinding.reviewRecycler.setLayoutManager(linearLayoutManager);
        reviewListBinding.reviewRecycler.setAdapter(reviewListAdapter);

        // Load the next page once the scroll view reaches its bottom
        reviewListBinding.nestedScrollRecycler.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Fires when scrollY equals the content height minus the viewport height, which is the
            // very bottom. With content 2400 px tall in a 1600 px view, it fires at scrollY 800.
            // The loading check keeps repeated events at that position from stacking requests.
            if (!loading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
                page++;

                getReviewData();
            }
        });
    }

    @Override
    public void generalPOSResponse(String message) {
        // Runs after a delete or dialog result routed through ReviewListHelper.
        CustomToast.toast(message, this);

        reviewListBinding.progressBar.setVisibility(View.VISIBLE);

        if(fromNotification){
            // In the notification path, the single review is fetched again after a 2000 ms delay,
            // posted on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(this::getSingleReview, 2000);
        } else {
            // Clearing the list and resetting page to 1 makes the reload start over. Because the
            // adapter already exists, getReviewData refreshes it with notifyDataSetChanged instead
            // of building a new one.
            bookReviewList.clear();
            page = 1;
            getReviewData();
        }
    }
}
