/*
 * Drives the Search tab of the bottom-bar home screen: a query submitted through the keyboard's
 * search action fills separate result lists for books, shorts, summaries, genres and authors, and
 * `count` reads each list's size. The first test checks the per-kind counts for one query, then
 * taps a book cover and an author picture and checks which screen each tap starts and with what
 * id. The second test wraps the search box's editor-action listener to count search actions, waits
 * with `answered` between queries, and checks the no-results state and the three-character
 * minimum.
 */
package com.brilania.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.library.LibraryFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching books, shorts, summaries, genres and authors from the Search tab. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchFragmentTest {

    /**
     * Each test gets its own rule instance, which is handed to `openTab` to open the Search tab.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Treats a missing list, a list with no adapter, or a list that is not VISIBLE as zero, so a
     * hidden list left from an earlier state never counts; for example, a GONE list whose adapter
     * holds 3 items gives 0. It is static and package-visible so other tests in the package can
     * reuse it.
     */
    static int count(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        return rv == null || rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Submits the query the way the keyboard's search key would, by delivering IME_ACTION_SEARCH
     * to whatever editor-action listener the box has, so a wrapped listener sees every call.
     */
    private static void search(BottomBarActivity home, String text) {
        EditText box = home.findViewById(R.id.et_search);
        box.requestFocus();
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchFillsEachKindAndOpensItsResults() {
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_search);
        Backend.waitFor(() -> home.findViewById(R.id.et_search) != null);
        search(home, "chloe");
        // All four counts must hold in the same check, because the lists fill independently and
        // one could be read before another has arrived.
        Backend.waitFor(() -> count(home, R.id.rv_search_books) == 2 && count(home, R.id.rv_search_short) == 1
                && count(home, R.id.rv_summaries) == 1 && count(home, R.id.rv_search_authors) == 1);
        // The genre list stays empty for this query; `count` also gives 0 if that list is hidden.
        assertEquals(0, count(home, R.id.rv_Search_Genre));

        RecyclerView books = home.findViewById(R.id.rv_search_books);
        // Measuring and laying out the list by hand gives it child rows in the test environment,
        // so `getChildAt(0)` has a row to click; 1080 by 600 pixels leaves room for the first
        // rows.
        books.measure(0, 0);
        books.layout(0, 0, 1080, 600);
        books.getChildAt(0).findViewById(R.id.iv_popular_books).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of pass.
        assertEquals(1, book.getIntExtra("BOOK_ID", 0));

        RecyclerView authors = home.findViewById(R.id.rv_search_authors);
        authors.measure(0, 0);
        authors.layout(0, 0, 1080, 600);
        authors.getChildAt(0).findViewById(R.id.author_image).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(OthersProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("AUTHOR_ID", 0));
    }

    /** Waits until all five kinds have answered (each hides its skeleton) and no search starts again for 1.5 s. */
    private static void answered(Activity activity) {
        // A one-element array lets the lambda keep state between checks; 0 means that at the last
        // check some skeleton was still showing.
        long[] since = {0};
        Backend.waitFor(() -> {
            boolean gone = true;
            for (int id : new int[] {R.id.genreSkeletonLayout, R.id.booksSkeletonLayout, R.id.summarySkeletonLayout,
                    R.id.shortsSkeletonLayout, R.id.authorSkeletonLayout}) {
                gone &= activity.findViewById(id).getVisibility() == View.GONE;
            }
            // Restarts the quiet period whenever any skeleton shows again, and otherwise keeps the
            // first time all five were seen gone. For example, if all are gone from t=1000 ms, the
            // wait ends only at a check after t=2500 ms that still sees them gone.
            since[0] = !gone ? 0 : since[0] == 0 ? System.currentTimeMillis() : since[0];
            return gone && System.currentTimeMillis() - since[0] > 1500;
        });
    }

    @Test
    public void aShortOrUnmatchedQueryShowsWhyNothingIsListed() {
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_search);
        Backend.waitFor(() -> home.findViewById(R.id.et_search) != null);
        // Lets the load started when the tab opens settle first, so its skeletons are not taken
        // for those of the queries below.
        answered(home);
        // the keyboard's search action runs one search: the app consumes it, so no Enter key searches again
        EditText box = home.findViewById(R.id.et_search);
        // The wrapper keeps the app's own listener and forwards every action to it, so the screen
        // behaves the same while `searches[0]` counts only IME_ACTION_SEARCH actions.
        TextView.OnEditorActionListener listener = shadowOf(box).getOnEditorActionListener();
        int[] searches = {0};
        box.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) searches[0]++;
            return listener.onEditorAction(v, action, event);
        });
        search(home, "poetry"); // some kinds come back empty
        answered(home);
        search(home, "zebra");
        answered(home);
        // Two submitted queries must give exactly two search actions.
        assertEquals(2, searches[0]);
        // After the unmatched query, the no-results view replaces the content layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_res_found).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.contentLay).getVisibility());
        // A two-letter query is refused with a toast; the expected text, trailing space included,
        // must match exactly.
        search(home, "ab");
        assertEquals("Minimum 3 characters required ", ShadowToast.getTextOfLatestToast());
    }
}
