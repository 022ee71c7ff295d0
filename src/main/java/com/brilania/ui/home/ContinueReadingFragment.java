/*
 * Shows a "continue reading" strip of unfinished books for one tab, fetching reader logs from the
 * server each time the fragment resumes. onCreateView reads the tab index and origin from the
 * arguments, maps the index to a book type, and sets up a horizontal list and a "view all" link.
 * callApi drops completed entries, shows or hides the section, and installs a
 * ContinueReadingBookAdapter built with the current subscription-expired flag. The fragment also
 * receives the cover and spinner of a clicked card and restores them when the reader reports an
 * error.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ReaderLogModel;
import com.brilania.ui.library.ContinueReadingBookAdapter;
import com.brilania.utils.ContinuReadingProgressInterface;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelperOnErrorCallback;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the reader error callback and the progress hand-off, so the views of the last clicked
 * card are kept here until an error arrives.
 */
public class ContinueReadingFragment extends Fragment implements FolioReaderHelperOnErrorCallback, ContinuReadingProgressInterface {
    private static String TAG = ContinueReadingFragment.class.getSimpleName();
    private int mColumnCount = 1;
    /**
     * Replaced wholesale by the server list on each successful response; the empty list made here
     * is never shown.
     */
    ArrayList<ReaderLogModel.Datum> readerLogList;
    RecyclerView rv_continueReadingBook;
    ContinueReadingBookAdapter continueReadingBookAdapter;
    TextView viewAll, head_text;
    Context context;
    AVLoadingIndicatorView loadingIndicatorView;
    /**
     * marginData sets both item margins in pixels; BookType defaults to 0 until the arguments set
     * it.
     */
    int fragmentIndex, marginData = 40, BookType = 0;
    String FromValue = "", navigationFrom = "";
    RelativeLayout mainLay;
    ProgressBar progressBar, progress_indicator;
    ImageView imageView;
    boolean isSubscriptionEnd = false;
    int bookID = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_continue_reading, container, false);
        // Kept for later callbacks; the response handlers only touch views when it is non-null.
        context = getContext();
        head_text = view.findViewById(R.id.head_text);
        mainLay = view.findViewById(R.id.mainlay);
        readerLogList = new ArrayList<>();

        Bundle args = getArguments();
        progress_indicator = view.findViewById(R.id.progress_indicator);
        progress_indicator.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        if (args != null) {
            try {
                fragmentIndex = args.getInt("TABINDEX");
                FromValue = args.getString("From");
                navigationFrom = args.getString("Navigation", "");
                // Tab 0 maps to book type 3, tab 1 to 1, and any other index to 2; the type is
                // sent to the server only when the origin is "Discover".
                if (fragmentIndex == 0) {
                    BookType = 3;
                    if (FromValue.equals("Profile")) {
                        head_text.setVisibility(View.VISIBLE);
                    } else {
                        head_text.setVisibility(View.VISIBLE);
                    }

                } else if (fragmentIndex == 1) {
                    BookType = 1;


                } else {
                    BookType = 2;
                }
            } catch (Exception ex) {
            }

        }


        viewAll = view.findViewById(R.id.viewall);
        rv_continueReadingBook = view.findViewById(R.id.rv_continueReadingBook);


        head_text.setText(getResources().getString(R.string.continue_reading));

        // Hidden until a response shows more than two unfinished books.
        viewAll.setVisibility(View.GONE);
        if (navigationFrom.equals("Discover"))
            viewAll.setTextColor(ContextCompat.getColor(context, R.color.orange));
        else if (navigationFrom.equals("Library"))
            viewAll.setTextColor(ContextCompat.getColor(context, R.color.textColor));

        // mColumnCount is fixed at 1, so the list is always a single horizontal row.
        if (mColumnCount <= 1) {
            rv_continueReadingBook.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else {
            rv_continueReadingBook.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        rv_continueReadingBook.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list screen with the same tab and origin this strip was built
                // with.
                Intent intent = new Intent(context, ContinueReadingActivity.class);
                intent.putExtra("TABINDEX", fragmentIndex);
                intent.putExtra("From", FromValue);
                intent.putExtra("fragmentName", "trending");
                startActivity(intent);

            }
        });


        return view;


    }


    /**
     * Sends the reader-log request asynchronously and rebuilds the strip from the result, showing
     * the spinner until a response or failure arrives.
     */
    private void callApi(final int BookType, String FormValue) {
        progress_indicator.setVisibility(View.VISIBLE);
        Call<ReaderLogModel> call;
        // With origin "Discover" the request is filtered by book type; any other origin asks for
        // all reader logs.
        call = FormValue.equals("Discover") ? HttpRef.createServiceWitHeader().getAllReaderLogs(BookType, 1) : HttpRef.createServiceWitHeader().getAllReaderLogs(1);

        call.enqueue(new Callback<ReaderLogModel>() {
            @Override
            public void onResponse(Call<ReaderLogModel> call, Response<ReaderLogModel> response) {
                if (context != null) {
                    progress_indicator.setVisibility(View.GONE);
                    // A 200 status with a null body fails this test and falls through to the final
                    // else, which hides the section.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The cast requires the parsed list to be an ArrayList, otherwise it
                            // throws ClassCastException.
                            readerLogList = (ArrayList<ReaderLogModel.Datum>) response.body().getData().getData();
                            // Completed books are removed through the iterator, because removing
                            // from the list inside a for-each loop would throw
                            // ConcurrentModificationException.
                            Iterator<ReaderLogModel.Datum> iterator = readerLogList.iterator();
                            while (iterator.hasNext()) {
                                ReaderLogModel.Datum log = iterator.next();
                                if (log.getAction().equals("completed")) {
                                    iterator.remove();
                                }
                            }

                            // "View all" needs at least three unfinished books, e.g. five logs
                            // with two completed leave three and show the link.
                            if (readerLogList.size() > 2) {
                                viewAll.setVisibility(View.VISIBLE);
                            } else {
                                viewAll.setVisibility(View.GONE);
                            }
                            // Visibility follows the list returned by the response, read again
                            // here after filtering.
                            if (response.body().getData().getData().size() > 0) {
                                mainLay.setVisibility(View.VISIBLE);
                            } else {
                                mainLay.setVisibility(View.GONE);
                            }

                            // A new adapter is built per response with the expired flag as read in
                            // onResume, replacing any earlier one.
                            continueReadingBookAdapter = new ContinueReadingBookAdapter(ContinueReadingFragment.this, context, readerLogList, fragmentIndex, response.body().getCoverBaseUrl(), isSubscriptionEnd);
                            rv_continueReadingBook.setAdapter(continueReadingBookAdapter);
                        } else {
                            mainLay.setVisibility(View.GONE);
                            viewAll.setVisibility(View.GONE);
                        }
                    }
                    else if (response.code() == 400) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);

                    }else if (response.code() == 401 || response.code() == 401) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                        // A 401 hides the section, calls the empty refresh hook and shows the
                        // parsed server error.
                        RefreshTokeApi();
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    }  else if (response.code() == 403) {
                        // 403, 404, 500, 503 and 504 each hide the section and show the parsed
                        // server error.
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);

                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 404) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);

                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 500) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);


                    } else if (response.code() == 503) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);


                    } else if (response.code() == 504) {
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    }
                    else {
                        // Any other status hides the section without a message.
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReaderLogModel> call, Throwable t) {
                // Network or parsing failures hide the spinner and the whole section without a
                // message.
                if (context != null) {
                    progress_indicator.setVisibility(View.GONE);
                    mainLay.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume so progress changes made in the reader show up; the
        // flag read just after is already set when the asynchronous callback builds the adapter.
        callApi(BookType, FromValue);
        SharedPreferences preferences = context.getSharedPreferences("SubscriptionPlans", Activity.MODE_PRIVATE);
        isSubscriptionEnd = preferences.getBoolean("IsExpired", false);
    }

    public void RefreshTokeApi() {


    }

    @Override
    public void continueReadingProgress(ImageView img, ProgressBar bar) {
        // Stores the clicked card's views so onError can undo the dimming and spinner.
        this.progressBar = bar;
        this.imageView = img;
    }

    @Override
    public void onError(String error) {
        // Both views are null-checked because an error can arrive before any card has been
        // clicked.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setAlpha(1.0f);
        }

        // The toast is shown only while the fragment is attached to an activity.
        if (getActivity() != null){
            CustomToast.toast(error, getActivity());
        }

    }


}
