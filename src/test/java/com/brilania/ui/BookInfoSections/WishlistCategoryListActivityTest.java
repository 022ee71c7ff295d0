/*
 * Covers the wishlist screens reached from the My Library tab: the category list, one category's
 * books, and deleting a category through a confirm dialog. Each step is checked against the
 * Backend rule's server data. The first test runs the whole path, building each next activity from
 * the intent the one before it started. The second opens the category list directly and recreates
 * it while the delete dialog is open.
 */
package com.brilania.ui.BookInfoSections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.DialogFragments.DeleteDialogFragment;
import com.brilania.ui.library.LibraryFragmentTest;
import com.brilania.ui.library.RecentlyAddedActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Browsing my wishlists from My Library, removing a book, opening one and deleting a list. */
@RunWith(RobolectricTestRunner.class)
public class WishlistCategoryListActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static int count(RecyclerView list) {
        // -1 marks a list with no adapter yet, so a wait on a count keeps waiting instead of
        // throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aListIsBrowsedTrimmedAndDeleted() {
        // The shared helper brings up the home screen on the library tab.
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_dashboard);
        // The view-all link exists only after the tab's content has loaded.
        Backend.waitFor(() -> home.findViewById(R.id.viewAllCategories) != null);
        home.findViewById(R.id.viewAllCategories).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        WishlistCategoryListActivity lists = Robolectric.buildActivity(WishlistCategoryListActivity.class, intent).setup().get();
        RecyclerView categories = lists.findViewById(R.id.categoryRecycler);
        Backend.waitFor(() -> count(categories) == 2);
        View holiday = RecentlyAddedActivityTest.row(categories, R.id.categoryName, "Holiday reads");
        // Holiday reads starts with two books, shown as 2 Books.
        assertEquals("2 Books", ((TextView) holiday.findViewById(R.id.bookCount)).getText().toString());
        // Unlike Holiday reads, the My Wishlist row has no delete control.
        assertEquals(View.GONE, RecentlyAddedActivityTest.row(categories, R.id.categoryName, "My Wishlist").findViewById(R.id.deleteCategory).getVisibility());

        // Each category row uses the viewAllCategories id for its own control that opens that
        // list.
        holiday.findViewById(R.id.viewAllCategories).performClick();
        // The book list is built from the intent the category screen started, since Robolectric
        // starts no activity by itself.
        WishlistBookListActivity books = Robolectric.buildActivity(WishlistBookListActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        RecyclerView bookList = books.findViewById(R.id.wishlistRecycler);
        Backend.waitFor(() -> count(bookList) == 2);
        RecentlyAddedActivityTest.row(bookList, R.id.txtBookName, "The Quiet Economy").findViewById(R.id.deleteBook).performClick();
        // Removing one book must shrink both the screen list and the server's wishlist_books
        // records to one.
        Backend.waitFor(() -> count(bookList) == 1 && backend.server.data.list("wishlist_books").size() == 1);
        assertEquals("Removed from the list", ShadowToast.getTextOfLatestToast());
        // Read more on the remaining book must open its book page with BOOK_ID 1.
        RecentlyAddedActivityTest.row(bookList, R.id.txtBookName, "The Lighthouse Keeper").findViewById(R.id.readMore).performClick();
        Intent open = shadowOf(books).getNextStartedActivity();
        assertEquals(BookInfoSectionsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("BOOK_ID", 0));

        // The category list used here belongs to the first activity, which is still live.
        RecentlyAddedActivityTest.row(categories, R.id.categoryName, "Holiday reads").findViewById(R.id.deleteCategory).performClick();
        // The confirm dialog comes up through a fragment, so the wait checks for its submit button
        // and not just for some dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submitButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        Backend.waitFor(() -> count(categories) == 1);
        assertEquals("Wishlist deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server.data.list("wishlist_categories").size());
        // Deleting the category deletes its books too: the one record left belonged to Holiday
        // reads, so wishlist_books ends empty.
        assertTrue(backend.server.data.list("wishlist_books").isEmpty());
    }

    @Test
    public void turningTheScreenWhileTheDeleteDialogIsOpenClosesTheDialogAndKeepsTheLists() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        ActivityController<WishlistCategoryListActivity> controller = Robolectric.buildActivity(WishlistCategoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishlistCategoryListActivity.class)).setup();
        RecyclerView categories = controller.get().findViewById(R.id.categoryRecycler);
        Backend.waitFor(() -> count(categories) == 2);
        RecentlyAddedActivityTest.row(categories, R.id.categoryName, "Holiday reads").findViewById(R.id.deleteCategory).performClick();
        // The wait makes sure the confirm dialog is up before the activity is rebuilt.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submitButton) != null);

        // recreate() rebuilds the activity as a configuration change does.
        WishlistCategoryListActivity turned = controller.recreate().get();
        RecyclerView after = turned.findViewById(R.id.categoryRecycler);
        Backend.waitFor(() -> count(after) == 2);
        assertFalse(turned.isFinishing());
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(DeleteDialogFragment.TAG));
        // Rebuilding with the dialog open deletes nothing: both categories remain on screen and on
        // the server.
        assertEquals(2, backend.server.data.list("wishlist_categories").size());
    }
}
