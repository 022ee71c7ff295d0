package com.brilania.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** C01-C05: the Connect feed, discover, writing and sharing posts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private BottomBarActivity openConnect() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        BottomBarActivity activity = Robolectric.buildActivity(BottomBarActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        return activity;
    }

    /** The row of the list that shows the text, once the list has laid it out. */
    static View row(android.app.Activity activity, int listId, String text) {
        View[] found = new View[1];
        Backend.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (has(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static JsonObject post(Backend backend, int id) {
        return backend.server.data.find("posts", "id", new com.google.gson.JsonPrimitive(id));
    }

    @Test
    public void theFeedShowsFollowedAndOwnPostsAndTakesLikesAndComments() {
        BottomBarActivity activity = openConnect();
        View chloe = row(activity, R.id.rv_post, "The second draft of my next mystery is done.");
        assertTrue(has(activity.findViewById(R.id.rv_post), "Halfway through The Lighthouse Keeper."));
        chloe.findViewById(R.id.rl_like_countDetails).performClick();
        Backend.waitFor(() -> post(backend, 1).getAsJsonArray("likes").size() == 0);
        ((EditText) chloe.findViewById(R.id.comment_et)).setText("See you at the launch");
        chloe.findViewById(R.id.comment_submit).performClick();
        Backend.waitFor(() -> post(backend, 1).getAsJsonArray("comments").size() == 2);
        assertEquals("2", ((TextView) chloe.findViewById(R.id.commentCount)).getText().toString());
    }
}
