/*
 * Builds the alerts screen for different signed-in users and taps views inside its rows to see
 * which screen each alert starts. `open` sets the `activity` field and waits until the list holds
 * the expected number of child rows. `tap` clicks a view in one row, drains the main looper and
 * returns the next started intent from that same activity. The remaining tests cover the
 * empty-inbox overlay and the back button on a screen launched with the notification flag.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.profile.UpdateActivity;
import com.brilania.utils.SocialPostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The alerts inbox, newest first, each row opening its subject. */
@RunWith(RobolectricTestRunner.class)
public class AlertAndMessageActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by `open`, or directly in a test; `tap` reads started intents from it, so `open` must
     * run before `tap`.
     */
    private AlertAndMessageActivity activity;

    private RecyclerView open(int rows) {
        activity = Robolectric.buildActivity(AlertAndMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_alert);
        // Waiting on child count rather than adapter size also means the rows are attached and
        // laid out; `open(0)` returns once an adapter is set and no rows are shown.
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    private Intent tap(RecyclerView list, int row, int view) {
        // `performClick` works even on a view with zero height, so this check keeps a collapsed
        // view that a user could not touch from passing.
        assertTrue(list.getChildAt(row).findViewById(view).getHeight() > 0); // a finger can reach it
        list.getChildAt(row).findViewById(view).performClick();
        // Idling the main looper runs anything the click posted, so the start request is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachAlertOpensThePostOrProfileItIsAbout() {
        backend.signIn(3, "token-chloe", Collections.singletonList(1), "en");
        RecyclerView list = open(3);
        // Row 0 holds the newest alert, a comment on the user's post.
        assertEquals("Asha Rao commented on your post.", ((TextView) list.getChildAt(0).findViewById(R.id.profile_name)).getText().toString());
        Intent comment = tap(list, 0, R.id.user_image_ly);
        assertEquals(SocialPostActivity.class.getName(), comment.getComponent().getClassName());
        // The default of 0 keeps a missing POSTID from passing.
        assertEquals(1, comment.getIntExtra("POSTID", 0));
        assertEquals("Can't wait to read it!", ((TextView) list.getChildAt(0).findViewById(R.id.postText)).getText().toString());
        // The second alert is opened through its comment area rather than its image, and also
        // leads to the post screen.
        Intent like = tap(list, 1, R.id.lay_comment);
        assertEquals(SocialPostActivity.class.getName(), like.getComponent().getClassName());
        Intent follow = tap(list, 2, R.id.user_image_ly);
        assertEquals(OthersProfile.class.getName(), follow.getComponent().getClassName());
        assertEquals(1, follow.getIntExtra("AUTHOR_ID", 0));
    }

    @Test
    public void bookAndUpdateAlertsOpenTheBookAndTheUpdateScreen() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        RecyclerView list = open(2);
        // For user 1, the newest alert opens the update screen and the second opens book 2.
        assertEquals(UpdateActivity.class.getName(), tap(list, 0, R.id.lay_comment).getComponent().getClassName());
        Intent book = tap(list, 1, R.id.user_image_ly);
        assertEquals(BookInfoSectionsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void anEmptyInboxShowsTheEmptyOverlay() {
        backend.signIn(2, "token-ben", Collections.emptyList());
        // The overlay is checked only after the empty list has loaded.
        open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overLay).getVisibility());
    }

    @Test
    public void backFromANotificationReturnsToTheHomeShell() {
        backend.signIn(2, "token-ben", Collections.emptyList());
        // The NOTIFICATION_FLAG extra marks a launch from a notification; in that case, back is
        // expected to start the home shell.
        activity = Robolectric.buildActivity(AlertAndMessageActivity.class,
                new Intent().putExtra("NOTIFICATION_FLAG", "NOTIFICATION_FLAG")).setup().get();
        activity.findViewById(R.id.back_button).performClick();
        // Only the end of the class name is compared.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("BottomBarActivity"));
    }
}
