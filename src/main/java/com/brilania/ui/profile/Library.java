/*
 * Hosts a TabLayout whose tabs each show a new Library_In_Tabs child fragment in the tab_library
 * container. onCreateView commits the first child for TABINDEX 0 and logs a Summaries event. After
 * that, the tab listener logs the selected tab's event and replaces the child with a fresh
 * instance for that index. Every child gets the same args bundle, with MyLibrary fixed at 4 and
 * only TABINDEX changing.
 */
package com.brilania.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.ui.library.Library_In_Tabs;
import com.brilania.utils.AppsFlyerCustom;

public class Library extends Fragment {

    Fragment fragment = null;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    TabLayout tabLayout;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library2, container, false);

       tabLayout = (TabLayout) view.findViewById(R.id.selector_tabs);

        // The activity is kept as the context passed to every analytics call, including those made
        // later from the tab listener.
        context = getActivity();
        Bundle args = new Bundle();
        // MyLibrary stays 4 for every child, because the listener below changes only TABINDEX on
        // this same bundle.
        args.putInt("MyLibrary",4);
        args.putInt("TABINDEX",0);
        AppsFlyerCustom.customLogEventFragment(context,"Summaries","Summaries tab clicked");
        fragment = new Library_In_Tabs();
        fragment.setArguments(args);
        // Uses this fragment's child manager, since the tab container is inside this fragment's view.
        fragmentManager = getChildFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_library, fragment);
        fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTabTransaction.commit();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to TABINDEX 0, 1 and 2, with the analytics names
                // Summaries, Books and Shorts in that order.
                switch (tab.getPosition()) {
                    case 0:
                        AppsFlyerCustom.customLogEventFragment(context,"Summaries","Summaries tab clicked");
                        args.putInt("TABINDEX",0);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(args);
                        break;
                    case 1:
                        AppsFlyerCustom.customLogEventFragment(context,"Books","Books tab clicked");
                        args.putInt("TABINDEX",1);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(args);
                        break;
                    case 2:
                        AppsFlyerCustom.customLogEventFragment(context,"Shorts","Shorts tab clicked");
                        args.putInt("TABINDEX",2);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(args);
                        break;

                }
                FragmentTransaction newFragmentTabTransaction = getChildFragmentManager().beginTransaction();
                // Fade animations apply only to tab switches and not to the first child committed
                // in onCreateView.
                newFragmentTabTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                newFragmentTabTransaction.replace(R.id.tab_library, fragment);
                newFragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                newFragmentTabTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the child fragment that is already
            // showing is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;

    }
}
