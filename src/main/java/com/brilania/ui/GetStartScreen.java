/*
 * Shows the welcome screen. Its single button logs an analytics event and opens BottomBarActivity
 * as the root of a fresh task.
 */
package com.brilania.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.StatusBarHandler;

public class GetStartScreen extends BaseAppActivity {

    ButtonWithProgress let_start;
    Activity activity;
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start_screen);


        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);
        activity = this;

        let_start = findViewById(R.id.let_start);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            try {
            // getInt returns 0 when the key is absent, so flag stays 0 both without the extra and
            // when reading it throws.
            flag = extras.getInt("ON_BOARDING_FLAG");
            }catch (Exception e){

            }

        }

        let_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventActivity(activity, "Let's Start'", "Let's Start clicked on Welcome Screen");
                Intent intent = new Intent(getApplicationContext(), BottomBarActivity.class);
                // Clearing the task removes this welcome screen and everything before it, so Back
                // from BottomBarActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
