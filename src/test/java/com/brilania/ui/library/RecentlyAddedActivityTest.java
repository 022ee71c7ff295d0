/*
 * Checks the recently viewed books. They are reached from the My Library strip's see-all link and
 * then checked for unliking and paging. row and find are shared helpers, also used by
 * MyLibraryBookActivityTest, that return the shown child whose title view reads a given name.
 * Before searching, row forces a measure and layout on a 1080x4000 px area if the list has no
 * children or has a layout pending. The paging test seeds twelve extra books and views before
 * signing in, then scrolls past the end to fetch the second page.
 */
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The recently viewed books, their see-all screen, and acting on a book there. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyAddedActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The shown row of a list whose title view reads the given name. */
    public static View row(RecyclerView list, int title, String name) {
        // A list that is already laid out with children is searched as it is; otherwise an
        // explicit exact measure and layout creates the children, because Robolectric does not lay
        // out views on its own.
        if (!list.isLayoutRequested() && list.getChildCount() > 0) return find(list, title, name);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return find(list, title, name);
    }

    /**
     * Only children that are currently attached are searched, so an adapter item that is not laid
     * out is not found. contentEquals compares the text as a CharSequence, so styled text still
     * matches.
     */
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
        // Waiting for count >= 0 means the strip's adapter is attached before the sub-tab switch.
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) >= 0);
        ((TabLayout) home.findViewById(R.id.mylib_selector_tabs)).getTabAt(1).select();
        Backend.waitFor(() -> LibraryFragmentTest.count(home, R.id.recently_viewed_frame_lay) == 3);
        home.findViewById(R.id.recently_viewed_frame_lay).findViewById(R.id.viewall).performClick();
        // Robolectric does not launch the started activity, so it is built below from this
        // recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentlyAddedActivity.class.getName(), intent.getComponent().getClassName());

        RecentlyAddedActivity activity = Robolectric.buildActivity(RecentlyAddedActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_book);
        Backend.waitFor(() -> row(list, R.id.txt_Book_Name, "The Lighthouse Keeper") != null);
        assertEquals(3, list.getAdapter().getItemCount());
        CheckBox like = row(list, R.id.txt_Book_Name, "The Lighthouse Keeper").findViewById(R.id.img_Like);
        // The book starts liked; one tap must unlike it, show the removal toast and uncheck the
        // box on the row as it is bound afterwards.
        assertTrue(like.isChecked());
        like.performClick();
        String removed = "The Lighthouse Keeper " + activity.getString(R.string.book_deleted_from_wishlist);
        Backend.waitFor(() -> removed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CheckBox) row(list, R.id.txt_Book_Name, "The Lighthouse Keeper").findViewById(R.id.img_Like)).isChecked());
        // After the unlike, no wishlist_books record may have book_id 1, whatever its user.
        for (JsonElement e : backend.server.data.list("wishlist_books")) {
            assertFalse(e.getAsJsonObject().get("book_id").getAsInt() == 1);
        }
    }

    @Test
    public void scrollingSeeAllToTheEndLoadsTheNextPage() {
        JsonArray books = backend.server.data.list("books");
        for (int id = 8; id <= 19; id++) { // twelve more viewed books: fifteen in all, two pages of ten
            // Each extra book is a deep copy of the first seeded book, so all of its fields are
            // filled; only its id and name are changed.
            JsonObject copy = books.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("name", "Volume " + id);
            books.add(copy);
            JsonObject view = new JsonObject();
            view.addProperty("user_id", 1);
            view.addProperty("book_id", id);
            view.addProperty("viewed_at", "2026-12-01 10:" + id + ":00");
            backend.server.data.list("recent_views").add(view);
        }
        // Signing in after seeding lets the first request see all fifteen views.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // as RecentViewedFragment starts it from the Books tab of My Library
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentlyAddedActivity.class).putExtra("TABINDEX", 1)
                .putExtra("MY_LIBRARY_BOOK", "RecentViewedFragment").putExtra("MY_LIBRARY_VALUE", "MYLIBRARY");
        RecentlyAddedActivity activity = Robolectric.buildActivity(RecentlyAddedActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_book);
        // The first page holds ten items, and at least one must be laid out before the list can
        // scroll.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // Scrolling 10,000 px goes past the last of the ten rows, which must trigger the load of
        // the next page; the remaining five then bring the total to fifteen.
        list.scrollBy(0, 10_000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 15);
    }
}
