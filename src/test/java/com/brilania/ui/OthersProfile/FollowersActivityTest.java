/*
 * Exercises the followers and following list screens of signed-in user 3, started with the
 * username and userid extras the profile counters pass. open builds a screen and finds its
 * RecyclerView by walking the view tree. It waits until the adapter holds the expected row count
 * and lays the list out so row views exist to click. The tests then press row controls and wait
 * for the Backend rule's users data to change. following reads that data directly, so a test can
 * both seed a follow before opening and observe the server's edits after a click.
 */
package com.brilania.ui.OthersProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** My followers and the people I follow, opened from my profile's counters. */
@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(3, "token-chloe", Arrays.asList(1), "en");
    }

    /** The list screen as ProfileFragment's counters start it, laid out once its rows arrive. */
    private <T extends Activity> RecyclerView open(Class<T> screen, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("username", "Chloe Martin");
        intent.putExtra("userid", 3);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Rows arrive from the back end after setup, so asserting before the count matches would
        // see an empty or partial adapter.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        // Without measure and layout the RecyclerView attaches no child views, and getChildAt(row)
        // would return null in the tests.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null when
     * the tree holds none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonArray following(int userId) {
        // Looks users up by position, so it relies on user id n sitting at index n - 1; for
        // example, id 3 reads element 2 of the users list.
        return backend.server.data.list("users").get(userId - 1).getAsJsonObject().getAsJsonArray("following");
    }

    private static String label(RecyclerView list, int row) {
        // Each row carries its own follow label, which reads Follow or Following for that row's
        // user.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_follow_following)).getText().toString();
    }

    @Test
    public void followBackAndRemoveAFollower() {
        RecyclerView followers = open(FollowersActivity.class, 2);
        assertEquals("Asha Rao", ((TextView) followers.getChildAt(0).findViewById(R.id.profile_name)).getText().toString());
        // Row 0 is user 1, whom user 3 does not follow yet, so the label offers Follow.
        assertEquals("Follow", label(followers, 0));

        followers.getChildAt(0).findViewById(R.id.lay_follow_following).performClick();
        // Following back adds 1 to user 3's following array; the wait polls the server data
        // because the request completes after the click.
        Backend.waitFor(() -> following(3).contains(new JsonPrimitive(1)));

        followers.getChildAt(1).findViewById(R.id.rl_unFollowingUser).performClick();
        // Removing the follower in row 1 drops that row from the adapter and takes 3 out of user
        // 4's following array, the remover's follower rather than the remover's own list.
        Backend.waitFor(() -> followers.getAdapter().getItemCount() == 1);
        assertFalse(following(4).contains(new JsonPrimitive(3)));
    }

    @Test
    public void unfollowFromMyFollowingList() {
        // Seeding the follow before opening makes user 4 the single row of the following list.
        following(3).add(4);
        RecyclerView followings = open(FollowingActivity.class, 1);
        assertEquals("Dev Sharma", ((TextView) followings.getChildAt(0).findViewById(R.id.profile_name)).getText().toString());
        assertEquals("Following", ((TextView) followings.getChildAt(0).findViewById(R.id.txt_unFollow)).getText().toString());
        followings.getChildAt(0).findViewById(R.id.rl_unFollowUser).performClick();
        Backend.waitFor(() -> !following(3).contains(new JsonPrimitive(4)));
        // Unfollowing 4 leaves the separate record of user 1 following user 3 in place.
        assertTrue(following(1).contains(new JsonPrimitive(3)));
    }
}
