package com.brilania.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

/** Q01: searching books, shorts, summaries, genres and authors from the Search tab. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchFragmentTest {

    @Rule
    public Backend backend = new Backend();

    static int count(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        return rv == null || rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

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
        Backend.waitFor(() -> count(home, R.id.rv_search_books) == 2 && count(home, R.id.rv_search_short) == 1
                && count(home, R.id.rv_summaries) == 1 && count(home, R.id.rv_search_authors) == 1);
        assertEquals(0, count(home, R.id.rv_Search_Genre));

        RecyclerView books = home.findViewById(R.id.rv_search_books);
        books.measure(0, 0);
        books.layout(0, 0, 1080, 600);
        books.getChildAt(0).findViewById(R.id.iv_popular_books).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("BOOK_ID", 0));

        RecyclerView authors = home.findViewById(R.id.rv_search_authors);
        authors.measure(0, 0);
        authors.layout(0, 0, 1080, 600);
        authors.getChildAt(0).findViewById(R.id.author_image).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(OthersProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("AUTHOR_ID", 0));
    }

    @Test
    public void aShortOrUnmatchedQueryShowsWhyNothingIsListed() {
        BottomBarActivity home = LibraryFragmentTest.openTab(backend, R.id.navigation_search);
        Backend.waitFor(() -> home.findViewById(R.id.et_search) != null);
        // "No results" shows when all five kinds have come back empty since the last time it showed: a kind
        // left empty by an earlier search would count already, so search from the opening list (all filled).
        Backend.waitFor(() -> count(home, R.id.rv_Search_Genre) == 4 && count(home, R.id.rv_search_books) > 0
                && count(home, R.id.rv_search_short) > 0 && count(home, R.id.rv_summaries) > 0
                && count(home, R.id.rv_search_authors) > 0);
        search(home, "ab");
        assertEquals("Minimum 3 characters required ", ShadowToast.getTextOfLatestToast());
        search(home, "zebra");
        Backend.waitFor(() -> home.findViewById(R.id.no_res_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.contentLay).getVisibility());
    }
}
