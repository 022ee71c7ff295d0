/*
 * Shows a details screen for one book, short or insight summary, picked by the BOOK_ID and
 * book-type extras of the launching intent. onCreate binds the layout, seeds the nested navigation
 * graph with the book id and, for types 2 and 3, moves it to the matching section fragment. Each
 * onResume then asks POSViewModel for the book info and the recommendations. When the info
 * arrives, setBookLayout fills the header, rating, genre and stats, wires the click handlers and
 * decides which of the buy, sample, read-now and wishlist buttons show, with later steps
 * overriding earlier ones by type. Opening a book goes through FolioReaderHelper, and the button
 * progress is driven through sendStatus.
 */
package com.brilania.ui.BookInfoSections;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.ShareIntentReceiver;
import com.brilania.adapter.AdditionalAuthorAdapter;
import com.brilania.databinding.ActivityBookInfoSectionsBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.DialogFragments.WishListDialogFragment;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.RecommendedBookFragmentAdapterBookInfoPage;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.Internet;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Implements FolioReaderHelper.BookLoader so the reader helper can toggle button progress through
 * sendStatus. Also implements the wishlist dialog's callback, so that dialog can ask for a reload
 * through refresh.
 */
@AndroidEntryPoint
public class BookInfoSectionsActivity extends Hilt_BookInfoSectionsActivity implements FolioReaderHelper.BookLoader, WishListDialogFragment.BookInfoCallBackFromWishlist {

    /**
     * Created in onCreate; every view on this screen, including the custom progress buttons, is
     * reached through this binding.
     */
    private ActivityBookInfoSectionsBinding bookInfoSectionsBinding;
    /**
     * Taken from the BOOK_ID extra, 0 when the extra is absent. It is passed to the nav graph, to
     * every view-model call, to the subscription screen and into the share link.
     */
    private Integer bookId;
    private POSViewModel posViewModel;
    /**
     * Last book info delivered by getBookInfo; it is still null before the first success. Click
     * handlers read it at tap time, so after a reload they act on the newest model.
     */
    private BookInfoModel bookInfoModel;
    private String freePick;

    /**
     * flag comes from the BOOK_TYPE extra and defaults to 1. A value of 2 picks the shorts section
     * and 3 the insights section in checkSection; 2 also changes the buttons in setShortsLayout
     * and the cover click in setLayoutOnClicks.
     */
    private Integer flag , freeBookID;
    private NavHostFragment navHostFragment;
    private NavController navController;

    /**
     * Holds BOOK_ID and is handed both to the graph's start destination and to whichever section
     * fragment checkSection navigates to.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookInfoSectionsBinding = ActivityBookInfoSectionsBinding.inflate(getLayoutInflater());
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.sectionChangeNavHostFragment);
        setContentView(bookInfoSectionsBinding.getRoot());
        // The controller has to exist before init runs, because init sets the graph on it and may
        // navigate right away.
        navController = navHostFragment.getNavController();
        init();
    }

    private void init() {

        if(getIntent() != null){
            // Missing extras fall back to type 1, which causes no section change, and to book id
            // 0.
            flag = getIntent().getIntExtra(Constants.BOOK_TYPE,1);
            bookId = getIntent().getIntExtra("BOOK_ID", 0);
        }

        posViewModel = new ViewModelProvider(this).get(POSViewModel.class);

        bundle = new Bundle();
        bundle.putInt("BOOK_ID",bookId);
        // The graph must be set before checkSection, because the navigate actions are resolved
        // from the graph's start destination; the bundle gives that start destination its BOOK_ID.
        navController.setGraph(R.navigation.book_info_navigation, bundle);
        checkSection();

    }

    private void checkSection() {
        // Type 1 and any other value stay on the start destination. This runs once per onCreate,
        // straight after the graph is set.
        if (flag == 2) {
            navController.navigate(R.id.action_bookInfoFragment_to_shortsInfoFragment, bundle);
        } else if (flag == 3){
            navController.navigate(R.id.action_bookInfoFragment_to_insightsInfoFragment, bundle);
        }
    }

    /**
     * Registers observers for two view-model calls; it is called from onResume and from refresh. A
     * book-info success stores the model and rebuilds the whole layout through setBookLayout. A
     * recommendations success, for this id and type, fills the carousel. Errors from either call
     * only show the resource message as a toast, and any other status is ignored, so the layout
     * stays as it was while loading.
     */
    private void viewModelApiCalls() {
        posViewModel.getBookInfo(bookId).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    bookInfoModel = resource.data;
                    setBookLayout();
                    break;
                case ERROR:
                    Toast.makeText(BookInfoSectionsActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        posViewModel.getRecommendedBooks(bookId,flag).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    setRecommendedBooksLayout(resource.data);
                    break;
                case ERROR:
                    Toast.makeText(BookInfoSectionsActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Fills the screen from bookInfoModel in a fixed order: title and cover, authors, rating,
     * genre, stats, click handlers, then the button states. The order matters because
     * setMajorButtonsTextsAndVisibility sets the purchased or unpurchased defaults, and
     * setInsightLayout and setShortsLayout run after it to override those defaults.
     */
    private void setBookLayout() {
        BookInfoModel.BookDetails bookDetails = bookInfoModel.getBookDetails();

        if (bookDetails.getName() != null) {
            bookInfoSectionsBinding.txtBookName.setText(bookDetails.getName());
        } else
            bookInfoSectionsBinding.txtBookName.setText(getResources().getString(R.string.book_name_not_available));


        if (bookDetails.getBookCovers() != null) {
            if(!bookDetails.getBookCovers().getFrontCover().isEmpty()) {
                String url = "https://" + bookInfoModel.getCoverBaseUrl() + bookDetails.getBookCovers().getFrontCover();
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.ic_translucent)
                        .into(bookInfoSectionsBinding.bookImage);
            }else
                Glide.with(this)
                        .load(R.drawable.ic_translucent)
                        .placeholder(R.drawable.ic_translucent)
                        .into(bookInfoSectionsBinding.bookImage);

        } else

            Glide.with(this)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .into(bookInfoSectionsBinding.bookImage);


        if (bookDetails.getAuthor() != null) {
            bookInfoSectionsBinding.txtAuthorName.setText(bookDetails.getAuthor().getName());
        } else
            bookInfoSectionsBinding.txtAuthorName.setText(getResources().getString(R.string.Author_name_not_available));


        // The extra-author list is only made visible here when it has at least one entry; this
        // method never hides it.
        if(bookDetails.getAdditionalAuthor() != null && bookDetails.getAdditionalAuthor().size() > 0 ){
            AdditionalAuthorAdapter authorAdapter = new AdditionalAuthorAdapter(bookDetails.getAdditionalAuthor(), this);
            bookInfoSectionsBinding.authorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            bookInfoSectionsBinding.authorRecyclerView.setAdapter(authorAdapter);
            bookInfoSectionsBinding.authorRecyclerView.setVisibility(View.VISIBLE);
        }



        if (bookDetails.getRatingCount() != null) {
            // For example, 2500 ratings display as (1K+) and 42 as (42); a null count shows (0).
            String ratingCount = getRatingCountInBetterFormat(bookDetails.getRatingCount());
            bookInfoSectionsBinding.ratingText.setText("(" + ratingCount + ")");
        } else
            bookInfoSectionsBinding.ratingText.setText("(0)");


        if (bookDetails.getTotalRating() != null && bookDetails.getTotalRating().size() > 0) {
            // Only the first entry of the total-rating list is used. Its string is parsed as a
            // float, so "4.5" sets the bar to 4.5; a null or empty string leaves the bar
            // unchanged.
            if (bookDetails.getTotalRating().get(0).getRating() != null && !bookDetails.getTotalRating().get(0).getRating().isEmpty()) {
                bookInfoSectionsBinding.bookRatingBar.setRating(Float.parseFloat(bookDetails.getTotalRating().get(0).getRating()));
            }
        }

        setGenreInLayout();

        bookInfoSectionsBinding.bookStatLayout.bookTime.setText(bookInfoModel.getReadTime());
        // Counts are shown as plain numbers with a suffix, so 120 views become "120 Views".
        bookInfoSectionsBinding.bookStatLayout.bookViews.setText(bookInfoModel.getBookDetails().getViews().toString() + " Views");
        bookInfoSectionsBinding.bookStatLayout.bookRecommended.setText(bookInfoModel.getBookDetails().getRecommends().toString() + " Recommended");

        setLayoutOnClicks(bookDetails); //set on clicks

        setMajorButtonsTextsAndVisibility(bookDetails.getPurchased()); //set button texts.

        // These two run last so their type-specific visibility changes win over the generic
        // purchased or unpurchased setup above.
        setInsightLayout();
        setShortsLayout();

    }

    /**
     * Keyed on the intent's flag, not on the model's book type. For shorts, buy and sample are
     * hidden and read-now and the wishlist button are shown whatever the purchased flag says. For
     * a short, that flag instead drives the library toggle in setGenreInLayout and
     * setWishListFlow.
     */
    private void setShortsLayout() {
        if (flag == 2) {
            bookInfoSectionsBinding.bookStatLayout.recommendedLayout.setVisibility(View.GONE);
            bookInfoSectionsBinding.sampleReading.setVisibility(View.GONE);
            bookInfoSectionsBinding.buyButton.setVisibility(View.GONE);
            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.btnFullReadNow.setText("Read Now");
            bookInfoSectionsBinding.wishlistButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keyed on the model's book type. It hides every purchase-oriented button and the wishlist,
     * and shows the description only when there is one; the final choice of reading button is made
     * in setFreePickFlow.
     */
    private void setInsightLayout() {
        if (bookInfoModel.getBookDetails().getBookType() == 3) {
            bookInfoSectionsBinding.bookStatLayout.recommendedLayout.setVisibility(View.GONE);
            bookInfoSectionsBinding.sampleReading.setVisibility(View.GONE);
            bookInfoSectionsBinding.buyButton.setVisibility(View.GONE);
            bookInfoSectionsBinding.wishlistButton.setVisibility(View.GONE);
            bookInfoSectionsBinding.tvShortDesc.setVisibility(View.VISIBLE);
            if(bookInfoModel.getBookDetails().getDescription() != null){

                bookInfoSectionsBinding.tvShortDesc.setText(bookInfoModel.getBookDetails().getDescription()+"");
            }else {
                bookInfoSectionsBinding.tvShortDesc.setVisibility(View.GONE);
            }
            // subscribed users and free picks get ( read now ), everyone else the subscribe button
            setFreePickFlow();
        }
    }

    //set button text in all cases
    private void setMajorButtonsTextsAndVisibility(Boolean isPurchased) {

        // Purchased items go straight to full reading. Otherwise both sample and buy show, and the
        // buy label is the buy_for_inr text followed by the price, so a price of 199 is appended
        // as 199.
        if (isPurchased) {
            bookInfoSectionsBinding.sampleReading.setVisibility(View.GONE); // disable Sample Reading Option.

            bookInfoSectionsBinding.buyButton.setVisibility(View.GONE); //disable buy button

            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE); // show full reading

            bookInfoSectionsBinding.btnFullReadNow.setText("Read Now");

        } else {

            bookInfoSectionsBinding.sampleReading.setVisibility(View.VISIBLE); // enable sample reading

            bookInfoSectionsBinding.buyButton.setVisibility(View.VISIBLE); // show buy button

            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.GONE); // disable full reading

            bookInfoSectionsBinding.sampleReading.setText("Read Sample");

            bookInfoSectionsBinding.buyButton.setText(getResources().getString(R.string.buy_for_inr) + bookInfoModel.getBookDetails().getPrice());
        }

        // Runs in both branches: the skeleton placeholder is swapped for the real button row only
        // once book data has arrived.
        bookInfoSectionsBinding.skeletonButton2.setVisibility(View.GONE);
        bookInfoSectionsBinding.sampleWishlistButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the listeners on every reload. The author click uses the bookDetails captured here,
     * while the buy, share and read paths read bookInfoModel when tapped.
     */
    private void setLayoutOnClicks(BookInfoModel.BookDetails bookDetails) {

        // Tapping the cover opens the reader only for purchased items, or when the screen was
        // opened as a short; in other cases no cover listener is set here.
        if (bookDetails.getPurchased()) {

            bookInfoSectionsBinding.bookImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readNow();
                }
            });
        } else {
            if(flag == 2){
                bookInfoSectionsBinding.bookImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readNow();
                    }
                });
            }
        }



        bookInfoSectionsBinding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read first because, for insights, it decides between reading and
                // subscribing in setInsightBuyButtonOnClick.
                String currentText = ((Button) view).getText().toString();
                // Marks the next open as a full read in the shared Constants flag, which the
                // sample button sets to true.
                Constants.IS_SAMPLE_READING = false;

                //---------custom log event section -------------

                if(bookInfoModel != null) {
                    // book purchase event for AppFlyers
                    if(bookInfoModel.getBookDetails().getPurchaseType() == 1) {
                        // The buy event is logged only for items not yet bought. The shorts-read
                        // branch below is reached only when the purchase type is not 1.
                        if (!bookInfoModel.getBookDetails().getPurchased()) {
                            AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Buy for INR " + bookInfoModel.getBookDetails().getPrice(), "Buy button clicked");
                        }
                    } else if(bookInfoModel.getBookDetails().getBookType() == 2){
                        AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Read Now " + bookInfoModel.getBookDetails().getPrice(), "Shorts read");
                    }
                }

                // The progress check blocks a second open while one is pending. If either
                // condition fails, the connect-to-internet toast is shown.
                if (!bookInfoSectionsBinding.buyButton.isInProgress() && Internet.isConnectedToInternet()) {

                    // Progress shows before branching and stays until sendStatus(false) or onStop
                    // clears it.
                    bookInfoSectionsBinding.buyButton.showProgressInButton();

                    if (bookInfoModel != null) {
                        // Insights dispatch on the captured label. Every other type is opened
                        // through the reader helper, with this activity passed along.
                        if (bookInfoModel.getBookDetails().getBookType() == 3) {
                            setInsightBuyButtonOnClick(currentText);
                        } else {
                            FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, BookInfoSectionsActivity.this);
                        }
                    }

                } else {

                    CustomToast.toast(getResources().getString(R.string.please_connect_the_internet), BookInfoSectionsActivity.this);
                }
            }
        });


        bookInfoSectionsBinding.btnFullReadNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readNow();
            }
        });


        bookInfoSectionsBinding.sampleReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //---------custom log event section -------------
                // sample reading event for AppFlyers
                AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Sample Reading" + bookDetails.getBookType().toString(), "Sample Reading clicked ");

                // The event logged just above joins its label and the type with no space, so a
                // book logs "Sample Reading1". Progress then shows on the sample button until
                // sendStatus or onStop clears it.
                bookInfoSectionsBinding.sampleReading.showProgressInButton();

                // Set to true before the open; readNow and the buy button reset it to false.
                Constants.IS_SAMPLE_READING = true;

                FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, BookInfoSectionsActivity.this);

            }
        });
        bookInfoSectionsBinding.txtAuthorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing author or author id shows the error toast.
                if(bookDetails.getAuthor() != null && bookDetails.getAuthor().getId() != null) {
                    // Opens the author's profile, passing the author's id as AUTHOR_ID.
                    Intent intent = new Intent(BookInfoSectionsActivity.this, OthersProfile.class);
                    intent.putExtra("AUTHOR_ID", bookDetails.getAuthor().getId());
                    startActivity(intent);
                } else {
                    CustomToast.toast(getResources().getString(R.string.something_went_wrong_please_try_again),BookInfoSectionsActivity.this);
                }

            }
        });


        bookInfoSectionsBinding.imgShareBookInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current model rather than the captured details, so a share after a
                // reload carries the newest name and author.
                shareBookInOtherApp(bookInfoModel.getBookDetails());
            }
        });

        bookInfoSectionsBinding.backButtonBookInfoAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shorts toggle library membership inline and other types open a dialog; see
        // setWishListFlow.
        bookInfoSectionsBinding.wishlistButton.setOnClickListener(view -> setWishListFlow());
    }

    /**
     * Builds a plain-text share message with a type-specific blurb and a link carrying bookId,
     * then opens the system chooser. The chosen target is reported to ShareIntentReceiver through
     * a broadcast PendingIntent. The nested catches print and swallow a NullPointerException, for
     * example from a missing author, or any other exception, so a failed share leaves the screen
     * as it was.
     */
    private void shareBookInOtherApp(BookInfoModel.BookDetails bookDetails) {

        try {

            try {

                //---------custom log event section -------------
                // share event for AppFlyers
                if (bookDetails.getBookType() == 1) {
                    AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Share icon", "Book shared");
                } else if (bookDetails.getBookType() == 2) {
                    AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Share icon", "Shorts shared");
                }

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // Installs a VM policy built with no detections, which replaces the VM policy for
                // the whole process.
                StrictMode.setVmPolicy(builder.build());

                // Create the sharing message
                String shareMessage = "";
                String shareLink = "";
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // Types other than 1 to 3 leave both strings empty, so the shared text is just a
                // newline.
                if (bookDetails.getBookType() == 1) {

                    String book_name = bookDetails.getName();
                    String bookAuthor = bookDetails.getAuthor().getName();

                    shareMessage = "Here's a book recommendation for you - " + book_name + " by " + bookAuthor + ". Build your own digi-library with your favourites from every genre only on Pencil reader app." + "\n\nEnrich your reading and writing experience today with Pencil.";
                    // The link starts with a space and a newline, so the final text is the
                    // message, a newline, a near-blank line, and then the link.
                    shareLink = " \n https://api.reader-share.example/social/share/book?id=" + bookId;
                } else if (bookDetails.getBookType() == 2) {

                    String book_name = bookDetails.getName();
                    String bookAuthor = bookDetails.getAuthor().getName();

                    shareMessage = "Looking for a Short? I’ve got a great one for you - " + book_name + " by " + bookAuthor + ". Pencil shorts have you covered for all your quick reads." + "\n\nEnrich your reading and writing experience today with Pencil.";
                    shareLink = " \n https://api.reader-share.example/social/share/short?id=" + bookId;
                } else if (bookDetails.getBookType() == 3) {
                    String book_name = bookDetails.getName();
                    String bookAuthor = bookDetails.getAuthor().getName();

                    shareMessage = "Read this summary that beautifully captures the essence of " + book_name + " by " + bookAuthor + " Get key insights from 1000+ bestselling non-fiction books on Pencil reader app." + "\n\nEnrich your reading and writing experience today with Pencil.";
                    shareLink = " \n https://api.reader-share.example/social/share/summary?id=" + bookId;
                }

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\n" + shareLink);
                Intent intent = new Intent(this, ShareIntentReceiver.class);
                // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE. Request code 0 with
                // the same target Intent means every share reuses one PendingIntent.
                PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                // The three-argument createChooser sends the chosen component to that broadcast
                // once the user picks a target.
                startActivity(Intent.createChooser(sendIntent, "Share image using", pi.getIntentSender()));

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the buy button's label as setFreePickFlow left it. The read-now label opens
     * the reader, and the subscribe label logs an event and opens SubscriptionPlanActivity with
     * BOOK_ID; any other label does nothing.
     */
    private void setInsightBuyButtonOnClick(String currentText) {
        if (!bookInfoSectionsBinding.buyButton.isInProgress() && currentText.equals(getResources().getString(R.string.read_now))) {
            readNow();
        } else if (currentText.equals(getResources().getString(R.string.subscribe_get_unlimited))) {
            // custom log event
            AppsFlyerCustom.customLogEventActivity(this, "Subscribe For Unlimited Access", "Subscribe button clicked");
            Intent intent = new Intent(this, SubscriptionPlanActivity.class);
            intent.putExtra("BOOK_ID", bookId);
            startActivity(intent);
        }
    }

    /**
     * Shared by the cover tap, the read-now button and the insight buy path. It resets the sample
     * flag and opens the reader only while the read-now button shows no progress and a connection
     * exists; otherwise it shows the connect-to-internet toast.
     */
    private void readNow() {
        Constants.IS_SAMPLE_READING = false;

        if (!bookInfoSectionsBinding.btnFullReadNow.isInProgress() && Internet.isConnectedToInternet()) {
            bookInfoSectionsBinding.btnFullReadNow.showProgressInButton();

            //---------custom log event section -------------
            // book read activity for AppFlyers
            AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Read Now" + bookInfoModel.getBookDetails().getBookType().toString(), "Read Now  button clicked");
            FolioReaderHelper.getInstance().openBookFromPOD(bookInfoModel, BookInfoSectionsActivity.this);
        } else {
            CustomToast.toast(getResources().getString(R.string.please_connect_the_internet), BookInfoSectionsActivity.this);
        }
    }

    /**
     * Chooses the genre line by book type. For books, category and genre are joined with " | ", as
     * in "Fiction | Thriller", or either one is shown alone, or the not-available text. For shorts
     * it shows the short-type name; for insights, the genre name. Other types leave the text
     * untouched. A second pass then sets the genre icons and the wishlist control.
     */
    private void setGenreInLayout() {
        //For BOOK
        if (bookInfoModel.getBookDetails().getBookType() == 1) {
            if (bookInfoModel.getBookDetails().getCategory() != null) {
                String categoryName = bookInfoModel.getBookDetails().getCategory().getCategory();

                //Book Containing Category + Genre
                if (bookInfoModel.getBookDetails().getGenre() != null && bookInfoModel.getBookDetails().getGenre().getName() != null) {
                    String genreName = bookInfoModel.getBookDetails().getGenre().getName();
                    bookInfoSectionsBinding.txtGenreName.setText(categoryName + " | " + genreName);
                }

                //Book containing only Category
                else
                    bookInfoSectionsBinding.txtGenreName.setText(categoryName);

            } else if (bookInfoModel.getBookDetails().getGenre() != null && bookInfoModel.getBookDetails().getGenre().getName() != null) {
                //Book containing only Genre
                String genreName = bookInfoModel.getBookDetails().getGenre().getName();
                bookInfoSectionsBinding.txtGenreName.setText(genreName);
            }
                //Book Containing no genre and category
            else
                bookInfoSectionsBinding.txtGenreName.setText(getResources().getString(R.string.genre_not_available) + "");
        }
        //FOR SHORT
        else if (bookInfoModel.getBookDetails().getBookType() == 2) {
            if (bookInfoModel.getBookDetails().getShortType() != null) {
                bookInfoSectionsBinding.txtGenreName.setText(bookInfoModel.getBookDetails().getShortType().getShortType());
            } else {

                bookInfoSectionsBinding.txtGenreName.setText(getResources().getString(R.string.short_not_available) + "");
            }
        } else if (bookInfoModel.getBookDetails().getBookType() == 3) {
            if (bookInfoModel.getBookDetails().getGenre() != null) {
                //Book containing only Genre
                String genreName = bookInfoModel.getBookDetails().getGenre().getName();
                bookInfoSectionsBinding.txtGenreName.setText(genreName);
            } else {
                bookInfoSectionsBinding.txtGenreName.setText(getResources().getString(R.string.genre_not_available) + "");
            }
        }


        // For shorts, the purchased flag means the short is in the library, so the icon offers
        // removal when it is set and adding when it is not.
        if (bookInfoModel.getBookDetails().getBookType() == 1) {
            bookInfoSectionsBinding.imgGenre.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.imgGenreShort.setVisibility(View.GONE);
            bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_add_wishlist);
            bookInfoSectionsBinding.txtWishList.setText("Wishlist");
        } else if (bookInfoModel.getBookDetails().getBookType() == 2) {
            bookInfoSectionsBinding.imgGenreShort.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.imgGenre.setVisibility(View.GONE);
            bookInfoSectionsBinding.wishlistButton.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.progressWishList.setVisibility(View.GONE);
            bookInfoSectionsBinding.layWishTxt.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.txtWishList.setText(getResources().getString(R.string.txt_library) + "");
            if (bookInfoModel.getBookDetails().getPurchased()) {
                bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_remove_wishlist);
            } else {
                bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_add_wishlist);
            }
        } else if (bookInfoModel.getBookDetails().getBookType() == 3) {
            bookInfoSectionsBinding.imgGenre.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.imgGenreShort.setVisibility(View.GONE);
        }
    }

    /**
     * Buckets by the number of decimal digits, not by value. Four digits give "1K+" (2500 →
     * "1K+"), five give "10K+", six give "100K+", seven or more give "1M+", and shorter numbers
     * are shown as they are (999 → "999").
     */
    private String getRatingCountInBetterFormat(Integer rating) {
        String returnRating;
        String ratingInString = rating.toString();
        if (ratingInString.length() == 4)
            returnRating = "1K+";
        else if (ratingInString.length() == 5)
            returnRating = "10K+";
        else if (ratingInString.length() == 6)
            returnRating = "100K+";
        else if (ratingInString.length() >= 7)
            returnRating = "1M+";
        else
            returnRating = ratingInString;

        return returnRating;
    }


    // Shows or hides the progress on the reading buttons.
    @Override
    public void sendStatus(boolean showProgress) {
        // All three buttons change together, whichever one started the open.
        if (showProgress) {
            bookInfoSectionsBinding.buyButton.showProgressInButton();
            bookInfoSectionsBinding.btnFullReadNow.showProgressInButton();
            bookInfoSectionsBinding.sampleReading.showProgressInButton();
        } else {
            bookInfoSectionsBinding.buyButton.hideProgressInButton();
            bookInfoSectionsBinding.btnFullReadNow.hideProgressInButton();
            bookInfoSectionsBinding.sampleReading.hideProgressInButton();
        }
    }

    private void setRecommendedBooksLayout(RecommendedBookModel recommendedBookModel) {
        // The list scrolls horizontally. A new adapter is built on every success, from
        // getBookDetails().getData() and the cover base URL.
        bookInfoSectionsBinding.suggestedListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecommendedBookFragmentAdapterBookInfoPage bookGridAdapter = new RecommendedBookFragmentAdapterBookInfoPage(this, recommendedBookModel.getBookDetails().getData(), recommendedBookModel.getCoverBaseUrl());
        bookInfoSectionsBinding.suggestedListRecyclerView.setAdapter(bookGridAdapter);
    }

    /**
     * Subscribed users, per the global Constants flag, get read-now while the buy button stays
     * hidden as setInsightLayout left it. Otherwise a true free-pick flag also gives read-now. A
     * false or missing free-pick flag turns the buy button into the subscribe label, which
     * setInsightBuyButtonOnClick matches to open the subscription screen.
     */
    private void setFreePickFlow() {

        if (Constants.isSubscribed) {
            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.btnFullReadNow.setText(getResources().getString(R.string.read_now));
        } else {
            if (bookInfoModel.getBookDetails().getFreePick() != null) {
                if (bookInfoModel.getBookDetails().getFreePick()) {

                    bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.btnFullReadNow.setText(getResources().getString(R.string.read_now));

                } else {
                    bookInfoSectionsBinding.buyButton.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.GONE);
                    bookInfoSectionsBinding.buyButton.setText(getResources().getString(R.string.subscribe_get_unlimited));
                }

            } else {
                bookInfoSectionsBinding.buyButton.setVisibility(View.VISIBLE);
                bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.GONE);
                bookInfoSectionsBinding.buyButton.setText(getResources().getString(R.string.subscribe_get_unlimited));
            }
        }
    }

    @Override
    protected void onResume() {
        // reload the data every time this screen comes back to the front
        viewModelApiCalls();
        super.onResume();


        // A finished payment flips the buttons to the owned state, and the flag is reset so this
        // applies once per payment.
        if (Constants.isPaymentSuccess) {
            bookInfoSectionsBinding.buyButton.setVisibility(View.GONE);
            bookInfoSectionsBinding.wishlistButton.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE);

            Constants.isPaymentSuccess = false;
        }

        // isBookOpen is only cleared when the progress can be shown, so without a connection the
        // flag stays set and is tried again on the next resume.
        if (Constants.isBookOpen) {
            bookInfoSectionsBinding.buyButton.setVisibility(View.GONE);
            bookInfoSectionsBinding.wishlistButton.setVisibility(View.VISIBLE);
            bookInfoSectionsBinding.btnFullReadNow.setVisibility(View.VISIBLE);

            if (!bookInfoSectionsBinding.btnFullReadNow.isInProgress() && Internet.isConnectedToInternet()) {
                bookInfoSectionsBinding.btnFullReadNow.showProgressInButton();
                Constants.isBookOpen = false;

            }

        }

    }

    /**
     * Clears the progress on all three buttons, so coming back to this screen does not leave any
     * of them busy.
     */
    @Override
    protected void onStop() {
        super.onStop();

        bookInfoSectionsBinding.buyButton.hideProgressInButton();
        bookInfoSectionsBinding.btnFullReadNow.hideProgressInButton();
        bookInfoSectionsBinding.sampleReading.hideProgressInButton();

    }

    /**
     * Shorts toggle library membership inline, and the progress view replaces the label until the
     * call completes; the purchased flag picks removal or adding. Other types defer to
     * WishListDialogFragment, which receives this activity twice, both as context and as its
     * callback.
     */
    private void setWishListFlow() {

        if(bookInfoModel.getBookDetails().getBookType() == 2){
            if (bookInfoModel.getBookDetails().getPurchased()) {
                bookInfoSectionsBinding.progressWishList.setVisibility(View.VISIBLE);
                bookInfoSectionsBinding.layWishTxt.setVisibility(View.GONE);
                removeFromLibrary(bookId);
            } else {
                //---------custom log event section -------------
                // add to library event for AppFlyers
                AppsFlyerCustom.customLogEventActivity(BookInfoSectionsActivity.this, "Add to Library", "Shorts added to library");
                bookInfoSectionsBinding.progressWishList.setVisibility(View.VISIBLE);
                bookInfoSectionsBinding.layWishTxt.setVisibility(View.GONE);
                addToLibrary(bookId);
            }
        }else {
            // pass this activity as the callback so the dialog can trigger refresh()

            WishListDialogFragment wishListDialogFragment = new WishListDialogFragment(bookId, BookInfoSectionsActivity.this, this);
            wishListDialogFragment.show(getSupportFragmentManager(), WishListDialogFragment.TAG);
        }


    }

    /**
     * On success the icon switches back to add, and the local purchased flag is cleared so the
     * next tap adds. On error the remove icon is restored and the flag is kept, so the next tap
     * retries the removal.
     */
    private void removeFromLibrary(Integer bookId) {

        posViewModel.removeShortFromLibrary(bookId).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    bookInfoSectionsBinding.txtWishList.setText(getResources().getString(R.string.txt_library) + "");
                    bookInfoSectionsBinding.txtWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.layWishTxt.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_add_wishlist);
                    bookInfoSectionsBinding.progressWishList.setVisibility(View.GONE);
                    bookInfoModel.getBookDetails().setPurchased(false);
                    break;
                case ERROR:
                    bookInfoSectionsBinding.txtWishList.setText(getResources().getString(R.string.txt_library) + "");
                    bookInfoSectionsBinding.txtWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.layWishTxt.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.progressWishList.setVisibility(View.GONE);
                    bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_remove_wishlist);
                    Toast.makeText(BookInfoSectionsActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Mirrors removeFromLibrary. Success shows the remove icon and sets purchased, so the next tap
     * removes. Error restores the label, leaves the icon unchanged and shows the message.
     */
    private void addToLibrary(Integer bookId) {
        posViewModel.addShortFromLibrary(bookId).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    bookInfoSectionsBinding.txtWishList.setText(getResources().getString(R.string.txt_library) + "");
                    bookInfoSectionsBinding.txtWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.layWishTxt.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setImageResource(R.drawable.ic_remove_wishlist);
                    bookInfoSectionsBinding.progressWishList.setVisibility(View.GONE);
                    bookInfoModel.getBookDetails().setPurchased(true);

                    break;
                case ERROR:
                    bookInfoSectionsBinding.txtWishList.setText(getResources().getString(R.string.txt_library) + "");
                    bookInfoSectionsBinding.txtWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.imgAddWishList.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.layWishTxt.setVisibility(View.VISIBLE);
                    bookInfoSectionsBinding.progressWishList.setVisibility(View.GONE);
                    Toast.makeText(BookInfoSectionsActivity.this, resource.message, Toast.LENGTH_SHORT).show();

                    break;
            }
        });
    }

    /**
     * Reached through the WishListDialogFragment callback; it registers fresh observers just as
     * onResume does, so the whole layout is rebuilt on success.
     */
    @Override
    public void refresh() {
        // reload book info and recommendations
        viewModelApiCalls();
    }
}
