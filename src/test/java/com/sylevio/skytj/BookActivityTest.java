/*
 * Robolectric tests that drive BookActivity against the Backend rule's server, whose JSON lists
 * (reader_sessions, reader_logs, corrupt_reports, finished_chapters, reader_notes) the tests poll
 * through first. Before each test, setUp signs in user 1 and writes the token and user id into the
 * "Token" preferences that the reader reads. Each test then calls open, which downloads a book
 * through Reading, hands it to SkyReader.openBook, and builds the activity from the intent
 * Reading.nextStarted() yields. The tests check both the server lists and the local DbAdapter
 * store, and close tears down whatever controller open left.
 */
package com.sylevio.skytj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.Reading;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrevan.epub.Highlight;
import com.syrevan.epub.ReflowableControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The full-book reader on the EPUB SDK stand-in, with a book file from the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    /**
     * The server behind this rule holds the data lists the tests seed and poll through
     * backend.server.data.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set only by open, so it stays null in a test that never opens a book, and close skips
     * teardown then.
     */
    private ActivityController<BookActivity> controller;
    /**
     * The page control found under R.id.skyepubView; tests turn pages, touch text and read chapter
     * state through it.
     */
    private ReflowableControl rv;

    @Before
    public void setUp() throws Exception {
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // What the home shell (BottomBarActivity) keeps for the reader.
        RuntimeEnvironment.getApplication().getSharedPreferences("Token", Context.MODE_PRIVATE).edit()
                .putString("mytoken", "token-asha").putInt("UserId", 1).commit();
    }

    @After
    public void close() {
        // Runs the rest of the lifecycle that setup() started, so one test's reader does not
        // outlive it.
        if (controller != null) controller.pause().stop().destroy();
    }

    private BookActivity open(int bookId, String title) throws Exception {
        File file = Reading.download(backend, bookId);
        FolioReaderHelper.getInstance();
        SkyReader.getInstance().openBook(bookId, file.getPath(), title, 1, "", false);
        // setup() creates, starts and resumes the activity with the intent that openBook left for
        // Reading.nextStarted().
        controller = Robolectric.buildActivity(BookActivity.class, Reading.nextStarted()).setup();
        rv = find(controller.get().findViewById(R.id.skyepubView));
        // Stops waiting either when chapters are laid out or when the error message shows, so an
        // unreadable book returns here instead of timing out; callers then assert which of the two
        // happened.
        Reading.waitFor(() -> rv.getNumberOfChapters() > 0 || controller.get().findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
        return controller.get();
    }

    /**
     * Depth-first search for the first ReflowableControl at or below view, returning null when
     * there is none; the control sits somewhere under the R.id.skyepubView container.
     */
    private static ReflowableControl find(View view) {
        if (view instanceof ReflowableControl) return (ReflowableControl) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReflowableControl found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject first(String list) {
        // The loop returns on its first pass, so this yields the first element of the named list,
        // or null when the list is empty.
        for (JsonElement e : backend.server.data.list(list)) return e.getAsJsonObject();
        return null;
    }

    private void nextPage() {
        // A tap 4 px in from the right edge at mid-height turns to the next page, taking the page
        // index from 0 to 1 as checked right after.
        Reading.touch(rv, rv.getWidth() - 4, rv.getHeight() / 2f);
    }

    @Test
    public void aBookIsReadPageByPageAndTheReadingIsLogged() throws Exception {
        BookActivity reader = open(2, "Monsoon Letters");
        assertEquals(8, rv.getNumberOfChapters());
        assertEquals("Chapter 1", ((TextView) reader.findViewById(R.id.tv_chapterName)).getText().toString());
        // Waiting for the session first means the end_time check after pausing has a session to
        // look at.
        Reading.waitFor(() -> first("reader_sessions") != null);

        nextPage();
        assertEquals(1, rv.getPageIndexInBook());
        // read_location is kept as a string, so it is parsed before checking that reading moved
        // past 0.
        Reading.waitFor(() -> first("reader_logs") != null && "reading".equals(first("reader_logs").get("action").getAsString())
                && Double.parseDouble(first("reader_logs").get("read_location").getAsString()) > 0);
        assertEquals("Monsoon Letters", first("reader_logs").get("book_name").getAsString());

        // Pause and stop alone should close the session with end_time and a page_count of at least
        // 1; close destroys the activity afterwards.
        controller.pause().stop();
        Reading.waitFor(() -> first("reader_sessions").has("end_time"));
        assertTrue(first("reader_sessions").get("page_count").getAsInt() >= 1);
    }

    @Test
    public void aBookThatCannotBeReadIsReported() throws Exception {
        // Setting epub_corrupt on book 3's server record before opening is what this test relies
        // on to make the reader show its error and post a report with error_code "100".
        backend.server.data.byId("books", 3).addProperty("epub_corrupt", true);
        BookActivity reader = open(3, "Stars in a Teacup");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.error_message).getVisibility());
        Reading.waitFor(() -> first("corrupt_reports") != null);
        JsonObject report = first("corrupt_reports");
        assertEquals(3, report.get("book_id").getAsInt());
        assertEquals("100", report.get("error_code").getAsString());
        assertEquals("android", report.get("platform").getAsString());
    }

    @Test
    public void aPageIsBookmarkedListedAndUnmarked() throws Exception {
        BookActivity reader = open(2, "Monsoon Letters");
        nextPage();
        reader.findViewById(R.id.bookmarkButton_Book).performClick();
        Reading.waitFor(() -> first("reader_logs") != null && first("reader_logs").getAsJsonArray("book_marks").size() == 1);
        JsonObject mark = first("reader_logs").getAsJsonArray("book_marks").get(0).getAsJsonObject();
        // The page shown is index 1 after one turn, and the log records it one-based as
        // page_number "2".
        assertEquals("2", mark.get("page_number").getAsString());
        assertEquals(1, new DbAdapter().fetchBookmarks(2).size());
        // The second click comes only after the progress bar hides, and it then removes the
        // bookmark, which the empty list and the toast confirm.
        Reading.waitFor(() -> reader.findViewById(R.id.progress_Bar).getVisibility() != View.VISIBLE);

        reader.findViewById(R.id.bookmarkButton_Book).performClick();
        Reading.waitFor(() -> first("reader_logs").getAsJsonArray("book_marks").size() == 0);
        Reading.waitFor(() -> "Bookmark deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTableOfContentsLeadsToAChapter() throws Exception {
        BookActivity reader = open(2, "Monsoon Letters");
        // Opening the book alone reports one finished chapter before the menu is used.
        Reading.waitFor(() -> first("finished_chapters") != null && first("finished_chapters").getAsJsonArray("chapters").size() == 1);
        reader.findViewById(R.id.listButton_Book).performClick();
        // A one-element array lets the polling lambda hand back the label it found.
        TextView[] chapter = new TextView[1];
        Reading.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : reader.getSupportFragmentManager().getFragments()) {
                // The table of contents shows in a MenuFragment dialog, so the label is searched
                // for in that dialog's decor view rather than in the activity.
                if (f instanceof MenuFragment && ((MenuFragment) f).getDialog() != null) {
                    chapter[0] = (TextView) label(((MenuFragment) f).getDialog().getWindow().getDecorView(), "Chapter 5");
                }
            }
            return chapter[0] != null;
        });
        chapter[0].performClick();
        // chapterIndex is zero-based, so "Chapter 5" is index 4.
        assertEquals(4, rv.getCurrentNavPoint().chapterIndex);
        assertEquals("Chapter 5", ((TextView) reader.findViewById(R.id.tv_chapterName)).getText().toString());
    }

    /**
     * Depth-first: returns the first TextView whose trimmed text equals text, or any view whose
     * content description equals it; a null text matches the first TextView met.
     */
    private static View label(View view, String text) {
        if (view instanceof TextView && (text == null || ((TextView) view).getText().toString().trim().equals(text))) return (TextView) view;
        if (text != null && text.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dayAndNightModeSwitch() throws Exception {
        BookActivity reader = open(2, "Monsoon Letters");
        // Constants.isNightMode is static and may carry over between tests, so the test compares
        // against its starting value instead of assuming day mode.
        boolean night = Constants.isNightMode;
        reader.findViewById(R.id.fontButton_Book).performClick();
        assertEquals(!night, Constants.isNightMode);
        reader.findViewById(R.id.fontButton_Book).performClick();
        assertEquals(night, Constants.isNightMode);
    }

    /** Presses a button of one of the reader's boxes (300 highlight, 400 colour). */
    private static void press(BookActivity reader, int box, String label) {
        // Fails here if the box is hidden, and idling the main looper afterwards lets posted work
        // finish before the next assertion.
        assertTrue(reader.findViewById(box).isShown());
        label(reader.findViewById(box), label).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Highlight stored() {
        // The first highlight DbAdapter returns for book 2 with 0 as second argument; after the
        // delete the last assertion expects this call to return none.
        return new DbAdapter().fetchHighlights(2, 0).getHighlight(0);
    }

    @Test
    public void aSelectionIsHighlightedRecolouredAnnotatedAndDeleted() throws Exception {
        // The seeded note makes the fetch after opening store exactly one highlight, and puts the
        // note this test creates at index 1 of reader_notes.
        backend.server.data.list("reader_notes").add(new Gson().fromJson(
                "{\"id\": 1, \"user_id\": 1, \"book_id\": 2, \"code\": 9, \"chapter_index\": 3}", JsonObject.class));
        BookActivity reader = open(2, "Monsoon Letters");
        // the reader fetches the user's notes into its store 3 s after opening
        Reading.waitFor(() -> !rv.isPaging() && new DbAdapter().fetchAllHighlights(2).getSize() == 1);

        // a long press on the first word selects it, and the menu box offers to highlight it
        TextView page = (TextView) rv.getChildAt(0);
        // Two pixels inside the text's left padding and halfway down the first line, so the point
        // lands on the page's first word.
        float x = page.getTotalPaddingLeft() + 2, y = page.getTotalPaddingTop() + page.getLayout().getLineBottom(0) / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper 200 ms past the long-press timeout between down and up turns the
        // touch into a long press.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(reader.findViewById(R.id.highlightButton_menuBox).isShown());
        reader.findViewById(R.id.highlightButton_menuBox).performClick();
        String word = stored().text;
        // The selection must be a single run of word characters; the word is passed as the failure
        // message.
        assertTrue(word, word.matches("\\w+"));
        Reading.waitFor(() -> "Noted added successfully!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject note = backend.server.data.list("reader_notes").get(1).getAsJsonObject();
        assertEquals(word, note.get("content").getAsString());

        press(reader, 300, "Colour");
        press(reader, 400, "Green");
        // Choosing "Green" in the colour box stores the colour argb(255, 218, 244, 160).
        assertEquals(Color.argb(255, 218, 244, 160), stored().color);

        // a tap on the highlight opens its box; the note typed is kept when the box closes, and shown again to edit
        Reading.touch(rv, x, y);
        press(reader, 300, "Note");
        ((EditText) reader.findViewById(R.id.noteEditText_noteBox)).setText("Rain on the roof");
        reader.findViewById(50).performClick();
        // Closing the note box saves the typed text to the stored highlight.
        assertEquals("Rain on the roof", stored().note);
        Reading.touch(rv, x, y);
        press(reader, 300, "Note");
        EditText edit = reader.findViewById(R.id.noteEditText_noteBox);
        assertEquals("Rain on the roof", edit.getText().toString());
        edit.setText("Rain on the tin roof");
        reader.findViewById(50).performClick();
        assertTrue(stored().isNote);
        assertEquals("Rain on the tin roof", stored().note);

        // Back closes an open box and leaves the book open with its highlight
        Reading.touch(rv, x, y);
        assertTrue(reader.findViewById(300).isShown());
        // Back with the highlight box open closes the box only; the activity keeps running.
        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        assertFalse(reader.findViewById(300).isShown());

        Reading.touch(rv, x, y);
        press(reader, 300, "Delete");
        // Deleting leaves no highlights for book 2 with 0 as second argument.
        assertEquals(0, new DbAdapter().fetchHighlights(2, 0).getSize());
    }
}
