/*
 * A single Robolectric test follows a sample from the book page to its end. It seeds an earlier
 * sample log for user 1 and book 1, opens BookInfoSectionsActivity, waits for it to load and taps
 * the sample button. The started intent must name SampleBookReaderActivity and carry the saved
 * last_sample_page, and the book file must be stored. The test then builds the reader from that
 * intent, turns pages until it starts SampleCompleteActivity, and waits for a sample log with an
 * action.
 */
package com.sylevio.skytj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.Reading;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrevan.epub.ReflowableControl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** A sample from the book page, read in the sample reader up to its end, which leads to the sample-complete page. */
@RunWith(RobolectricTestRunner.class)
public class SampleBookReaderActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        RuntimeEnvironment.getApplication().getSharedPreferences("Token", Context.MODE_PRIVATE).edit()
                .putString("mytoken", "token-asha").putInt("UserId", 1).commit();
    }

    /**
     * Depth-first search for the first ReflowableControl at or below view, null when there is
     * none.
     */
    private static ReflowableControl find(View view) {
        if (view instanceof ReflowableControl) return (ReflowableControl) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReflowableControl found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSampleIsReadToItsEnd() throws Exception {
        // The earlier log's last_sample_page "0.1" is what the started reader intent must carry as
        // LastSamplePage; user_id is a number, the other fields are strings.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("user_id", 1);
        earlier.addProperty("book_id", "1");
        earlier.addProperty("read_location", "0.0");
        earlier.addProperty("last_sample_page", "0.1");
        earlier.addProperty("page_number", "3");
        backend.server.data.list("sample_logs").add(earlier);

        Intent page = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class)
                .putExtra("BOOK_ID", 1).putExtra(Constants.BOOK_TYPE, 1);
        BookInfoSectionsActivity bookPage = Robolectric.buildActivity(BookInfoSectionsActivity.class, page).setup().get();
        View skeleton = bookPage.findViewById(R.id.skeletonButton2);
        // The skeleton placeholder turning GONE shows the book page has loaded, so the tap reaches
        // a working sample button.
        Reading.waitFor(() -> skeleton.getVisibility() == View.GONE);
        Reading.tap(bookPage.findViewById(R.id.sampleReading));

        Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        Reading.waitFor(() -> (opened[0] = Reading.nextStarted()) != null);
        assertEquals(SampleBookReaderActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("0.1", opened[0].getStringExtra("LastSamplePage"));
        assertTrue(Reading.stored(1).exists());

        org.robolectric.android.controller.ActivityController<SampleBookReaderActivity> controller =
                Robolectric.buildActivity(SampleBookReaderActivity.class, opened[0]).setup();
        SampleBookReaderActivity reader = controller.get();
        ReflowableControl rv = find(reader.findViewById(R.id.skyepubView));
        Reading.waitFor(() -> rv.getNumberOfChapters() > 0);
        Intent[] next = new Intent[1];
        // Up to 10 page turns; after each, all started intents are drained and one with a
        // component is kept, ending the loop once found; intents without a component are skipped.
        for (int i = 0; i < 10 && next[0] == null; i++) {
            Reading.touch(rv, rv.getWidth() - 4, rv.getHeight() / 2f);
            for (Intent started; (started = shadowOf(reader).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) next[0] = started;
            }
        }
        // The class is named by string rather than by class literal.
        assertEquals("com.brilania.ui.BookInfoSections.SampleCompleteActivity", next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("BOOK_ID", 0));
        // Any sample log with an action shows the reader logged the sample reading.
        Reading.waitFor(() -> {
            for (JsonElement e : backend.server.data.list("sample_logs")) {
                if (e.getAsJsonObject().has("action")) return true;
            }
            return false;
        });
        // With no @After here, the reader is torn down by hand at the end.
        controller.pause().stop().destroy();
    }
}
