/*
 * Screen with two tabs for one user: tab 0 shows SocialConnectPostFragment and tab 1 shows
 * BookRatingFragment, both swapped into tab_frame_layout. onCreate reads the user id and name from
 * the intent and compares the id with appInfo's account user id. On a match it shows the add-post
 * button and a "your posts" header; otherwise it hides the button and shows the author's name. It
 * then installs the posts fragment. Every fragment built here gets the same actBundle as
 * arguments. After CreatePost returns with request code 1, onActivityResult rebuilds whichever tab
 * visibleFragment records, so its content reloads.
 */
package com.brilania.ui.socialfeatures;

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
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.TextViewWithFont;
import com.brilania.utils.UcFirst;

public class SocialConnectActivity extends BaseAppActivity {

    TabLayout tabLayout;
    Activity activity;
    FrameLayout frameLayout;
    /**
     * 1 means the posts tab is showing and 2 the ratings tab. onActivityResult reads it to rebuild
     * the same tab.
     */
    int visibleFragment = 1;

    Fragment fragment = null;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    int id;
    ImageView addPost,backButton;
    String authorName;
    TextViewWithFont user_text;
    /**
     * The intent's extras, reused as the shared argument Bundle for every fragment this activity
     * creates.
     */
    Bundle actBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_connect);
        activity = this;
        tabLayout = findViewById(R.id.selector_tabs);
        frameLayout = findViewById(R.id.tab_frame_layout);
        addPost = findViewById(R.id.img_add);
        backButton = findViewById(R.id.back_button);
        user_text = findViewById(R.id.header_text);

        actBundle = getIntent().getExtras();
        if (actBundle != null) {
            try {
                // getInt returns 0 for a missing key, so an intent without "userid" leaves id at
                // 0.
                id = actBundle.getInt("userid");

                authorName = actBundle.getString("username");
            }catch (Exception e){

            }
        }

        // Chooses between the viewer's own profile, which gets a create-post button, and someone
        // else's, which gets a read-only view.
        if(appInfo.getUserAccountInfo(activity).getUserId() == id) {

            addPost.setVisibility(View.VISIBLE);
            user_text.setText(getString(R.string.your_posts));
        }
        else {
            addPost.setVisibility(View.GONE);
            user_text.setText(UcFirst.ucFirst(authorName)+"'s Posts");
        }

        fragment = new SocialConnectPostFragment();
        // An activity started without extras has no Bundle, so one is created here. That way
        // putInt and setArguments below always have a target.
        if (actBundle == null) {
            actBundle = new Bundle();
        }
        // Writing id back means every fragment built from actBundle finds "userid", with 0 when
        // none was supplied.
        actBundle.putInt("userid", id);
        fragment.setArguments(actBundle);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();




        // Each tab switch builds a fresh fragment rather than reusing the earlier one, so its data
        // is requested again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){

                    case 0 :
                        visibleFragment =1;
                        fragment = new SocialConnectPostFragment();
                        fragment.setArguments(actBundle);
                        break;

                    case 1:
                        visibleFragment = 2;
                        fragment = new BookRatingFragment();
                        fragment.setArguments(actBundle);
                        break;
                }

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Custom animations apply only to operations added after this call, so it has to
                // come before replace.
                ft.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out);
                ft.replace(R.id.tab_frame_layout, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });





        addPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,CreatePost.class);
                // Request code 1 is the value onActivityResult checks to know CreatePost has
                // finished.
                startActivityForResult(intent,1);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current tab is rebuilt whatever the resultCode, so a new post or rating shows up
        // after CreatePost closes.
        if (requestCode == 1) {
            // A value of 1 restores the posts tab; any other value restores the ratings tab.
            if(visibleFragment ==1){
                visibleFragment = 1;
                fragment = new SocialConnectPostFragment();
                fragment.setArguments(actBundle);
            }else {
                visibleFragment = 2;
                fragment = new BookRatingFragment();
                fragment.setArguments(actBundle);
            }


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out);
            ft.replace(R.id.tab_frame_layout, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();

        }
    }
}
