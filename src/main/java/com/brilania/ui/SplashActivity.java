/*
 * Launch screen that records the installed version, queues a background work request, registers
 * fonts and stores any shared link id, then on each start checks connectivity and asks the server
 * for the required app version. The version reply either hands control to InAppUpdate for an
 * immediate or flexible update or goes straight to goForNext. InAppUpdate can come back through
 * noUpdateAvailable, and a flexible update result comes back through onActivityResult. goForNext
 * opens a notification target at once, or schedules goToNextActivity, which picks the welcome,
 * genre or main screen from the stored account and finishes the splash.
 */
package com.brilania.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brilania.BottomBarActivity;
import com.brilania.MyWorker;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AppVersionModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.ui.socialfeatures.AllCommentsList;
import com.brilania.ui.socialfeatures.AllLikeUserList;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomFont;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.InAppUpdate;
import com.brilania.utils.PencilUtility;
import com.brilania.utils.StringToArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseAppActivity implements InAppUpdate.SplashPageCallback {

    Bundle savedInstanceState;
    int versionCode;
    String version_Name;
    ProgressBar progress_bar;
    Activity activity;
    InAppUpdate inAppUpdate;
    PencilUtility pt;
    ImageView img;
    /**
     * The Handler binds to the looper of the thread that constructs the activity, and keeping the
     * Runnable in a field lets scheduleNextActivity and onStop remove exactly this pending run.
     */
    private final Handler routingHandler = new Handler();
    private final Runnable routingRunnable = new Runnable() {
        @Override
        public void run() {
            goToNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onStart, onActivityResult and noUpdateAvailable pass it to
        // goForNext. A non-null value means the activity was recreated.
        this.savedInstanceState = savedInstanceState;
        // requestWindowFeature has to run before setContentView, because Android throws once the
        // content has been added.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);
         activity = SplashActivity.this;
        progress_bar = findViewById(R.id.progress_bar);

        inAppUpdate = new InAppUpdate(this);
        inAppUpdate.setAppUpdateManager();

        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        // If the package lookup fails, version_Name stays null and versionCode stays 0, and those
        // values are still stored in AppInfo. A code of 0 is lower than any positive server
        // versionCode, so callApi would then ask for an immediate update.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            version_Name = pInfo.versionName;
        }
        if (pInfo != null) {
            versionCode = pInfo.versionCode;
        }
        AppInfo.setVersionName(activity,version_Name);
        AppInfo.setVersionCode(activity, versionCode);
        pt = new PencilUtility(this);
        pt.makeSetup();

        if (activity != null) {
            // A new one-time request is enqueued on every onCreate, including recreations, and
            // WorkManager runs it apart from this screen.
            OneTimeWorkRequest locationWorker = new OneTimeWorkRequest.Builder(MyWorker.class)
                    .build();
            WorkManager.getInstance(activity).enqueue(locationWorker);
        }

        registerFonts();

        // A shared link (https://<host>/social/share/<subject>?id=N) is kept for the routing after
        // sign-in; one without a numeric id is ignored.
        Uri link = getIntent().getData();
        // String.valueOf turns a missing id into the text null, which fails the match. At most
        // nine digits keeps parseInt inside int range: 999999999 passes, while 1234567890 or 12a
        // is dropped. Example: subject summary with id=42 stores 42 through setDeepLinkSummary.
        if (link != null && String.valueOf(link.getQueryParameter("id")).matches("\\d{1,9}")) {
            int id = Integer.parseInt(link.getQueryParameter("id"));
            String subject = link.getLastPathSegment();
            if (subject.equals("book") || subject.equals("short")) AppInfo.setDeepLinkBook(activity, id);
            else if (subject.equals("summary")) AppInfo.setDeepLinkSummary(activity, id);
            else if (subject.equals("user")) AppInfo.setDeepLinkUser(activity, id);
            else if (subject.equals("post")) AppInfo.setDeepLinkPost(activity, id);
        }
    }
    private void registerFonts() {
        //Use register multiple times if you have more fonts;
        registerCustomFont("Arial","Arial.ttf");
    }

    /**
     * Copies the asset onto the device through pt, then records the display name against the asset
     * file name in pt.customFonts, so pt must already be set up.
     */
    public void registerCustomFont(String FontName, String assetfontName) {
        pt.copyFontToDevice(assetfontName);
        pt.customFonts.add(new CustomFont(FontName, assetfontName));
    }

    /**
     * A user counts as signed in when isFirstLog is set and the auth value is non-empty, and
     * everyone else gets WelcomeActivity. A signed-in user with the genre flag, a non-empty genre
     * value and at least one parsed book language goes to BottomBarActivity. Every other signed-in
     * case opens SelectGenre.
     */
    public void goToNextActivity() {

        int interestsSize = 0, languageSize=0;

        if (appInfo.getUserAccountInfo(activity).getUserGenre()!=null) {
            interestsSize = StringToArrayList.value(appInfo.getUserAccountInfo(activity).getUserGenre()).size();
        }

        // An empty language string leaves languageSize at 0, which sends a signed-in user to
        // SelectGenre even when genres are set.
        if (!appInfo.getUserAccountInfo(activity).getUserBookLanguages().isEmpty()) {
            languageSize = StringToArrayList.value(appInfo.getUserAccountInfo(activity).getUserBookLanguages()).size();
        }

        if (appInfo.isFirstLog(activity) && appInfo.getUserAccountInfo(activity).getUserAuth()!=null && !appInfo.getUserAccountInfo(activity).getUserAuth().isEmpty()) {
            if (appInfo.isHasGenre(activity) && appInfo.getUserAccountInfo(activity).getUserGenre()!=null && !appInfo.getUserAccountInfo(activity).getUserGenre().isEmpty()
            && appInfo.getUserAccountInfo(activity).getUserBookLanguages()!=null && languageSize > 0) {

                startActivity(new Intent(activity, BottomBarActivity.class));
            } else if (appInfo.isHasGenre(activity) && !appInfo.getUserAccountInfo(activity).getUserGenre().isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                // NEW_TASK with CLEAR_TASK empties the existing task, so SelectGenre becomes its
                // only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), SelectGenre.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(activity, WelcomeActivity.class));
        }
        // Runs after whichever screen was started, so this path never leaves the splash in the
        // back stack.
        finish();
    }

    /**
     * Reached only for notification types that goForNext does not recognise.
     */
    public void goToDefaultScreen(){
        Intent intent = new Intent(activity, AlertAndMessageActivity.class);
        intent.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
        startActivity(intent);
    }

    public void callApi(Bundle savedInstanceState) {

        progress_bar.setVisibility(View.VISIBLE);
        HttpRef.createServiceWithoutAuth()
                .getAppversion().enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                // The reply can arrive after teardown, and this check keeps it from touching views
                // or starting screens then.
                if (!isDestroyed()) {
                    progress_bar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if(response!=null && response.body()!=null && response.body().getSuccess()) {
                            // An empty version list means no requirement, and routing goes on.
                            // When success is false, only the progress bar is hidden and no
                            // routing starts.
                            if (response.body().getVersion().size()<=0){
                                goForNext(savedInstanceState);
                            } else {
                                // Only the first list entry is read. Worked example with installed
                                // versionCode 10: a server versionCode of 12 forces an immediate
                                // update. A server versionCode of 8 with latestVersionCode 11
                                // offers a flexible update, and with latestVersionCode 10 routing
                                // goes on.
                                if(versionCode < response.body().getVersion().get(0).getVersionCode()){
                                    inAppUpdate.setImmediateUpdateListener();
                                    inAppUpdate.setIsImmediate(true);
                                    // Registering this activity as the SplashPageCallback lets
                                    // InAppUpdate resume routing through noUpdateAvailable.
                                    inAppUpdate.setCallback(SplashActivity.this);
                                } else {
                                    if(versionCode >= response.body().getVersion().get(0).getVersionCode()){
                                        if(versionCode < response.body().getVersion().get(0).getLatestVersionCode()){
                                            inAppUpdate.setFlexibleUpdateListener();
                                            inAppUpdate.registerFlexibleInstallListener();
                                            inAppUpdate.setCallback(SplashActivity.this);
                                        } else {
                                            goForNext(savedInstanceState);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (response.code() == 400) {
                        // The listed error codes toast the parsed error body and leave the splash
                        // showing without routing. A 401 or any unlisted code also closes the
                        // whole task with finishAffinity.
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        RefreshTokeApi();
                        finishAffinity();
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
                        finishAffinity();
                        CustomToast.toast("Something went wrong , please try in sometime.", activity);
                        Log.i("--SPLASH--", "error : " + response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                if (!isDestroyed()) {
                    // A network failure or an unreadable reply closes the task, so the user has to
                    // relaunch.
                    finishAffinity();
                    CustomToast.toast("Something went wrong , please try in sometime.", activity);
                    Log.i("--SPLASH--", "error : " + t.getMessage());
                }
            }
        });
    }

    /**
     * A launch carrying a notification "type" extra opens the matching screen at once. IDs arrive
     * as strings and are parsed to int. Types 3, 4 and 7 open book info. Type 9 opens book info
     * with BOOK_TYPE 3 and the FreePick marker. Unknown types go to the alert screen. Without a
     * type, routing runs after 1500 ms; a pending run is replaced, and cancelled in onStop.
     */
    public void goForNext(Bundle savedInstanceState){

        Intent intent = getIntent();
        if(intent!=null) {
            if (intent.getExtras() != null) {

                String message = intent.getStringExtra("message");
                String type = intent.getStringExtra("type");

                if (type!=null && !type.isEmpty()) {
                    // Each recognised type reads its id extra as a decimal string, and
                    // Integer.parseInt throws NumberFormatException when the extra is missing or
                    // non-numeric. Unlike goToNextActivity, these branches do not finish the
                    // splash.
                    if (type.equals("2")) {

                        int user_id = Integer.parseInt(intent.getStringExtra("user_id"));
                        Intent intent2 = new Intent(activity, OthersProfile.class);
                        intent2.putExtra("AUTHOR_ID", user_id);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        startActivity(intent2);
                    } else if (type.equals("5")) {

                        // Types 5 and 1 both carry post_id. Type 5 opens the comments list with
                        // RequestFocus false, and type 1 opens the list of users who liked the
                        // post.
                        int post_id = Integer.parseInt(intent.getStringExtra("post_id"));
                        Intent intent2 = new Intent(activity, AllCommentsList.class);
                        intent2.putExtra("POSTID", post_id);
                        intent2.putExtra("RequestFocus", false);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        activity.startActivity(intent2);
                    } else if (type.equals("3")) {

                        int book_id = Integer.parseInt(intent.getStringExtra("book_id"));
                        Intent intent2 = new Intent(activity, BookInfoSectionsActivity.class);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        intent2.putExtra("BOOK_ID", book_id);
                        activity.startActivity(intent2);
                    } else if (type.equals("4")) {

                        int book_id = Integer.parseInt(intent.getStringExtra("book_id"));
                        Intent intent2 = new Intent(activity, BookInfoSectionsActivity.class);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        intent2.putExtra("BOOK_ID", book_id);
                        activity.startActivity(intent2);
                    } else if (type.equals("9")) {

                        int book_id = Integer.parseInt(intent.getStringExtra("book_id"));
                        Intent intent2 = new Intent(activity, BookInfoSectionsActivity.class);
                        intent2.putExtra(Constants.BOOK_TYPE, 3);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        intent2.putExtra("BOOK_ID", book_id);
                        intent2.putExtra("Free", "FreePick");
                        activity.startActivity(intent2);
                    } else if (type.equals("1")) {

                        int post_id = Integer.parseInt(intent.getStringExtra("post_id"));
                        Intent intent2 = new Intent(activity, AllLikeUserList.class);
                        intent2.putExtra("POSTID", post_id);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        activity.startActivity(intent2);
                    } else if (type.equals("7")) {

                        int book_id = Integer.parseInt(intent.getStringExtra("book_id"));
                        Intent intent2 = new Intent(activity, BookInfoSectionsActivity.class);
                        intent2.putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG");
                        intent2.putExtra("BOOK_ID", book_id);
                        activity.startActivity(intent2);
                    } else {
                        goToDefaultScreen();
                    }
                } else {
                    scheduleNextActivity();
                }
            } else {
                scheduleNextActivity();
            }
        } else {
            scheduleNextActivity();
        }
    }

    /**
     * Removing before posting keeps at most one routing run pending, so a second call restarts the
     * wait instead of opening two screens. Example: calls at 0 ms and 1000 ms give one run at 2500
     * ms.
     */
    private void scheduleNextActivity() {
        routingHandler.removeCallbacks(routingRunnable);
        routingHandler.postDelayed(routingRunnable, 1500);
    }

    public void RefreshTokeApi() {
    }

    public void openDialog() {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_force_update);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside(true), and a Dialog only
        // cancels on an outside touch while it is cancelable, so neither back nor a tap outside
        // closes it.
        dialog.setCancelable(false);

        Button update_button = dialog.findViewById(R.id.update_button);
        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open when the store opens, so returning to the app still shows
                // it.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,  parseUri("https://play.google.com/store/apps/details?id=com.brilania&hl=en_IN"));
                startActivity(marketIntent);
            }
        });

        dialog.show();
    }

    /**
     * Parses s with Uri.parse.
     */
    private Uri parseUri (String s) {
        return Uri.parse(s);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending routing is dropped while the screen is hidden. On return, onStart reruns
        // callApi, which can schedule it again.
        routingHandler.removeCallbacks(routingRunnable);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!Constants.isNetworkAvailable(this)) {
            // Request code 99 is not matched in onActivityResult. The version request resumes
            // because onStart runs again when the check screen closes and the splash is still
            // alive.
            startActivityForResult(new Intent(this, InternetConnectionCheckActivity.class), 99);
        } else {
            callApi(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inAppUpdate != null) {
            inAppUpdate.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Approval and rejection both continue routing, so declining the flexible update never
        // blocks launch.
        if (requestCode ==Constants.APP_UPDATE_FLEXIBLE && resultCode == RESULT_OK) {
            goForNext(savedInstanceState);
            // handle user's approval
        } else if (requestCode == Constants.APP_UPDATE_FLEXIBLE && resultCode != RESULT_OK) {
            goForNext(savedInstanceState);
            // handle user's rejection
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        if (inAppUpdate != null) {
            inAppUpdate.onResume();
        }
        super.onResume();
    }

    @Override
    public void noUpdateAvailable() {
        // Continues exactly as a version reply that needs no update would.
        goForNext(savedInstanceState);
    }
}
