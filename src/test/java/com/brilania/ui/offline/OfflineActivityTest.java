/*
 * Stores book 2 for offline use, then takes away both the device's active network and the stub
 * server, so the shelf can only show what keepOffline saved. The shelf activity is built and its
 * list is laid out by hand so a row exists to click. The click must start the reader with a path
 * to a file that has content. setUp resets Reading's state before signing in user 1.
 */
package com.brilania.ui.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.utils.Reading;
import com.sylevio.skytj.BookActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** A book kept on the device opens from the offline shelf without the network. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    @Test
    public void aKeptBookOpensOffline() throws Exception {
        // The book is kept first, while the backend still answers. Only afterwards are the network
        // and the server removed.
        Reading.keepOffline(backend, 2, "Monsoon Letters", 1);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadowed ConnectivityManager report that no connection
        // is available.
        shadowOf(network).setActiveNetworkInfo(null);
        backend.server.stop();

        OfflineActivity shelf = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        RecyclerView books = shelf.findViewById(R.id.rv_book);
        // A RecyclerView creates no child rows until it is measured and laid out; without these
        // two calls getChildAt(0) would be null.
        books.measure(0, 0);
        books.layout(0, 0, 1000, 2000);
        assertEquals(1, books.getAdapter().getItemCount());
        books.getChildAt(0).findViewById(R.id.mainLay).performClick();

        Intent[] reader = new Intent[1];
        // Each poll drains every started intent and keeps only the one aimed at BookActivity.
        // Other activities started along the way neither end the wait nor get taken for the
        // reader.
        Reading.waitFor(() -> {
            for (Intent started; (started = Reading.nextStarted()) != null; ) {
                if (BookActivity.class.getName().equals(started.getComponent().getClassName())) reader[0] = started;
            }
            return reader[0] != null;
        });
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
        // BOOKNAME carries a file path. A non-zero length shows the reader gets a file with
        // content, and with the server stopped that file can only be the stored copy.
        assertTrue(new File(reader[0].getStringExtra("BOOKNAME")).length() > 0);
    }
}
