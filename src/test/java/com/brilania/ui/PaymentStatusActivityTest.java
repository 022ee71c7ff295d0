/*
 * Walks a purchase from a book page through checkout into the payment confirmation screen, with
 * user 2 signed in. The buy button starts checkout, and CheckoutActivityTest.pay completes the
 * payment. The intent checkout leaves behind then builds the confirmation screen, which must show
 * the paid amount, the author and a follow button. Following the author is checked in the Backend
 * rule's users data, and the author link and open-book button are checked for the screens they
 * start.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.utils.Constants;
import com.brilania.utils.Reading;
import com.google.gson.JsonPrimitive;
import com.sylevio.skytj.BookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The confirmation after buying a book from its page: follow the author, then start reading. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStatusActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void afterPayingTheReaderFollowsTheAuthorAndOpensTheBook() throws Exception {
        Reading.reset();
        backend.signIn(2, "token-ben", Arrays.asList(1, 2), "en");
        Intent book = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class)
                .putExtra("BOOK_ID", 1).putExtra(Constants.BOOK_TYPE, 1);
        BookInfoSectionsActivity page = Robolectric.buildActivity(BookInfoSectionsActivity.class, book).setup().get();
        // The skeleton button is hidden once the book details have loaded, after which the buy
        // button is live.
        Backend.waitFor(() -> page.findViewById(R.id.skeletonButton2).getVisibility() == View.GONE);
        Reading.tap(page.findViewById(R.id.buy_button));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, Reading.nextStarted()).setup().get();
        CheckoutActivityTest.pay(backend, checkout, true);
        // Checkout finishes itself after a successful payment, and only then is its next started
        // intent the confirmation screen.
        Reading.waitFor(checkout::isFinishing);

        PaymentStatusActivity activity = Robolectric.buildActivity(PaymentStatusActivity.class,
                shadowOf(checkout).getNextStartedActivity()).setup().get();
        TextView follow = activity.findViewById(R.id.follow_author);
        // The follow label gets its listener only after the author's follow state arrives; a click
        // before that would reach no listener.
        Reading.waitFor(follow::hasOnClickListeners);
        assertTrue(Backend.texts(activity).containsAll(Arrays.asList("₹ 199 paid", "Chloe Martin", "+Follow")));
        follow.performClick();
        Reading.waitFor(() -> follow.getText().toString().equals("Following"));
        // User 2's following array gains 3, the author id that the profile intent below also
        // carries.
        assertTrue(backend.server.data.find("users", "id", new JsonPrimitive(2)).getAsJsonArray("following").contains(new JsonPrimitive(3)));

        activity.findViewById(R.id.author_name_ps).performClick();
        // The author link starts the profile for a result, so its intent is read from the
        // for-result record, not the plain one.
        Intent profile = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OthersProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("AUTHOR_ID", 0));

        activity.findViewById(R.id.open_book).performClick();
        assertTrue(activity.isFinishing());
        Intent[] reader = new Intent[1];
        // the application's list of started screens also holds the profile opened above
        Reading.waitFor(() -> (reader[0] = Reading.nextStarted()) != null && reader[0].getComponent().getClassName().equals(BookActivity.class.getName()));
        // BOOKCODE carries book id 1, the same id the book page was opened with.
        assertEquals(1, reader[0].getIntExtra("BOOKCODE", 0));
    }
}
