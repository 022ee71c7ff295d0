/*
 * Shows a single daily free-pick book: it fetches the summary from the API when its view is
 * created, then fills in the cover, title, author, genre, read time and rating, and writes a
 * countdown to 23:59 into the "view all" text. onCreateView binds the views, hides the main
 * layout, shows a loading overlay and then calls callApi. The async callback removes the overlay
 * and, on a successful body, shows the layout and passes the summary to setBookDetails.
 * setBookDetails wires the card and the button to open the book info screen marked as a free pick,
 * stores the book id in shared preferences and calls printDifference for the time left.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SummaryBookDetailsModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.rating.BookRatingActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryFragment extends Fragment {

    private static final String TAG = SummaryFragment.class.getSimpleName();

    String bookName, author;
    /**
     * Set to the hosting activity in onCreateView; the callbacks check it for null before they
     * touch any views.
     */
    Context context;
    String imageUrl;
    /**
     * Kept across calls; when a response carries no rating, the bar is set to whatever value this
     * already holds, which is 0 at first.
     */
    float ratingForBook = 0.0f;
    RelativeLayout lay_ratingValue_section;
    TextView head_text;
    RecyclerView recyclerView;
    TextView viewall;
    ImageView iv_popular_books;
    TextViewWithFont txt_Book_Name, txt_Author_Name, txt_Genre_name, txt_timeToRead, ratingText, txt_BookName, txt_ReadNow;
    public RatingBar book_ratingBar;
    RelativeLayout BookInfo_Loading_progress;
    RelativeLayout mainlay;
    SharedPreferences.Editor editor;
    CardView card_Summary;
    ProgressBar progress_bar;
    ButtonWithProgress btn_ViewDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        context = getActivity();

        btn_ViewDetails = view.findViewById(R.id.btn_ViewDetails);

        mainlay = view.findViewById(R.id.mainlay);
        // Hidden until a successful response makes it visible.
        mainlay.setVisibility(View.GONE);

        head_text = view.findViewById(R.id.head_text);
        recyclerView = view.findViewById(R.id.list);

        viewall = view.findViewById(R.id.viewall);
        viewall.setVisibility(View.VISIBLE);
        card_Summary = view.findViewById(R.id.card_Summary);

        // getDimension returns pixels, so the unit is given as COMPLEX_UNIT_PX to avoid scaling
        // the size a second time.
        head_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.eight_sp));
        head_text.setText(getResources().getString(R.string.daily_free_pick));

        // imageview //
        iv_popular_books = view.findViewById(R.id.iv_popular_books);

        // text view //
        ratingText = view.findViewById(R.id.ratingText);
        txt_Book_Name = view.findViewById(R.id.txt_Book_Name);
        txt_Author_Name = view.findViewById(R.id.txt_Author_Name);
        txt_Genre_name = view.findViewById(R.id.txt_Genre_name);
        txt_timeToRead = view.findViewById(R.id.txt_timeToRead);
        txt_BookName = view.findViewById(R.id.txt_BookName);
        txt_ReadNow = view.findViewById(R.id.txt_ReadNow);

        // RelativeLayout //
        lay_ratingValue_section = view.findViewById(R.id.lay_ratingValue_section);

        // layout //
        BookInfo_Loading_progress = view.findViewById(R.id.BookInfo_Loading_progress);
        // Covers the screen while the request runs; both callbacks hide it.
        BookInfo_Loading_progress.setVisibility(View.VISIBLE);

        // rating bar //
        book_ratingBar = view.findViewById(R.id.book_ratingBar);
        progress_bar = view.findViewById(R.id.progress_bar);
        // Tints the spinner orange; MULTIPLY blends that colour with the drawable's own pixels.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        // The request starts at once, so every view the callbacks use must already be bound above.
        callApi(viewall, context);
        return view;
    }

    /**
     * Fetches the free summary asynchronously; the context parameter guards onResponse, while
     * onFailure checks the field.
     */
    public void callApi(TextView viewall, Context context) {
        Call<SummaryBookDetailsModel> call = HttpRef.createServiceWitHeader().getFreeSummary();
        call.enqueue(new Callback<SummaryBookDetailsModel>() {
            @Override
            public void onResponse(Call<SummaryBookDetailsModel> call, Response<SummaryBookDetailsModel> response) {
                if (context != null) {
                    BookInfo_Loading_progress.setVisibility(View.GONE);
                    try {
                        if (response.body() != null || !response.isSuccessful()) {
                            // Inside this check, a 200 with success true shows the layout. Each
                            // listed error code hides the layout and toasts the message parsed
                            // from the error body. Codes that are not listed change nothing beyond
                            // hiding the overlay.
                            if (response.code() == 200 && response.body().getSuccess()) {
                                mainlay.setVisibility(View.VISIBLE);
                                try {
                                    // Any exception while reading the cover, such as one from a
                                    // missing front-cover path, is swallowed so that the details
                                    // below are still filled in.
                                    if (response.body().getSummary().getBookCovers() != null &&
                                            !response.body().getSummary().getBookCovers().getFrontCover().isEmpty()) {
                                        imageUrl = "https://" + response.body().getCoverBaseUrl() + response.body().getSummary()
                                                .getBookCovers().getFrontCover();
                                        Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_translucent).into(iv_popular_books);
                                    } else {
                                        Glide.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).into(iv_popular_books);
                                    }
                                } catch (Exception e) {
                                    //do nothing
                                }
                                // Passed through to setBookDetails, which parses it with the
                                // pattern yyyy-MM-dd HH:mm:ss.
                                String startTime = response.body().getStartTime();
                                if (response.body().getSummary() != null) {
                                    setBookDetails(response.body().getSummary(), startTime, viewall, context);
                                }
                            } else if (response.code() == 400) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 401) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 403) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 404) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 500) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 503) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            } else if (response.code() == 504) {
                                mainlay.setVisibility(View.GONE);
                                CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                            }
                        }
                    } catch (Exception e) {
                        // An exception anywhere in handling the response hides both the layout and
                        // the overlay.
                        mainlay.setVisibility(View.GONE);
                        BookInfo_Loading_progress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SummaryBookDetailsModel> call, Throwable t) {
                // A network or conversion failure hides the layout and the overlay and shows no
                // message.
                if (SummaryFragment.this.context != null) {
                    mainlay.setVisibility(View.GONE);
                    BookInfo_Loading_progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the free-pick card from the summary; startTime and viewall feed the time calculations
     * at the end. A null summary only shows a retry toast.
     */
    private void setBookDetails(SummaryBookDetailsModel.Summary bookDetails, String startTime, TextView viewall, Context
            context) {
        if (bookDetails != null) {

            // The card and the View Details button start the same screen with the same extras.
            // "Free" is "FreePick" here, unlike the "NotFreePick" sent from the recommended list
            // adapter.
            card_Summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppsFlyerCustom.customLogEventFragment(context, "Daily Free Pick Section","Daily Free Pick clicked");
                    // Without an id nothing opens, though the click is still logged first.
                    if (bookDetails.getId() != null) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", bookDetails.getId());
                        intent.putExtra("Free", "FreePick");
                        intent.putExtra(Constants.BOOK_TYPE, bookDetails.getBookType());
                        startActivity(intent);
                    }
                }
            });


            btn_ViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppsFlyerCustom.customLogEventFragment(context, "Daily Free Pick Section","Daily Free Pick clicked");
                    if (bookDetails.getId() != null) {
                        Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                        intent.putExtra("BOOK_ID", bookDetails.getId());
                        intent.putExtra("Free", "FreePick");
                        intent.putExtra(Constants.BOOK_TYPE, bookDetails.getBookType());
                        startActivity(intent);
                    }
                }
            });

            // start saving ID in to shared Preferences //
            editor = context.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE).edit();
            // store the book id in the shared preferences.
            editor.putInt("bookID", bookDetails.getId());
            // Save the changes in SharedPreferences.
            editor.apply();



            // Set Book Name & Author Name //
            if (bookDetails.getName() != null && !bookDetails.getName().isEmpty()) {
                bookName = UcFirst.ucFirst(bookDetails.getName());
            } else {
                // An empty or missing name becomes "", so the title is blank and the read-now line
                // ends with an empty bold span.
                bookName = "";
            }

            if (bookName != null) {
                txt_Book_Name.setText(bookName);
                // Html.fromHtml turns the <B> tags into a bold span, and TextUtils.concat keeps
                // that span when it joins the plain prompt, a space and the bold title.
                Spanned text = Html.fromHtml(" <B>" + bookName + "</B>");
                txt_ReadNow.setText(TextUtils.concat(getResources().getString(R.string.tap_on_read), " ", text));
            } else {
                txt_Book_Name.setText(getResources().getString(R.string.book_name_not_available));
                txt_ReadNow.setText(getResources().getString(R.string.tap_on_read));
            }

            // Only null is checked here, so an empty author name shows as blank text.
            if (bookDetails.getAuthorName() != null) {
                author = UcFirst.ucFirst(bookDetails.getAuthorName());
                txt_Author_Name.setText(author);
            } else {
                txt_Author_Name.setText(getResources().getString(R.string.Author_name_not_available));
            }

            // start saving ID in to shared Preferences //
            editor = context.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE).edit();

            // store the book id in the shared preferences.
            editor.putInt("bookID", bookDetails.getId());

            // Save the changes in SharedPreferences.
            editor.apply();

            //Set Category and Genre
            if (bookDetails.getCategory() != null) {
                // With both parts, the label reads "category | genre", for example "Fiction |
                // Mystery". With only one part, that part is shown; with neither, the
                // not-available string is shown.
                String category = bookDetails.getCategory().getCategory();
                if (bookDetails.getGenre() != null && bookDetails.getGenre().getName() != null)
                    txt_Genre_name.setText(category + " | " + bookDetails.getGenre().getName());
                else
                    txt_Genre_name.setText(category);
            } else if (bookDetails.getGenre() != null && bookDetails.getGenre().getName() != null) {
                txt_Genre_name.setText(bookDetails.getGenre().getName());
            } else {
                txt_Genre_name.setText("" + getResources().getString(R.string.genre_not_available));
            }

            // Estimated Time to read //
            if (bookDetails.getEstReadTime() != null) {
                txt_timeToRead.setText(bookDetails.getEstReadTime());
            } else {
                txt_timeToRead.setText(this.context.getResources().getString(R.string.estimated_time));
            }

            // set rating Value
            if (bookDetails.getTotalRating() != null && bookDetails.getTotalRating().size() > 0 && bookDetails.getTotalRating().get(0).getRating() != null &&
                    !bookDetails.getTotalRating().get(0).getRating().isEmpty()) {
                // The first rating entry is a numeric string: "4.5" is shown as "4.50" and puts
                // 4.5 stars on the bar. A non-numeric string throws out of this method into the
                // catch in callApi, which hides the layout. String.format uses the default locale,
                // so the decimal separator follows the device.
                ratingForBook = Float.parseFloat(bookDetails.getTotalRating().get(0).getRating());
                ratingText.setText(String.format("%.2f", ratingForBook));
            } else {
                // Without a rating the value section is hidden, but the bar below is still set
                // from ratingForBook.
                lay_ratingValue_section.setVisibility(View.GONE);
            }
            book_ratingBar.setRating(ratingForBook);

            // Any touch on the bar opens the rating screen for this book; returning false leaves
            // the event to the bar's own handling.
            book_ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Intent intent = new Intent(SummaryFragment.this.context, BookRatingActivity.class);
                    intent.putExtra("BOOK_ID", bookDetails.getId());
                    SummaryFragment.this.context.startActivity(intent);
                    return false;
                }
            });

            // The countdown compares now with 23:59 on the same day. The current time is formatted
            // with seconds but parsed with the HH:mm pattern, and parse stops after the minutes,
            // so the seconds are dropped. Both times land on the same epoch date, so 20:15:30
            // becomes 20:15 and leaves 3h 44min.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = simpleDateFormat.parse(currentTime);
                d2 = simpleDateFormat.parse("23:59:00");
            } catch (ParseException | java.text.ParseException e) {
                e.printStackTrace();
            }
            if (d1 != null && d2 != null) {
                printDifference(d1, d2, viewall);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(startTime);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            cal.add(Calendar.HOUR, 24);
        } else {
            CustomToast.toastFragment(getResources().getString(R.string.please_try_again), context);
        }
    }

    /**
     * Splits endDate minus startDate into days, hours, minutes and seconds by successive division
     * and remainder, and writes only the hours and minutes into viewall. With the 23:59 end used
     * by setBookDetails, the gap is under a day, so days is 0. For example, 13,440,000 ms gives
     * "3h 44min left".
     */
    public void printDifference(Date startDate, Date endDate, TextView viewall) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // Unit sizes in milliseconds are 1,000 per second, 60,000 per minute, 3,600,000 per hour
        // and 86,400,000 per day.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        // Each remainder removes the larger unit already counted before the next division.
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        viewall.setText(elapsedHours + "h " + elapsedMinutes + "min left");
    }


}
