package com.brilania.ui.BookInfoSections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.CheckoutActivity;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sylevio.skytj.BookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The book page of a book, a short or an insight, as a tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoSectionsActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The tests pass type 1 with books, 2 with shorts and 3 with insights.
     */
    private BookInfoSectionsActivity open(int bookId, int type, String shownText) {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", bookId);
        intent.putExtra(Constants.BOOK_TYPE, type);
        BookInfoSectionsActivity activity = Robolectric.buildActivity(BookInfoSectionsActivity.class, intent).setup().get();
        // A null shownText skips the wait, for a page that is expected never to fill.
        if (shownText != null) Backend.waitFor(() -> Backend.texts(activity).contains(shownText));
        return activity;
    }

    private JsonObject user(int id) {
        return backend.server.data.find("users", "id", new JsonPrimitive(id));
    }

    /** The stand-in's library entry of a user's book, or null. */
    private JsonObject owned(int userId, int bookId) {
        for (com.google.gson.JsonElement e : backend.server.data.list("library")) {
            JsonObject o = e.getAsJsonObject();
            // An entry matches on both the user id and the book id; the first match is returned.
            if (o.get("user_id").getAsInt() == userId && o.get("book_id").getAsInt() == bookId) return o;
        }
        return null;
    }

    private void setOwned(int userId, int bookId, boolean owned) {
        JsonObject entry = owned(userId, bookId);
        // Adds only when missing and removes only when present, so a call never creates a
        // duplicate entry.
        if (owned && entry == null) {
            entry = new JsonObject();
            entry.addProperty("user_id", userId);
            entry.addProperty("book_id", bookId);
            backend.server.data.list("library").add(entry);
        } else if (!owned && entry != null) {
            backend.server.data.list("library").remove(entry);
        }
    }

    private void selectTab(BookInfoSectionsActivity activity, int position, String shownText) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Waits until the selected tab's content shows its expected text.
        Backend.waitFor(() -> Backend.texts(activity).contains(shownText));
    }

    @Test
    public void aPricedBookShowsItsDetailsSampleAndPriceAndCountsTheView() {
        // The test waits for the price label, then checks the other texts in one snapshot of the
        // screen.
        BookInfoSectionsActivity activity = open(1, 1, "Buy for ₹199");
        List<String> texts = Backend.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("The Lighthouse Keeper", "Chloe Martin", "(2)", "Mystery", "Read Sample",
                "A keeper finds a letter that should not exist.", "Kept me up all night.")));
        // Using >= rather than == keeps the check independent of the view count the book started
        // with.
        assertTrue(backend.server.data.find("books", "id", new JsonPrimitive(1)).get("views").getAsInt() >= 1);
    }

    @Test
    public void theTabsShowTheAuthorAndTheDetails() {
        BookInfoSectionsActivity activity = open(1, 1, "Read Sample");
        selectTab(activity, 1, "Writes mysteries by the sea.");
        selectTab(activity, 2, "978-0-00-000001-1");
        assertTrue(Backend.texts(activity).containsAll(Arrays.asList("Harbour Press", "English", "240")));
    }

    @Test
    public void anInsightShowsWhatItIsAboutAndWhoItIsFor() {
        BookInfoSectionsActivity activity = open(6, 3, "Why curious people learn faster, and five habits that keep curiosity alive.");
        selectTab(activity, 1, "Students and anyone starting something new.");
    }

    @Test
    public void buyingAnUnpaidBookGoesToCheckout() {
        BookInfoSectionsActivity activity = open(1, 1, "Buy for ₹199");
        // The buy button is a ButtonWithProgress, so tap clicks the button inside it.
        tap(activity, R.id.buy_button);
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(1, checkout.getIntExtra("BOOK_ID", 0));
        // The price is passed as the plain string 199, without the currency sign.
        assertEquals("199", checkout.getStringExtra("PRICE"));
    }

    @Test
    public void aBoughtBookIsReadNotBoughtAgain() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // The book is owned before the page opens, so the page offers Read Now in place of Buy.
        setOwned(1, 1, true);
        BookInfoSectionsActivity activity = open(1, 1, "Read Now");
        assertEquals(View.GONE, activity.findViewById(R.id.buy_button).getVisibility());
        ButtonWithProgress readNow = activity.findViewById(R.id.btn_full_readNow);
        readNow.findViewById(R.id.button).performClick();
        // The tap puts the button into progress and leaves sample mode off. The checks below show
        // that checkout is not started.
        assertTrue(readNow.isInProgress());
        assertFalse(Constants.IS_SAMPLE_READING);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !CheckoutActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void anInsightOutsideTheFreePicksAsksForASubscription() {
        // The user is unsubscribed, so insight 7, which is outside the free picks, sends its buy
        // button to the plans screen with the book id.
        Constants.isSubscribed = false;
        BookInfoSectionsActivity activity = open(7, 3, "The Quiet Economy");
        tap(activity, R.id.buy_button);
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(7, plans.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void aFreePickInsightIsReadWithoutASubscription() {
        Constants.isSubscribed = false;
        BookInfoSectionsActivity activity = open(6, 3, "Habits of Curious Minds");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_full_readNow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buy_button).getVisibility());
        tap(activity, R.id.btn_full_readNow);
        Intent[] reader = new Intent[1];
        // The reader starts some time after the tap, so the test polls. The one-element array lets
        // the lambda hand the intent back.
        Backend.waitFor(() -> (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
    }

    @Test
    public void theSampleIsHandedToTheReaderInSampleMode() {
        BookInfoSectionsActivity activity = open(1, 1, "Read Sample");
        ButtonWithProgress sample = activity.findViewById(R.id.sampleReading);
        sample.findViewById(R.id.button).performClick();
        assertTrue(Constants.IS_SAMPLE_READING);
        assertTrue(sample.isInProgress());
        // Sample mode is flagged and the button shows progress, while no activity has started yet.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void aShortIsAddedToTheLibraryAndRemovedAgain() {
        // The short starts out not owned, so the first tap adds it to the library.
        setOwned(1, 5, false);
        BookInfoSectionsActivity activity = open(5, 2, "Story");
        View library = activity.findViewById(R.id.wishlist_button);
        library.performClick();
        Backend.waitFor(() -> owned(1, 5) != null);
        // Waiting for the progress view to hide keeps the second tap from being made while the add
        // is still pending.
        Backend.waitFor(() -> activity.findViewById(R.id.progress_wishList).getVisibility() == View.GONE);
        library.performClick();
        Backend.waitFor(() -> owned(1, 5) == null);
    }

    @Test
    public void aRefusedRemovalKeepsTheShortMarkedAsInTheLibrary() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        setOwned(1, 5, true);
        BookInfoSectionsActivity activity = open(5, 2, "Story");
        setOwned(1, 5, false); // removed meanwhile on another device
        activity.findViewById(R.id.wishlist_button).performClick();
        Backend.waitFor(() -> "This book is not in your library".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_wishList).getVisibility());
        // After the refusal the progress view is hidden and the icon stays the remove-from-library
        // drawable, so the page still shows the short as in the library.
        assertEquals(R.drawable.ic_remove_wishlist, shadowOf(((ImageView) activity.findViewById(R.id.img_addWishList)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharingOffersTheBookToOtherApps() {
        BookInfoSectionsActivity activity = open(1, 1, "Read Sample");
        activity.findViewById(R.id.img_ShareBookInfo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("The Lighthouse Keeper by Chloe Martin"));
        // The shared text carries the title, the author and a share link with the book's id.
        assertTrue(text.contains("/social/share/book?id=1"));
    }

    @Test
    public void aBookThatDoesNotExistIsReported() {
        BookInfoSectionsActivity activity = open(99, 1, null);
        Backend.waitFor(() -> "No such books 99".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Backend.texts(activity).contains("Read Sample"));
    }

    /** A ButtonWithProgress takes its clicks on the button inside it. */
    private static void tap(BookInfoSectionsActivity activity, int id) {
        activity.findViewById(id).findViewById(R.id.button).performClick();
    }

    private static String activityText(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
