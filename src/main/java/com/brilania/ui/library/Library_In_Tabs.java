/*
 * Hosts the library tab and fills it with three child fragments: continue reading, recently viewed
 * and my library. onCreateView reads the fragment arguments to pick a library label, a From value
 * and a tab index, and hands all three children one shared Bundle. Then, whenever sendStatus is
 * called, it reads the global Constants flags and the tab index to choose between the fragments
 * area and an explore-now panel, and hides the loader. Tapping explore restarts BottomBarActivity
 * on a cleared task.
 */
package com.brilania.ui.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.home.ContinueReadingFragment;
import com.brilania.utils.Constants;

public class Library_In_Tabs extends Fragment implements InterfaceExplore {
    /**
     * The raw MyLibrary argument; only the values 4 and 5 get their own branches below.
     */
    int LibraryValue;
    String navigationFrom="";
    String My_LibraryValue,FromValue;
    /**
     * Boxed so that null can mean no tab index was read. It stays null when MyLibrary is 5 or
     * there are no arguments, and then sendStatus only hides the explore-now views.
     */
    Integer fragmentIndex;
    RelativeLayout loaderLay, lay_AllFragments, lay_exploreNow,lay_explore, ly_exploreNow_button;
    ProgressBar progress_bar;
    Activity activity;

    public Library_In_Tabs() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_mylibrary, container, false);

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.my_wishlist_frame_lay);
        lay_AllFragments = (RelativeLayout) view.findViewById(R.id.lay_AllFragments);
        lay_exploreNow = (RelativeLayout) view.findViewById(R.id.lay_exploreNow);
        lay_explore = (RelativeLayout) view.findViewById(R.id.lay_explore);
        ly_exploreNow_button = (RelativeLayout) view.findViewById(R.id.ly_exploreNow_button);
        // Explore-now views start hidden and the loader starts shown; only sendStatus hides the
        // loader again.
        lay_exploreNow.setVisibility(View.GONE);
        ly_exploreNow_button.setVisibility(View.GONE);
        lay_explore = view.findViewById(R.id.lay_explore);

        // loader
        loaderLay = view.findViewById(R.id.loaderLay);
        loaderLay.setVisibility(View.VISIBLE);
        progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        activity = getActivity();
        Bundle bundle=getArguments();
        if (bundle!=null){
            try {
                // Bundle.getInt returns 0 for a missing key, so a bundle without MyLibrary takes
                // the final branch, and a missing TABINDEX reads as 0. Any exception is swallowed,
                // leaving the fields as they stood.
                LibraryValue=getArguments().getInt("MyLibrary");
                // Only values 4 and 5 set the label and From value given to the children;
                // otherwise both stay null. Both 4 and the default branch read TABINDEX.
                if (LibraryValue==4) {
                    fragmentIndex  = getArguments().getInt("TABINDEX");
                    My_LibraryValue="MYLIBRARY";
                    FromValue="Discover";
                }
                else  if (LibraryValue==5){
                    My_LibraryValue="PROFILE";
                    FromValue="Profile";
                }
                else{
                    fragmentIndex  = getArguments().getInt("TABINDEX");

                }
            }
            catch (Exception e){

            }
        }
        // One Bundle instance is handed to all three children, so each sees the same
        // MY_LIBRARY_VALUE, From, Navigation and TABINDEX entries.
        Bundle bundles=new Bundle();
        bundles.putString("MY_LIBRARY_VALUE",My_LibraryValue);
        bundles.putString("From",FromValue);
        bundles.putString("Navigation","Library");

        // Continue reading
        FragmentManager contReadingFm = getChildFragmentManager();
        FragmentTransaction contReadingFt = contReadingFm.beginTransaction();
        ContinueReadingFragment continueReadingFragment = new ContinueReadingFragment();

        // TABINDEX is added only when one was read, and before setArguments, so the children can
        // find it in their arguments.
        if (fragmentIndex != null) bundles.putInt("TABINDEX", fragmentIndex);

        continueReadingFragment.setArguments(bundles);

        // Each child goes into its own container in a separate transaction. commit only schedules
        // the transaction, so the children are not yet attached when onCreateView returns.
        contReadingFt.add(R.id.cont_reading_frame_lay, continueReadingFragment).commit();

        // Recently viewed
        RecentViewedFragment recentViewedFragment = new RecentViewedFragment();
        recentViewedFragment.setArguments(bundles);
        getChildFragmentManager().beginTransaction().add(R.id.recently_viewed_frame_lay, recentViewedFragment).commit();

        // My Library
        MyLibraryBookFragment myLibraryBookFragment = new MyLibraryBookFragment();
        myLibraryBookFragment.setArguments(bundles);
        getChildFragmentManager().beginTransaction().add(R.id.author_book_frame_lay, myLibraryBookFragment).commit();


        lay_explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activity was captured when the view was created; if none was attached then, the
                // tap does nothing.
                if (activity!= null) {
                    Intent intent = new Intent(activity, BottomBarActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the current task and starts
                    // BottomBarActivity as its new root, so pressing back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                }
            }
        });
        return view;
    }

    @Override
    public void sendStatus(){
        // Always hides the explore-now views first. With no tab index nothing else changes, so the
        // loader stays visible.
        lay_exploreNow.setVisibility(View.GONE);
        ly_exploreNow_button.setVisibility(View.GONE);

        if (fragmentIndex != null) {
            // Tab index 2 ignores isWishListData and needs only the recently viewed and library
            // flags to be true; every other index needs all three. For example, with both of those
            // flags true and the wishlist flag false, index 2 shows explore now, while index 0
            // shows the fragments.
            if (fragmentIndex == 2) {
                if (Constants.isRecentlyViewedData==true&&Constants.isMyLibraryData==true){
                    // Both outcomes hide the loader and set the fragments area and the explore
                    // panel to opposite visibility, so exactly one of them is shown.
                    lay_AllFragments.setVisibility(View.GONE);
                    lay_exploreNow.setVisibility(View.VISIBLE);
                    loaderLay.setVisibility(View.GONE);
                    //explore now button
                    ly_exploreNow_button.setVisibility(View.VISIBLE);
                }else {
                    lay_AllFragments.setVisibility(View.VISIBLE);
                    lay_exploreNow.setVisibility(View.GONE);
                    loaderLay.setVisibility(View.GONE);
                    //explore now button
                    ly_exploreNow_button.setVisibility(View.GONE);
                }
            }
            else{
                if (Constants.isRecentlyViewedData==true&&Constants.isWishListData==true&&Constants.isMyLibraryData==true){
                    lay_AllFragments.setVisibility(View.GONE);
                    lay_exploreNow.setVisibility(View.VISIBLE);
                    loaderLay.setVisibility(View.GONE);
                    //explore now button
                    ly_exploreNow_button.setVisibility(View.VISIBLE);
                }
                else {
                    lay_AllFragments.setVisibility(View.VISIBLE);
                    lay_exploreNow.setVisibility(View.GONE);
                    loaderLay.setVisibility(View.GONE);
                    //explore now button
                    ly_exploreNow_button.setVisibility(View.GONE);
                }


            }
        }

    }
}
