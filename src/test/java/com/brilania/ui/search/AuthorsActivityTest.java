/*
 * Opens the author search screen for a term and reaches its rows through
 * RecentlyAddedActivityTest.row, which finds a row by the author name it shows. user() reads user
 * 1's record from the stub server, so the tests can watch the following and blocked arrays in it.
 * One test toggles the follow button of a found author twice. The other grows the results to two
 * pages and opens a second-page author's profile. It then returns a blocked result to check that
 * the list reloads from its first page.
 */
package com.brilania.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.library.RecentlyAddedActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Finding authors by name, then unfollowing and following one, or blocking one from their profile. */
@RunWith(RobolectricTestRunner.class)
public class AuthorsActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The screen as the search tab's authors "view all" opens it. */
    private AuthorsActivity open(String term) {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorsActivity.class);
        intent.putExtra("IMAGE_URL", backend.server.host());
        intent.putExtra("SEARCH_KEY_WORD", term);
        return Robolectric.buildActivity(AuthorsActivity.class, intent).setup().get();
    }

    private com.google.gson.JsonObject user() {
        try {
            // byId declares the stub's Reply exception. It is rethrown as an AssertionError so
            // callers need no throws clause.
            return backend.server.data.byId("users", 1);
        } catch (backend.Reply e) {
            throw new AssertionError(e);
        }
    }

    private static String label(RecyclerView list, String name) {
        // row returns null when no bound row shows the name, so this throws if the author is not
        // on screen.
        return ((TextView) RecentlyAddedActivityTest.row(list, R.id.txt_authorName, name).findViewById(R.id.txt_AuthorFollow)).getText().toString();
    }

    @Test
    public void aFoundAuthorIsUnfollowedAndFollowedAgain() {
        AuthorsActivity activity = open("chloe");
        RecyclerView list = activity.findViewById(R.id.rv_Authors);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin") != null);
        // The array is held across both clicks, so the checks below pass only if the server edits
        // this same array in place.
        JsonArray following = user().getAsJsonArray("following");
        assertEquals("Unfollow", label(list, "Chloe Martin"));
        View button = RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin").findViewById(R.id.rl_AuthorFollow);
        button.performClick();
        Backend.waitFor(() -> "Follow".equals(label(list, "Chloe Martin")));
        // Chloe Martin is user 3, so her id leaves and re-enters user 1's following list with each
        // toggle.
        assertFalse(following.contains(new JsonPrimitive(3)));
        RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin").findViewById(R.id.rl_AuthorFollow).performClick();
        Backend.waitFor(() -> "Unfollow".equals(label(list, "Chloe Martin")));
        assertTrue(following.contains(new JsonPrimitive(3)));
    }

    @Test
    public void blockingAnAuthorFromTheSecondPageReloadsTheListFromTheFirstPage() {
        user().addProperty("account_type", 2); // the signed-in user is an author too, so the search finds her
        JsonArray users = backend.server.data.list("users");
        for (int id = 11; id <= 20; id++) { // ten more authors: thirteen in all, two pages of ten
            // Each copy starts from the third seeded user, so it keeps that user's author fields;
            // only id and name change.
            JsonObject author = users.get(2).getAsJsonObject().deepCopy();
            author.addProperty("id", id);
            author.addProperty("name", "Writer " + id);
            users.add(author);
        }
        AuthorsActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.rv_Authors);
        // The first page shows nine rows: ten results less the signed-in user, who is left out.
        // After the second page, twelve of the thirteen authors are listed.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9 && list.getChildCount() > 0);
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 10_000);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(11);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Writer 20") != null);
        // The tap opens the other profile. Its intent is captured so a result can be delivered
        // against it.
        RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Writer 20").findViewById(R.id.lay_Authors).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(OthersProfile.class.getName(), profile.getComponent().getClassName());
        JsonArray blocked = new JsonArray();
        blocked.add(20);
        // The block is written into the server data before the result arrives, so the reload sees
        // it.
        user().add("blocked", blocked);
        // The result carries BLOCKED_USER_ID 20 back to the screen, which then reloads its list.
        shadowOf(activity).receiveResult(profile, 9, new Intent().putExtra("BLOCKED_USER_ID", 20));

        // Any count above zero and below twelve means the twelve-row list has been replaced by a
        // fresh first page.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() < 12); // the reload is in
        list.scrollToPosition(0);
        assertNotNull(RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin"));
        // Nine again: the reload starts from page one and goes no further.
        assertEquals(9, list.getAdapter().getItemCount());
        assertNull(RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Asha Rao"));
    }
}
