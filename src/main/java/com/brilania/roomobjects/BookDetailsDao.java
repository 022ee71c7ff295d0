/*
 * Room data-access interface for the book_Details_Model table. It inserts, updates and deletes
 * whole BookDetailsModel rows, reads all rows, the latest-read rows or one row by primary key, and
 * overwrites chosen columns of a row picked by its id. Room generates the implementation that
 * BookDetailsDatabase hands out.
 */
package com.brilania.roomobjects;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BookDetailsDao {

    @Insert
    void insert(BookDetailsModel dataModel);

    @Update
    void update(BookDetailsModel bookDetailsModel);

    @Query("DELETE FROM book_Details_Model")
    public void deleteAllData();

    @Query("SELECT * FROM BOOK_DETAILS_MODEL")
    List<BookDetailsModel> getAllBooks();

    /**
     * last_read is a TEXT column, so rows are sorted by string comparison, and at most 4 rows come
     * back.
     */
    @Query("SELECT * FROM BOOK_DETAILS_MODEL ORDER BY last_read DESC LIMIT 4")
    List<BookDetailsModel> findLastReadBook();

    /**
     * There is no ORDER BY, so SQLite decides which single row comes back.
     */
    @Query("SELECT * FROM BOOK_DETAILS_MODEL LIMIT 1")
    BookDetailsModel getBook();

    @Query("SELECT * from book_Details_Model WHERE id = :bookId")
    BookDetailsModel findByBookId(int bookId);

    @Query("UPDATE book_Details_Model SET read_locator = :readLocation, readLocation = :readLocator WHERE id IS :id")
    void updateReadLocation(String readLocation, String readLocator, int id);

    @Query("UPDATE book_Details_Model SET total_words = :totalWords, words_read = :wordRead, last_read = :lastRead WHERE id IS :id")
    void updateWordCountWords(int totalWords, int wordRead, String lastRead, int id);

    @Query("UPDATE book_Details_Model SET isSample = :isSample WHERE id IS :id")
    void updateIsSample(boolean isSample, int id);

    @Delete
    void delete(BookDetailsModel bookDetailsModel);

}
