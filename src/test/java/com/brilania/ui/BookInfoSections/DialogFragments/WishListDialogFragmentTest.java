/*
 * Drives the wishlist dialog of a book page under Robolectric and checks two things: the toasts
 * the app shows, and the wishlist_categories and wishlist_books records in the Backend rule's
 * server data. Each test signs in, opens the page for a book and shows the dialog. It then waits
 * until the wishlist recycler holds two rows before pressing anything, because those rows arrive
 * asynchronously. The nested name dialog is reached through the create button. The last test
 * recreates the activity while that nested dialog is open.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.library.RecentlyAddedActivityTest;
import com.brilania.utils.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Adding a book to a wishlist from the book page, choosing a list or creating one. */
@RunWith(RobolectricTestRunner.class)
public class WishListDialogFragmentTest {

    /**
     * Being a JUnit rule field, a new Backend is made for each test, so server data changed by one
     * test is not seen by the next.
     */
    @Rule
    public Backend backend = new Backend();

    /** The book page of a book with its wishlist dialog shown, as its wishlist button does for a book. */
    private WishListDialogFragment openDialog(int bookId) {
        // Sign-in happens before the activity is built so the page starts already signed in.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class)
                .putExtra("BOOK_ID", bookId).putExtra(Constants.BOOK_TYPE, 1);
        BookInfoSectionsActivity page = Robolectric.buildActivity(BookInfoSectionsActivity.class, intent).setup().get();
        // The dialog is built directly instead of through the page's wishlist button, and the page
        // is passed for both of the constructor's page arguments.
        WishListDialogFragment fragment = new WishListDialogFragment(bookId, page, page);
        // Showing it under TAG puts it in the page's fragment manager, the same place the last
        // test looks for the dialog the button opens.
        fragment.show(page.getSupportFragmentManager(), WishListDialogFragment.TAG);
        return fragment;
    }

    private static int rows(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.wishlistRecycler);
        // Returns -1 while no adapter is attached, so a wait on a row count keeps waiting instead
        // of throwing before the data has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aNewListIsCreatedAndTheBookAddedToIt() {
        WishListDialogFragment fragment = openDialog(3);
        // The dialog field stays null until the fragment creates its dialog, so it is checked
        // before counting; two rows are the two wishlists the user starts with.
        Backend.waitFor(() -> fragment.dialog != null && rows(fragment.dialog) == 2);
        fragment.dialog.findViewById(R.id.createNewButton).performClick();
        // The name dialog counts as open once the latest dialog is no longer the wishlist dialog
        // itself.
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != fragment.dialog);
        Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.wishlistName)).setText("Sky at night");
        name.findViewById(R.id.createWishlist).performClick();
        // A third row shows that the new list was created and reached the wishlist recycler.
        Backend.waitFor(() -> rows(fragment.dialog) == 3);
        assertEquals("Wishlist created", ShadowToast.getTextOfLatestToast());
        RecyclerView list = fragment.dialog.findViewById(R.id.wishlistRecycler);
        // Tapping the new list's row adds book 3 to it, and the toast names the chosen list.
        RecentlyAddedActivityTest.row(list, R.id.wishlistName, "Sky at night").performClick();
        Backend.waitFor(() -> "Added to Sky at night".equals(ShadowToast.getTextOfLatestToast()));
        // The new category is looked up by name, then wishlist_books is scanned for a record
        // linking its id to book 3; the |= keeps the flag true once any record matches.
        JsonObject created = backend.server.data.find("wishlist_categories", "name", new com.google.gson.JsonPrimitive("Sky at night"));
        boolean added = false;
        for (JsonElement e : backend.server.data.list("wishlist_books")) {
            JsonObject b = e.getAsJsonObject();
            added |= b.get("wishlist_category_id").equals(created.get("id")) && b.get("book_id").getAsInt() == 3;
        }
        assertTrue(added);
    }

    @Test
    public void anUnnamedListAndABookAlreadyInTheListAreRefused() {
        WishListDialogFragment fragment = openDialog(1);
        Backend.waitFor(() -> fragment.dialog != null && rows(fragment.dialog) == 2);
        fragment.dialog.findViewById(R.id.createNewButton).performClick();
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != fragment.dialog);
        // Pressing create with the name left empty must be refused with a toast, so the category
        // count stays at the starting two.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.createWishlist).performClick();
        Backend.waitFor(() -> "Please name your wishlist!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.server.data.list("wishlist_categories").size());

        RecyclerView list = fragment.dialog.findViewById(R.id.wishlistRecycler);
        // Book 1 is already in Holiday reads in the starting data, so choosing that list is
        // refused and wishlist_books keeps its two records.
        RecentlyAddedActivityTest.row(list, R.id.wishlistName, "Holiday reads").performClick();
        Backend.waitFor(() -> "This book is already in Holiday reads".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.server.data.list("wishlist_books").size());
    }

    @Test
    public void turningTheBookPageWhileTheNewListDialogIsOpenClosesBothDialogsAndKeepsThePage() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class)
                .putExtra("BOOK_ID", 1).putExtra(Constants.BOOK_TYPE, 1);
        ActivityController<BookInfoSectionsActivity> controller = Robolectric.buildActivity(BookInfoSectionsActivity.class, intent).setup();
        // Waits for the page's Read Sample text so the wishlist button is pressed on a loaded
        // book.
        Backend.waitFor(() -> Backend.texts(controller.get()).contains("Read Sample"));
        controller.get().findViewById(R.id.wishlist_button).performClick();
        // Idling the main looper runs the fragment transaction the click started, so the dialog
        // can then be found by TAG.
        shadowOf(Looper.getMainLooper()).idle();
        WishListDialogFragment fragment = (WishListDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WishListDialogFragment.TAG);
        assertNotNull(fragment);
        Backend.waitFor(() -> fragment.dialog != null && rows(fragment.dialog) == 2);
        fragment.dialog.findViewById(R.id.createNewButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is a child fragment of the wishlist dialog, so it is looked up in the
        // child fragment manager.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(NameWishlistDialog.TAG));

        // recreate() tears the activity down and rebuilds it as a configuration change does.
        BookInfoSectionsActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(turned.isFinishing());
        // The rebuilt page is still open, but the wishlist dialog, and with it its child name
        // dialog, has not come back.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(WishListDialogFragment.TAG));
    }
}
