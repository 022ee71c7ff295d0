package com.brilania.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** L02: the recently viewed books, their see-all screen, and acting on a book there. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyAddedActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The shown row of a list whose title view reads the given name. */
    public static View row(RecyclerView list, int title, String name) {
        if (!list.isLayoutRequested() && list.getChildCount() > 0) return find(list, title, name);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return find(list, title, name);
    }

    private static View find(RecyclerView list, int title, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(title);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aRecentlyViewedBookLeavesTheWishlistsFromSeeAll() {
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_dashboard);
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) >= 0);
        ((TabLayout) home.findViewById(R.id.mylib_selector_tabs)).getTabAt(1).select();
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) == 3);
        home.findViewById(R.id.recently_viewed_frame_lay).findViewById(R.id.viewall).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentlyAddedActivity.class.getName(), intent.getComponent().getClassName());

        RecentlyAddedActivity activity = Robolectric.buildActivity(RecentlyAddedActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_book);
        Backend.waitFor(() -> row(list, R.id.txt_Book_Name, "The Lighthouse Keeper") != null);
        assertEquals(3, list.getAdapter().getItemCount());
        CheckBox like = row(list, R.id.txt_Book_Name, "The Lighthouse Keeper").findViewById(R.id.img_Like);
        assertTrue(like.isChecked());
        like.performClick();
        String removed = "The Lighthouse Keeper " + activity.getString(R.string.book_deleted_from_wishlist);
        Backend.waitFor(() -> removed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CheckBox) row(list, R.id.txt_Book_Name, "The Lighthouse Keeper").findViewById(R.id.img_Like)).isChecked());
        for (JsonElement e : backend.server.data.list("wishlist_books")) {
            assertFalse(e.getAsJsonObject().get("book_id").getAsInt() == 1);
        }
    }
}
