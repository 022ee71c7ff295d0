/*
 * Lists the books a user has finished reading in a two-column grid, loading pages from
 * getReadCompleteBook and appending each page to one list. onCreate reads the user id, wires back
 * navigation and an endless-scroll listener, and requests page 1. The page-1 response builds the
 * adapter over the shared list, and later pages only notify it. Every callback first checks that
 * the activity has not been destroyed.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadCompleteActivity extends BaseAppActivity {

    RecyclerView rv_book;
    /**
     * Shared with the adapter, which is given this same list, so addAll followed by
     * notifyDataSetChanged is how later pages appear.
     */
    List<ReadCompleteModel.Datum> full_list_of_page;
    ReadCompleteActivityAdapter readCompleteActivityAdapter;
    /**
     * Page counter raised by the scroll listener before each next-page request.
     */
    int requiredPageNumber = 1;
    int user_id;
    GridLayoutManager mLayoutManager;
    /**
     * Latest successful response; the scroll check compares its current and last page.
     */
    ReadCompleteModel readCompleteModel;
    private TextView noBooksMessage;
    ImageView backButton;
    Activity activity;
    TextViewWithFont header_text;
    AVLoadingIndicatorView progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_complete);

        activity = this;

        rv_book = findViewById(R.id.rv_book);
        backButton = findViewById(R.id.back_button);
        header_text = findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.bookCompleted));
        progress_bar = findViewById(R.id.progress_bar_show);

        noBooksMessage = findViewById(R.id.no_books_message);
        full_list_of_page = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Without a "userid" extra getInt returns 0, and that 0 is sent as the user id.
                user_id = bundle.getInt("userid");
            } catch (Exception e) {

            }
        }

        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Requests the next page only while the last loaded page is not the final one,
                // e.g. page 3 of 3 stops.
                if (readCompleteModel.getRead().getCurrentPage() != readCompleteModel.getRead().getLastPage()) {
                    requiredPageNumber++;
                    callApi(user_id, requiredPageNumber);
                }
            }
        });

        // The request is asynchronous, so its response is handled after onCreate has set the
        // layout manager below.
        callApi(user_id, requiredPageNumber);
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rv_book.setLayoutManager(mLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void showProgressbar() {
        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.show();
    }

    public void hideProgressbar() {
        progress_bar.setVisibility(View.GONE);
        progress_bar.hide();
    }

    public void callApi(int userId, int requiredPageNumber) {
        showProgressbar();
        HttpRef.createServiceWitHeader().getReadCompleteBook(userId, requiredPageNumber)
                .enqueue(new Callback<ReadCompleteModel>() {
                    @Override
                    public void onResponse(Call<ReadCompleteModel> call, Response<ReadCompleteModel> response) {
                        // Responses that arrive after the activity is destroyed are dropped, so no
                        // view is touched.
                        if (!isDestroyed()) {
                            hideProgressbar();
                            if (response.code() == 200) {
                                if (response.body().getSuccess()) {
                                    readCompleteModel = response.body();

                                    // The no-books message reflects this page alone, not the
                                    // accumulated list.
                                    if (readCompleteModel.getRead().getData().size() <= 0) {
                                        noBooksMessage.setVisibility(View.VISIBLE);
                                        noBooksMessage.setText(activity.getResources().getString(R.string.no_publish_books));
                                    } else {
                                        noBooksMessage.setVisibility(View.GONE);
                                    }
                                    full_list_of_page.addAll(readCompleteModel.getRead().getData());
                                    // This is the callApi parameter, not the field: page 1 creates
                                    // the adapter, and any later page refreshes the existing one.
                                    if (requiredPageNumber == 1) {
                                        readCompleteActivityAdapter = new ReadCompleteActivityAdapter(activity,
                                                full_list_of_page,
                                                response.body().getCoverBaseUrl());
                                        rv_book.setAdapter(readCompleteActivityAdapter);
                                    } else {
                                        readCompleteActivityAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (response.code() == 401) {
                                CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                            } else {
                                CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadCompleteModel> call, Throwable t) {
                        // A network failure hides the spinner and shows the generic message; the
                        // page counter is left as it was.
                        if (!isDestroyed()) {
                            hideProgressbar();
                            CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                        }
                    }
                });
    }

}
