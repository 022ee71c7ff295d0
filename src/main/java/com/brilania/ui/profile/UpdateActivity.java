/*
 * Shows the installed app version and asks the server for the current one, revealing an update
 * button when the server reports a higher code. onCreate wires the header, back and update
 * buttons, reads the installed version code and name through AppInfo, then calls callApi. Its
 * callback compares the installed code against the first version entry of the response. Every UI
 * change from that comparison is posted two seconds later on a Handler, while the listed HTTP
 * error codes are shown at once as a toast.
 */
package com.brilania.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AppVersionModel;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActivity extends BaseAppActivity {
   ImageView back_button,ic_notification_bell;
   TextViewWithFont txt_UpdateVersion;
   TextView header_text;
   TextViewWithFont txt_updateText;
   ButtonWithProgress btn_Update;

   /**
    * Installed version values. versionCode stays 0 when AppInfo reports 0, and then any positive
    * server code counts as newer in the callback.
    */
   String versionName;
   int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Sets the inherited activity field before StatusBarColor and the listeners below use it.
        activity = this;

        StatusBarColor.DarkBar(activity);
        header_text = findViewById(R.id.header_text);
        back_button = findViewById(R.id.back_button);
        ic_notification_bell = findViewById(R.id.img_notification);
        txt_updateText = findViewById(R.id.txt_updateText);
        txt_UpdateVersion = findViewById(R.id.txt_UpdateVersion);
        btn_Update = findViewById(R.id.btn_Update);

        ic_notification_bell.setVisibility(View.GONE);

        header_text.setText(activity.getString(R.string.txt_update));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // A code of 0 is treated as unknown and leaves versionCode at its default of 0.
        if (AppInfo.getVersionCode(activity)!=0){
            versionCode = AppInfo.getVersionCode(activity);
        }

        // A null name leaves txt_UpdateVersion with whatever text the layout gives it.
        if(AppInfo.getVersionName(activity)!=null){
            versionName = AppInfo.getVersionName(activity);
            txt_UpdateVersion.setText(versionName+"");
        }

        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the store listing URL to whatever app handles ACTION_VIEW, so the update
                // itself happens outside this activity.
                String url = "https://play.google.com/store/apps/details?id=com.brilania&hl=en_IN";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        // The callback compares against this versionCode argument, which is the value read just
        // above.
        callApi(versionCode,versionName);
    }
    private void callApi(int versionCode,String versionTitle){
        // The request is enqueued asynchronously, and Retrofit on Android delivers onResponse on
        // the main thread, so the views can be touched there.
        final Call<AppVersionModel> versionCodeCall = HttpRef.createServiceWithoutAuth().getAppversion();
        versionCodeCall.enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                // Skips all UI work if the screen was closed before the reply arrived.
                if (!isDestroyed()) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Only the first entry of the version list is read. If its code is
                            // null, the version label and update button are hidden instead of
                            // comparing.
                            if (response.body().getVersion().get(0).getVersionCode()!=null) {
                                // Example: installed 5 and server code 6 shows the button.
                                // Installed 5, server code 5 and latestVersionCode 7 takes the
                                // second branch, which also shows it. If both server codes are 5
                                // or lower, the your_system_date text is shown and the button is
                                // left as laid out.
                                if (versionCode < response.body().getVersion().get(0).getVersionCode()) {
                                    // The Handler is created on the main thread, so the delayed
                                    // Runnable also runs there, 2000 ms after the reply.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            txt_updateText.setText(""+activity.getResources().getString(R.string.new_update_available));
                                            btn_Update.setVisibility(View.VISIBLE);
                                        }
                                    }, 2000);
                                } else if (versionCode < response.body().getVersion().get(0).getLatestVersionCode()) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            txt_updateText.setText(""+activity.getResources().getString(R.string.new_update_available));
                                            btn_Update.setVisibility(View.VISIBLE);
                                        }
                                    }, 2000);
                                }
                                else{
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            txt_updateText.setText(""+activity.getResources().getString(R.string.your_system_date));
                                        }
                                    }, 2000);
                                }
                            }else{
                                // This branch applies at once, with no delay, unlike the
                                // comparison branches above.
                                txt_UpdateVersion.setVisibility(View.GONE);
                                btn_Update.setVisibility(View.GONE);

                            }
                        }

                    }else if (response.code() == 400) {
                        // Each listed error status parses the error body through ErrorUtils and
                        // shows it as a toast. Other codes, and 200 replies whose success flag is
                        // false, change nothing on screen.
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
                }
            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                if (!isDestroyed()) {

                }
            }
        });
    }
}
