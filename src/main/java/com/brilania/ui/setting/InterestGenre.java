/*
 * Lets the user pick the genres they are interested in and saves them to the server. onCreate
 * shows a loader and calls callApi, which fetches every genre and hands the list to
 * getUserSelectedGenres. That method fetches the user's saved genre ids and fills keyword_hashMap
 * with id-to-name pairs. It then builds InterestGenreAdapter from the list and the map, and the
 * adapter replaces the map through updateData. The continue button posts the map's keys through
 * postGenreIds, stores the returned profile and restarts at BottomBarActivity.
 */
package com.brilania.ui.setting;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.InterestGenreAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GenreModel;
import com.brilania.model.SignInModel;
import com.brilania.model.UserDetailsModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterestGenre extends BaseAppActivity implements InterestGenreAdapter.updateGenre {
    private static final String TAG = InterestGenre.class.getSimpleName();
    RecyclerView rv_genre;
    InterestGenreAdapter interestGenreAdapter;
    GridLayoutManager mLayoutManager;
    ButtonWithProgress continue_button;
    ImageView back_button, ic_notification_bell;
    RelativeLayout loaderLay;
    /**
     * Holds the selected genres as id to name. It is seeded from the user's saved genres, replaced
     * through updateData, and its keys are what continue_button posts.
     */
    HashMap<Integer, String> keyword_hashMap = new HashMap<>();
    /**
     * Count of genres the server says the user has already saved, written only in
     * getUserSelectedGenres and halved there to size the list.
     */
    int savedGenreCount;
    ProgressBar progress_bar;
    TextView header_text;
    AVLoadingIndicatorView avl_progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_genre);
        // Assigned before any callback, toast or intent below reads activity.
        activity = this;
        StatusBarColor.DarkBar(activity);
        rv_genre = findViewById(R.id.rv_selectGenre);
        rv_genre.setHasFixedSize(true);
        continue_button = findViewById(R.id.continue_button);
        back_button = findViewById(R.id.back_button);
        ic_notification_bell = findViewById(R.id.img_notification);
        // This screen reuses a shared header, so the notification bell is hidden and the title is
        // replaced.
        ic_notification_bell.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        header_text.setText(getString(R.string.interest));

        loaderLay = findViewById(R.id.loaderLay);
        // Stays visible until a callback from callApi or getUserSelectedGenres hides it.
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = findViewById(R.id.progress_bar);
        // MULTIPLY blends the indeterminate spinner's drawable with the orange colour resource.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        avl_progress_bar = findViewById(R.id.avl_progress_bar);
        callApi();

        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is hidden again at the empty-selection return below or by a
                // postGenreIds callback.
                loaderLay.setVisibility(View.VISIBLE);
                AppsFlyerCustom.customLogEventActivity(activity, "Save", "Save Interests clicked");
                ArrayList<Integer> genreList = new ArrayList<>();
                String genre = "";
                // HashMap iteration order is unspecified, so the posted ids follow hash order, not
                // the order the user tapped them.
                for (Map.Entry<Integer, String> entry : keyword_hashMap.entrySet()) {
                    genreList.add(entry.getKey());
                    if (genre.equalsIgnoreCase("")) {
                        genre = entry.getValue();
                    } else {
                        genre = genre + "|" + entry.getKey();

                    }
                }
                // If nothing is selected, no request is sent; the loader is hidden and the user is
                // asked to pick at least one genre.
                if (genreList.size() == 0) {
                    loaderLay.setVisibility(View.GONE);
                    CustomToast.toast(getResources().getString(R.string.please_select_one), activity);
                    return;
                }
                postGenreIds(genreList);

            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /*APICall*/
    public void callApi() {
        // Uses the header-carrying service, so the request is sent with the header set up in
        // HttpRef.
        Call<GenreModel> call = HttpRef.createServiceWitHeader().getGenreList();
        call.enqueue(new Callback<GenreModel>() {
            @Override
            public void onResponse(Call<GenreModel> call, Response<GenreModel> response) {
                // Skips every view update once the activity is destroyed, so a late response
                // cannot touch views after destroy.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    try {
                        // A 200 with success false only logs. Status codes not listed below, such
                        // as 502, fall through with no message, though the loader is already
                        // hidden.
                        if (response.code() == 200 && response.body() != null) {
                            boolean success = response.body().getSuccess();
                            if (success) {
                                // The genre list is only kept by passing it on. The adapter is not
                                // built until the user's saved genres also arrive.
                                getUserSelectedGenres(response.body().getGenreDetails());
                            } else {
                                Log.d(TAG, "onResponse: ");
                            }

                        } else if (response.code() == 400) {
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
                        }
                    } catch (Exception e) {
                        // Any exception from reading the body or parsing the error body is logged
                        // and swallowed, so the screen stays with the loader hidden.
                        Log.d(TAG, "onResponse: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenreModel> call, Throwable t) {

                // On network failure the loader is hidden and no message is shown.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the signed-in user's profile by the id from appInfo and marks the genres already
     * saved. It then installs a flexbox layout and the adapter over the full genre list.
     */
    private void getUserSelectedGenres(List<GenreModel.GenreDetail> list) {
         /*apicall*/
        retrofit2.Call<UserDetailsModel> call = HttpRef.createServiceWitHeader().
                getUserDetails(appInfo.getUserAccountInfo(activity).getUserId());
        call.enqueue(new Callback<UserDetailsModel>() {
            @Override
            public void onResponse(Call<UserDetailsModel> call, Response<UserDetailsModel> response) {
                // Guards on activity being set, not on isDestroyed as the other callbacks do.
                if (activity != null) {
                    if (response.code() == 200 && response.body() != null) {
                        // When the user has no saved genres, the map is left as it is, but the
                        // adapter below is still built, so every genre shows unselected.
                        if (response.body().getUserDetails().getGenres() != null) {
                            loaderLay.setVisibility(View.GONE);
                            savedGenreCount = response.body().getUserDetails().getGenres().getGenres().size();
                            List<Integer> userGenre = response.body().getUserDetails().getGenres().getGenres();

                            // For each saved id, the whole genre list is searched. For example,
                            // saved [4, 9] against a list holding ids 4 and 9 maps both to their
                            // names.
                            for (Integer id : userGenre) {
                                // Loop through all genres to get the name of the ID
                                String genreName = null;
                                for (int j = 0; j < list.size(); j++) {
                                    GenreModel.GenreDetail genre = list.get(j);
                                    if (genre.getId().equals(id)) {
                                        genreName = genre.getName();
                                        break;
                                    }
                                }
                                // An id missing from the genre list is still stored, with a null
                                // name, so it is counted as selected and will be posted again.
                                keyword_hashMap.put(id, genreName);
                            }

                        }
                        // FLEX_START rows let genre chips wrap onto new lines from the left
                        // instead of a fixed column grid.
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        rv_genre.setLayoutManager(flexboxLayoutManager);
                        // For example, 5 saved genres pass 5 / 2.0 = 2.5; with 0 saved the value
                        // is 0.0.
                        setGridHeight(savedGenreCount / 2.0, rv_genre);



                        // The adapter receives the same map instance, and its updateGenre callback
                        // later swaps the field through updateData.
                        interestGenreAdapter = new InterestGenreAdapter(activity, list, keyword_hashMap);
                        rv_genre.setAdapter(interestGenreAdapter);
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else
                        // 403 - Forbidden
                        if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }
                        // 404 - Not Found
                        else if (response.code() == 404) {

                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                        }

                }
            }

            @Override
            public void onFailure(Call<UserDetailsModel> call, Throwable t) {
                if (activity != null) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Applies a full-width layout params object to the view. Every branch for a length of 0 or
     * more gives MATCH_PARENT height; only a negative length leaves the height at 0.
     */
    public static void setGridHeight(double length, View gridView) {
        int gridHeight = 0;

        if (length >= 2.5) {
            gridHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        } else if (length >= 1.5) {
            gridHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        } else if (length >= 0.5) {
            gridHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        } else if (length >= 0) {
            gridHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        }
        // LinearLayout.LayoutParams assumes the view's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gridHeight);

        gridView.setLayoutParams(params);
    }

    /**
     * Joins the ids with commas, for example [3, 7, 12] into "3,7,12". It sends them as a
     * plain-text multipart part together with a fixed "en" language part.
     */
    public void postGenreIds(ArrayList<Integer> genreList) {
        StringBuilder ids = new StringBuilder();
        boolean first = true;
        for (Integer id : genreList) {
            // The flag puts a comma before every id except the first, so no leading or trailing
            // separator is sent.
            if (!first) {
                ids.append(",");
            }
            ids.append(id);
            first = false;
        }
        RequestBody preferredGenre = RequestBody.create(MediaType.parse("text/plain"), ids.toString());
        RequestBody preferredLanguage = RequestBody.create(MediaType.parse("text/plain"), "en");
        // The multipart service is needed because postGenreData takes RequestBody parts rather
        // than a JSON body.
        Call<SignInModel> call = HttpRef.createServiceWithHeaderMultipart().postGenreData(preferredGenre, preferredLanguage);
        call.enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                if (!isDestroyed()) {
                    if (activity != null) {
                        loaderLay.setVisibility(View.GONE);
                        try {
                            if (response.code() == 200 && response.body() != null) {
                                boolean success = response.body().getSuccess();
                                // A 200 with success false only hides the loader, with no toast.
                                if (success) {
                                    String auth_token = response.body().getUserDetails().getAuthToken();
                                    String email = response.body().getUserDetails().getEmail();
                                    String user_name = response.body().getUserDetails().getName();
                                    List<Integer> preferred_genre = response.body().getUserDetails().getGenres().getGenres();
                                    List<String> preferred_language = response.body().getUserDetails().getLanguages().getLanguages();

                                    // Saves the token, name, email, genres and languages returned
                                    // by the server, so later screens read the updated profile
                                    // from appInfo.
                                    appInfo.setUserDetails(auth_token, user_name, email, preferred_genre, preferred_language);
                                    CustomToast.toast(getString(R.string.your_genre_is_updated), activity);
                                    // Starts a fresh genre and user-detail fetch before this
                                    // activity is replaced.
                                    callApi();
                                    Intent openHome = new Intent(activity, BottomBarActivity.class);
                                    // CLEAR_TASK with NEW_TASK removes this activity and the whole
                                    // back stack, so Back from home does not return here.
                                    openHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(openHome);


                                }
                            } else if (response.code() == 400) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else if (response.code() == 401) {
                                CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                            } else
                                // 403 - Forbidden
                                if (response.code() == 403) {
                                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                                }
                                // 404 - Not Found
                                else if (response.code() == 404) {

                                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);

                                } else if (response.code() == 500) {
                                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                                } else if (response.code() == 503) {
                                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                                } else if (response.code() == 504) {
                                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                                } else {
                                    CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), activity);
                                }

                        } catch (Exception e) {
                            Log.d(TAG, "onResponse: " + e.getMessage());
                            CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), activity);

                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                // Network failure only hides the loader. The selection is kept, so the user can
                // tap continue again.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateData(HashMap<Integer, String> keyword_hashMap) {
        this.keyword_hashMap = keyword_hashMap;
    }
}
