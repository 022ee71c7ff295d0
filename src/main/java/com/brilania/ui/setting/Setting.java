/*
 * Hosts the settings screen. It inflates the layout, hides the notification icon and shows the
 * settings list fragment in fragment_container. It keeps the header title in step with fragment
 * navigation. Child fragments set the title through changeHeadingText, and both the on-screen back
 * button and system back reset it to the settings title.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.AppTheme;
import com.brilania.utils.StatusBarColor;

/**
 * Implements ChangeHeadingText because SettingsFragment casts its host activity to this class and
 * calls it to set the header before opening a child screen.
 */
public class Setting extends BaseAppActivity implements SettingsFragment.ChangeHeadingText{

    public TextView header_text;
    ImageView back_button, img_notification;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTheme.appTheme();
        setContentView(R.layout.activity_setting);
        activity=Setting.this;
        StatusBarColor.DarkBar(Setting.this);

        header_text = (TextView) findViewById(R.id.header_text);
        back_button = (ImageView) findViewById(R.id.back_button);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        header_text.setText(getString(R.string.action_settings));

        if (savedInstanceState == null) { // a restored activity keeps the list that was open
            SettingsFragment fragment = new SettingsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing on the back stack the settings list is the top screen, so the
                // activity finishes. Otherwise popping returns to the list, and the title is set
                // back to match it.
                if (getSupportFragmentManager().getBackStackEntryCount() ==0) {
                    finish();
                }
                getSupportFragmentManager().popBackStack();
                header_text.setText(getString(R.string.action_settings));
            }
        });


    }

    /**
     * The superclass call pops a back-stack fragment if there is one, so the title is reset to the
     * settings title that the list shows.
     */
    public void onBackPressed()
    {   super.onBackPressed();
        header_text.setText(getString(R.string.action_settings));  }

    @Override
    public void changeHeadingText(String title) {
        header_text.setText(title);
    }


}
