/*
 * Opens the all-ratings screen for one book as user 1 and waits until its loader view is gone, so
 * the ratings reply has been handled. Book 1 lists two reviewers with their texts and hides the
 * no-reviews message. Book 7 shows that message and keeps the list from being visible.
 */
package com.brilania.ui.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** All ratings of a book, as the rating stars of a book card open them. */
@RunWith(RobolectricTestRunner.class)
public class BookRatingActivityTest {

    @Rule
    public Backend backend = new Backend();

    private BookRatingActivity open(int bookId) {
        backend.signIn(1, "token-asha", Collections.singletonList(1), "en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookRatingActivity.class);
        intent.putExtra("BOOK_ID", bookId);
        BookRatingActivity activity = Robolectric.buildActivity(BookRatingActivity.class, intent).setup().get();
        // Waiting on the loader rather than on content lets the same helper serve the empty case,
        // where no review text ever appears.
        Backend.waitFor(() -> activity.findViewById(R.id.loaderLay).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void everyRatingOfTheBookIsListed() {
        BookRatingActivity activity = open(1);
        // containsAll checks names and review texts together and ignores the order they appear in.
        Backend.waitFor(() -> Backend.texts(activity).containsAll(Arrays.asList("Ben Okafor", "Kept me up all night.",
                "Dev Sharma", "The ending is perfect.")));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_noReviews).getVisibility());
    }

    @Test
    public void aBookWithoutRatingsSaysSo() {
        BookRatingActivity activity = open(7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_noReviews).getVisibility());
        // The check only asks for not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(activity.findViewById(R.id.rv_book_rating).getVisibility() != View.VISIBLE);
    }
}
