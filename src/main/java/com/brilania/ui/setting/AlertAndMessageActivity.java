/*
 * Hosts the notifications screen: a tab bar that swaps between an alerts list and a messages list
 * in one frame. onCreate reads an optional NOTIFICATION_FLAG extra from the launching intent, then
 * commits the alerts list at once so that the first tab has content before any tab is selected.
 * Each tab selection builds a new fragment and replaces the frame's content. The back arrow uses
 * the flag to choose its target: launched with the flag, it restarts the main bottom-bar screen as
 * a new task, and otherwise it just finishes this activity.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

public class AlertAndMessageActivity extends BaseAppActivity {

    FrameLayout frameLayout;
    Activity activity;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    int id;
    String authorName;
    TextViewWithFont header_text;
    TabLayout tabLayout;
    ImageView backButton, img_notification;


    /**
     * Holds the fragment most recently put in the frame; a tab at a position other than 0 or 1
     * would reuse it.
     */
    Fragment fragment = null;

    /**
     * Null means the screen was opened normally, not from a notification.
     */
    String IntentFlag=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_and_message);
        activity = this;
        StatusBarColor.DarkBar(this);
        /*..............Bind Widget..............*/

        tabLayout = findViewById(R.id.selector_tabs);
        frameLayout = findViewById(R.id.tab_frame_alert_message_layout);
        header_text = findViewById(R.id.header_text);
        backButton = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);

        img_notification.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so that case is checked
        // before isEmpty() is called.
        if (extras == null || extras.isEmpty()) {
            IntentFlag=null;
        }
        else {
            // getString gives null if the key is absent, which the back button treats the same as
            // a normal launch.
            IntentFlag = extras.getString("NOTIFICATION_FLAG");
        }

        /*..............Set Header Text..............*/
        header_text.setText("Notifications");

        /*..............Ini Loading First Fragment..............*/
        Bundle args = new Bundle();
        // The empty arguments bundle is attached so the alerts list can call getArguments()
        // without getting null.
        fragment = new AlertFragmentList();
        fragment.setArguments(args);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_frame_alert_message_layout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions follow the tab order in the layout: 0 is the alerts list and 1 is the
                // messages list.
                switch (tab.getPosition()) {
                    case 0:
                        fragment = new AlertFragmentList();
                        break;
                    case 1:
                        fragment = new MessageFragment();
                        break;
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The framework fade animators play as the old list leaves and the new one enters.
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.tab_frame_alert_message_layout, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /*...................Back.................*/

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so a value of notification_flag also counts as a
                // notification launch.
                if(IntentFlag !=null && IntentFlag.equalsIgnoreCase("NOTIFICATION_FLAG")){
                    Intent intent=new Intent(activity, BottomBarActivity.class);
                    // CLEAR_TASK together with NEW_TASK clears the existing task, so the
                    // bottom-bar screen becomes its only activity and back from it will not return
                    // here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }else{
                    // With no flag, back closes only this screen and leaves the rest of the back
                    // stack as it was.
                    activity.finish();
                }
            }
        });
    }

}
