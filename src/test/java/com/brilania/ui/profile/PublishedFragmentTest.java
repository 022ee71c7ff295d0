/*
 * Hosts the published-books fragment alone in a plain AppCompatActivity, with arguments for the
 * user whose books are listed, and signs that user in. For the writer, user 3, the list fills with
 * four books. A tap on the first cover starts the detail screen with book id 1, and that screen is
 * built from the captured intent to check title, price and publish date. For user 1 only the empty
 * layout appears.
 */
package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A writer's published books on the profile, and one published book's detail. */
@RunWith(RobolectricTestRunner.class)
public class PublishedFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** The Published tab as ProfileFragment opens it for the loaded profile. */
    private AppCompatActivity publishedTab(int userId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // The arguments are all set before the commit, so they are in place when the fragment
        // first runs. userid picks whose books are fetched.
        bundle.putInt("TABINDEX", 3);
        bundle.putInt("userid", userId);
        bundle.putBoolean("profile", true);
        bundle.putString("From", "Profile");
        PublishedFragment fragment = new PublishedFragment();
        fragment.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so its views exist by the time the host
        // is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void myPublishedBooksOpenTheirDetail() {
        backend.signIn(3, "token-chloe", Arrays.asList(1), "en");
        AppCompatActivity host = publishedTab(3);
        RecyclerView list = host.findViewById(R.id.rv_UserPublishedBooks);
        // The list fills only after the server replies. Waiting for at least one item first keeps
        // the exact count from being read as zero.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Without measure and layout the RecyclerView has no child rows, and getChildAt(0) would
        // be null.
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.img_PublishedBook).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishedBookInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("BOOK_ID", 0));
        // The detail screen is built from the exact intent the tap started, so it gets the same
        // extras the list passed.
        PublishedBookInfoActivity screen = Robolectric.buildActivity(PublishedBookInfoActivity.class, detail).setup().get();
        Backend.waitFor(() -> Backend.texts(screen).contains("The Lighthouse Keeper"));
        assertTrue(Backend.texts(screen).contains(screen.getString(R.string.text_rs) + " 199"));
        // Each value is checked as its label string, a space, then the value. For example, the
        // published_on string followed by 01/10/2026.
        assertTrue(Backend.texts(screen).contains(screen.getString(R.string.published_on) + " 01/10/2026"));
    }

    @Test
    public void aReaderWithoutBooksSeesTheEmptyState() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        AppCompatActivity host = publishedTab(1);
        Backend.waitFor(() -> host.findViewById(R.id.lay_NoPublishedBooks).getVisibility() == View.VISIBLE);
    }
}
