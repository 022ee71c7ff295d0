/*
 * Hosts three book tabs and swaps a child fragment in the tabChangeFragmentView container to match
 * the selected tab, passing each child the BOOK_ID argument. init commits the about-book child
 * straight away, and setTabLayout then sets the icons and selects tab 0. Only after that is the
 * selection listener attached, so the initial selection does not trigger a second replace. Later,
 * each tab selection builds a fresh child fragment and swaps the icons through changeTabImage;
 * reselecting the current tab does nothing.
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
import com.brilania.databinding.FragmentBookInfoBinding;

import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BookInfoFragment extends Hilt_BookInfoFragment {

    private FragmentBookInfoBinding fragmentBookInfoBinding;
    /**
     * The most recent child fragment, replaced on each tab selection.
     */
    private Fragment fragment;
    private Integer bookId;
    /**
     * Each tab fragment created by the listener receives this same Bundle instance as its
     * arguments, with BOOK_ID overwritten to the same value every time.
     */
    private Bundle bundle;
    // Tab icons indexed by tab position: selected and unselected states
    private final int[] ICONS = {R.drawable.about_book_tab_icon, R.drawable.about_author_selected, R.drawable.book_detail_tab_icon};
    /**
     * Unselected counterparts of ICONS; each tab shows one of its two icons at a time.
     */
    private final int[] UnselectedIcons = {R.drawable.about_book_icon_unselected, R.drawable.about_author_tab_icon, R.drawable.book_detail_tab_icon_unselected};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBookInfoBinding = FragmentBookInfoBinding.inflate(inflater, container, false);
        init();
        setTabLayout();
        setOnTabChangeListener();

        return fragmentBookInfoBinding.getRoot();
    }

    /**
     * bookId must be set before setDefaultTab, which unboxes it through putInt; without a BOOK_ID
     * argument it stays null and that call throws.
     */
    private void init() {
        if (getArguments() != null) {
            bookId = getArguments().getInt("BOOK_ID");
        }
        setDefaultTab();
    }

    private void setOnTabChangeListener() {
        bundle = new Bundle();
        fragmentBookInfoBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All three tabs receive the same bookId and differ only in fragment class.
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
                    case 2:
                        bundle.putInt("BOOK_ID", bookId);
                        fragment = new BookDetailsFragment();
                        fragment.setArguments(bundle);
                        break;
                }
                changeTabImage(tab.getPosition());
                // replace removes the current child from the container, so one tab fragment is
                // attached at a time; commit schedules the change rather than running it
                // immediately.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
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

    /**
     * Each getTabAt call is wrapped in requireNonNull, so the layout must define at least three
     * tabs or this throws. Tab 0 gets its selected icon and is selected before the listener
     * exists.
     */
    private void setTabLayout() {
        Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(0)).setIcon(ICONS[0]);
        Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(1)).setIcon(UnselectedIcons[1]);
        Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(2)).setIcon(UnselectedIcons[2]);
        Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(0)).select();
    }

    private void setDefaultTab() {
        // A new Bundle for the default child, separate from the one the tab listener later
        // creates.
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
     * The tab at position gets its ICONS entry and the other two get UnselectedIcons. For position
     * 1, tab 1 shows ICONS[1] while tabs 0 and 2 show UnselectedIcons[0] and UnselectedIcons[2].
     * Any other position changes nothing.
     */
    private void changeTabImage(int position) {
        switch (position) {
            case 0:
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(0)).setIcon(ICONS[0]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(1)).setIcon(UnselectedIcons[1]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(2)).setIcon(UnselectedIcons[2]);
                break;
            case 1:
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(0)).setIcon(UnselectedIcons[0]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(1)).setIcon(ICONS[1]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(2)).setIcon(UnselectedIcons[2]);
                break;
            case 2:
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(0)).setIcon(UnselectedIcons[0]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(1)).setIcon(UnselectedIcons[1]);
                Objects.requireNonNull(fragmentBookInfoBinding.tabLayout.getTabAt(2)).setIcon(ICONS[2]);
                break;
        }
    }

}
