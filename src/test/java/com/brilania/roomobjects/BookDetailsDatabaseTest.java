/*
 * Room test of the book table's DAO on an in-memory database that is rebuilt for each test and
 * closed after it. Main-thread queries are allowed so the DAO calls run inline. Rows are found and
 * updated by their server book id, not by the local key.
 */
package com.brilania.roomobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline book store that book delivery and reading progress rest on, through its generated Room code. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsDatabaseTest {

    private BookDetailsDatabase database;
    private BookDetailsDao dao;

    @Before
    public void open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BookDetailsDatabase.class)
                .allowMainThreadQueries().build();
        dao = database.bookDetailsDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Only book_id and name are set, so the other columns start null, which the read-locator
     * assertion on book 7 relies on.
     */
    private static BookDetailsModel book(int serverId) {
        BookDetailsModel model = new BookDetailsModel();
        model.setBook_id(serverId);
        model.setName("Book " + serverId);
        return model;
    }

    @Test
    public void booksAreFoundAndUpdatedByTheirServerId() {
        dao.insert(book(42));
        dao.insert(book(7));

        assertEquals("Book 42", dao.findByBookId(42).getName());
        // An id that was never inserted gives null, not an exception.
        assertNull(dao.findByBookId(1));

        // Each update takes the server id as its last argument; only row 42 must change.
        dao.updateReadLocation("locator", "2026-12-17", 42);
        dao.updateWordCountWords(120, 900, "2026-12-18", 42);
        BookDetailsModel read = dao.findByBookId(42);
        assertEquals("locator", read.getRead_locator());
        assertEquals(Integer.valueOf(120), read.getWords_read());
        assertEquals(Integer.valueOf(900), read.getTotal_words());
        // The later update's date is the one left in last_read.
        assertEquals("2026-12-18", read.getLast_read());
        assertNull(dao.findByBookId(7).getRead_locator());
        // Both rows come back, including book 7, whose last_read is still null.
        assertEquals(2, dao.findLastReadBook().size());
    }
}
