/*
 * Robolectric tests for the Insights tab, the daily free pick and the lists behind "view all",
 * collections and genres, all against the fake server held by the Backend rule. Each test signs in
 * reader 1, builds a screen with `insights()` or `start()`, then acts on it through `list`, `tap`,
 * `click` and `waitForText`. Checks read the server's JSON lists through `links` or the next
 * started Intent from the activity shadow. Before each test, `emptyLibrary` strips reader 1's
 * library and wishlist rows so that adds and removes can be seen.
 */
package com.brilania.ui.home;

import static com.brilania.ui.home.HomeTabTest.click;
import static com.brilania.ui.home.HomeTabTest.idle;
import static com.brilania.ui.home.HomeTabTest.row;
import static com.brilania.ui.home.HomeTabTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.CheckoutActivity;
import com.brilania.ui.genre.GenreActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.brilania.utils.Reading;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The Insights section, the daily free pick and the lists behind "view all", collections and genres. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BrowseListsTest {

    /**
     * Holds the fake server whose `data` lists the tests edit and read; the rule gives each test
     * its own copy.
     */
    @Rule
    public Backend backend = new Backend();

    /** These lists start from a reader whose library and wishlists are empty. */
    @Before
    public void emptyLibrary() {
        // Only reader 1's rows are removed, so other readers' seed rows stay in place.
        for (String list : new String[] {"library", "wishlist", "wishlist_books"}) {
            // The walk uses an explicit iterator because `it.remove()` is the only way to drop
            // elements during the walk without a ConcurrentModificationException.
            for (java.util.Iterator<JsonElement> it = backend.server.data.list(list).iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("user_id").getAsInt() == 1) it.remove();
            }
        }
    }

    /**
     * Signs in reader 1, builds the bottom-bar host through its full lifecycle, lets queued work
     * run, then switches to the Insights tab.
     */
    private BottomBarActivity insights() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        BottomBarActivity activity = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        idle();
        click(activity, "Insights");
        return activity;
    }

    /**
     * `setClass` sets the target on the caller's own Intent and returns it, so a captured Intent
     * (as in x04 and x05) can be replayed with its extras intact.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Waits until the list shows at least n items. */
    private static RecyclerView list(Activity activity, int id, int n) {
        // The view is looked up once; the lambda below re-reads its adapter on each poll, since
        // the adapter may be attached only after loading.
        RecyclerView list = activity.findViewById(id);
        try {
            Backend.waitFor(() -> {
                idle();
                // A child count above zero is also required, so callers can use `getChildAt(0)`
                // straight away and not only a filled adapter.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n && list.getChildCount() > 0;
            });
        } catch (AssertionError e) {
            // When the wait fails, the failure is rethrown with the adapter's count (or "no
            // adapter") and every text on screen, which shows what loaded instead.
            throw new AssertionError("list has " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()) + ": " + Backend.texts(activity));
        }
        return list;
    }

    /** Taps a view of a list item; a button with progress takes taps on its inner button. */
    private static Intent tap(Activity activity, View item, int id) {
        // Looks up the id inside the given row only, so the same id in other rows is ignored.
        View view = item.findViewById(id);
        (view instanceof ButtonWithProgress ? view.findViewById(R.id.button) : view).performClick();
        // Lets the click's work run before reading the shadow, so an activity it starts is already
        // recorded.
        idle();
        // Returns null when the tap started no activity, for example a wishlist heart; this also
        // consumes that Intent from the shadow's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the screen shows these titles (some lists capitalise every word). */
    private static boolean shows(Activity activity, String... titles) {
        // All texts are joined and lower-cased, so "stars in a teacup" matches "Stars In A
        // Teacup"; a title split across two views would not match.
        String texts = String.join("\n", Backend.texts(activity)).toLowerCase();
        // With no titles given, nothing is checked and the method returns true.
        for (String t : titles) if (!texts.contains(t.toLowerCase())) return false;
        return true;
    }

    /**
     * Scans the whole list for a row with both the user id and the book id; it is polled inside
     * `waitFor` because the server write comes from a background call.
     */
    private boolean links(String list, int user, int book) {
        for (JsonElement e : backend.server.data.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == user && o.get("book_id").getAsInt() == book) return true;
        }
        return false;
    }

    @Test
    public void x01_theInsightsSectionListsSummaries() {
        BottomBarActivity activity = insights();
        // The Recommended row holds the two insight summaries.
        RecyclerView recommended = row(activity, "Recommended for you", R.id.frameRecyclerView);
        assertEquals(2, recommended.getAdapter().getItemCount());
        Intent open = tap(activity, recommended.getChildAt(0), R.id.iv_popular_books);
        assertEquals(BookInfoSectionsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getIntExtra("BOOK_ID", 0));
        // Book type 3 marks the summary kind here, unlike the short's type 2 in the shorts test.
        assertEquals(3, open.getIntExtra(Constants.BOOK_TYPE, 0));
    }

    @Test
    public void x02_todaysFreeSummaryOpensAsTheFreePick() throws Exception {
        // Each pass makes a different book the free pick, so the screen must follow the server
        // flag and not a fixed id.
        for (int free : new int[] {6, 7}) { // whichever insight is the free pick, on any day
            // Exactly one of books 6 and 7 is flagged per pass, e.g. on the first pass 6 gets true
            // and 7 false.
            for (int id : new int[] {6, 7}) backend.server.data.byId("books", id).addProperty("free_pick", id == free);
            // Clears the stored pick from the previous pass; otherwise the wait below could pass
            // at once on the old id.
            RuntimeEnvironment.getApplication().getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE).edit().clear().commit();
            BottomBarActivity activity = insights();
            waitForText(activity, "Daily free pick");
            // Waits for the screen to store the pick it received, since 0 is the read default
            // meaning nothing stored.
            Backend.waitFor(() -> activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE).getInt("bookID", 0) != 0);
            assertEquals(free, activity.getSharedPreferences("FreePickBookID", Context.MODE_PRIVATE).getInt("bookID", 0));
            click(activity, "Read Now");
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(BookInfoSectionsActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(free, open.getIntExtra("BOOK_ID", 0));
            assertEquals("FreePick", open.getStringExtra("Free"));
        }
    }

    /**
     * Opens the view-all list for a row with the extras the home tab sends, tab index 4 naming the
     * books tab.
     */
    private RecommendedAndTrendingActivity viewAll(String row) {
        // as HomepageFragment.viewAll starts it
        Intent intent = new Intent().putExtra("TABINDEX", 4).putExtra("fragmentName", row)
                .putExtra(Constants.FILTER_LANG, "\"\"");
        return start(RecommendedAndTrendingActivity.class, intent);
    }

    @Test
    public void x03_viewAllListsTheRowAndWishlistsABook() {
        RecommendedAndTrendingActivity activity = viewAll("Featured Books");
        RecyclerView books = list(activity, R.id.rv_book, 3);
        assertTrue(shows(activity, "Stars in a Teacup", "The Lighthouse Keeper", "Monsoon Letters"));
        // Index 1 is The Lighthouse Keeper, book 1, so its heart should write a wishlist row for
        // reader 1 and book 1.
        tap(activity, books.getChildAt(1), R.id.img_Like);
        Backend.waitFor(() -> links("wishlist", 1, 1));
        idle();
        // The same row's details button must open book 1, the row's own book.
        Intent open = tap(activity, books.getChildAt(1), R.id.btn_ViewDetails);
        assertEquals(BookInfoSectionsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void x03_buyingAPaidBookFromTheListReachesCheckout() {
        RecommendedAndTrendingActivity activity = viewAll("Featured Books");
        RecyclerView books = list(activity, R.id.rv_book, 3);
        // The price button of a paid book goes to checkout and does not add to the library yet.
        Intent checkout = tap(activity, books.getChildAt(1), R.id.btn_Price); // The Lighthouse Keeper, 199
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(1, checkout.getIntExtra("BOOK_ID", 0));
        // The price travels as a String extra, not an int.
        assertEquals("199", checkout.getStringExtra("PRICE"));
        assertFalse(links("library", 1, 1)); // nothing is owned before the payment
        tap(activity, books.getChildAt(0), R.id.btn_Price); // Stars in a Teacup, free: "₹ 0" opens it
        Intent[] reader = new Intent[1];
        // The free book opens the reader asynchronously, so this polls `Reading.nextStarted()` and
        // keeps the first non-null Intent in a one-slot array the lambda may write to.
        Backend.waitFor(() -> (reader[0] = Reading.nextStarted()) != null);
        assertEquals(3, reader[0].getIntExtra("BOOKCODE", 0));
    }

    @Test
    public void x03_aShortGoesIntoTheLibraryAndOutAgain() {
        RecommendedAndTrendingActivity activity = viewAll(Constants.Featured);
        RecyclerView shorts = list(activity, R.id.rv_book, 2);
        // Book 4 is the short in this list; its "+ Library" label turns into "In Library" once
        // added.
        click(activity, "+ Library");
        Backend.waitFor(() -> links("library", 1, 4));
        waitForText(activity, "In Library");
        click(activity, "In Library");
        // Tapping "In Library" must remove the same row again.
        Backend.waitFor(() -> !links("library", 1, 4));
    }

    /** Adds copies of the seed book at index source, with ids firstId to firstId + 11, named "Volume id". */
    private void addTwelveCopies(int source, int firstId) {
        // The copies go straight into the server's books list, so later requests return them.
        JsonArray books = backend.server.data.list("books");
        for (int id = firstId; id < firstId + 12; id++) {
            // `deepCopy` keeps each copy's edits off the seed book and off the other copies; e.g.
            // source 0 with firstId 8 adds ids 8 to 19.
            JsonObject copy = books.get(source).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("name", "Volume " + id);
            books.add(copy);
        }
    }

    @Test
    public void x03_scrollingToTheEndLoadsTheNextPage() {
        addTwelveCopies(0, 8); // twelve more books: two pages of ten
        RecommendedAndTrendingActivity activity = viewAll("Featured Books");
        // The three seed books plus twelve copies make 15: the first page stops at exactly 10.
        RecyclerView list = list(activity, R.id.rv_book, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        // A large scroll past the last row triggers loading the next page.
        list.scrollBy(0, 10_000);
        list(activity, R.id.rv_book, 15);
        // The second page brings the remaining 5, for 15 in all.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void x03_scrollingAShortsListToTheEndLoadsMoreShorts() {
        // Copies of the short at index 3 take ids 8 to 19; the books take 20 to 31, so no id
        // repeats.
        addTwelveCopies(3, 8); // twelve more shorts (fourteen in all)
        addTwelveCopies(0, 20); // and twelve more books
        // as ShortsFragment.viewAll starts it
        RecommendedAndTrendingActivity activity = start(RecommendedAndTrendingActivity.class, new Intent().putExtra("TABINDEX", 2)
                .putExtra("fragmentName", Constants.Featured).putExtra(Constants.FILTER_LANG, "\"\""));
        RecyclerView list = list(activity, R.id.rv_book, 10);
        list.scrollToPosition(9);
        list.scrollBy(0, 10_000);
        // After the scroll the list must have grown past 10; all 14 shorts must then be loaded.
        list(activity, R.id.rv_book, 11);
        assertEquals(14, list.getAdapter().getItemCount());
        // Every loaded item must be a short (type 2), so the twelve added books never reach this
        // list.
        for (RecommendedBookModel.Datum d : activity.dataModelFinal) assertEquals(2, (int) d.getBookType());
    }

    @Test
    public void x03_comingBackAfterOpeningABookKeepsTheRowsOnce() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedAndTrendingActivity.class)
                .putExtra("TABINDEX", 4).putExtra("fragmentName", "Featured Books").putExtra(Constants.FILTER_LANG, "\"\"");
        // The controller is kept so that the screen can be paused and resumed later.
        ActivityController<RecommendedAndTrendingActivity> screen = Robolectric.buildActivity(RecommendedAndTrendingActivity.class, intent).setup();
        RecyclerView books = list(screen.get(), R.id.rv_book, 3);
        // The flag is set before resuming so that `onResume` takes the reload path it guards.
        Constants.isBookOpen = true; // as PaymentStatusActivity leaves it when the bought book opens
        screen.pause().resume();
        // Waits for the loader to hide, meaning the reload finished, before counting rows.
        Backend.waitFor(() -> screen.get().findViewById(R.id.loaderlay).getVisibility() == View.GONE);
        idle();
        // Still 3 rows, not 6: reloading must replace the rows, not append them again.
        assertEquals(3, books.getAdapter().getItemCount());
        assertTrue(shows(screen.get(), "Stars in a Teacup", "The Lighthouse Keeper", "Monsoon Letters"));
    }

    @Test
    public void x04_aCollectionFromTheInsightsStripListsItsSummaries() {
        // Set before the screen builds, so the collection screen treats the reader as
        // unsubscribed.
        Constants.isSubscribed = false;
        BottomBarActivity home = insights();
        RecyclerView strip = row(home, "Collections", R.id.list);
        strip.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionAllActivity.class.getName(), open.getComponent().getClassName());
        // The first collection in the strip is collection 2.
        assertEquals(2, open.getIntExtra("COLLECTION_ID", 0));
        // The captured Intent is replayed to build the collection screen, as the app would have
        // started it.
        CollectionAllActivity activity = start(CollectionAllActivity.class, open);
        list(activity, R.id.rv_collectionBook, 2);
        assertTrue(shows(activity, "Habits of Curious Minds", "The Quiet Economy"));
        // a reader without a plan is offered the subscription
        click(activity, "Subscribe");
        assertEquals(SubscriptionPlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void x05_aGenreChipOpensTheBooksOfThatGenre() {
        BottomBarActivity home = insights();
        waitForText(home, "Science");
        click(home, "Science");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoriesListActivity.class.getName(), open.getComponent().getClassName());
        // The Science chip carries genre id 3.
        assertEquals(3, open.getIntExtra("GenreId", 0));
        CategoriesListActivity activity = start(CategoriesListActivity.class, open);
        // Both Science items must load; `list` waits for at least 2 and the next line checks
        // exactly 2.
        RecyclerView books = list(activity, R.id.rv_book, 2);
        assertEquals(2, books.getAdapter().getItemCount());
        assertTrue(shows(activity, "Habits of Curious Minds"));
    }

    @Test
    public void x05_anEmptyGenreOpensNothingAndMoreShowsTheRest() {
        BottomBarActivity home = insights();
        waitForText(home, "More");
        // Mystery has no summaries, so the chip starts nothing and the shadow's queue stays empty.
        click(home, "Mystery"); // no summaries in this genre
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, "More");
        waitForText(home, "Poetry");
        // Once expanded, the "More" chip is removed.
        assertFalse(Backend.texts(home).contains("More"));
    }

    @Test
    public void x06_aGenreFromSearchListsItsBooksAndWishlistsOne() {
        // as SearchGenreAdapter starts it
        GenreActivity activity = start(GenreActivity.class, new Intent().putExtra("GenreId", 1).putExtra("GenreName", "Mystery"));
        // Genre 1 holds one book and one short, in that order.
        RecyclerView books = list(activity, R.id.rv_book, 2);
        assertTrue(shows(activity, "The Lighthouse Keeper", "The Last Train"));
        tap(activity, books.getChildAt(0), R.id.img_Like);
        Backend.waitFor(() -> links("wishlist", 1, 1));
        // The first row is a paid book, so its price button leads to checkout.
        Intent checkout = tap(activity, books.getChildAt(0), R.id.btn_Price);
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The second row's price button reads "Read Now" for a short and opens book 5 in the
        // reader.
        tap(activity, books.getChildAt(1), R.id.btn_Price); // the short's "Read Now" opens it
        Intent[] reader = new Intent[1];
        Backend.waitFor(() -> (reader[0] = Reading.nextStarted()) != null);
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
        assertEquals(5, reader[0].getIntExtra("BOOKCODE", 0));

        // the book's row, reused for the short, shows the short's button and label
        String bookLabel = ((TextView) books.getChildAt(0).findViewById(R.id.txt_Genre_name)).getText().toString();
        // Binds the short's data at position 1 into the book's view holder, as recycling would on
        // scroll.
        books.getAdapter().bindViewHolder(books.getChildViewHolder(books.getChildAt(0)), 1);
        java.util.List<String> shown = Backend.texts(activity);
        // Both rows now show "Read Now", so the rebind must set the button text and not keep the
        // book's price.
        assertEquals(2, java.util.Collections.frequency(shown, activity.getString(R.string.read_now)));
        assertFalse(shown.contains(bookLabel));
    }
}
