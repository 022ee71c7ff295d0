package com.brilania.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.library.RecentlyAddedActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Finding authors by name, then unfollowing and following one. */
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
            return backend.server.data.byId("users", 1);
        } catch (backend.Reply e) {
            throw new AssertionError(e);
        }
    }

    private static String label(RecyclerView list, String name) {
        return ((TextView) RecentlyAddedActivityTest.row(list, R.id.txt_authorName, name).findViewById(R.id.txt_AuthorFollow)).getText().toString();
    }

    @Test
    public void aFoundAuthorIsUnfollowedAndFollowedAgain() {
        AuthorsActivity activity = open("chloe");
        RecyclerView list = activity.findViewById(R.id.rv_Authors);
        Backend.waitFor(() -> RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin") != null);
        JsonArray following = user().getAsJsonArray("following");
        assertEquals("Unfollow", label(list, "Chloe Martin"));
        View button = RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin").findViewById(R.id.rl_AuthorFollow);
        button.performClick();
        Backend.waitFor(() -> "Follow".equals(label(list, "Chloe Martin")));
        assertFalse(following.contains(new JsonPrimitive(3)));
        RecentlyAddedActivityTest.row(list, R.id.txt_authorName, "Chloe Martin").findViewById(R.id.rl_AuthorFollow).performClick();
        Backend.waitFor(() -> "Unfollow".equals(label(list, "Chloe Martin")));
        assertTrue(following.contains(new JsonPrimitive(3)));
    }
}
