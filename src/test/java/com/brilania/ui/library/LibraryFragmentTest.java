/*
 * Covers the My Library tab and provides two helpers that other library tests reuse. openTab signs
 * in, builds BottomBarActivity and selects a bottom-navigation item. count reports how many items
 * the list inside a strip holds, and the test waits on it for the stats, the wishlist count and
 * the second sub-tab's strips.
 */
package com.brilania.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The My Library tab shows the reading stats, the wishlist count and the sub-tabs. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @Rule
    public Backend backend = new Backend();

    public static BottomBarActivity openTab(Backend backend, int item) {
        // The returned activity has only been set up and had its tab selected; callers wait for
        // any data themselves.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        BottomBarActivity activity = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        return activity;
    }

    /** Items in the list of the strip that the frame holds (-1 while it has no adapter). */
    public static int count(android.app.Activity activity, int frame) {
        View strip = activity.findViewById(frame);
        RecyclerView list = strip == null ? null : strip.findViewById(R.id.list);
        // Three not-ready cases all give -1: the frame is missing, the strip has no list, or the
        // list has no adapter yet. This lets callers wait with count >= 0 for "adapter attached",
        // even when the list is empty.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void myLibraryShowsStatsAndWishlistCount() {
        BottomBarActivity activity = openTab(backend, R.id.navigation_dashboard);
        // Both the reading stat "2/4" and the "2 List" wishlist label come from the seeded data.
        Backend.waitFor(() -> Backend.texts(activity).contains("2/4") && Backend.texts(activity).contains("2 List"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.txt_session)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.mylib_selector_tabs);
        // Tab index 1 is the second sub-tab, whose recently viewed strip holds three books and
        // whose author strip holds two.
        tabs.getTabAt(1).select();
        Backend.waitFor(() -> count(activity, R.id.recently_viewed_frame_lay) == 3 && count(activity, R.id.author_book_frame_lay) == 2);
    }
}
