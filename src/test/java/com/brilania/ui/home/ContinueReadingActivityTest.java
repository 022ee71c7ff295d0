/*
 * Checks the resume path for a started book. A reader log is seeded into the fake server, and the
 * continue-reading screen must list it as its one book. Tapping that book's cover must start
 * BookActivity with the book code and the saved position. The reader is then run with that intent,
 * and it must write its progress back into the same log object that the test keeps a reference to.
 */
package com.brilania.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.utils.Reading;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylevio.skytj.BookActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A book started earlier is listed under continue reading and opens where it was left. */
@RunWith(RobolectricTestRunner.class)
public class ContinueReadingActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // JUnit applies @Rule fields before any @Before method, so the Backend rule is already
        // active when the session is signed in here.
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    @Test
    public void aStartedBookResumesAtItsPlace() {
        // The test keeps this object after adding it to the server's data and later reads date,
        // words_read and word_count from it, so the reader's report is expected to update this
        // stored object in place.
        JsonObject log = new JsonObject();
        log.addProperty("id", 1);
        log.addProperty("user_id", 1);
        log.addProperty("book_id", 2);
        log.addProperty("book_name", "Monsoon Letters");
        log.addProperty("book_type", "1");
        // Both locations are halfway, given as strings as the log format carries them; the
        // POSITION extra is later expected to equal "0.5".
        log.addProperty("read_location", "0.5");
        log.addProperty("book_location", "0.5");
        log.addProperty("words_read", "12");
        log.addProperty("action", "reading");
        // 12 of 24 matches the 0.5 position.
        log.addProperty("word_count", "24");
        log.add("book_marks", new JsonArray());
        backend.server.data.list("reader_logs").add(log);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContinueReadingActivity.class).putExtra("TABINDEX", 1).putExtra("From", "");
        ContinueReadingActivity list = Robolectric.buildActivity(ContinueReadingActivity.class, intent).setup().get();
        RecyclerView books = list.findViewById(R.id.rv_ContinueBooks);
        // The adapter fills asynchronously, so the wait ends only once it holds exactly one item,
        // the seeded log.
        Reading.waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
        // A measure spec of 0 is UNSPECIFIED with size 0; the explicit layout then gives the list
        // real bounds so that child 0 exists to click.
        books.measure(0, 0);
        books.layout(0, 0, 1000, 2000);
        books.getChildAt(0).findViewById(R.id.img_continueReadingBook).performClick();

        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] reader = new Intent[1];
        Reading.waitFor(() -> (reader[0] = Reading.nextStarted()) != null);
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
        assertEquals(2, reader[0].getIntExtra("BOOKCODE", 0));
        assertEquals("0.5", reader[0].getStringExtra("POSITION"));
        assertTrue(Reading.stored(2).exists());

        // resumed there, the reader logs its place among the pages of the whole book, not of the chapters paged so far
        ActivityController<BookActivity> book = Robolectric.buildActivity(BookActivity.class, reader[0]).setup();
        // The date appears on the log only once the reader has reported its place.
        Reading.waitFor(() -> log.has("date"));
        book.pause().stop().destroy();
        int read = log.get("words_read").getAsInt(), pages = log.get("word_count").getAsInt();
        // For example, with 24 pages and a reported 12, 1 < 12 < 24 passes; a count of the pages
        // paged so far would land at or outside these bounds.
        assertTrue(read + " of " + pages, read > 1 && read < pages);
    }
}
