/*
 * Shows the user's reading statistics. onCreateView binds the layout's views, shows a loading
 * spinner and starts callApi, which fetches a SessionModel asynchronously through getSpendTime.
 * The Retrofit callback then hides the spinner and fills the views from the response, choosing an
 * encouragement message from the day's reading minutes against a 30-minute target. A fixed list of
 * error statuses shows a toast with the parsed error body, while any other unsuccessful status or
 * a network failure resets the counters to "0". A click handler on lay_show_more opens and closes
 * an expandable section, and it only changes visibility without fetching again.
 */
package com.brilania.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SessionModel;
import com.brilania.utils.ColorArcProgressBarNew;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for analytics and profile (insights)
 */
public class InsightsFragment extends Fragment {
    private static final String TAG = InsightsFragment.class.getSimpleName();
    TextView tv_word_count, tv_session_count, tv_hours_count;
    CardView card_BookImage, card_YourInsights;
    TextViewWithFont txt_finished, txt_session, txt_hours, txt_time, txt_books_read, txt_shorts_read, txt_summaries_read, txt_show_more, txt_words_count, txt_yourDoing;
    ColorArcProgressBarNew progressBar;
    RelativeLayout lay_expand, lay_show_more;
    View view_horizontal;
    ImageView img_show_more, img_notification;
    AVLoadingIndicatorView avl_progress_bar;
    /**
     * Holds the last daily minutes passed to the arc progress bar; it is set only when the
     * response carries a non-null daily minutes value.
     */
    float daily_Progress;
    /**
     * Keeps the body of the most recent successful response; it stays null until a 200 response
     * with a body arrives.
     */
    SessionModel sessionModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the FragmentManager
        // attaches it to the container itself.
        View view = inflater.inflate(R.layout.fragment_insights, container, false);
        tv_word_count = (TextView) view.findViewById(R.id.tv_word_count);
        tv_session_count = (TextView) view.findViewById(R.id.tv_session_count);
        tv_hours_count = (TextView) view.findViewById(R.id.tv_hours_count);
        card_BookImage = (CardView) view.findViewById(R.id.card_BookImage);
        card_YourInsights = (CardView) view.findViewById(R.id.card_YourInsights);
        // With overlap prevention off, CardView adds no extra inner padding for its rounded
        // corners on older platforms, so the content can reach the card edges.
        card_BookImage.setPreventCornerOverlap(false);
        card_YourInsights.setPreventCornerOverlap(false);
        txt_finished = (TextViewWithFont) view.findViewById(R.id.txt_finished);
        txt_session = (TextViewWithFont) view.findViewById(R.id.txt_session);
        txt_hours = (TextViewWithFont) view.findViewById(R.id.txt_hours);
        txt_time = (TextViewWithFont) view.findViewById(R.id.txt_time);
        txt_words_count = (TextViewWithFont) view.findViewById(R.id.txt_words_count);
        progressBar = (ColorArcProgressBarNew)view.findViewById(R.id.progressBar);
        txt_yourDoing = view.findViewById(R.id.txt_yourDoing);
        lay_expand = view.findViewById(R.id.lay_expand);
        lay_show_more = view.findViewById(R.id.lay_show_more);
        view_horizontal = view.findViewById(R.id.view_horizontal);
        txt_summaries_read = view.findViewById(R.id.txt_summaries_read);
        txt_books_read = view.findViewById(R.id.txt_books_read);
        txt_shorts_read = view.findViewById(R.id.txt_shorts_read);
        img_show_more = view.findViewById(R.id.img_show_more);
        txt_show_more = view.findViewById(R.id.txt_show_more);
        avl_progress_bar = view.findViewById(R.id.avl_progress_bar);
        // The spinner is shown before the request starts and is hidden only by one of the two
        // callbacks.
        avl_progress_bar.setVisibility(View.VISIBLE);

        // The fetch runs each time the view is created, so a view rebuilt from the back stack
        // loads fresh numbers.
        callApi();

        lay_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The current visibility of lay_expand is the only toggle state: when it is
               // visible, a tap hides it and the divider and shows the "show more" icon and text,
               // and otherwise a tap does the reverse.
               if(lay_expand.getVisibility() == View.VISIBLE){
                   view_horizontal.setVisibility(View.GONE);
                   lay_expand.setVisibility(View.GONE);
                   img_show_more.setImageResource(R.drawable.ic_show_more);
                   txt_show_more.setText(""+getResources().getString(R.string.show_more));
               }else {
                   img_show_more.setImageResource(R.drawable.ic_show_less);
                   txt_show_more.setText(""+getResources().getString(R.string.show_less));
                   view_horizontal.setVisibility(View.VISIBLE);
                   lay_expand.setVisibility(View.VISIBLE);
               }
            }
        });
    return view;
    }

    public void callApi() {
        // enqueue sends the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread, so the callbacks can update views directly.
        HttpRef.createServiceWitHeader().getSpendTime().enqueue(new Callback<SessionModel>() {
            @Override
            public void onResponse(Call<SessionModel> call, Response<SessionModel> response) {
                // The response can arrive after the fragment is detached. This guard keeps the
                // getActivity().getResources() calls below from running without an
                // activity, and it leaves the spinner alone in that case.
                if(getActivity()!=null) {
                    avl_progress_bar.setVisibility(View.GONE);
                    // Only status 200 counts as success, so another 2xx status such as 201 falls
                    // through to the final else and resets the counters.
                    if (response.code() == 200) {
                        // A 200 response with an empty body hides the spinner but leaves every
                        // text view as it was.
                        if (response.body() != null) {
                            sessionModel = response.body();
                            String finished = String.valueOf(sessionModel.getFinished());
                            String sessions = String.valueOf(sessionModel.getSession());
                            double hoursSpent = sessionModel.getHoursSpent();
                            // A missing daily minutes value is treated as 0, which selects the
                            // "0/30 Mins" branch below.
                            int dailyMins = sessionModel.getDailyMins() != null ? sessionModel.getDailyMins() : 0;
                            int totalbooks = sessionModel.getTotalBooks();

                            //Display progress text and spend time of user (Daily Target)
                            if (finished.equals("0")) {
                                // Both branches give the same "finished/total" form, for example
                                // finished 3 and totalbooks 12 give "3/12", and finished 0 gives
                                // "0/12".
                                txt_finished.setText("0"+"/"+totalbooks);
                            }
                            else {
                                txt_finished.setText(finished+"/"+totalbooks);
                            }
                            txt_session.setText(sessions + "" );
                            // The double is printed with Java's default formatting, so 1.5 hours
                            // shows "1.5" and 2 hours shows "2.0".
                            txt_hours.setText(hoursSpent + "" );

                            // Minute ranges choose the message: 0 or less shows come_on with "0/30
                            // Mins", 1 to 10 shows come_on, 11 to 29 shows you_are_doing_well,
                            // exactly 30 shows well_done, and anything above 30 shows great_job.
                            // For example, 12 minutes gives "12/30 Mins" with you_are_doing_well.
                            if (dailyMins <= 0){
                                txt_time.setText("0/30 Mins");
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.come_on));
                            }else if (dailyMins <= 10){
                                txt_time.setText(""+dailyMins+"/30 Mins");
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.come_on));
                            }else if (dailyMins <= 15){
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.you_are_doing_well));
                                txt_time.setText(""+dailyMins+"/30 Mins");
                            }else if (dailyMins < 30){
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.you_are_doing_well));
                                txt_time.setText(""+dailyMins+"/30 Mins");
                            }else if (dailyMins == 30){
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.well_done));
                                txt_time.setText(""+dailyMins+"/30 Mins");
                            }else if (dailyMins <= 60){
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.great_job));
                                txt_time.setText(""+dailyMins+"/30 Mins");
                            }else{
                                txt_time.setText(""+dailyMins+"/30 Mins");
                                txt_yourDoing.setText(""+getActivity().getResources().getString(R.string.great_job));
                            }
                            //Display average of words per minutes
                            if(sessionModel.getWordsPerMin()!=null) {
                                // A null words-per-minute value shows "0" in place of the text
                                // "null".
                                txt_words_count.setText(""+sessionModel.getWordsPerMin());
                            }else{
                                txt_words_count.setText("0");
                            }
                            //Display Daily Progress
                            if(sessionModel.getDailyMins()!=null) {
                                // The arc gets the raw minute count, for example 20 minutes gives
                                // 20f, while a null value sets it to 0F and leaves daily_Progress
                                // unchanged.
                                daily_Progress = sessionModel.getDailyMins();
                                progressBar.setCurrentValues(daily_Progress);
                            }else{
                                progressBar.setCurrentValues(0F);
                            }
                            // When the whole read-counts object is null all three counts show "0",
                            // and otherwise each count that is null shows "0" on its own.
                            if(sessionModel.getReadCounts()!=null) {
                                if (sessionModel.getReadCounts().getBooksRead() != null) {
                                    txt_books_read.setText("" + sessionModel.getReadCounts().getBooksRead());
                                } else {
                                    txt_books_read.setText("0");
                                }
                                if (sessionModel.getReadCounts().getShortsRead() != null) {
                                    txt_shorts_read.setText("" + sessionModel.getReadCounts().getShortsRead());
                                } else {
                                    txt_shorts_read.setText("0");
                                }
                                if (sessionModel.getReadCounts().getSummaryRead() != null) {
                                    txt_summaries_read.setText("" + sessionModel.getReadCounts().getSummaryRead());
                                } else {
                                    txt_summaries_read.setText("0");
                                }
                            }else{
                                txt_shorts_read.setText("0");
                                txt_books_read.setText("0");
                                txt_summaries_read.setText("0");
                            }
                        }
                    } else if (response.code() == 400) {
                        // For the listed error statuses (400, 401, 403, 404, 500, 503, 504), the
                        // parsed error body is shown as a toast and the statistics views keep
                        // their current text.
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else {
                        // Any status not handled above, for example 302 or 502, resets the seven
                        // counter text views to "0" without a toast, while the words count, the
                        // encouragement message and the arc are left unchanged.
                        txt_finished.setText("0");
                        txt_session.setText("0");
                        txt_hours.setText("0");
                        txt_time.setText("0");
                        txt_shorts_read.setText("0");
                        txt_books_read.setText("0");
                        txt_summaries_read.setText("0");
                    }
                }
            }

            @Override
            public void onFailure(Call<SessionModel> call, Throwable t) {
                // A transport failure, such as no network or an unreadable response, gets the same
                // reset as an unhandled status and shows no toast, and it too is skipped once the
                // fragment has no activity.
                if(getActivity()!=null) {
                    avl_progress_bar.setVisibility(View.GONE);
                    txt_finished.setText("0");
                    txt_session.setText("0");
                    txt_hours.setText("0");
                    txt_time.setText("0");
                    txt_shorts_read.setText("0");
                    txt_books_read.setText("0");
                    txt_summaries_read.setText("0");
                }
            }
        });
    }
}
