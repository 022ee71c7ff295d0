/*
 * Covers the genre picker for an account with no interests. open signs user 2 in, builds
 * SelectGenre, waits for its adapter and lays the list out so rows can be clicked. The first test
 * picks two rows and checks that the back end stores their ids, and that AppInfo holds the session
 * and the has-genre flag. The second checks that Next refuses when nothing is picked, while Skip
 * moves on and saves no genres.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A new account picks its reading interests, which the back end then holds. */
@RunWith(RobolectricTestRunner.class)
public class SelectGenreTest {

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    private SelectGenre open() {
        backend.signIn(2, "token-ben", Collections.emptyList());
        SelectGenre select = Robolectric.buildActivity(SelectGenre.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_selectGenre);
        // The adapter is set once the genre list arrives, so the rows are not there straight after
        // setup.
        Backend.waitFor(() -> list.getAdapter() != null);
        list.measure(1080, 1920);
        // Measuring and laying out attaches the row views; before this, getChildCount would report
        // 0.
        list.layout(0, 0, 1080, 1920);
        return select;
    }

    @Test
    public void chosenGenresAreSavedAndTheHomeShellOpens() {
        SelectGenre select = open();
        RecyclerView list = select.findViewById(R.id.rv_selectGenre);
        assertEquals(4, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.rl_ItemGenre).performClick();
        // Rows 0 and 2 hold genre ids 1 and 3, the two ids asserted below.
        list.getChildAt(2).findViewById(R.id.rl_ItemGenre).performClick();
        select.findViewById(R.id.btn_Next).findViewById(R.id.button).performClick();
        // The home shell starts only after the save reply, so next advances the looper until a
        // start is recorded.
        assertEquals(BottomBarActivity.class.getName(), SignInTest.next(select).getComponent().getClassName());

        JsonArray genres = SignInTest.user(backend, 2).getAsJsonArray("genres");
        assertEquals(2, genres.size());
        assertEquals(true, genres.contains(new com.google.gson.JsonPrimitive(1)) && genres.contains(new com.google.gson.JsonPrimitive(3)));
        // Saving genres also stores a languages list whose first entry is en.
        assertEquals("en", SignInTest.user(backend, 2).getAsJsonArray("languages").get(0).getAsString());
        assertEquals("token-ben", AppInfo.getUserAuth(app));
        assertEquals(true, AppInfo.isHasGenre(app));
    }

    @Test
    public void nextNeedsAGenreAndSkipGoesOnWithoutOne() {
        SelectGenre select = open();
        select.findViewById(R.id.btn_Next).findViewById(R.id.button).performClick();
        assertEquals(app.getString(R.string.select_min_genre), ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any posted start, so the null check below cannot pass just
        // because work was still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(select).getNextStartedActivity());

        select.findViewById(R.id.txt_GenreSkip).performClick();
        assertEquals(BottomBarActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Skipping leaves user 2's genres array empty.
        assertEquals(0, SignInTest.user(backend, 2).getAsJsonArray("genres").size());
    }
}
