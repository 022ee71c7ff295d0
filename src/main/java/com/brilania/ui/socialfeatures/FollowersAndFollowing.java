/*
 * Activity that shows either the followers or the following list of one user in a single frame,
 * switched by a tab bar. onCreate reads the user id and name from the launching intent, shows the
 * name in the header and places FollowersFragment first. Each tab selection builds a fresh
 * fragment for tab 0 or 1 and replaces the frame's content, handing it the same bundle that holds
 * the user id. The back button finishes the activity.
 */
package com.brilania.ui.socialfeatures;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.PrintO;
import com.brilania.utils.TextViewWithFont;

public class FollowersAndFollowing extends BaseAppActivity {
    Activity activity;

    int id;
    String authorName;
    TabLayout tabLayout;

    FrameLayout frameLayout;

    TextViewWithFont user_text;
    Fragment fragment = null;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ImageView back_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers_and_following);
        activity = this;

        tabLayout = findViewById(R.id.selector_tabs);
        frameLayout = findViewById(R.id.tab_frame_layout);
        user_text = findViewById(R.id.header_text);
        back_button = findViewById(R.id.back_button);

        // With no extras, or if reading them throws, id stays 0 and authorName stays null, and
        // both still go to the fragment and header below.
        Bundle datas = getIntent().getExtras();
        if(datas != null){
            try {
                id = datas.getInt("userid");
                authorName = datas.getString("username");

            }catch (Exception e){

            }
        }
        PrintO.log(id +"===my name==="+authorName);

        user_text.setText(authorName);

        // A single bundle holding only userid is shared as the arguments of every fragment created
        // in this activity.
        Bundle bundle = new Bundle();

        fragment = new FollowersFragment();
        bundle.putInt("userid", id);
        fragment.setArguments(bundle);
        
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to followers and 1 to following; each selection creates a new
                // instance, so no list state carries over between tabs.
                switch (tab.getPosition()) {
                    case 0:
                        fragment = new FollowersFragment();
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        fragment = new FollowingFragment();
                        fragment.setArguments(bundle);
                        break;
                }
                // A new transaction is built on every selection; replace removes the previous
                // fragment from the frame, with fade animations between them.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.tab_frame_layout, fragment);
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

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen through the stored activity reference, which is this activity.
                activity.finish();
            }
        });

    }
}
