/*
 * Opens the full-list search screen directly, after signing a user in, with the extras the search
 * tab's "view all" passes, then checks the list against the backend data. One test removes a found
 * short from the library and adds it back, reading the backend's library records through
 * `libraryEntry` after each tap. The other checks a book's price label and that tapping it starts
 * checkout.
 */
package com.brilania.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.CheckoutActivity;
import com.brilania.ui.library.RecentlyAddedActivityTest;
import com.brilania.utils.Reading;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** All search results of one kind, and taking a short out of and back into my library. */
@RunWith(RobolectricTestRunner.class)
public class SearchBooksAndShortsActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The screen as the search tab's "view all" opens it for one kind (1 books, 2 shorts, 3 summaries). */
    private SearchBooksAndShortsActivity open(int kind, String heading, String term) {
        // Signing in must come before `buildActivity(...).setup()`, which runs the activity
        // through onCreate, onStart and onResume at once.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBooksAndShortsActivity.class);
        intent.putExtra("BOOK_SHORTS", kind);
        // IMAGE_URL is given the test server's host, not an outside address.
        intent.putExtra("IMAGE_URL", backend.server.host());
        intent.putExtra("SEARCH_KEY_WORD", term);
        intent.putExtra("SEARCH_HEADING", heading);
        return Robolectric.buildActivity(SearchBooksAndShortsActivity.class, intent).setup().get();
    }

    /**
     * Scans the library records for user 1's entry for the given book and returns null when there
     * is none, so tests can assert both presence and absence.
     */
    private JsonObject libraryEntry(int bookId) {
        for (JsonElement e : backend.server.data.list("library")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == 1 && o.get("book_id").getAsInt() == bookId) return o;
        }
        return null;
    }

    @Test
    public void aFoundShortLeavesAndRejoinsMyLibrary() {
        SearchBooksAndShortsActivity activity = open(2, "Shorts", "train");
        RecyclerView list = activity.findViewById(R.id.rv_SearchBooksShorts);
        // Rows are found by their displayed title, so the wait lasts until the result is bound,
        // not merely until the adapter exists.
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train") != null);
        assertEquals(1, list.getAdapter().getItemCount());
        Button library = RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Last Train").findViewById(R.id.btn_Price).findViewById(R.id.button);
        // A short already in the library shows the in-library label; one tap removes it and the
        // label changes to the add-to-library text.
        assertEquals(activity.getString(R.string.in_library), library.getText().toString());
        library.performClick();
        Backend.waitFor(() -> activity.getString(R.string.plus_library).contentEquals(library.getText()));
        // The record for book 5 is checked once the label has changed; the same button is then
        // tapped again to add it back.
        assertNull(libraryEntry(5));
        library.performClick();
        Backend.waitFor(() -> activity.getString(R.string.in_library).contentEquals(library.getText()));
        assertNotNull(libraryEntry(5));
    }

    @Test
    public void allFoundBooksAreListedWithTheirPrice() {
        SearchBooksAndShortsActivity activity = open(1, "Books", "chloe");
        RecyclerView list = activity.findViewById(R.id.rv_SearchBooksShorts);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Lighthouse Keeper") != null);
        // This query matches two books.
        assertEquals(2, list.getAdapter().getItemCount());
        Button price = RecentlyAddedActivityTest.row(list, R.id.txt_Book_Name, "The Lighthouse Keeper").findViewById(R.id.btn_Price).findViewById(R.id.button);
        // The price label is the currency string, a space, then the amount.
        assertEquals(activity.getString(R.string.text_rs) + " 199", price.getText().toString());
        price.performClick(); // buying it from here reaches checkout
        // Tapping the price leads to the checkout screen instead of buying in place.
        assertEquals(CheckoutActivity.class.getName(), Reading.nextStarted().getComponent().getClassName());
    }
}
