/*
 * Shows the book page for the id passed as "BOOK_ID" and lets the user buy it, read it or follow
 * its author. Each time the activity resumes, it asks POSViewModel for three things: the book's
 * details, the recommended books and more books by the same author. It then fills the header,
 * cover, follow button and two horizontal lists from the results. The buy button passes the model
 * to FolioReaderHelper, which calls sendStatus to swap the buy button for a progress bar. The back
 * controls and the "moreBookOnClicked" broadcast both end in finishActivity, while a right swipe
 * finishes without sending the close broadcast.
 */
package com.brilania.ui.BookInfoSections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.Store;
import com.brilania.app.AppController;
import com.brilania.databinding.ActivitySampleCompleteBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.RecommendedBookFragmentAdapterBookInfoPage;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.Internet;
import com.brilania.utils.OnSwipeTouchListener;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Implements the swipe callback for the scroll view and the BookLoader callback that
 * FolioReaderHelper uses to report loading progress.
 */
@AndroidEntryPoint
public class SampleCompleteActivity extends Hilt_SampleCompleteActivity implements OnSwipeTouchListener.onSwipeListener, FolioReaderHelper.BookLoader {
    /**
     * Scoped to this activity by ViewModelProvider(this), so every request here goes through one
     * instance.
     */
    private POSViewModel posViewModel;
    private OnSwipeTouchListener onSwipeTouchListener;
    private ActivitySampleCompleteBinding binding;
    /**
     * Set from the intent in init; it is 0 when the extra is missing, and null only if the
     * activity has no intent.
     */
    private Integer bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because init passes binding.nestedMainScroll to
        // the swipe listener.
        binding = ActivitySampleCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    /**
     * Called from onResume, so all three requests run again each time the activity comes back to
     * the foreground, and each refreshes its own part of the layout.
     */
    private void getDataFromApis() {
        getBookDetails();
        getRecommendedBook();
        getMoreFromAuthor();
    }

    private void init() {
        if (getIntent() != null) {
            // getIntExtra returns 0 when "BOOK_ID" is absent, and that 0 is then sent as the id in
            // all three requests.
            bookId = getIntent().getIntExtra("BOOK_ID", 0);
        }
        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
        onSwipeTouchListener = new OnSwipeTouchListener(this, binding.nestedMainScroll);
        // Without this assignment the listener has no target, and swipeRight would never be
        // called.
        onSwipeTouchListener.onSwipe = this;
        IntentFilter intentFilter = new IntentFilter("moreBookOnClicked");
        // The receiver is a field initialised when the object is built, so it already exists here;
        // it is unregistered in onDestroy.
        registerReceiver(newBooksClickedReceiver, intentFilter);
    }

    private void getBookDetails() {
        // Only SUCCESS and ERROR are handled, so any other status leaves the layout unchanged.
        posViewModel.getBookInfo(bookId).observe(this, bookInfoModelResource -> {
            switch (bookInfoModelResource.status) {
                case SUCCESS:
                    setBookLayout(bookInfoModelResource.data);
                    break;
                case ERROR:
                    Toast.makeText(this, bookInfoModelResource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Fills the header from the model and binds all of this page's click listeners. A later
     * successful response rebinds them and replaces the old listeners.
     */
    private void setBookLayout(BookInfoModel bookInfoModel) {
        BookInfoModel.BookDetails bookDetails = bookInfoModel.getBookDetails();
        if (bookDetails.getName() != null) {
            binding.txtBookName.setText(bookDetails.getName());
        } else {
            binding.txtBookName.setText(getResources().getString(R.string.book_name_not_available));
        }

        // The remote cover is loaded only when a covers object exists and its front cover path is
        // non-empty. Otherwise the placeholder drawable itself is loaded, so the view never keeps
        // an earlier image.
        if (bookDetails.getBookCovers() != null && !bookDetails.getBookCovers().getFrontCover().isEmpty()) {
            // The base URL and the path are joined with no separator added, so any slash between
            // them must already be in one of the two values.
            String coverImageUrl = "https://" + bookInfoModel.getCoverBaseUrl() + bookDetails.getBookCovers().getFrontCover();
            Glide.with(this)
                    .load(coverImageUrl)
                    .placeholder(R.drawable.ic_translucent)
                    .into(binding.bookImage);
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .into(binding.bookImage);
        }

        if (bookDetails.getAuthor() != null) {
            binding.authorName.setText(bookDetails.getAuthor().getName());
        } else {
            binding.authorName.setText(getResources().getString(R.string.Author_name_not_available));
            binding.followAuthor.setVisibility(View.GONE);
        }

        // Following the author hides the button even when an author is present, which overrides
        // the visibility set in the branch above.
        if (bookDetails.getFollowingAuthor()) {
            binding.followAuthor.setVisibility(View.GONE);
        } else {
            // Own books and books without an author cannot be followed
            if (bookDetails.getAuthor() == null || bookDetails.getAuthor().getId().equals(Store.getIntPref(AppController.getInstance(), "user_id", 0))) {
                binding.followAuthor.setVisibility(View.GONE);
            } else {
                binding.followAuthor.setVisibility(View.VISIBLE);
            }
        }
        // The author id is read when the button is clicked, not when the listener is bound.
        binding.followAuthor.setOnClickListener(view -> followAuthor(bookDetails.getAuthor().getId()));
        binding.backButton.setOnClickListener(view -> finishActivity());
        // The lambda captures this response's model, so buying always uses the most recently bound
        // book details.
        binding.buyButton.setOnClickListener(view -> buyBook(bookInfoModel));
        binding.authorName.setOnClickListener(view -> {
            if (bookDetails.getAuthor() != null) {
                openAuthorProfile(bookDetails.getAuthor().getId());
            }
        });
        // Both back controls go through finishActivity so that "sampleBuyPageClosed" is broadcast
        // before the activity closes.
        binding.backToDetails.setOnClickListener(view -> finishActivity());
    }

    private void openAuthorProfile(Integer id) {
        Intent profileIntent = new Intent(this, OthersProfile.class);
        profileIntent.putExtra("AUTHOR_ID", id);
        startActivity(profileIntent);
    }

    /**
     * Sends the close broadcast first and then finishes. swipeRight calls finish directly and
     * skips this broadcast.
     */
    private void finishActivity() {
        sendBroadcast(new Intent("sampleBuyPageClosed"));
        finish();
    }

    private void getRecommendedBook() {
        posViewModel.getRecommendedBooks(bookId, 1).observe(this, recommendedBookModelResource -> {
            switch (recommendedBookModelResource.status) {
                case SUCCESS:
                    setRecommendedBooksLayout(recommendedBookModelResource.data);
                    break;
                case ERROR:
                    Toast.makeText(this, recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Builds a new horizontal layout manager and adapter on each successful response.
     * setFromBuyNowPage(true) is set before the adapter is attached.
     */
    private void setRecommendedBooksLayout(RecommendedBookModel recommendedBookModel) {
        binding.suggestedListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecommendedBookFragmentAdapterBookInfoPage bookFragmentAdapter = new RecommendedBookFragmentAdapterBookInfoPage(this, recommendedBookModel.getBookDetails().getData(), recommendedBookModel.getCoverBaseUrl());
        bookFragmentAdapter.setFromBuyNowPage(true);
        binding.suggestedListRecyclerView.setAdapter(bookFragmentAdapter);
    }

    private void getMoreFromAuthor() {
        posViewModel.getMoreFromAuthor(this.bookId).observe(this, recommendedBookModelResource -> {
            switch (recommendedBookModelResource.status) {
                case SUCCESS:
                    // A null book-details object changes nothing, so the section keeps its current
                    // visibility.
                    if (recommendedBookModelResource.data.getBookDetails() != null) {
                        if (recommendedBookModelResource.data.getBookDetails().getData() != null && recommendedBookModelResource.data.getBookDetails().getData().size() != 0) {
                            setMoreFromLayout(recommendedBookModelResource.data);
                        } else {
                            // A null or empty list hides both the list and its heading.
                            binding.moreFromAuthorRecycler.setVisibility(View.GONE);
                            binding.moreFromauthorText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case ERROR:
                    Toast.makeText(this, recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }


    private void setMoreFromLayout(RecommendedBookModel recommendedBookModel) {
        // Both views are made visible again because an earlier empty response may have hidden
        // them.
        binding.moreFromAuthorRecycler.setVisibility(View.VISIBLE);
        binding.moreFromauthorText.setVisibility(View.VISIBLE);
        binding.moreFromAuthorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecommendedBookFragmentAdapterBookInfoPage bookFragmentAdapter = new RecommendedBookFragmentAdapterBookInfoPage(this, recommendedBookModel.getBookDetails().getData(), recommendedBookModel.getCoverBaseUrl());
        bookFragmentAdapter.setFromBuyNowPage(true);
        binding.moreFromAuthorRecycler.setAdapter(bookFragmentAdapter);
    }

    /**
     * Clears Constants.IS_SAMPLE_READING on every call, even when the model is null or the device
     * is offline. It then logs an analytics event and opens the book only if there is a
     * connection.
     */
    private void buyBook(BookInfoModel model) {
        Constants.IS_SAMPLE_READING = false;

        if (model != null) {
            // When the purchase type is 1, an event is logged only for a book not yet bought. For
            // example, a price of 99 gives the label "Buy for INR 99". If the purchase type is not
            // 1, a book type of 2 logs a "Read Now" event instead.
            if (model.getBookDetails().getPurchaseType() == 1) {
                if (!model.getBookDetails().getPurchased()) {
                    AppsFlyerCustom.customLogEventActivity(this, "Buy for INR " + model.getBookDetails().getPrice(), "Buy button In Sample clicked");
                }
            } else if (model.getBookDetails().getBookType() == 2) {
                AppsFlyerCustom.customLogEventActivity(this, "Read Now " + model.getBookDetails().getPrice(), "Shorts read");
            }
        }

        // Offline, nothing is opened and only a toast is shown; online, a null model is skipped
        // silently.
        if (Internet.isConnectedToInternet()) {
            if (model != null)
                FolioReaderHelper.getInstance().openBookFromPOD(model, this);
        } else {
            CustomToast.toast(getResources().getString(R.string.please_connect_the_internet), this);
        }

    }

    /**
     * Only a right swipe has an effect, and it closes the page without sending
     * "sampleBuyPageClosed".
     */
    @Override
    public void swipeRight() {
        finish();
    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeTop() {

    }

    @Override
    public void swipeBottom() {

    }

    /**
     * Called by FolioReaderHelper. true shows the progress bar in place of the buy button, and
     * false restores the button.
     */
    @Override
    public void sendStatus(boolean progressStatus) {
        if (progressStatus) {
            binding.progressBuyButton.setVisibility(View.VISIBLE);
            binding.buyButton.setVisibility(View.GONE);
        } else {
            binding.progressBuyButton.setVisibility(View.GONE);
            binding.buyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The data is requested before super.onResume. The two static flags in Constants both switch
     * to the progress bar and are each cleared once read, so the switch happens only on the first
     * resume after a flag is set.
     */
    @Override
    protected void onResume() {
        getDataFromApis();
        super.onResume();
        if (Constants.isPaymentSuccess) {
            binding.progressBuyButton.setVisibility(View.VISIBLE);
            binding.buyButton.setVisibility(View.GONE);
            Constants.isPaymentSuccess = false;
        }
        if (Constants.isBookOpen) {
            binding.progressBuyButton.setVisibility(View.VISIBLE);
            binding.buyButton.setVisibility(View.GONE);
            Constants.isBookOpen = false;
        }
    }

    /**
     * Only a response whose getSuccess() is true changes the button. It then shows "Followed" and
     * drops its click listener, so the follow request cannot be sent twice from this screen.
     */
    private void followAuthor(int authorId) {
        posViewModel.followAuthor(authorId).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data.getSuccess()) {
                        binding.followAuthor.setText("Followed");
                        binding.followAuthor.setOnClickListener(null);
                    }
                    break;
                case ERROR:
                    Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Reacts only to "moreBookOnClicked" and closes this page through finishActivity, so the close
     * broadcast is sent as well.
     */
    private final BroadcastReceiver newBooksClickedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("moreBookOnClicked".equals(intent.getAction())) {
                finishActivity();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in init.
        unregisterReceiver(newBooksClickedReceiver);
    }
}
