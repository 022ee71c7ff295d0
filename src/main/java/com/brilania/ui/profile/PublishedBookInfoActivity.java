/*
 * Shows the header details of one published work (book, short or summary) and hosts a
 * PublishedFragment below it. onCreate reads the book id, user id, type and page number from the
 * launching intent, wires the click handlers, prepares the fragment's arguments and starts
 * callApi. The response handler finds the entry whose id equals bookId, fills the header through
 * setBookDetails, then commits the fragment into tab_frame_layout. When the fragment later reports
 * an entry through dataFromPublishFragmentToActivity, setBookDetails redraws the header for it, so
 * bookId, ratingForBook and coverBaseUrl are state shared by the network callback, the fragment
 * callback and the click handlers.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.PublishedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishedBookInfoActivity extends BaseAppActivity implements PublishedFragment.DataFromPublishFragmentToActivity {
    private static final String TAG = PublishedBookInfoActivity.class.getSimpleName();

    TabLayout tabLayout;

    /**
     * Fragment committed once the API response has data; the tab listener can swap in a new
     * instance before that commit happens, and the commit then uses whichever instance this holds.
     */
    Fragment fragment = null;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    /**
     * Arguments for the fragment, filled in onCreate with the type known at launch; bookId is
     * added only just before the commit in callApi.
     */
    Bundle bundle_one;
    TabItem tab_Title;

    ImageView book_image;
    ProgressBar progress_bar;
    public RatingBar book_ratingBar;
    TextViewWithFont ratingText;
    TextViewWithFont txt_BookPrice;
    TextViewWithFont txt_publishedDate;
    TextViewWithFont txt_BookName;
    TextViewWithFont tv_copies_sold;
    TextViewWithFont tv_monthly_earned;
    TextViewWithFont tv_royalty_earned;
    TextViewWithFont txt_BookType;

    //Boxes..
    LinearLayout lay_boxes;

    //Loader....
    RelativeLayout loaderLay;
    Activity activity;

    /**
     * Id of the work shown in the header: first from the intent, then overwritten by
     * setBookDetails, so the view-book click opens whichever entry was drawn last.
     */
    int bookId;
    int UserID;
    TextViewWithFont txt_BookTag;
    TextViewWithFont txt_timeToRead_short;

    TextViewWithFont txt_timeToRead;


    RelativeLayout lay_shorts;
    RelativeLayout lay_book;
    RelativeLayout lay_viewBook;
    RelativeLayout lay_ratingValue_section;
    ImageView img_Genre_short;
    ImageView back_button_book_info_act;

    /**
     * Value last drawn into book_ratingBar; reset to 0 whenever an entry has no usable rating.
     */
    float ratingForBook = 0.0f;
    /**
     * Page of results asked from the server; if the intent has extras but no "currentPageNo" key,
     * Bundle.getInt returns 0 and replaces this default of 1.
     */
    int requiredPageNo = 1;

    String bookName;
    /**
     * Kind of work from the intent (1 book, 2 short, 3 summary by the branches below); -1 stays
     * only if the intent had no extras at all.
     */
    int BookType = -1;
    PublishedBookModel.Books otherPublishedBooksModel;
    /**
     * Host and path prefix from the response that setBookDetails joins with each front-cover path
     * to build the image address.
     */
    String coverBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_published_book_info);
        activity = PublishedBookInfoActivity.this;
        StatusBarColor.DarkBar(PublishedBookInfoActivity.this);


        tabLayout = findViewById(R.id.mylib_selector_tabs);
        book_image = findViewById(R.id.book_image);
        img_Genre_short = findViewById(R.id.img_Genre_short);

        lay_viewBook = findViewById(R.id.lay_viewBook);
        lay_shorts = findViewById(R.id.lay_shorts);
        lay_book = findViewById(R.id.lay_book);
        lay_ratingValue_section = findViewById(R.id.lay_ratingValue_section);
        txt_BookName = findViewById(R.id.txt_BookName);
        txt_publishedDate = findViewById(R.id.txt_publishedDate);
        txt_BookPrice = findViewById(R.id.txt_BookPrice);
        ratingText = findViewById(R.id.ratingText);

        tv_copies_sold = findViewById(R.id.tv_copies_sold);
        tv_monthly_earned = findViewById(R.id.tv_monthly_earned);
        tv_royalty_earned = findViewById(R.id.tv_royalty_earned);

        txt_BookType = findViewById(R.id.txt_BookType);
        txt_timeToRead_short = findViewById(R.id.txt_timeToRead_short);
        txt_timeToRead = findViewById(R.id.txt_timeToRead);
        txt_BookTag = findViewById(R.id.txt_BookTag);

        book_ratingBar = findViewById(R.id.book_ratingBar);
        lay_boxes = findViewById(R.id.lay_boxes);
        tab_Title = findViewById(R.id.tab_Title);


        //Loader.................................
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        // The loader covers the screen from the start and is hidden by either callback of callApi.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);


        Bundle bundle = getIntent().getExtras();

        // If the intent carries no extras, bundle is null and the first getInt throws; the catch
        // leaves every field at its default, so callApi still runs with user 0 and page 1.
        try {
            bookId = bundle.getInt("BOOK_ID");
            UserID = bundle.getInt("userid");
            BookType = bundle.getInt("BookType");
            requiredPageNo = bundle.getInt("currentPageNo");
        } catch (Exception e) {

        }
        lay_viewBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches open the same screen with the same id and type; only summaries
                // (type 3) also get the "Free" extra. BookType here is the launch value, since
                // setBookDetails never changes it.
                if (BookType != 3) {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", bookId);
                    intent.putExtra(Constants.BOOK_TYPE, BookType);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BookInfoSectionsActivity.class);
                    intent.putExtra("BOOK_ID", bookId);
                    intent.putExtra(Constants.BOOK_TYPE, BookType);
                    intent.putExtra("Free", "NotFreePick");
                    activity.startActivity(intent);
                }

            }
        });

        // Built before the response so the fragment receives the user id from AppInfo rather than
        // the intent's UserID; TABINDEX 0 and profile false are fixed for this screen.
        bundle_one = new Bundle();
        bundle_one.putInt("TABINDEX", 0);
        bundle_one.putInt("userid", AppInfo.getUserId(activity));
        bundle_one.putString("ALL_FEEDS", "ALL_FEEDS");
        bundle_one.putInt("BookType", BookType);
        bundle_one.putBoolean("profile", false);

        fragment = new PublishedFragment();

        fragmentManager = getSupportFragmentManager();

        back_button_book_info_act = findViewById(R.id.back_button_book_info_act);

        // Selecting tab 0 writes into the intent's own extras bundle (captured from onCreate) and
        // creates a fresh PublishedFragment with those arguments, but nothing here commits it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tab_position = tab.getPosition();
                if (tab_position == 0) {
                    // The tab path uses TABINDEX 3 and the intent's UserID, unlike bundle_one; if
                    // the response arrives afterwards, callApi overwrites this fragment's
                    // arguments with bundle_one anyway.
                    bundle.putInt("TABINDEX", 3);
                    bundle.putInt("userid", UserID);
                    bundle.putBoolean("profile", false);
                    bundle.putInt("BookType", BookType);
                    fragment = new PublishedFragment();
                    fragment.setArguments(bundle);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        back_button_book_info_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //call api for published data....
        callApi(UserID, requiredPageNo);
    }

    /**
     * Requests one page of the user's published works and, on success, both draws the header and
     * attaches the fragment; empty or null data leaves the header at its layout defaults and
     * commits no fragment.
     */
    private void callApi(int userId, int requiredPageNo) {
        Call<PublishedBookModel> call;
        call = HttpRef.createServiceWitHeader().getPublishedBookShorts(userId, requiredPageNo);
        call.enqueue(new Callback<PublishedBookModel>() {
            @Override
            public void onResponse(Call<PublishedBookModel> call, Response<PublishedBookModel> response) {

                // The response can arrive after the user has left this screen. Skipping the view
                // updates and the fragment commit on a destroyed activity avoids touching dead
                // views.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);

                    if (null != activity) {
                        try {
                            // Entered when there is a body or when the HTTP call failed, so error
                            // codes reach the code chain below; a successful call with no body
                            // goes to the generic error toast instead.
                            if (response.body() != null || !response.isSuccessful()) {
                                // The code test comes first, so for error codes body() is never
                                // dereferenced. A 200 whose success flag is false matches no error
                                // code and ends in the "try again" toast.
                                if (response.code() == 200 && response.body().getSuccess()) {

                                    otherPublishedBooksModel = response.body().getBooks();
                                    coverBaseUrl = response.body().getCoverBaseUrl();

                                    if (response.body().getBooks().getData() != null) {
                                        if (!response.body().getBooks().getData().isEmpty()) {


                                            // Every entry whose id equals bookId is drawn, the
                                            // last match winning; if none matches, the header
                                            // keeps its layout defaults while the fragment is
                                            // still committed.
                                            for (int i = 0; i < response.body().getBooks().getData().size(); i++) {
                                                if (bookId == response.body().getBooks().getData().get(i).getId()) {
                                                    setBookDetails(response.body().getBooks().getData().get(i));
                                                }
                                            }

                                            // commitAllowingStateLoss lets the commit go through
                                            // even when the response lands after the activity has
                                            // saved its state, where a plain commit would throw.
                                            fragmentTabTransaction = fragmentManager.beginTransaction();
                                            fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
                                            bundle_one.putInt("bookId", bookId);
                                            fragment.setArguments(bundle_one);
                                            fragmentTabTransaction.setTransition(FragmentTransaction.
                                                    TRANSIT_FRAGMENT_OPEN);
                                            fragmentTabTransaction.commitAllowingStateLoss();


                                        }
                                    }


                                } else if (response.code() == 400) {
                                    // A 400 abandons this screen: the task is cleared and
                                    // BottomBarActivity opened before the error is toasted with
                                    // this activity as context.
                                    goToBottomBarActivity();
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
                                    CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                                }

                            } else {
                                CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or drawing, such as a null field or a
                            // non-numeric rating, is swallowed here; the loader was already
                            // hidden, so the screen stays partly filled.
                            e.getLocalizedMessage();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishedBookModel> call, Throwable t) {
                // A network failure only hides the loader; no message is shown and no fragment is
                // attached.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task so BottomBarActivity becomes its
     * only activity; finishing this one as well keeps it from lingering.
     */
    private void goToBottomBarActivity() {
        Intent i = new Intent(activity, BottomBarActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        activity.finish();
    }


    /**
     * Draws one entry into the header; called from the response loop and from the fragment
     * callback. Types other than 1, 2 and 3 switch no layout and leave the type-specific texts as
     * they were.
     */
    private void setBookDetails(PublishedBookModel.Datum dataModel) {
        // Adopting the entry's id keeps later clicks on lay_viewBook pointed at the entry now on
        // screen.
        bookId = dataModel.getId();

        if (dataModel.getBookType() == 1) {
            lay_book.setVisibility(View.VISIBLE);
            lay_shorts.setVisibility(View.GONE);

            if (dataModel.getPrice() != null)
                txt_BookPrice.setText(activity.getResources().getString(R.string.text_rs) + " " + dataModel.getPrice());
            else
                txt_BookPrice.setText(activity.getResources().getString(R.string.price_not_available));

            if (dataModel.getEstReadTime() != null) {

                txt_timeToRead.setText(dataModel.getEstReadTime());
            } else
                txt_timeToRead.setText(activity.getResources().getString(R.string.estimated_time));

        } else if (dataModel.getBookType() == 2) {
            lay_book.setVisibility(View.GONE);
            lay_shorts.setVisibility(View.VISIBLE);
            // Shorts and summaries share the lay_shorts section and differ only in this icon and
            // in how the tag text is built.
            img_Genre_short.setImageDrawable(activity.getDrawable(R.drawable.icon_short));

            if (dataModel.getEstReadTime() != null) {
                txt_timeToRead_short.setText(dataModel.getEstReadTime());

            } else
                txt_timeToRead_short.setText(activity.getResources().getString(R.string.estimated_time));

            if (dataModel.getShortTypeName() != null)
                txt_BookTag.setText(dataModel.getShortTypeName());
            else
                txt_BookTag.setText(activity.getResources().getString(R.string.short_not_available));

        } else if (dataModel.getBookType() == 3) {
            lay_book.setVisibility(View.GONE);
            lay_shorts.setVisibility(View.VISIBLE);
            img_Genre_short.setImageDrawable(activity.getDrawable(R.drawable.img_genre));
            if (dataModel.getEstReadTime() != null) {
                txt_timeToRead_short.setText(dataModel.getEstReadTime());
            } else
                txt_timeToRead_short.setText(activity.getResources().getString(R.string.estimated_time));

            // Category and genre are joined with a bar, e.g. category "Fiction" and genre "Horror"
            // give "Fiction | Horror"; either one alone is shown by itself, and with neither the
            // not-available text is used.
            if (dataModel.getCategory() != null) {
                String category = dataModel.getCategory().getCategory();

                if (dataModel.getGenre() != null && dataModel.getGenre().getName() != null) {
                    txt_BookTag.setText(category + " | " + dataModel.getGenre().getName());
                } else {
                    txt_BookTag.setText(category);
                }
            } else {
                if (dataModel.getGenre() != null && dataModel.getGenre().getName() != null) {
                    txt_BookTag.setText(dataModel.getGenre().getName());
                } else
                    txt_BookTag.setText("" + activity.getResources().getString(R.string.genre_not_available));
            }
        }


        // A null name leaves bookName empty, and the empty string is what gets shown; the
        // not-available text appears only if UcFirst.ucFirst returns null.
        bookName = "";
        if (dataModel.getName() != null) {
            bookName = UcFirst.ucFirst(dataModel.getName());
        }

        if (bookName != null) {
            txt_BookName.setText(bookName);
        } else
            txt_BookName.setText(activity.getResources().getString(R.string.book_name_not_available));

        // The rating comes as text and is shown with two decimals, e.g. "4.5" becomes "4.50". A
        // non-numeric value throws NumberFormatException, which the response handler's catch
        // swallows. When no rating is present, ratingForBook is reset to 0 and the rating
        // section is hidden.
        if (dataModel.getTotalRating() != null && dataModel.getTotalRating().size() > 0
                && dataModel.getTotalRating().get(0).getRating() != null
                && !dataModel.getTotalRating().get(0).getRating().isEmpty()) {
            ratingForBook = Float.parseFloat(dataModel.getTotalRating().get(0).getRating());
            lay_ratingValue_section.setVisibility(View.VISIBLE);
            // String.format without a Locale uses the device default, so the decimal separator
            // follows the user's locale.
            ratingText.setText(String.format("%.2f", ratingForBook));
        } else {
            ratingForBook = 0.0f;
            lay_ratingValue_section.setVisibility(View.GONE);
        }


        book_ratingBar.setRating(ratingForBook);
        // The listener is replaced on each call so the rating screen opens for the entry drawn
        // last; returning false leaves the touch for the RatingBar to handle as well.
        book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(activity, BookRatingActivity.class);
                i.putExtra("BOOK_ID", dataModel.getId());
                activity.startActivity(i);
                return false;
            }
        });


        // The date is passed through parseDateToddMMyyyy only when present, since that method is
        // not written for a null input.
        if (dataModel.getPublishedDate() != null)
            txt_publishedDate.setText(activity.getResources().getString(R.string.published_on) + " " + parseDateToddMMyyyy(dataModel.getPublishedDate()));
        else
            txt_publishedDate.setText(activity.getResources().getString(R.string.published_data_not_available));


        // Missing counts show as "0"; present ones get a leading space from the concatenation.
        if (dataModel.getCopiesSold() != null)
            tv_copies_sold.setText(" " + dataModel.getCopiesSold());
        else
            tv_copies_sold.setText("0");

        if (dataModel.getMonthEarning() != null)
            tv_monthly_earned.setText(" " + activity.getResources().getString(R.string.text_rs) + " " + dataModel.getMonthEarning());
        else
            tv_monthly_earned.setText(activity.getResources().getString(R.string.text_rs) + " 0");

        // Only the royalty object is null-checked; its earned value is concatenated as it comes.
        if (dataModel.getRoyalty() != null)
            tv_royalty_earned.setText(activity.getResources().getString(R.string.text_rs) + " " + dataModel.getRoyalty().getRoyaltyEarned());
        else
            tv_royalty_earned.setText(activity.getResources().getString(R.string.text_rs) + " 0");


        // The cover address is the https scheme, then coverBaseUrl from the latest response, then
        // the entry's front-cover path; without a cover path the translucent placeholder is loaded
        // so the previous cover is replaced.
        if (dataModel.getBookCovers() != null && dataModel.getBookCovers().getFrontCover() != null
                && !dataModel.getBookCovers().getFrontCover().isEmpty()) {
            String frontImage = "https://" + coverBaseUrl + dataModel.getBookCovers().getFrontCover();
            Glide.with(activity).load(frontImage).placeholder(R.drawable.ic_translucent).into(book_image);
        } else {
            Glide.with(activity).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(book_image);
        }

        // The sales and earnings boxes are shown only for full books (type 1).
        if (dataModel.getBookType() == 1) {
            lay_boxes.setVisibility(View.VISIBLE);
        } else
            lay_boxes.setVisibility(View.GONE);

        if (dataModel.getBookType() == 1) {
            // Assumes the layout defines at least one tab; getTabAt(0) would return null
            // otherwise.
            tabLayout.getTabAt(0).setText("Your Books");
            txt_BookType.setText("" + activity.getResources().getString(R.string.view_book));
        } else if (dataModel.getBookType() == 2) {
            tabLayout.getTabAt(0).setText("Your Shorts");
            txt_BookType.setText("" + activity.getResources().getString(R.string.view_short));
        } else if (dataModel.getBookType() == 3) {
            tabLayout.getTabAt(0).setText("Your Summary");
            txt_BookType.setText("View Summary");
        }


    }

    /**
     * Converts a "yyyy-MM-dd" string to "dd/MM/yyyy". Text that fails to parse is returned
     * unchanged, since date stays null; extra characters after a valid date are ignored by
     * SimpleDateFormat.parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd/MM/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            try {
                date = inputFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            str = date != null ? outputFormat.format(date) : time;
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void dataFromPublishFragmentToActivity(PublishedBookModel.Datum dataModel) {
        setBookDetails(dataModel);
    }
}
