/*
 * Walks from a book page's See all link into ReviewListActivity and tests liking, author replies,
 * reports and screen turns. The checks cover both the rows on screen and the ratings records in
 * the Backend rule's server data. reviewsController is the shared entry: it signs in and builds
 * the book page. It then follows the intent the See all click starts and waits until a known
 * review appears. Rows are found by their review text through row, which lays the list out first.
 * User 1 acts as a reader and user 3 as the book's author, who gets the menu and reply controls
 * that the reader does not.
 */
package com.brilania.ui.BookInfoSections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment;
import com.brilania.ui.BookInfoSections.DialogFragments.ReviewReplyDialog;
import com.brilania.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A book's reviews (opened by "See all" on the book page), likes, author replies, reports. */
@RunWith(RobolectricTestRunner.class)
public class ReviewListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** Signs in, opens book 1's page and follows its "See all" to the review list. */
    private ReviewListActivity reviews(int userId, String token) {
        return reviewsController(userId, token).get();
    }

    /** The same review list, as a controller that can recreate it. */
    private ActivityController<ReviewListActivity> reviewsController(int userId, String token) {
        backend.signIn(userId, token, Collections.singletonList(1), "en");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class);
        page.putExtra("BOOK_ID", 1);
        page.putExtra(Constants.BOOK_TYPE, 1);
        BookInfoSectionsActivity bookPage = Robolectric.buildActivity(BookInfoSectionsActivity.class, page).setup().get();
        // The See all text shows only once the page's data has loaded, so the click waits for it.
        Backend.waitFor(() -> Backend.texts(bookPage).contains("See all"));
        bookPage.findViewById(R.id.seeAllText).performClick();
        // Robolectric does not launch started activities, so the intent is taken from the page's
        // shadow and built by hand, keeping the extras the book page put in.
        Intent next = shadowOf(bookPage).getNextStartedActivity();
        ActivityController<ReviewListActivity> controller = Robolectric.buildActivity(ReviewListActivity.class, next).setup();
        // Waiting on a known review means every test begins with review rows on screen.
        Backend.waitFor(() -> row(controller.get(), "Kept me up all night.") != null);
        return controller;
    }

    private static View row(ReviewListActivity activity, String review) {
        ViewGroup list = activity.findViewById(R.id.reviewRecycler);
        // measure and layout over a 1080 by 4000 area make the RecyclerView create and bind its
        // row views, which it does not do without a layout pass; the tall height leaves room for
        // several rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the reviewContent text exactly and returns null when no laid-out row
            // matches, which the waits treat as not yet loaded.
            if (review.equals(((TextView) row.findViewById(R.id.reviewContent)).getText().toString())) return row;
        }
        return null;
    }

    private JsonObject rating(int id) {
        // Reads the ratings record from the server data on each call, so later calls see changes
        // the app has made since.
        return backend.server.data.find("ratings", "id", new JsonPrimitive(id));
    }

    @Test
    public void aReaderLikesAReviewAndTakesTheLikeBack() {
        ReviewListActivity activity = reviews(1, "token-asha");
        View row = row(activity, "Kept me up all night.");
        row.findViewById(R.id.likeCheckBox).performClick();
        // The count changes on screen straight after the click: the one like the review already
        // had plus this one gives 2 Likes.
        assertEquals("2 Likes", ((TextView) row.findViewById(R.id.likeText)).getText().toString());
        // The array is fetched once and then watched, so both waits depend on the server changing
        // this array rather than replacing it.
        JsonArray likes = rating(1).getAsJsonArray("likes");
        Backend.waitFor(() -> likes.contains(new JsonPrimitive(1)));
        row.findViewById(R.id.likeCheckBox).performClick();
        Backend.waitFor(() -> !likes.contains(new JsonPrimitive(1)));
        // Taking the like back leaves only the one like the review had before.
        assertEquals(1, likes.size());
    }

    @Test
    public void theAuthorRepliesToAReviewAndDeletesAReply() {
        ReviewListActivity activity = reviews(3, "token-chloe");
        // For the author, the hideReply view opens the reply dialog, which exists only after the
        // looper idles.
        row(activity, "Kept me up all night.").findViewById(R.id.hideReply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A first post with the text still empty is refused with a toast.
        dialog.findViewById(R.id.postButton).performClick();
        assertEquals("Write something to reply", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.postContent)).setText("Glad you stayed up!");
        dialog.findViewById(R.id.postButton).performClick();
        // Review 1 starts with no replies, so a single reply shows the post reached the server.
        Backend.waitFor(() -> rating(1).getAsJsonArray("replies").size() == 1);
        assertEquals("Glad you stayed up!", rating(1).getAsJsonArray("replies").get(0).getAsJsonObject().get("reply").getAsString());
        Backend.waitFor(() -> Backend.texts(activity).contains("Glad you stayed up!"));

        // Review 2 starts with an author reply; deleting it empties its replies array and a toast
        // confirms.
        row(activity, "The ending is perfect.").findViewById(R.id.deleteAuthorReply).performClick();
        Backend.waitFor(() -> rating(2).getAsJsonArray("replies").size() == 0);
        Backend.waitFor(() -> "Reply deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAuthorReportsAReviewAsSpamOnce() {
        ReviewListActivity activity = reviews(3, "token-chloe");
        report(activity);
        // Submitting with no reason ticked is refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        assertEquals("Select any one option", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.spamCheckBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        // Fetched once and then watched, as with the likes array above.
        JsonArray reports = rating(1).getAsJsonArray("reports");
        Backend.waitFor(() -> reports.size() == 1);
        assertEquals("spam", reports.get(0).getAsJsonObject().get("report").getAsString());

        // A second report by the same user is refused even with another reason, so the array keeps
        // its single entry.
        report(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.inappropriateCheckBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        Backend.waitFor(() -> "You have already reported this review".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, reports.size());
    }

    @Test
    public void onlyTheBooksAuthorGetsTheReviewMenuAndReply() {
        ReviewListActivity activity = reviews(1, "token-asha");
        View row = row(activity, "Kept me up all night.");
        // For a reader both controls are GONE, taking no space in the row, not merely invisible.
        assertEquals(View.GONE, row.findViewById(R.id.menuIcon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.hideReply).getVisibility());
    }

    @Test
    public void turningTheScreenWhileTheReplyDialogIsOpenClosesTheDialogAndKeepsTheReviews() {
        ActivityController<ReviewListActivity> controller = reviewsController(3, "token-chloe");
        row(controller.get(), "Kept me up all night.").findViewById(R.id.hideReply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply dialog is a fragment, found by its TAG in the activity's fragment manager.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(ReviewReplyDialog.TAG));

        ReviewListActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(turned.isFinishing());
        // After recreation the activity stays open, the dialog is not restored and the review list
        // loads again.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(ReviewReplyDialog.TAG));
        Backend.waitFor(() -> row(turned, "Kept me up all night.") != null);
    }

    @Test
    public void turningTheScreenWhileTheReportDialogIsOpenClosesTheDialogAndKeepsTheReviews() {
        ActivityController<ReviewListActivity> controller = reviewsController(3, "token-chloe");
        report(controller.get());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(ReportDialogFragment.TAG));

        ReviewListActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(turned.isFinishing());
        // As with the reply dialog, the report dialog is not restored after the rebuild.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(ReportDialogFragment.TAG));
        Backend.waitFor(() -> row(turned, "Kept me up all night.") != null);
    }

    private static void report(ReviewListActivity activity) {
        // Waits for the row so its menu icon exists before it is clicked.
        Backend.waitFor(() -> row(activity, "Kept me up all night.") != null);
        row(activity, "Kept me up all night.").findViewById(R.id.menuIcon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu is not really shown here, so its click listener is called directly with
        // the reviewSpam item, which opens the report dialog; idling lets that dialog's fragment
        // transaction run.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.reviewSpam));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
