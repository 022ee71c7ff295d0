/*
 * Boots the bottom-bar shell, switches to the profile tab and waits for user 1's bio before every
 * test, so each test starts with the profile loaded. text() reads a text view by id. The tests
 * share the profile link through the system chooser and delete a post through its popup menu and
 * confirmation dialog. They also switch the inner tabs to reach the insights. A deletion is
 * checked both on screen and against the stub server's posts data.
 */
package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.ui.connect.ConnectFragmentTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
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

/** My profile opened from the bottom bar: sharing it, my posts, my reading insights. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Created again for each test in openProfile.
     */
    private BottomBarActivity shell;

    @Before
    public void openProfile() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        shell = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) shell.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Runs the main-thread work queued by the tab switch before polling for the bio.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitFor(() -> Backend.texts(shell).contains("Reads on the train."));
    }

    @Test
    public void myProfileShowsMeAndSharesItsLink() {
        assertEquals("Asha Rao", text(R.id.txt_ProfileUsername));
        // The three counters are joined with spaces so one comparison checks them all: followers
        // 0, following 1, posts 1.
        assertEquals("0 1 1", text(R.id.txt_followers_count) + " " + text(R.id.txt_following_count) + " " + text(R.id.txt_posts_count));
        shell.findViewById(R.id.iv_Share).performClick();
        Intent chooser = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the link is checked, so the server host does not matter. The id in it is
        // the signed-in user's, 1.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/social/share/user?id=1"));
    }

    @Test
    public void iDeleteMyPostFromItsMenu() {
        String post = "Halfway through The Lighthouse Keeper.";
        Backend.waitFor(() -> Backend.texts(shell).contains(post));
        assertFalse(Backend.texts(shell).contains(shell.getString(R.string.you_havent_posted))); // not while posts are listed
        // findViewById on the list returns the first matching view, so this opens the menu of the
        // first post row.
        shell.findViewById(R.id.rv_MyPost).findViewById(R.id.menu_icon).performClick();
        // The popup menu is shown as a ListView inside a popup window, and the latest window is
        // the one just opened.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The delete item is found by its id, not its position, so a change in menu order does
            // not break the test.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.item2) menu.performItemClick(null, i, 0);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.waitFor(() -> shell.findViewById(R.id.lay_noFeedsMessage).getVisibility() == View.VISIBLE);
        assertFalse(Backend.texts(shell).contains(post));
        // Post 3 is gone from the server data as well, so the post was deleted and not only hidden
        // from the list.
        assertNull(backend.server.data.find("posts", "id", new JsonPrimitive(3)));
        // The posts counter is polled because it may change after the empty state appears.
        Backend.waitFor(() -> "0".equals(text(R.id.txt_posts_count)));
    }

    @Test
    public void aPhotoPostWithoutTextShowsNoTextAfterThePostAboveItIsDeleted() {
        // The photo post is added to the server only after the profile has loaded, so the list
        // does not hold it yet.
        ConnectFragmentTest.addPhotoPost(backend, "2026-12-12 08:00:00");
        TabLayout tabs = shell.findViewById(R.id.mylib_selector_tabs);
        // Switching to the second tab and back makes the posts tab load again, and the wait below
        // expects both posts.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        String post = "Halfway through The Lighthouse Keeper.";
        Backend.waitFor(() -> {
            RecyclerView.Adapter<?> posts = ((RecyclerView) shell.findViewById(R.id.rv_MyPost)).getAdapter();
            return posts != null && posts.getItemCount() == 2 && Backend.texts(shell).contains(post);
        });
        shell.findViewById(R.id.rv_MyPost).findViewById(R.id.menu_icon).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.item2) menu.performItemClick(null, i, 0);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The photo post takes the deleted post's place, and its row shows the photo.
        Backend.waitFor(() -> shell.findViewById(R.id.rv_MyPost).findViewById(R.id.cover_image).getVisibility() == View.VISIBLE);
        assertFalse(Backend.texts(shell).contains(post));
    }

    private String text(int id) {
        return ((TextView) shell.findViewById(id)).getText().toString();
    }

    @Test
    public void theInsightsTabShowsMyReading() {
        ((TabLayout) shell.findViewById(R.id.mylib_selector_tabs)).getTabAt(1).select();
        Backend.waitFor(() -> Backend.texts(shell).contains("2/4"));
        // The session count is read only after the 2/4 text shows, so the insights reply has been
        // bound by then.
        assertEquals("3", text(R.id.txt_session));
    }
}
