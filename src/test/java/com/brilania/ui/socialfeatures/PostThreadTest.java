/*
 * Covers the social thread screens: AllCommentsList for liking, replying to, writing, deleting and
 * reporting comments; AllLikeUserList for the users who liked a post; and SocialPostActivity for a
 * single post, its sharing and a deleted post. Screens are opened through start, which records
 * each controller so that close can destroy them after the test. The row, post and clickMenuItem
 * helpers from ConnectFragmentTest find a list row by its text, read a post's server record and
 * pick a popup menu item. Each action is checked by polling the server's records with
 * Backend.waitFor.
 */
package com.brilania.ui.socialfeatures;

import static com.brilania.ui.connect.ConnectFragmentTest.clickMenuItem;
import static com.brilania.ui.connect.ConnectFragmentTest.post;
import static com.brilania.ui.connect.ConnectFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.DialogFragments.ReportDialogFragment;
import com.brilania.utils.SocialPostActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A post's comments and replies, who liked it, a single post, reporting a comment. */
@RunWith(RobolectricTestRunner.class)
public class PostThreadTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    /**
     * JUnit builds a new test instance for each test, so this list only ever holds the current
     * test's controllers.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, so a later theme change cannot recreate them in another test. */
    @After
    public void close() {
        // Drives each screen through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /**
     * Builds and sets up the activity from the given intent and records its controller for close.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Reads the live comments array of the post's server record, so repeated calls see comments
     * added or removed since.
     */
    private JsonArray comments(int post) {
        return post(backend, post).getAsJsonArray("comments");
    }

    private AllCommentsList openComments(int post) {
        // Opens the comment list for the given post, with the signed-in user's id 1 as the userid
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentsList.class).putExtra("POSTID", post).putExtra("userid", 1);
        return start(AllCommentsList.class, intent);
    }

    /** Types and sends a comment once the loading cover, which takes the screen's taps, is gone. */
    private void send(AllCommentsList activity, String text) {
        // Polls until the cover leaves VISIBLE; GONE and INVISIBLE both count.
        Backend.waitFor(() -> activity.findViewById(R.id.loaderLay).getVisibility() != View.VISIBLE);
        ((EditText) activity.findViewById(R.id.comment_et)).setText(text);
        activity.findViewById(R.id.comment_submit_icon).performClick();
    }

    @Test
    public void commentsAreLikedUnlikedRepliedToWrittenAndDeleted() {
        AllCommentsList activity = openComments(4);
        // The test keeps this server object and polls its likes and replies arrays, so it relies
        // on the server changing that same record in place.
        JsonObject devs = comments(4).get(0).getAsJsonObject();
        row(activity, R.id.rv_list, "Loved the ending.").findViewById(R.id.likeCheckBox).performClick();
        // User id 1 in the likes array marks the signed-in user's like.
        Backend.waitFor(() -> devs.getAsJsonArray("likes").contains(new JsonPrimitive(1)));

        // the row is bound again, as scrolling it out of sight and back does; the liked box stays
        // checked, and the next tap unlikes
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after the rebind instead of reusing the earlier view.
        CheckBox like = row(activity, R.id.rv_list, "Loved the ending.").findViewById(R.id.likeCheckBox);
        assertTrue(like.isChecked());
        like.performClick();
        Backend.waitFor(() -> !devs.getAsJsonArray("likes").contains(new JsonPrimitive(1)));

        // Tapping reply first makes the next send a reply: the comment goes from one reply to two,
        // with the new text at index 1.
        row(activity, R.id.rv_list, "Loved the ending.").findViewById(R.id.replyText).performClick();
        send(activity, "Agreed!");
        Backend.waitFor(() -> devs.getAsJsonArray("replies").size() == 2);
        assertEquals("Agreed!", devs.getAsJsonArray("replies").get(1).getAsJsonObject().get("text").getAsString());

        // After the reply, a plain send adds a new top-level comment, taking post 4 from one
        // comment to two.
        send(activity, "Great story");
        Backend.waitFor(() -> comments(4).size() == 2);
        row(activity, R.id.rv_list, "Great story").findViewById(R.id.icon_menu).performClick();
        clickMenuItem(R.id.comment_delete);
        // Deleting the new comment through its menu brings the count back to one.
        Backend.waitFor(() -> comments(4).size() == 1);
    }

    @Test
    public void anEmojiIsAddedToACommentAndABlankCommentIsRefused() {
        AllCommentsList activity = openComments(1);
        row(activity, R.id.rv_list, "Can't wait to read it!");
        // A blank comment must only raise the please-write toast; idling lets the toast be posted,
        // and the count stays at the one existing comment.
        send(activity, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_write_some_comment), ShadowToast.getTextOfLatestToast());
        assertEquals(1, comments(1).size());

        ((EditText) activity.findViewById(R.id.comment_et)).setText("Bravo");
        RecyclerView emojis = activity.findViewById(R.id.emojiList);
        // The emoji list gets exact 1080 by 200 measure specs and a layout, because a RecyclerView
        // creates no child views until it is laid out.
        emojis.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        emojis.layout(0, 0, 1080, 200);
        emojis.getChildAt(0).findViewById(R.id.emoji).performClick();
        String text = ((EditText) activity.findViewById(R.id.comment_et)).getText().toString();
        // The tapped emoji is appended, so the field must be longer than "Bravo" and still start
        // with it.
        assertTrue(text.length() > "Bravo".length() && text.startsWith("Bravo"));
        activity.findViewById(R.id.comment_submit_icon).performClick();
        Backend.waitFor(() -> comments(1).size() == 2);
        // The stored comment text must equal the field's text, emoji included.
        assertEquals(text, comments(1).get(1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aCommentIsReportedWithAReason() {
        AllCommentsList activity = openComments(4);
        row(activity, R.id.rv_list, "Loved the ending.").findViewById(R.id.icon_menu).performClick();
        clickMenuItem(R.id.comment_report);
        shadowOf(Looper.getMainLooper()).idle();
        // The report dialog is found by ReportDialogFragment.TAG, and its views are searched in
        // the dialog window's decor view.
        DialogFragment report = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ReportDialogFragment.TAG);
        View dialog = report.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.spamCheckBox).performClick();
        dialog.findViewById(R.id.submitButton).performClick();
        Backend.waitFor(() -> backend.server.data.list("comment_reports").size() == 1);
        // The single report must name comment id 2, the id the server data gives to "Loved the
        // ending.".
        assertEquals(2, backend.server.data.list("comment_reports").get(0).getAsJsonObject().get("comment_id").getAsInt());
    }

    @Test
    public void whoLikedAPostIsListedAndUnfollowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllLikeUserList.class).putExtra("POSTID", 4);
        AllLikeUserList activity = start(AllLikeUserList.class, intent);
        View chloe = row(activity, R.id.rv_list, "Chloe Martin");
        chloe.findViewById(R.id.rl_userFollow).performClick();
        // User 1's following array is read live from the server so the poll below sees it change.
        JsonArray following = backend.server.data.find("users", "id", new JsonPrimitive(1)).getAsJsonArray("following");
        // Tapping the follow control on Chloe's row must remove user 3 from user 1's following
        // list.
        Backend.waitFor(() -> !following.contains(new JsonPrimitive(3)));
    }

    @Test
    public void aSinglePostOpensFromAnAlertAndTakesALikeAndAComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialPostActivity.class).putExtra("POSTID", 2);
        SocialPostActivity activity = start(SocialPostActivity.class, intent);
        Backend.waitFor(() -> Backend.texts(activity).contains("Monsoon Letters is free this month."));
        // Tapping the like-count area likes the post; the server's likes array of post 2 must then
        // contain user 1.
        activity.findViewById(R.id.rl_like_countDetails).performClick();
        Backend.waitFor(() -> post(backend, 2).getAsJsonArray("likes").contains(new JsonPrimitive(1)));
        ((EditText) activity.findViewById(R.id.comment_et)).setText("Downloading it now");
        activity.findViewById(R.id.comment_submit).performClick();
        Backend.waitFor(() -> comments(2).size() == 1);
    }

    @Test
    public void aSinglePostIsSharedWithItsCover() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialPostActivity.class).putExtra("POSTID", 2);
        SocialPostActivity activity = start(SocialPostActivity.class, intent);
        // Sharing is tried only after the cover has loaded as a bitmap.
        Backend.waitFor(() -> activity.cover_image.getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.rl_share_count_details).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, whose EXTRA_STREAM must be a
        // content Uri for the cover.
        Uri cover = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", cover.getScheme());
    }

    @Test
    public void aDeletedPostShowsTheServersNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialPostActivity.class).putExtra("POSTID", 99);
        SocialPostActivity activity = start(SocialPostActivity.class, intent);
        // Post 99 brings up the deleted-post panel, whose message must match the text checked
        // below.
        Backend.waitFor(() -> activity.findViewById(R.id.lay_PostDeleted).getVisibility() == View.VISIBLE);
        assertEquals("This post has been deleted", ((TextView) activity.findViewById(R.id.txt_PostDeleted_message)).getText().toString());
    }
}
