package com.brilania.ui.profile;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.library.LibraryFragmentTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My library inside my profile, with its Summaries / Books / Shorts sub-tabs. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theProfilesLibraryTabShowsMyBooks() {
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_profile);
        // as a user does: the profile loads (and installs its Posts tab) before its Library tab is picked
        Backend.waitFor(() -> Backend.texts(home).contains("Reads on the train."));
        ((TabLayout) home.findViewById(R.id.mylib_selector_tabs)).getTabAt(2).select();
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) == 1);
        ((TabLayout) home.findViewById(R.id.selector_tabs)).getTabAt(2).select();
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) == 1
                && LibraryFragmentTest.count(home, R.id.author_book_frame_lay) == 2);
    }
}
