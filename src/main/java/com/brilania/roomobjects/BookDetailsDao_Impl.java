/*
 * Maps BookDetailsModel objects to and from rows of the book_Details_Model SQLite table through
 * Room, as the implementation of BookDetailsDao. The constructor builds one adapter or shared
 * statement per write operation, and each holds its own SQL text. The write methods bind values
 * into those objects and run them inside a transaction on the single RoomDatabase held in __db.
 * The read methods bind a pooled RoomSQLiteQuery, walk the returned Cursor, and copy each column
 * into a new BookDetailsModel. Every write method marks its transaction successful only after its
 * statement finishes without throwing, so a failed write leaves nothing behind.
 */
package com.brilania.roomobjects;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are raw types, so calling insert or handle on them with a
 * BookDetailsModel raises the unchecked warnings silenced here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDetailsDao_Impl implements BookDetailsDao {
  // Database handle shared by every adapter, statement and query in this class; every transaction
  // begins and ends on it.
  private final RoomDatabase __db;

  // Binds all fifteen columns of a model into one INSERT; insert is its only caller.
  private final EntityInsertionAdapter __insertionAdapterOfBookDetailsModel;

  // Matches a row by the id column alone; the other fields of the model passed in play no part in
  // the delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookDetailsModel;

  // Overwrites all fifteen columns of the row whose id equals the model's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBookDetailsModel;

  // Each shared statement keeps one fixed SQL string. A method acquires it before binding and
  // releases it afterwards, so later calls can reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  // Matches rows by book_id rather than id, so it changes every row that carries that book id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadLocation;

  // Writes three columns in one statement, so the read count, the total and last_read change
  // together or not at all.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWordCountWords;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsSample;

  // Each object built here keeps __db and supplies its SQL through createQuery. The DAO methods
  // below are their only users, since every field is private.
  public BookDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookDetailsModel = new EntityInsertionAdapter<BookDetailsModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate key, fail the statement with an
        // exception. insert then skips setTransactionSuccessful, and the transaction rolls back.
        // The column order here fixes parameter positions 1 to 15, which bind must follow exactly.
        return "INSERT OR ABORT INTO `book_Details_Model`(`id`,`book_id`,`book_type`,`name`,`created_at`,`modified_at`,`read_locator`,`author`,`cove_image`,`last_read`,`total_words`,`words_read`,`cove_image_url`,`readLocation`,`isSample`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookDetailsModel value) {
        // Each boxed field is checked for null first because bindLong needs an unboxed number and
        // bindString does not accept null. A null field is stored as SQL NULL, not as zero or an
        // empty string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Unboxing the Integer widens it to the long that bindLong takes; for example, id 42
          // binds as 42L.
          stmt.bindLong(1, value.getId());
        }
        if (value.getBook_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBook_id());
        }
        if (value.getBook_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBook_type());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
        if (value.getModified_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModified_at());
        }
        if (value.getRead_locator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRead_locator());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthor());
        }
        if (value.getCove_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCove_image());
        }
        if (value.getLast_read() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast_read());
        }
        if (value.getTotal_words() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTotal_words());
        }
        if (value.getWords_read() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWords_read());
        }
        if (value.getCove_image_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCove_image_url());
        }
        if (value.getReadLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReadLocation());
        }

        // The Boolean sample flag is stored as an integer, with true as 1, false as 0 and null as
        // SQL NULL. This keeps all three states in one column.
        final Integer _tmp;
        if (value.getSample() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSample() ? 1 : 0;
        }
    if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }

      }
    };
    this.__deletionAdapterOfBookDetailsModel = new EntityDeletionOrUpdateAdapter<BookDetailsModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose id is null binds NULL here. In SQL, id = NULL matches no row, so nothing
        // is deleted and no error is raised.
        return "DELETE FROM `book_Details_Model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookDetailsModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfBookDetailsModel = new EntityDeletionOrUpdateAdapter<BookDetailsModel>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 15 set every column, including id itself, and parameter 16 selects the
        // row. bind fills both from the same getId, so this path never changes an id. A model
        // whose id matches no row updates nothing.
        return "UPDATE OR ABORT `book_Details_Model` SET `id` = ?,`book_id` = ?,`book_type` = ?,`name` = ?,`created_at` = ?,`modified_at` = ?,`read_locator` = ?,`author` = ?,`cove_image` = ?,`last_read` = ?,`total_words` = ?,`words_read` = ?,`cove_image_url` = ?,`readLocation` = ?,`isSample` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookDetailsModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBook_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBook_id());
        }
        if (value.getBook_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBook_type());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
        if (value.getModified_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModified_at());
        }
        if (value.getRead_locator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRead_locator());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthor());
        }
        if (value.getCove_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCove_image());
        }
        if (value.getLast_read() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast_read());
        }
        if (value.getTotal_words() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTotal_words());
        }
        if (value.getWords_read() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWords_read());
        }
        if (value.getCove_image_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCove_image_url());
        }
        if (value.getReadLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReadLocation());
        }

        // Uses the same 1, 0 or NULL encoding as the insert binding, so values written by either
        // path read back the same way.
        final Integer _tmp;
        if (value.getSample() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSample() ? 1 : 0;
        }
    if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }

        // Position 16 is the placeholder in WHERE id = ?, which comes after the fifteen SET
        // values.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM book_Details_Model";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the two named columns change; words_read, total_words and the other columns keep
        // their values.
        final String _query = "UPDATE book_Details_Model SET read_locator=?, last_read = ? WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWordCountWords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is words_read, total_words, last_read, then book_id, and
        // updateWordCountWords binds positions 1 to 4 in exactly that order.
        final String _query = "UPDATE book_Details_Model SET words_read=? ,total_words=?,last_read=?  WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsSample = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateIsSample always binds 1 or 0 here, never NULL, because its flag parameter is a
        // primitive boolean.
        final String _query = "UPDATE book_Details_Model SET isSample=? WHERE book_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(BookDetailsModel user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookDetailsModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookDetailsModel user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookDetailsModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BookDetailsModel user) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBookDetailsModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, in the finally block, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void updateReadLocation(String read_location_locator, String last_open_date, int book_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadLocation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (read_location_locator == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, read_location_locator);
      }
      _argIndex = 2;
      if (last_open_date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, last_open_date);
      }
      _argIndex = 3;
      // book_id is a primitive int, so the WHERE value needs no null check.
      _stmt.bindLong(_argIndex, book_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadLocation.release(_stmt);
    }
  }

  @Override
  public void updateWordCountWords(int words_read, int total_words, String last_read, int book_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWordCountWords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, words_read);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, total_words);
      _argIndex = 3;
      if (last_read == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, last_read);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, book_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWordCountWords.release(_stmt);
    }
  }

  @Override
  public void updateIsSample(boolean is_sample, int book_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsSample.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = is_sample ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, book_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsSample.release(_stmt);
    }
  }

  @Override
  public BookDetailsModel findByBookId(int book_id) {
    final String _sql = "SELECT * FROM book_Details_Model WHERE book_id = ?";
    // Takes a pooled query object sized for one argument. It must be released only after the
    // cursor is closed, and the finally block does both in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // makes getColumnIndexOrThrow throw, and the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("book_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final int _cursorIndexOfReadLocator = _cursor.getColumnIndexOrThrow("read_locator");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfCoveImage = _cursor.getColumnIndexOrThrow("cove_image");
      final int _cursorIndexOfLastRead = _cursor.getColumnIndexOrThrow("last_read");
      final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("total_words");
      final int _cursorIndexOfWordsRead = _cursor.getColumnIndexOrThrow("words_read");
      final int _cursorIndexOfCoveImageUrl = _cursor.getColumnIndexOrThrow("cove_image_url");
      final int _cursorIndexOfReadLocation = _cursor.getColumnIndexOrThrow("readLocation");
      final int _cursorIndexOfIsSample = _cursor.getColumnIndexOrThrow("isSample");
      final BookDetailsModel _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new BookDetailsModel();
        final Integer _tmpId;
        // isNull is checked before getInt because getInt returns 0 for a NULL column, and that
        // would look the same as a stored zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpBook_id;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBook_id = null;
        } else {
          _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
        }
        _result.setBook_id(_tmpBook_id);
        final Integer _tmpBook_type;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBook_type = null;
        } else {
          _tmpBook_type = _cursor.getInt(_cursorIndexOfBookType);
        }
        _result.setBook_type(_tmpBook_type);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final String _tmpModified_at;
        _tmpModified_at = _cursor.getString(_cursorIndexOfModifiedAt);
        _result.setModified_at(_tmpModified_at);
        final String _tmpRead_locator;
        _tmpRead_locator = _cursor.getString(_cursorIndexOfReadLocator);
        _result.setRead_locator(_tmpRead_locator);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpCove_image;
        _tmpCove_image = _cursor.getString(_cursorIndexOfCoveImage);
        _result.setCove_image(_tmpCove_image);
        final String _tmpLast_read;
        _tmpLast_read = _cursor.getString(_cursorIndexOfLastRead);
        _result.setLast_read(_tmpLast_read);
        final Integer _tmpTotal_words;
        if (_cursor.isNull(_cursorIndexOfTotalWords)) {
          _tmpTotal_words = null;
        } else {
          _tmpTotal_words = _cursor.getInt(_cursorIndexOfTotalWords);
        }
        _result.setTotal_words(_tmpTotal_words);
        final Integer _tmpWords_read;
        if (_cursor.isNull(_cursorIndexOfWordsRead)) {
          _tmpWords_read = null;
        } else {
          _tmpWords_read = _cursor.getInt(_cursorIndexOfWordsRead);
        }
        _result.setWords_read(_tmpWords_read);
        final String _tmpCove_image_url;
        _tmpCove_image_url = _cursor.getString(_cursorIndexOfCoveImageUrl);
        _result.setCove_image_url(_tmpCove_image_url);
        final String _tmpReadLocation;
        _tmpReadLocation = _cursor.getString(_cursorIndexOfReadLocation);
        _result.setReadLocation(_tmpReadLocation);
        final Boolean _tmpIsSample;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSample)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSample);
        }
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL stays
        // null.
        _tmpIsSample = _tmp == null ? null : _tmp != 0;
        _result.setSample(_tmpIsSample);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookDetailsModel> getAllBooks() {
    final String _sql = "SELECT * FROM book_Details_Model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("book_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final int _cursorIndexOfReadLocator = _cursor.getColumnIndexOrThrow("read_locator");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfCoveImage = _cursor.getColumnIndexOrThrow("cove_image");
      final int _cursorIndexOfLastRead = _cursor.getColumnIndexOrThrow("last_read");
      final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("total_words");
      final int _cursorIndexOfWordsRead = _cursor.getColumnIndexOrThrow("words_read");
      final int _cursorIndexOfCoveImageUrl = _cursor.getColumnIndexOrThrow("cove_image_url");
      final int _cursorIndexOfReadLocation = _cursor.getColumnIndexOrThrow("readLocation");
      final int _cursorIndexOfIsSample = _cursor.getColumnIndexOrThrow("isSample");
      // The list is presized with the cursor's row count, so adding rows never has to grow it.
      final List<BookDetailsModel> _result = new ArrayList<BookDetailsModel>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final BookDetailsModel _item;
        _item = new BookDetailsModel();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpBook_id;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBook_id = null;
        } else {
          _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
        }
        _item.setBook_id(_tmpBook_id);
        final Integer _tmpBook_type;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBook_type = null;
        } else {
          _tmpBook_type = _cursor.getInt(_cursorIndexOfBookType);
        }
        _item.setBook_type(_tmpBook_type);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpModified_at;
        _tmpModified_at = _cursor.getString(_cursorIndexOfModifiedAt);
        _item.setModified_at(_tmpModified_at);
        final String _tmpRead_locator;
        _tmpRead_locator = _cursor.getString(_cursorIndexOfReadLocator);
        _item.setRead_locator(_tmpRead_locator);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpCove_image;
        _tmpCove_image = _cursor.getString(_cursorIndexOfCoveImage);
        _item.setCove_image(_tmpCove_image);
        final String _tmpLast_read;
        _tmpLast_read = _cursor.getString(_cursorIndexOfLastRead);
        _item.setLast_read(_tmpLast_read);
        final Integer _tmpTotal_words;
        if (_cursor.isNull(_cursorIndexOfTotalWords)) {
          _tmpTotal_words = null;
        } else {
          _tmpTotal_words = _cursor.getInt(_cursorIndexOfTotalWords);
        }
        _item.setTotal_words(_tmpTotal_words);
        final Integer _tmpWords_read;
        if (_cursor.isNull(_cursorIndexOfWordsRead)) {
          _tmpWords_read = null;
        } else {
          _tmpWords_read = _cursor.getInt(_cursorIndexOfWordsRead);
        }
        _item.setWords_read(_tmpWords_read);
        final String _tmpCove_image_url;
        _tmpCove_image_url = _cursor.getString(_cursorIndexOfCoveImageUrl);
        _item.setCove_image_url(_tmpCove_image_url);
        final String _tmpReadLocation;
        _tmpReadLocation = _cursor.getString(_cursorIndexOfReadLocation);
        _item.setReadLocation(_tmpReadLocation);
        final Boolean _tmpIsSample;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSample)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSample);
        }
        _tmpIsSample = _tmp == null ? null : _tmp != 0;
        _item.setSample(_tmpIsSample);
        // Each row gets its own new model; list entries never share an instance.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookDetailsModel getBook() {
    final String _sql = "SELECT * FROM  book_Details_Model ORDER BY rowid DESC LIMIT 1";
    // The size is zero because the query text has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("book_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final int _cursorIndexOfReadLocator = _cursor.getColumnIndexOrThrow("read_locator");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfCoveImage = _cursor.getColumnIndexOrThrow("cove_image");
      final int _cursorIndexOfLastRead = _cursor.getColumnIndexOrThrow("last_read");
      final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("total_words");
      final int _cursorIndexOfWordsRead = _cursor.getColumnIndexOrThrow("words_read");
      final int _cursorIndexOfCoveImageUrl = _cursor.getColumnIndexOrThrow("cove_image_url");
      final int _cursorIndexOfReadLocation = _cursor.getColumnIndexOrThrow("readLocation");
      final int _cursorIndexOfIsSample = _cursor.getColumnIndexOrThrow("isSample");
      final BookDetailsModel _result;
      // LIMIT 1 means at most one row can come back, so a single moveToFirst covers every case.
      if(_cursor.moveToFirst()) {
        _result = new BookDetailsModel();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpBook_id;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBook_id = null;
        } else {
          _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
        }
        _result.setBook_id(_tmpBook_id);
        final Integer _tmpBook_type;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBook_type = null;
        } else {
          _tmpBook_type = _cursor.getInt(_cursorIndexOfBookType);
        }
        _result.setBook_type(_tmpBook_type);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final String _tmpModified_at;
        _tmpModified_at = _cursor.getString(_cursorIndexOfModifiedAt);
        _result.setModified_at(_tmpModified_at);
        final String _tmpRead_locator;
        _tmpRead_locator = _cursor.getString(_cursorIndexOfReadLocator);
        _result.setRead_locator(_tmpRead_locator);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final String _tmpCove_image;
        _tmpCove_image = _cursor.getString(_cursorIndexOfCoveImage);
        _result.setCove_image(_tmpCove_image);
        final String _tmpLast_read;
        _tmpLast_read = _cursor.getString(_cursorIndexOfLastRead);
        _result.setLast_read(_tmpLast_read);
        final Integer _tmpTotal_words;
        if (_cursor.isNull(_cursorIndexOfTotalWords)) {
          _tmpTotal_words = null;
        } else {
          _tmpTotal_words = _cursor.getInt(_cursorIndexOfTotalWords);
        }
        _result.setTotal_words(_tmpTotal_words);
        final Integer _tmpWords_read;
        if (_cursor.isNull(_cursorIndexOfWordsRead)) {
          _tmpWords_read = null;
        } else {
          _tmpWords_read = _cursor.getInt(_cursorIndexOfWordsRead);
        }
        _result.setWords_read(_tmpWords_read);
        final String _tmpCove_image_url;
        _tmpCove_image_url = _cursor.getString(_cursorIndexOfCoveImageUrl);
        _result.setCove_image_url(_tmpCove_image_url);
        final String _tmpReadLocation;
        _tmpReadLocation = _cursor.getString(_cursorIndexOfReadLocation);
        _result.setReadLocation(_tmpReadLocation);
        final Boolean _tmpIsSample;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSample)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSample);
        }
        _tmpIsSample = _tmp == null ? null : _tmp != 0;
        _result.setSample(_tmpIsSample);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookDetailsModel> findLastReadBook() {
    final String _sql = "SELECT * FROM book_Details_Model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("book_id");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("book_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final int _cursorIndexOfReadLocator = _cursor.getColumnIndexOrThrow("read_locator");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfCoveImage = _cursor.getColumnIndexOrThrow("cove_image");
      final int _cursorIndexOfLastRead = _cursor.getColumnIndexOrThrow("last_read");
      final int _cursorIndexOfTotalWords = _cursor.getColumnIndexOrThrow("total_words");
      final int _cursorIndexOfWordsRead = _cursor.getColumnIndexOrThrow("words_read");
      final int _cursorIndexOfCoveImageUrl = _cursor.getColumnIndexOrThrow("cove_image_url");
      final int _cursorIndexOfReadLocation = _cursor.getColumnIndexOrThrow("readLocation");
      final int _cursorIndexOfIsSample = _cursor.getColumnIndexOrThrow("isSample");
      // The list is presized from getCount just as in getAllBooks; an empty table leaves it empty.
      final List<BookDetailsModel> _result = new ArrayList<BookDetailsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookDetailsModel _item;
        _item = new BookDetailsModel();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpBook_id;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBook_id = null;
        } else {
          _tmpBook_id = _cursor.getInt(_cursorIndexOfBookId);
        }
        _item.setBook_id(_tmpBook_id);
        final Integer _tmpBook_type;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBook_type = null;
        } else {
          _tmpBook_type = _cursor.getInt(_cursorIndexOfBookType);
        }
        _item.setBook_type(_tmpBook_type);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpModified_at;
        _tmpModified_at = _cursor.getString(_cursorIndexOfModifiedAt);
        _item.setModified_at(_tmpModified_at);
        final String _tmpRead_locator;
        _tmpRead_locator = _cursor.getString(_cursorIndexOfReadLocator);
        _item.setRead_locator(_tmpRead_locator);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final String _tmpCove_image;
        _tmpCove_image = _cursor.getString(_cursorIndexOfCoveImage);
        _item.setCove_image(_tmpCove_image);
        final String _tmpLast_read;
        _tmpLast_read = _cursor.getString(_cursorIndexOfLastRead);
        _item.setLast_read(_tmpLast_read);
        final Integer _tmpTotal_words;
        if (_cursor.isNull(_cursorIndexOfTotalWords)) {
          _tmpTotal_words = null;
        } else {
          _tmpTotal_words = _cursor.getInt(_cursorIndexOfTotalWords);
        }
        _item.setTotal_words(_tmpTotal_words);
        final Integer _tmpWords_read;
        if (_cursor.isNull(_cursorIndexOfWordsRead)) {
          _tmpWords_read = null;
        } else {
          _tmpWords_read = _cursor.getInt(_cursorIndexOfWordsRead);
        }
        _item.setWords_read(_tmpWords_read);
        final String _tmpCove_image_url;
        _tmpCove_image_url = _cursor.getString(_cursorIndexOfCoveImageUrl);
        _item.setCove_image_url(_tmpCove_image_url);
        final String _tmpReadLocation;
        _tmpReadLocation = _cursor.getString(_cursorIndexOfReadLocation);
        _item.setReadLocation(_tmpReadLocation);
        final Boolean _tmpIsSample;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSample)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSample);
        }
        // NULL stays null, zero becomes false, and any other integer becomes true, matching the
        // other read methods.
        _tmpIsSample = _tmp == null ? null : _tmp != 0;
        _item.setSample(_tmpIsSample);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so a failure while mapping a row still frees both
      // the cursor and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
