/*
 * Lists the user's unfinished reading logs in a two-column grid, loaded page by page from the
 * server. onResume clears the accumulated logs, resets the page to 1 and calls callApi; the scroll
 * listener raises requiredPageNumber and calls it again. Each successful page drops entries whose
 * action is "completed", appends the rest to unfinishedLogs and copies them into readerLogList,
 * the list the adapter holds. The adapter passes a cover image and progress bar through
 * continueReadingProgress, so that onError can hide the bar, restore the image's alpha and toast
 * the message.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.ReaderLogModel;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.ContinuReadingProgressInterface;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.FolioReaderHelperOnErrorCallback;
import com.brilania.utils.PrintO;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContinueReadingActivity extends BaseAppActivity implements FolioReaderHelperOnErrorCallback, ContinuReadingProgressInterface {
    private static final String TAG = ContinueReadingActivity.class.getSimpleName();
    RecyclerView rv_ContinueReadingBook;
    ContinueReadingActivityAdapter continueReadingActivityAdapter;
    ImageView backButton;
    TextViewWithFont header_text;
    RelativeLayout loaderLay;
    int fragmentIndex;
    Activity activity;
    ImageView img_notification;
    GridLayoutManager mLayoutManager;
    ProgressBar progressBar,progress_bar;
    ImageView imageView;
     ReaderLogModel readerLogModel;
     List<ReaderLogModel.Datum> readerLogList;
      List<ReaderLogModel.Datum> dataModel;
    List<ReaderLogModel.Datum> unfinishedLogs;
    /**
     * Server book type derived from TABINDEX; callApi sends it only when FromValue is "Discover".
     */
    int BookType = 0;
    String FromValue="";
    boolean isSubscriptionEnd  = false;
    /**
     * Last requested page; onResume sets it back to 1 before reloading.
     */
    int requiredPageNumber = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_reading);
        activity = this;
        StatusBarColor.DarkBar(ContinueReadingActivity.this);
        this.rv_ContinueReadingBook =  findViewById(R.id.rv_ContinueBooks);
        this.backButton =  findViewById(R.id.back_button);
        this.img_notification =  findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        header_text =  findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.continue_reading));
        mLayoutManager = new GridLayoutManager(activity, 2);
        rv_ContinueReadingBook.setLayoutManager(mLayoutManager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
         readerLogList  = new ArrayList<>();
        unfinishedLogs  = new ArrayList<>();

        loaderLay = findViewById(R.id.loaderLay);
        // The loader stays visible until the first response or failure hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar= findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);




        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                fragmentIndex = bundle.getInt("TABINDEX");
                FromValue = bundle.getString("From");
                // Maps TABINDEX to the book type as 0 to 3, 1 to 1, and any other value to 2.
                if(fragmentIndex == 0){
                    BookType = 3;
                }else if(fragmentIndex == 1){
                    BookType = 1;
                }else {
                    BookType = 2;
                }
            }catch (Exception e){
                PrintO.log(e.getLocalizedMessage());
            }
        }
        // The subscription flag is read once here and handed to the adapter only when it is
        // created for page 1.
        SharedPreferences subscription = context.getSharedPreferences("SubscriptionPlans", Context.MODE_PRIVATE);
        isSubscriptionEnd = subscription.getBoolean("IsExpired",false);

        // onCreate sends no request; the first load comes from onResume, which always follows
        // onCreate.
        rv_ContinueReadingBook.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // There is no last-page check here, so each time the grid reaches its end another
                // page is requested.
                requiredPageNumber++;
                callApi(BookType,FromValue,requiredPageNumber);
            }
        });}

    /**
     * The parameters shadow the fields of the same names; the loader is shown again for every
     * request.
     */
    private void callApi(int BookType,String FromValue,int requiredPageNumber) {
        loaderLay.setVisibility(View.VISIBLE);
        if (Constants.isNetworkAvailable(activity)) {
            Call<ReaderLogModel> call;
            // With "Discover" the logs are filtered by book type; for any other value one page of
            // logs across all types is requested.
            if(FromValue.equals("Discover")){
                 call = HttpRef.createServiceWitHeader().getAllReaderLogs(BookType,requiredPageNumber);
            }else {
                call = HttpRef.createServiceWitHeader().getAllReaderLogs(requiredPageNumber);
            }

            call.enqueue(new Callback<ReaderLogModel>() {
                @Override
                public void onResponse(Call<ReaderLogModel> call, Response<ReaderLogModel> response) {
                    // A response can arrive after the activity is destroyed, and returning early
                    // keeps it from touching those views.
                    if (isDestroyed()){
                        return;
                    }
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // unfinishedLogs builds up across pages until onResume clears it.
                            // readerLogList is refilled from it each time. For example, 3
                            // unfinished books on page 1 and 2 on page 2 give a list of 5.
                            readerLogList.clear();

                            readerLogModel = response.body();
                            dataModel = response.body().getData().getData();
                            // Walks the page backwards, so each page's unfinished entries are
                            // added in reverse server order; server order A, B, C becomes C, B, A,
                            // and page 1's block still precedes page 2's.
                            for (int i = dataModel.size() - 1; i >= 0; i--) {
                                if (!dataModel.get(i).getAction().equals("completed")) {
                                    unfinishedLogs.add(dataModel.get(i));
                                }
                            }
                            readerLogList.addAll(unfinishedLogs);
                            // Page 1 builds a new adapter bound to readerLogList; later pages only
                            // refresh it, since the same list instance was refilled.
                            if(requiredPageNumber==1) {
                                continueReadingActivityAdapter = new ContinueReadingActivityAdapter(context, readerLogList, fragmentIndex, response.body().getCoverBaseUrl(),isSubscriptionEnd);
                                rv_ContinueReadingBook.setAdapter(continueReadingActivityAdapter);
                            }else {
                                continueReadingActivityAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if (response.code() == 400) {
                        // Listed error codes toast the parsed error body; any other code just
                        // leaves the loader hidden.
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 401) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 403) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 404) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 500) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 503) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    } else if (response.code() == 504) {
                        String error = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(error, context);

                    }
                }

                @Override
                public void onFailure(Call<ReaderLogModel> call, Throwable t) {
                    if (isDestroyed()){
                        return;
                    }
                    loaderLay.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a network, the connection check screen opens with request code 99 and the
            // loader remains visible.
            startActivityForResult(new Intent(activity, InternetConnectionCheckActivity.class), 99);

        }
    }
@Override
 protected void onResume() {
        super.onResume();
        // Clearing before the reload keeps entries from earlier pages from being added twice when
        // the screen is shown again.
        unfinishedLogs.clear();
        requiredPageNumber=1;
        callApi(BookType,FromValue,1);
    }

    @Override
    public void continueReadingProgress(ImageView img, ProgressBar prgBar) {
        imageView = img;
        progressBar = prgBar;
    }

    @Override
    public void onError(String message) {
        // Null checks cover an onError call that arrives before continueReadingProgress has
        // supplied any views.
        if(progressBar!=null) {
            progressBar.setVisibility(View.GONE);
        }
        if(imageView!=null) {
            imageView.setAlpha(1f);
        }
        if(activity!=null) {
            CustomToast.toast(message, activity);

        }
    }
}
