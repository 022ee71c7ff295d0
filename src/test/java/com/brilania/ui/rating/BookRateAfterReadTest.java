/*
 * Opens the rate-after-reading screen for one book as user 1, waits for the title, then drives the
 * stars, the review box, and the complete and share controls. ratingOf scans the stub server's
 * ratings for a user and book pair, so a test can check what was stored once the screen finishes.
 * The tests cover a new rating, editing an earlier one, the two validation toasts, and sharing the
 * rating with its cover through the chooser.
 */
package com.brilania.ui.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** Rating and reviewing a book the reader has finished. */
@RunWith(RobolectricTestRunner.class)
public class BookRateAfterReadTest {

    @Rule
    public Backend backend = new Backend();

    private BookRateAfterRead open(int bookId, String title) {
        backend.signIn(1, "token-asha", Collections.singletonList(1), "en");
        // as BookActivity starts it, by class name with the book's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookRateAfterRead.class);
        intent.putExtra("BOOK_ID", bookId);
        BookRateAfterRead activity = Robolectric.buildActivity(BookRateAfterRead.class, intent).setup().get();
        // Waiting for the title means the book's details have arrived before a test touches any
        // control.
        Backend.waitFor(() -> Backend.texts(activity).contains(title));
        return activity;
    }

    private JsonObject ratingOf(int userId, int bookId) {
        // Linear scan in which the first match wins. null means the pair has no rating, and the
        // validation test relies on that.
        for (JsonElement e : backend.server.data.list("ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("user_id").getAsInt() == userId && r.get("book_id").getAsInt() == bookId) return r;
        }
        return null;
    }

    @Test
    public void aFinishedBookIsRatedAndReviewed() {
        BookRateAfterRead activity = open(3, "Stars in a Teacup");
        ((RatingBar) activity.findViewById(R.id.bookRatingBar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.bookReviewEditTextID)).setText("Made physics feel like breakfast.");
        activity.findViewById(R.id.lay_Complete).performClick();
        Backend.waitFor(activity::isFinishing);
        JsonObject rating = ratingOf(1, 3);
        assertEquals(4f, rating.get("rating").getAsFloat(), 0);
        assertEquals("Made physics feel like breakfast.", rating.get("review").getAsString());
        // Completing also sends a broadcast with the action crossClicked. Any recorded broadcast
        // with that action satisfies the check.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "crossClicked".equals(i.getAction())));
    }

    @Test
    public void anEarlierRatingIsShownAndUpdated() {
        BookRateAfterRead activity = open(2, "Monsoon Letters");
        EditText review = activity.findViewById(R.id.bookReviewEditTextID);
        // The earlier review is filled in from the server after the screen opens, so it is polled
        // for rather than read at once.
        Backend.waitFor(() -> review.getText().toString().equals("Gentle and warm."));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.bookRatingBar)).getRating(), 0);
        ((RatingBar) activity.findViewById(R.id.bookRatingBar)).setRating(5f);
        review.setText("Even better the second time.");
        activity.findViewById(R.id.lay_Complete).performClick();
        Backend.waitFor(activity::isFinishing);
        assertEquals("Even better the second time.", ratingOf(1, 2).get("review").getAsString());
        assertEquals(5f, ratingOf(1, 2).get("rating").getAsFloat(), 0);
        // Book 1 already has two ratings by other users, and user 1 had rated book 2, so three
        // entries means the edit updated that rating instead of adding one.
        assertEquals(3, backend.server.data.list("ratings").size());
    }

    @Test
    public void aRatingNeedsStarsAndAReview() {
        BookRateAfterRead activity = open(3, "Stars in a Teacup");
        // With no stars set, the stars check fires before any review check.
        activity.findViewById(R.id.lay_Complete).performClick();
        assertEquals(activity.getString(R.string.please_rate_book), ShadowToast.getTextOfLatestToast());
        ((RatingBar) activity.findViewById(R.id.bookRatingBar)).setRating(3f);
        ((EditText) activity.findViewById(R.id.bookReviewEditTextID)).setText("   ");
        activity.findViewById(R.id.lay_Complete).performClick();
        assertEquals(activity.getString(R.string.please_review_book), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may store a rating.
        assertEquals(null, ratingOf(1, 3));
    }

    @Test
    public void theRatingIsSharedWithOtherApps() {
        BookRateAfterRead activity = open(3, "Stars in a Teacup");
        // as on a device, the app's external files lie inside external storage, which the provider's paths cover
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Four steps up from the app's external Pictures folder is the directory made the external
        // storage root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        // the cover as Glide would have shown it
        ((ImageView) activity.findViewById(R.id.bookImageViewID)).setImageBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        // Sharing takes the cover from the ImageView, so the bitmap has to be set before the
        // click.
        activity.findViewById(R.id.lay_Share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Book Name:- Stars in a Teacup"));
        // A non-null stream extra shows the cover went out as an attachment, which is why the
        // storage root is set first.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
