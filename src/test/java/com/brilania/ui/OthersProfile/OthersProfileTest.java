/*
 * Tests another user's profile screen while user 1 is signed in. open starts OthersProfile with an
 * AUTHOR_ID extra and waits until that user's name from the Backend rule's data shows among the
 * screen's texts. Tests then press follow, share, block, report and counter controls, and poll the
 * users and reports records until the server reflects each action. user finds a record by its id
 * field, and list adds a missing array to it so tests can seed or read follow and block lists
 * before the server has written them. Row lookups and popup-menu clicks come from
 * ConnectFragmentTest.
 */
package com.brilania.ui.OthersProfile;

import static com.brilania.ui.connect.ConnectFragmentTest.clickMenuItem;
import static com.brilania.ui.connect.ConnectFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Another user's profile, follows, blocks, reports and follower lists. */
@RunWith(RobolectricTestRunner.class)
public class OthersProfileTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    private OthersProfile open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersProfile.class).putExtra("AUTHOR_ID", userId);
        OthersProfile profile = Robolectric.buildActivity(OthersProfile.class, intent).setup().get();
        // Waiting for the name means the profile request has finished before any count, label or
        // button is read.
        Backend.waitFor(() -> Backend.texts(profile).contains(user(userId).get("name").getAsString()));
        return profile;
    }

    private JsonObject user(int id) {
        return backend.server.data.find("users", "id", new JsonPrimitive(id));
    }

    private JsonArray list(int id, String name) {
        JsonObject user = user(id);
        // Creating the array on demand gives a live, mutable list even for a user with no such
        // field, and later reads see the same array.
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    @Test
    public void aProfileShowsItsPostsAndIsFollowedAndShared() {
        OthersProfile profile = open(4);
        row(profile, R.id.rv_MyPost, "Monsoon Letters is free this month.");
        TextView followers = profile.findViewById(R.id.txtFollowersCount);
        assertEquals("0", followers.getText().toString());
        profile.findViewById(R.id.cardFollow).performClick();
        Backend.waitFor(() -> list(1, "following").contains(new JsonPrimitive(4)));
        // The follower count changes only after the server confirms, so it is polled from 0 to 1
        // rather than read once.
        Backend.waitFor(() -> followers.getText().toString().equals("1"));

        profile.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT wraps the real text share, and that text must
        // end with the link for user 4.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/social/share/user?id=4"));
    }

    @Test
    public void aUserIsBlockedThenUnblockedAndReported() {
        OthersProfile profile = open(3);
        profile.findViewById(R.id.ivProfileSettings).performClick();
        clickMenuItem(R.id.item_block);
        Backend.waitFor(() -> list(1, "blocked").contains(new JsonPrimitive(3)));
        // Blocking also removes any follow of the blocked user from user 1's record.
        assertFalse(list(1, "following").contains(new JsonPrimitive(3)));
        TextView follow = profile.findViewById(R.id.txtFollow);
        // While blocked, the follow label turns into the unblock string.
        Backend.waitFor(() -> follow.getText().toString().equals(profile.getString(R.string.unblock)));
        assertEquals(9, shadowOf(profile).getResultCode());
        // A block sets result code 9 and puts the blocked user's id in BLOCKED_USER_ID for
        // whatever started the profile.
        assertEquals(3, shadowOf(profile).getResultIntent().getIntExtra("BLOCKED_USER_ID", 0));

        profile.findViewById(R.id.cardFollow).performClick();
        // With the block in place the follow card acts as unblock, and pressing it empties user
        // 1's blocked list.
        Backend.waitFor(() -> list(1, "blocked").size() == 0);

        OthersProfile again = open(4);
        again.findViewById(R.id.ivProfileSettings).performClick();
        clickMenuItem(R.id.item_report);
        // The report form is a dialog outside the activity's view tree, so it is fetched through
        // ShadowDialog.
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.lay_spam).performClick();
        ((EditText) report.findViewById(R.id.et_desc)).setText("Posts adverts");
        report.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> backend.server.data.list("reports").size() == 1);
        JsonObject saved = backend.server.data.list("reports").get(0).getAsJsonObject();
        assertEquals(4, saved.get("user_id").getAsInt());
        // The saved report ties the typed message to reported user 4.
        assertEquals("Posts adverts", saved.get("message").getAsString());
    }

    @Test
    public void aUserWhoBlockedYouShowsNeitherPostsNorFollow() {
        // User 3 blocking user 1, seeded before opening, makes the profile read Blocked and hides
        // its library tabs.
        list(3, "blocked").add(1);
        OthersProfile profile = open(3);
        Backend.waitFor(() -> ((TextView) profile.findViewById(R.id.txtFollow)).getText().toString().equals("Blocked"));
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.mylibSelectorTabs).getVisibility());
    }

    @Test
    public void followersAndFollowingListsOpenFromTheCountersAndFollowBack() {
        OthersProfile profile = open(3);
        profile.findViewById(R.id.layFollowers).performClick();
        Intent followersIntent = shadowOf(profile).getNextStartedActivity();
        OthersFollowersActivity followers = Robolectric.buildActivity(OthersFollowersActivity.class, followersIntent).setup().get();
        android.view.View dev = row(followers, R.id.rv_follower, "Dev Sharma");
        dev.findViewById(R.id.rl_unFollowingUser).performClick();
        // User 4 is one of user 3's followers; following back from that row adds 4 to user 1's
        // following array.
        Backend.waitFor(() -> list(1, "following").contains(new JsonPrimitive(4)));

        OthersProfile devProfile = open(4);
        devProfile.findViewById(R.id.layFollowing).performClick();
        // The counter click only records an intent; building from it gives the list screen the
        // extras the profile set.
        OthersFollowingActivity following = Robolectric.buildActivity(OthersFollowingActivity.class, shadowOf(devProfile).getNextStartedActivity()).setup().get();
        row(following, R.id.rv_following, "Chloe Martin");
    }
}
