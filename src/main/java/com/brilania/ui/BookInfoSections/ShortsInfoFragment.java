/*
 * Switches between two child fragments, AboutBookFragment and AuthorFragment, inside
 * tabChangeFragmentView, driven by a two-tab TabLayout. onCreateView runs init first, which reads
 * "BOOK_ID" and commits AboutBookFragment as the default child. It then runs setTabLayout, which
 * sets the starting icons and selects tab 0, and only then attaches the tab listener. Because of
 * that order, the first selection does not trigger a second replace. Each later tab change passes
 * the same bookId to the new fragment and swaps the icon pair, so only the selected tab shows its
 * selected icon.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.databinding.FragmentShortsInfoBinding;

import java.util.Objects;

public class ShortsInfoFragment extends Fragment {
    private FragmentShortsInfoBinding fragmentShortsBinding;
    private Bundle bundle;
    /**
     * Stays 0 when there are no arguments; getInt also returns 0 when the key is missing.
     */
    private Integer bookId = 0;
    private Fragment fragment;
    /**
     * Indexed by tab position: ICONS holds the selected icons and UnselectedIcons the unselected
     * ones.
     */
    private final int[] ICONS = {R.drawable.book_detail_tab_icon, R.drawable.about_author_selected};
    private final int[] UnselectedIcons = {R.drawable.book_detail_tab_icon_unselected, R.drawable.about_author_tab_icon};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentShortsBinding = FragmentShortsInfoBinding.inflate(inflater, container, false);
        init();
        setTabLayout();
        setOnTabChangeListener();
        return fragmentShortsBinding.getRoot();
    }

    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        setDefaultTab();
    }

    private void setOnTabChangeListener() {
        // This one Bundle is reused for every tab change and is handed to each new child fragment.
        bundle = new Bundle();
        fragmentShortsBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new AboutBookFragment();
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new AuthorFragment();
                        fragment.setArguments(bundle);
                        break;
                }
                // The icons are updated before the fragment transaction is committed.
                changeTabImage(tab.getPosition());
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                // replace removes the current child from the container, so only one tab's fragment
                // is attached at a time.
                fragmentTransaction.replace(R.id.tabChangeFragmentView, fragment);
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

    private void setTabLayout() {
        // requireNonNull throws if the layout has fewer than two tabs; tab 0 starts with its
        // selected icon and tab 1 with its unselected icon.
        Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(0)).setIcon(ICONS[0]);
        Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(1)).setIcon(UnselectedIcons[1]);
        // The listener is not attached yet, so selecting tab 0 here replaces no fragment.
        Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(0)).select();

    }

    /**
     * Commits the first child before any tab listener exists, so a first tab event is not needed
     * to fill the page.
     */
    private void setDefaultTab() {
        bundle = new Bundle();
        bundle.putInt("BOOK_ID", bookId);
        fragment = new AboutBookFragment();
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.tabChangeFragmentView, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Sets the selected icon on the given position and the unselected icon on the other tab. Any
     * position other than 0 or 1 leaves both icons unchanged.
     */
    private void changeTabImage(int position) {
        switch (position) {
            case 0:
                Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(0)).setIcon(ICONS[0]);
                Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(1)).setIcon(UnselectedIcons[1]);
                break;
            case 1:
                Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(0)).setIcon(UnselectedIcons[0]);
                Objects.requireNonNull(fragmentShortsBinding.tabLayout.getTabAt(1)).setIcon(ICONS[1]);
                break;
        }
    }

}
