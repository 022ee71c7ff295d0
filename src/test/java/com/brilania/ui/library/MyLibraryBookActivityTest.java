/*
 * Checks the My Library book list opened for the shorts sub-tab and removing a short from it. open
 * builds the screen with the extras that the see-all link passes. Rows are located through
 * RecentlyAddedActivityTest.row, which forces a layout when needed. Server state is read or
 * changed through libraryEntry, which finds the library record for user 1 and a given book.
 */
package com.brilania.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The books in my library, and removing a short from it. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryBookActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The screen as the My library strip's see-all opens it for a sub-tab. */
    private MyLibraryBookActivity open(int tab) {
        // The session is signed in before the activity is built, since the screen loads the
        // library when it is created.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyLibraryBookActivity.class);
        i.putExtra("TABINDEX", tab);
        i.putExtra("MY_LIBRARY_BOOK", "MyLibraryBookFragment");
        i.putExtra("MY_LIBRARY_VALUE", "MYLIBRARY");
        return Robolectric.buildActivity(MyLibraryBookActivity.class, i).setup().get();
    }

    @Test
    public void aShortIsRemovedFromMyLibrary() {
        // Sub-tab 2 lists the shorts, and two are seeded.
        MyLibraryBookActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.rv_book);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View remove = RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train").findViewById(R.id.img_removeWishList);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The success toast joins the title, a space and the string resource.
        String removed = "The Last Train " + activity.getString(R.string.book_deleted_from_library);
        Backend.waitFor(() -> removed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // The server's library must no longer hold an entry for user 1 and book 5.
        assertNull(libraryEntry(5));
    }

    @Test
    public void aShortAlreadyGoneStaysListedWithTheServersReason() {
        MyLibraryBookActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.rv_book);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train") != null);
        // The entry is removed from the server only after the list has shown it, so the delete
        // request finds nothing and the server answers with its reason.
        backend.server.data.list("library").remove(libraryEntry(5));
        RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train").findViewById(R.id.img_removeWishList).performClick();
        Backend.waitFor(() -> "This book is not in your library".equals(ShadowToast.getTextOfLatestToast()));
        // A failed removal must leave both items in the list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Scans the server's library list in order and returns the first record for user 1 with this
     * book id, or null. The same object serves both to assert removal and to remove the entry
     * directly.
     */
    private JsonObject libraryEntry(int bookId) {
        for (com.google.gson.JsonElement e : backend.server.data.list("library")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == 1 && o.get("book_id").getAsInt() == bookId) return o;
        }
        return null;
    }
}
