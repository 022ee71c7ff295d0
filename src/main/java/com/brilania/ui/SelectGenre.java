/*
 * Shows the genres fetched from the server as a wrapping grid, lets the user pick some, and posts
 * the chosen ids back. onCreate enqueues the genre request, and onResponse fills the grid and sets
 * its height through setGridHeight. Picks reach keyword_hashMap through updateData. Next sends
 * that map's keys through postGenreIds. When the post succeeds, the returned user details are
 * stored. The screen then either closes, when opened with the SETTINGS extra, or opens
 * BottomBarActivity in a cleared task.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.SelectGenreAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GenreModel;
import com.brilania.model.SignInModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectGenre extends BaseAppActivity implements Callback<GenreModel>,
        SelectGenreAdapter.updateGenre {
    public static String TAG = SelectGenre.class.getSimpleName();
    Activity activity;
    /**
     * Current selection keyed by genre id. updateData replaces the whole map, and only its keys
     * are posted when Next is pressed.
     */
    HashMap<Integer, String> keyword_hashMap = new HashMap<>();
    RecyclerView rv_selectGenre;
    TextView tv_GenreSkip;
    ImageView btn_Back;
    ButtonWithProgress btn_Next;
    SelectGenreAdapter selectGenreAdapter;
    RelativeLayout loaderLay;
    ProgressBar progress_bar;
    /**
     * True only when the SETTINGS extra is true. It hides the skip link, relabels Next as submit,
     * and makes a successful post close this screen instead of opening the main screen.
     */
    Boolean isSettings = false;
    /**
     * Number of genres from the last successful load.
     */
    int genreCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_genre);
        activity = this;
        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);
        rv_selectGenre = findViewById(R.id.rv_selectGenre);
        btn_Next = findViewById(R.id.btn_Next);
        tv_GenreSkip = findViewById(R.id.txt_GenreSkip);
        btn_Back = findViewById(R.id.back_button);
        loaderLay = findViewById(R.id.loaderLay);
        // The loader stays up until onResponse or onFailure hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        // With no extras, isSettings stays false and the screen acts as the onboarding step.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSettings = bundle.getBoolean("SETTINGS");
            if (isSettings) {
                tv_GenreSkip.setVisibility(View.GONE);
                btn_Next.setText(getResources().getString(R.string.submit));
            }
        }
        tv_GenreSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Skip", "Skip clicked on Interest popup");
                // Skip posts nothing and opens the main screen without finishing this one, so this
                // screen remains below it.
                Intent skip = new Intent(activity, BottomBarActivity.class);
                startActivity(skip);

            }
        });
        // The request runs in the background, and its result arrives later in onResponse or
        // onFailure.
        callApi();

        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventActivity(activity, "Next", "Next clicked on Interest popup");
                // An empty selection shows a toast and sends no request.
                if (keyword_hashMap.size() == 0) {
                    CustomToast.toast(getString(R.string.select_min_genre), SelectGenre.this);
                } else {
                    ArrayList<Integer> selectedKeywords = new ArrayList<>();
                    String genreIDs = "";
                    for (Map.Entry<Integer, String> entry : keyword_hashMap.entrySet()) {
                        // Only the keys, which are the genre ids, reach postGenreIds, in the map's
                        // iteration order.
                        selectedKeywords.add(entry.getKey());
                        if (genreIDs.equalsIgnoreCase("")) {
                            genreIDs = entry.getValue();
                        } else {
                            genreIDs = genreIDs + "|" + entry.getKey();
                        }
                    }
                    // The button keeps spinning until a callback of postGenreIds hides it.
                    btn_Next.showProgressInButton();
                    postGenreIds(selectedKeywords);
                }
            }
        });
        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }



    /**
     * Passes this activity as the callback, so the genre list is handled by onResponse and
     * onFailure below.
     */
    public void callApi() {
        HttpRef.createServiceWitHeader().getGenreList().enqueue(this);
    }

    /**
     * Gives the grid a fixed height in pixels, chosen from a row count and the checkWhich label.
     * "Genre", and any label other than "Search", use steps of 0, 130, 260 or match parent.
     */
    public static void setGridHeight(int gridSize, View grid, String checkWhich) {

        //Grid Height
        final int INFO_200 = 200;
        final int INFO_280 = 280;
        final int INFO_350 = 350;
        final int INFO_440 = 440;
        // -1 is the same value as LinearLayout.LayoutParams.MATCH_PARENT.
        final int MATCH_PARENT = -1;

        if (checkWhich.equals("Genre")) {
            // gridSize is an int, so the thresholds 2.5, 1.5 and 0.5 act as 3 or more, 2 and 1.
            // For example, 2 gives a height of 260.
            double f = gridSize;
            if (f >= 2.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MATCH_PARENT));
            else if (f >= 1.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260));
            else if (f >= 0.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 130));
            else
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        } else if (checkWhich.equals("Search")) {
            // "Search" gives 440 for 3 or more, 350 for 2, 280 for 1 and 200 for 0. Only a
            // negative count gives 0.
            if (gridSize >= 3)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INFO_440));
            else if (gridSize >= 2)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INFO_350));
            else if (gridSize >= 1)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INFO_280));
            else if (gridSize >= 0)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INFO_200));
            else
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            double f = gridSize;
            if (f >= 2.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MATCH_PARENT));
            else if (f >= 1.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260));
            else if (f >= 0.5)
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 130));
            else
                grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
    }


    @Override
    public void onResponse(Call<GenreModel> call, Response<GenreModel> response) {
        // Stops here when the activity is already gone, so views are not touched after
        // destruction.
        if (isDestroyed())
            return;
        // The loader is hidden for every response code, errors included.
        loaderLay.setVisibility(View.GONE);
        try {
            // A 200 with a null body leaves the grid empty and shows no message.
            if (response.code() == 200) {
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        genreCount = response.body().getGenreDetails().size();
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        rv_selectGenre.setLayoutManager(layoutManager);
                        // The count is halved with integer division. Seven genres give 3, so the
                        // grid matches its parent. Three give 1, so the height is 130. One gives
                        // 0, so the height is 0.
                        setGridHeight((genreCount/2), rv_selectGenre, "Genre");
                        rv_selectGenre.setAdapter(selectGenreAdapter);
                        // Each successful load builds a new adapter from the received list,
                        // replacing any earlier one.
                        selectGenreAdapter = new SelectGenreAdapter(activity, response.body().getGenreDetails());
                        rv_selectGenre.setAdapter(selectGenreAdapter);
                    } else {
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong), activity);
                    }
                }
            } else if (response.code() == 400) {
                // The listed error codes parse the error body into a toast. Any other code gets
                // the generic retry toast.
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
        } catch (Exception e) {

        }
    }


    @Override
    public void onFailure(Call<GenreModel> call, Throwable t) {
        if (isDestroyed())
            return;
        // A network failure only hides the loader. No message is shown and nothing is retried.
        loaderLay.setVisibility(View.GONE);
    }

    @Override
    public void updateData(HashMap<Integer, String> keywordList) {
        // The skip link shows only while nothing is selected and the screen is in onboarding mode.
        if (keywordList.size() == 0 && !isSettings)
            tv_GenreSkip.setVisibility(View.VISIBLE);
        else
            tv_GenreSkip.setVisibility(View.GONE);
        // Stores the given map itself, so later changes to that map also change what Next sends.
        this.keyword_hashMap = keywordList;
    }

    /**
     * Joins the ids with commas, for example [3, 7] becomes "3,7". An empty list would give an
     * empty string, but Next never calls this with one.
     */
    public void postGenreIds(ArrayList<Integer> genreIDs) {
        StringBuilder genreid = new StringBuilder();
        boolean isFirst = true;
        for (Integer id : genreIDs) {
            if (!isFirst) {
                genreid.append(",");
            }
            isFirst = false;
            genreid.append(id);
        }
        // Both values go as text/plain multipart parts, and the language part is always "en".
        RequestBody genreIdsString = RequestBody.create(MediaType.parse("text/plain"), genreid.toString());
        RequestBody lang = RequestBody.create(MediaType.parse("text/plain"), "en");
        HttpRef.createServiceWithHeaderMultipart().postGenreData(genreIdsString, lang).enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                try {

                    // activity is assigned in onCreate before any request can start.
                    if (activity == null) {
                        return;
                    }
                    // The progress is hidden first, so every branch below leaves the button usable
                    // again.
                    btn_Next.hideProgressInButton();
                    // Success needs code 200, a body and a true success flag. A 200 without the
                    // flag falls through to the generic toast at the end.
                    if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
                        String authToken = response.body().getUserDetails().getAuthToken();
                        String authEmail = response.body().getUserDetails().getEmail();
                        String authName = response.body().getUserDetails().getName();
                        List<Integer> genres = response.body().getUserDetails().getGenres().getGenres();
                        List<String> languages = response.body().getUserDetails().getLanguages().getLanguages();
                        // Saves the returned user details and marks genres as chosen before
                        // checking whether the screen still exists.
                        appInfo.setUserDetails(authToken, authName, authEmail, genres, languages);
                        AppInfo.setGenreAsBoolean(activity, true);
                        // A screen closed meanwhile keeps the saved choice but opens nothing.
                        if (isDestroyed()) {
                            return;
                        }
                        // From settings, the screen just closes and shows a toast. During
                        // onboarding, the main screen opens instead.
                        if (isSettings) {
                            finish();
                            CustomToast.toast(getString(R.string.genre_interest_updated_successfully), activity);
                        } else {
                            Intent logined = new Intent(getApplicationContext(), BottomBarActivity.class);
                            // Clearing the task means Back from the main screen cannot return to
                            // this onboarding step.
                            logined.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logined);
                            btn_Next.hideProgressInButton();
                        }
                    } else if (response.code() == 400) {
                        // Same error-code handling as in onResponse: parsed error bodies go to a
                        // toast.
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
                        btn_Next.hideProgressInButton();
                        CustomToast.toast(activity.getResources().getString(R.string.something_went_wrong_please_try_again), activity);
                    }
                } catch (Exception e) {
                    // Any exception, such as missing user details, only hides the progress and
                    // shows no message.
                    btn_Next.hideProgressInButton();
                }
            }

            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (activity == null)
                    return;
                // A network failure only restores the button and shows no message.
                btn_Next.hideProgressInButton();
            }
        });
    }
}
