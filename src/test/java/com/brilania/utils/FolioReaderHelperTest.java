/*
 * Follows a book from BookInfoSectionsActivity to the reader: a free book is downloaded, stored
 * encrypted and given a Room row, and a paid book goes to CheckoutActivity until a purchase
 * exists. Set-up first runs Reading.reset so that the reader, helper and database singletons start
 * with this test's application, then signs in as user 1. Started activities are read from the
 * application context through Reading.nextStarted, and the stored file through Reading.stored.
 */
package com.brilania.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.CheckoutActivity;
import com.google.gson.JsonObject;
import com.sylevio.skytj.BookActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.Arrays;

/** A book from its page onto the device (purchase gate, download, encryption, Room) and into the reader. */
@RunWith(RobolectricTestRunner.class)
public class FolioReaderHelperTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Reading.reset();
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    private BookInfoSectionsActivity bookPage(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoSectionsActivity.class)
                .putExtra("BOOK_ID", bookId).putExtra(Constants.BOOK_TYPE, 1);
        BookInfoSectionsActivity page = Robolectric.buildActivity(BookInfoSectionsActivity.class, intent).setup().get();
        View skeleton = page.findViewById(R.id.skeletonButton2);
        // The book page is treated as loaded once its skeleton button is GONE.
        Backend.waitFor(() -> skeleton.getVisibility() == View.GONE);
        return page;
    }

    private static byte[] read(java.io.File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aFreeBookIsDownloadedEncryptedStoredAndOpened() throws Exception {
        BookInfoSectionsActivity page = bookPage(2);
        // A free book shows no buy button.
        assertEquals(View.GONE, page.findViewById(R.id.buy_button).getVisibility());
        // Reading.tap clicks the inner Button when the view is a group without its own click
        // listener.
        Reading.tap(page.findViewById(R.id.btn_full_readNow));

        // One-element array so the polling lambda can keep the intent it consumed.
        Intent[] reader = new Intent[1];
        Backend.waitFor(() -> (reader[0] = Reading.nextStarted()) != null);
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
        assertEquals(2, reader[0].getIntExtra("BOOKCODE", 0));
        assertEquals("Monsoon Letters", reader[0].getStringExtra("TITLE"));
        byte[] plain = read(new java.io.File(reader[0].getStringExtra("BOOKNAME")));
        // The plain copy handed to the reader must begin with "PK", the ZIP signature an EPUB file
        // has.
        assertEquals("PK", new String(plain, 0, 2));

        byte[] stored = read(Reading.stored(2));
        // The stored copy must not begin with "PK", showing it was encrypted before being kept.
        assertNotEquals("PK", new String(stored, 0, 2));
        // The Room row is written asynchronously, so the test polls the DAO before reading it.
        Backend.waitFor(() -> DatabaseClient.getInstance(page).getAppDatabase().bookDetailsDao().findByBookId(2) != null);
        BookDetailsModel row = DatabaseClient.getInstance(page).getAppDatabase().bookDetailsDao().findByBookId(2);
        assertEquals("Monsoon Letters", row.getName());
        assertEquals(Integer.valueOf(48000), row.getTotal_words());
    }

    @Test
    public void aPaidBookGoesToCheckoutUntilBoughtAndThenDownloads() throws Exception {
        BookInfoSectionsActivity page = bookPage(1);
        Reading.tap(page.findViewById(R.id.buy_button));
        // Checkout is expected to be started right away, with no wait before reading the intent.
        Intent checkout = Reading.nextStarted();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(1, checkout.getIntExtra("BOOK_ID", 0));
        // Nothing is stored for the book before it is bought.
        assertFalse(Reading.stored(1).exists());

        JsonObject purchase = new JsonObject();
        purchase.addProperty("user_id", 1);
        purchase.addProperty("book_id", 1);
        // Adding a library entry for user 1 and book 1 records the purchase on the server.
        backend.server.data.list("library").add(purchase);
        // Reporting a completed payment to the helper singleton's tracker lets delivery continue,
        // after which the reader must start and the encrypted copy exist.
        FolioReaderHelper.getInstance().getFolioReaderHelperPaymentStateTracker().paymentCompleted(true);
        Intent[] reader = new Intent[1];
        Backend.waitFor(() -> (reader[0] = Reading.nextStarted()) != null);
        assertEquals(BookActivity.class.getName(), reader[0].getComponent().getClassName());
        assertTrue(Reading.stored(1).exists());
    }
}
