/*
 * Hosts a tabbed list of one user's books by placing a PublishedBookFragment in tab_frame_layout.
 * onCreate picks the user id: the signed-in account, unless the launching intent has extras. It
 * sets the header title from the "Flag" extra, then commits a fragment for tab 0. Each tab
 * selection builds a fresh fragment, passes it the shared argument bundle with that tab's index,
 * and replaces the current fragment.
 */
package com.brilania.ui.published;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.adapter.PublishedBookAdapter;
import com.brilania.apiservices.BaseAppActivity;

public class PublishedBook extends BaseAppActivity {
    /**
     * Assigned in onCreate so the back listener can finish this screen.
     */
    Activity activity;

    FrameLayout frameLayout;
    ImageView back_button;
    ImageView backButtonView;
    PublishedBookAdapter publishedBookAdapter;
    GridLayoutManager mLayoutManager;
    TabLayout tabLayout;
    ImageView img_add;
    TextView header_text;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment = null;
    int userId;
    String authorName;
    /**
     * Header text kept when the intent carries no extras.
     */
    String title="Your's Books";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_book);
        activity = this;

        backButtonView = (ImageView) findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.selector_tabs);
        img_add = findViewById(R.id.img_add);
        header_text=findViewById(R.id.header_text);

        // Starts from the signed-in account's id, which the extras below may overwrite.
        userId= appInfo.getUserAccountInfo(context).getUserId();
        img_add.setVisibility(View.GONE);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            try {
                // getInt returns 0 for a missing key, so an extras bundle without "userid"
                // replaces the account id with 0. getString returns null for a missing "username".
                userId=bundle.getInt("userid");
                authorName=bundle.getString("username");
            }catch (Exception e){

            }
        }


        if (bundle!=null){
            // Flag 1 gives "In your library". Any other value, including a missing key read as 0,
            // gives "Published Books".
            try { if (bundle.getInt("Flag")==1){
                title="In your library";
             }else {
                    title="Published Books";
                }
            }catch (Exception e){
                title="Your's Books";
            }

        }

        header_text.setText(title);

        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // Declared final so the tab listener can reuse it. The userid is put once here and travels
        // with every tab's fragment.
        final Bundle tabArguments = new Bundle();
        fragment = new PublishedBookFragment();
        tabArguments.putInt("TABINDEX",0);
        tabArguments.putInt("userid",userId);
        fragment.setArguments(tabArguments);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_frame_layout,fragment);
        // The first fragment is committed without the fade animations used for later tab switches.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {
                    case 0:
                        // The same Bundle instance is mutated and handed to each new fragment, so
                        // all fragments share one arguments object holding the most recent
                        // TABINDEX.
                        fragment = new PublishedBookFragment();
                        tabArguments.putInt("TABINDEX",0);
                        fragment.setArguments(tabArguments);
                        break;
                    case 1:
                        fragment = new PublishedBookFragment();
                        tabArguments.putInt("TABINDEX", 1);
                        fragment.setArguments(tabArguments);
                        break;
                }
                // A position other than 0 or 1 leaves fragment as the last object built, and that
                // object is committed again here.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                fragmentTransaction.replace(R.id.tab_frame_layout, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
