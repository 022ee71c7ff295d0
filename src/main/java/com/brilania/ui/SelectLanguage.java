/*
 * Loads the available languages from the server into a vertical list and posts the chosen language
 * ids. The adapter reports picks through onClick, which replaces keyword_hashMap. Continue sends
 * that map's keys through postLanguageIds. On a 200 reply, the returned user details are stored.
 * The ON_BOARDING_FLAG extra then decides whether GetStartScreen or BottomBarActivity opens, each
 * in a cleared task.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.SelectLanguageAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.LocalDataLanguageModel;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.model.SignInModel;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.PrintO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguage extends BaseAppActivity implements SelectLanguageAdapter.OnItemClick {

    RecyclerView language_recyclerview;
    ButtonWithProgress continue_button;
    Activity activity;
    RecyclerView.LayoutManager mLayoutManager;
    SelectLanguageAdapter mAdapter;
    private List<LocalDataLanguageModel> languageData = new ArrayList<>();
    /**
     * Current selection. Its keys are the values posted as language ids.
     */
    HashMap<String, String> keyword_hashMap = new HashMap<>();
    /**
     * ON_BOARDING_FLAG from the extras. It is 0 when absent, and it picks the next screen after a
     * successful post.
     */
    int flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide default night mode, so it affects every activity, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        setContentView(R.layout.activity_select_language);
        activity = this;
        language_recyclerview = findViewById(R.id.language_recyclerview);
        continue_button = findViewById(R.id.continue_button);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // getInt returns 0 when the key is missing, so onboarding then goes to
                // BottomBarActivity.
                flag = bundle.getInt("ON_BOARDING_FLAG");
            } catch (Exception e) {

            }
        }
        initializeLayoutManager();
        loadData();

        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no minimum check, so an empty selection posts an empty string.
                ArrayList<String> selectedKeywords = new ArrayList<>();
                String genreIDs = "";
                String languageIds = "";
                for (Map.Entry<String, String> entry : keyword_hashMap.entrySet()) {
                    selectedKeywords.add(entry.getKey());
                    if (genreIDs.equalsIgnoreCase("")) {
                        genreIDs = entry.getKey();
                    } else {
                        genreIDs = genreIDs + "," + entry.getKey();
                    }
                    if (languageIds.equalsIgnoreCase("")) {
                        languageIds = entry.getValue();
                    } else {
                        languageIds = languageIds + "|" + entry.getKey();
                    }
                }
                continue_button.showProgressInButton();
                // The button keeps spinning until a callback of postLanguageIds hides it.
                postLanguageIds(selectedKeywords);
            }
        });
    }

    /**
     * Joins the ids with commas, for example ["2", "5"] becomes "2,5". They are sent as one
     * text/plain multipart part.
     */
    public void postLanguageIds(ArrayList<String> languages) {
        StringBuilder languagesToPass = new StringBuilder();
        boolean isFirst = true;
        for (String id : languages) {
            if (!isFirst) {
                languagesToPass.append(",");
            }
            isFirst = false;
            languagesToPass.append(id);
        }
        RequestBody languageIds = RequestBody.create(MediaType.parse("text/plain"), languagesToPass.toString());
        HttpRef.createServiceWithHeaderMultipart().postLanguage(languageIds).enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                // Stops here when the activity is already gone, so no views are touched and no
                // screen is opened.
                if (isDestroyed())
                    return;
                try {
                    // Only the code is checked. A null body or missing details throws into the
                    // catch, which just hides the progress.
                    if (response.code() == 200) {
                        String authToken = response.body().getUserDetails().getAuthToken();
                        String authEmail = response.body().getUserDetails().getEmail();
                        String authName = response.body().getUserDetails().getName();
                        List<Integer> genres = response.body().getUserDetails().getGenres().getGenres();
                        List<String> languages = response.body().getUserDetails().getLanguages().getLanguages();
                        appInfo.setUserDetails(authToken, authName, authEmail, genres, languages);
                        // A flag of 1 continues onboarding at GetStartScreen with flag 1. Any
                        // other value goes to the main screen with flag 2.
                        if (flag == 1) {
                            Intent nextScreen = new Intent(getApplicationContext(), GetStartScreen.class);
                            nextScreen.putExtra("ON_BOARDING_FLAG", 1);
                            // Clearing the task removes this screen and any earlier ones from the
                            // back stack.
                            nextScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(nextScreen);
                        } else {
                            Intent nextScreen = new Intent(getApplicationContext(), BottomBarActivity.class);
                            nextScreen.putExtra("ON_BOARDING_FLAG", 2);
                            nextScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PrintO.log("------>" + SelectLanguage.class.getSimpleName());
                            startActivity(nextScreen);
                        }
                        continue_button.hideProgressInButton();
                    } else {
                        // A non-200 reply only restores the button and shows no message.
                        continue_button.hideProgressInButton();
                    }
                } catch (Exception e) {
                    continue_button.hideProgressInButton();
                }
            }

            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (isDestroyed())
                    return;
                continue_button.hideProgressInButton();
            }
        });
    }

    public void initializeLayoutManager() {

        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The list gets its own new LinearLayoutManager with the default vertical orientation.
        language_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        language_recyclerview.setItemAnimator(new DefaultItemAnimator());

    }

    public void loadData() {
        HttpRef.createServiceWitHeader().getLanguageList().enqueue(new Callback<LocalDataStoreModel>() {
            @Override
            public void onResponse(Call<LocalDataStoreModel> call, Response<LocalDataStoreModel> response) {
                if (isDestroyed())
                    return;
                try {
                    if (response.code() == 200) {
                        // Builds the adapter from the languages in the 200 reply. Other codes and
                        // exceptions leave the list empty.
                        mAdapter = new SelectLanguageAdapter(activity, response.body().getLanguages());
                        language_recyclerview.setAdapter(mAdapter);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LocalDataStoreModel> call, Throwable t) {
                // A failure leaves the list empty and shows nothing.
                if (isDestroyed())
                    return;
            }
        });

    }

    @Override
    public void onClick(HashMap<String, String> hash_map) {
        // Replaces the selection with the map the adapter passes in, without copying it.
        keyword_hashMap = hash_map;
    }
}
