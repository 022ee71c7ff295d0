/*
 * Opens the interest picker with the SETTINGS extra for user 1, who is signed in with genres 1 and
 * 2, and waits for its four genre rows. `tapGenre` clicks the row whose label matches, toggling
 * that genre in the screen's `keyword_hashMap`. The continue button then saves the choice and
 * starts the home shell, or refuses with a toast when nothing is chosen.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Edit the reading interests from Settings. */
@RunWith(RobolectricTestRunner.class)
public class InterestGenreTest {

    @Rule
    public Backend backend = new Backend();

    private InterestGenre screen;
    private RecyclerView list;

    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        screen = Robolectric.buildActivity(InterestGenre.class, new Intent().putExtra("SETTINGS", true)).setup().get();
        list = screen.findViewById(R.id.rv_selectGenre);
        // Both an adapter and four laid-out rows are needed before `tapGenre` can find rows by
        // label.
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
    }

    /**
     * Clicks every row with exactly that label; a name with no row clicks nothing.
     */
    private void tapGenre(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_GenreName)).getText().toString().equals(name)) {
                list.getChildAt(i).findViewById(R.id.rl_ItemGenre).performClick();
            }
        }
    }

    @Test
    public void theSavedInterestsAreShownChangedAndSaved() {
        // The two genres from `signIn` start out selected.
        assertEquals(2, screen.keyword_hashMap.size());
        // Starting from ids 1 and 2, one tap drops Romance and one adds Science, which gives the
        // saved array [1,3] checked below.
        tapGenre("Romance");
        tapGenre("Science");
        screen.findViewById(R.id.continue_button).findViewById(R.id.button).performClick();
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(BottomBarActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonArray genres = backend.server.data.list("users").get(0).getAsJsonObject().getAsJsonArray("genres");
        assertEquals("[1,3]", genres.toString());
    }

    @Test
    public void savingWithNothingChosenIsRefused() {
        // Both saved genres are tapped off, leaving none chosen.
        tapGenre("Mystery");
        tapGenre("Romance");
        screen.findViewById(R.id.continue_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast());
        // No screen is started after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
