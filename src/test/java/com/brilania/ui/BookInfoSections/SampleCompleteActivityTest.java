/*
 * Opens the end-of-sample page for book 1 straight from an intent and checks what it offers: the
 * author's name, more books by that author, suggested books, a follow button, buying and going
 * back. open signs in and builds the activity. It waits until the book title shows and both
 * recycler adapters are attached, since these arrive asynchronously. The second test reuses open
 * for two other users to check when the follow control is hidden.
 */
package com.brilania.ui.BookInfoSections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.CheckoutActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The page the sample reader opens at the end of a sample. */
@RunWith(RobolectricTestRunner.class)
public class SampleCompleteActivityTest {

    @Rule
    public Backend backend = new Backend();

    private SampleCompleteActivity open(int userId, String token) {
        backend.signIn(userId, token, Collections.singletonList(1), "en");
        // as SampleBookReaderActivity starts it, by class name with the book's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleCompleteActivity.class);
        intent.putExtra("BOOK_ID", 1);
        SampleCompleteActivity activity = Robolectric.buildActivity(SampleCompleteActivity.class, intent).setup().get();
        // Waiting for both adapters as well as the title keeps the item count checks from reading
        // a null adapter.
        Backend.waitFor(() -> Backend.texts(activity).contains("The Lighthouse Keeper")
                && ((RecyclerView) activity.findViewById(R.id.moreFromAuthorRecycler)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.suggestedListRecyclerView)).getAdapter() != null);
        return activity;
    }

    @Test
    public void theEndOfASampleOffersTheBookMoreByItsAuthorAndAFollow() {
        SampleCompleteActivity activity = open(2, "token-ben");
        assertTrue(Backend.texts(activity).contains("Chloe Martin"));
        // The starting data gives three more books by the author and two suggested books.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.moreFromAuthorRecycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.suggestedListRecyclerView)).getAdapter().getItemCount());

        // Following user 3, the book's author, turns the button text to Followed and adds 3 to
        // user 2's following array on the server.
        activity.findViewById(R.id.followAuthor).performClick();
        Backend.waitFor(() -> "Followed".equals(((TextView) activity.findViewById(R.id.followAuthor)).getText().toString()));
        assertTrue(backend.server.data.find("users", "id", new JsonPrimitive(2)).getAsJsonArray("following").contains(new JsonPrimitive(3)));

        activity.findViewById(R.id.buyButton).performClick();
        // Checkout must be started for the same book, with BOOK_ID 1 as its extra.
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(1, checkout.getIntExtra("BOOK_ID", 0));

        // Going back finishes the page and sends a sampleBuyPageClosed broadcast, which is looked
        // for among all intents broadcast so far.
        activity.findViewById(R.id.backToDetails).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "sampleBuyPageClosed".equals(i.getAction())));
    }

    @Test
    public void noFollowIsOfferedForAnAuthorFollowedAlreadyOrForOneself() {
        // User 1 already follows the author and user 3 is the author, so neither gets the follow
        // control.
        assertEquals(View.GONE, open(1, "token-asha").findViewById(R.id.followAuthor).getVisibility());
        assertEquals(View.GONE, open(3, "token-chloe").findViewById(R.id.followAuthor).getVisibility());
    }
}
