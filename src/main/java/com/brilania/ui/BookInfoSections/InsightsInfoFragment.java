/*
 * Shows a two-tab screen for one book and swaps a child fragment inside the tabChangeFragmentView
 * container: tab 0 hosts SummaryAboutBookFragment and tab 1 hosts WhoIsItForFragment. onCreateView
 * inflates the binding, reads the id from the "BOOK_ID" argument and commits the summary child. It
 * then sets the icons with tab 0 selected, and only after that attaches the tab listener. On each
 * later selection, the listener builds the matching child with the id in its arguments, swaps the
 * icons and replaces the container with a fade. The fields bookId, bundle and fragment are shared
 * between the default setup and the listener.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.databinding.FragmentInsightsInfoBinding;

import java.util.Objects;
import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class InsightsInfoFragment extends Hilt_InsightsInfoFragment {

    /**
     * Icons for the selected state, indexed by tab position; UnselectedIcons holds the unselected
     * icon for the same positions.
     */
    private final int[] ICONS = new int[]{R.drawable.about_book_tab_icon, R.drawable.insight_who_for_tab_icon};
    private final int[] UnselectedIcons = new int[]{R.drawable.about_book_icon_unselected, R.drawable.insight_who_for_tab_icon_unselected};

    private Integer bookId;

    private FragmentInsightsInfoBinding fragmentInsightBinding;

    private Fragment fragment;
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentInsightBinding = FragmentInsightsInfoBinding.inflate(inflater, container, false);

        // Order matters here. init commits the default child, and setTabLayout selects tab 0
        // before any listener exists, so that first selection does not trigger a second replace.
        init();
        setTabLayout();
        setOnTabChangeListener();

        return fragmentInsightBinding.getRoot();
    }

    private void init(){
        if(getArguments() != null){
            // Reads the id under the key "BOOK_ID", the same key this fragment writes into each
            // child's arguments.
            bookId = getArguments().getInt("BOOK_ID");
        }

        setDefaultTab();
    }

    private void setTabLayout() {
        Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(0))
                .setIcon(ICONS[0]);
        // Tab 1 starts with its unselected icon because tab 0 is the one shown first.
        Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(1))
                .setIcon(UnselectedIcons[1]);
        Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(0))
                .select();
    }

    private void setOnTabChangeListener(){

        // A single Bundle is created here and reused on every selection. Each new child receives
        // this same object, with "BOOK_ID" rewritten to the current id.
        bundle = new Bundle();

        fragmentInsightBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Picks the child by tab position. Every selection builds a new child instance
                // instead of reusing the one already shown.
                switch (tab.getPosition()){
                    case 0:
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new SummaryAboutBookFragment();
                        fragment.setArguments(bundle);
                        break;

                    case 1:
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new WhoIsItForFragment();
                        fragment.setArguments(bundle);
                        break;

                }
                        // Swaps the icons so that only the chosen tab shows its selected variant.
                        changeTabImage(tab.getPosition());

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Custom animations are set before replace so that the fade applies to this swap.
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.tabChangeFragmentView, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
    }

            // Unselect and reselect need no work: icons are updated from onTabSelected, and
            // reselecting keeps the current child.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setDefaultTab(){
        // Shows the summary child before any tab event, matching tab 0 being selected in
        // setTabLayout.
        bundle = new Bundle();
        bundle.putInt("BOOK_ID", bookId);
        fragment = new SummaryAboutBookFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.tabChangeFragmentView, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    private void changeTabImage(int position) {

        // Example: position 1 sets tab 0 to UnselectedIcons[0] and tab 1 to ICONS[1]. Any other
        // position leaves both icons unchanged.
        switch (position) {
            case 0:
                Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(0))
                        .setIcon(ICONS[0]);
                Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(1))
                        .setIcon(UnselectedIcons[1]);
                break;

            case 1:
                Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(0))
                        .setIcon(UnselectedIcons[0]);
                Objects.requireNonNull(fragmentInsightBinding.tabLayout.getTabAt(1))
                        .setIcon(ICONS[1]);
                break;
        }
    }

}
