/*
 * Room's implementation of BookDetailsDatabase. It builds the SQLite open helper whose callbacks
 * create, drop and check the book_Details_Model table, watches that table for change
 * notifications, and lazily creates one DAO instance. On a fresh file the open callback creates
 * the tables. After a migration it first checks that the table has the expected columns, and then
 * onOpen stores the database and starts invalidation tracking. clearAllTables empties the table
 * inside a transaction and then compacts the file.
 */
package com.brilania.roomobjects;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDetailsDatabase_Impl extends BookDetailsDatabase {
  // volatile so that the double-checked locking in bookDetailsDao publishes a fully built DAO to
  // other threads.
  private volatile BookDetailsDao _bookDetailsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 must match the @Database version. Room compares the hash strings with the value
    // stored in room_master_table, to catch a schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_Details_Model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `book_type` INTEGER, `name` TEXT, `created_at` TEXT, `modified_at` TEXT, `read_locator` TEXT, `author` TEXT, `cove_image` TEXT, `last_read` TEXT, `total_words` INTEGER, `words_read` INTEGER, `cove_image_url` TEXT, `readLocation` TEXT, `isSample` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the schema identity hash that later opens check against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"37e31103a2d3922335bbd663e14cc5c2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; createAllTables rewrites the room_master_table row
        // with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `book_Details_Model`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks registered on the database builder, and it is null when
        // none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, so the invalidation tracker and the builder callbacks both
        // see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected schema: 15 columns, none NOT NULL, id at primary-key position 1, and
        // no foreign keys or indices. It then compares this with what TableInfo.read finds on disk
        // after a migration.
        final HashMap<String, TableInfo.Column> _columnsBookDetailsModel = new HashMap<String, TableInfo.Column>(15);
        _columnsBookDetailsModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBookDetailsModel.put("book_id", new TableInfo.Column("book_id", "INTEGER", false, 0));
        _columnsBookDetailsModel.put("book_type", new TableInfo.Column("book_type", "INTEGER", false, 0));
        _columnsBookDetailsModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBookDetailsModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsBookDetailsModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        _columnsBookDetailsModel.put("read_locator", new TableInfo.Column("read_locator", "TEXT", false, 0));
        _columnsBookDetailsModel.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsBookDetailsModel.put("cove_image", new TableInfo.Column("cove_image", "TEXT", false, 0));
        _columnsBookDetailsModel.put("last_read", new TableInfo.Column("last_read", "TEXT", false, 0));
        _columnsBookDetailsModel.put("total_words", new TableInfo.Column("total_words", "INTEGER", false, 0));
        _columnsBookDetailsModel.put("words_read", new TableInfo.Column("words_read", "INTEGER", false, 0));
        _columnsBookDetailsModel.put("cove_image_url", new TableInfo.Column("cove_image_url", "TEXT", false, 0));
        _columnsBookDetailsModel.put("readLocation", new TableInfo.Column("readLocation", "TEXT", false, 0));
        _columnsBookDetailsModel.put("isSample", new TableInfo.Column("isSample", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookDetailsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookDetailsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookDetailsModel = new TableInfo("book_Details_Model", _columnsBookDetailsModel, _foreignKeysBookDetailsModel, _indicesBookDetailsModel);
        final TableInfo _existingBookDetailsModel = TableInfo.read(_db, "book_Details_Model");
        // Any difference in column names, types, nullability or key position fails the open, and
        // the message prints both schemas.
        if (!_infoBookDetailsModel.equals(_existingBookDetailsModel)) {
          throw new IllegalStateException("Migration didn't properly handle book_Details_Model(com.brilania.roomobjects.BookDetailsModel).\n"
                  + " Expected:\n" + _infoBookDetailsModel + "\n"
                  + " Found:\n" + _existingBookDetailsModel);
        }
      }
    }, "37e31103a2d3922335bbd663e14cc5c2", "60fe0c5c526570db396d773491cebcca");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder decides which SQLite helper is used; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is observed, so observers are notified when writes touch book_Details_Model.
    return new InvalidationTracker(this, "book_Details_Model");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and the VACUUM below run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `book_Details_Model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block after endTransaction, so the WAL checkpoint happens even if
      // the delete threw. VACUUM is skipped while an outer transaction is still open, because
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookDetailsDao bookDetailsDao() {
    // Takes a fast path without locking once the DAO exists. The second null check under the lock
    // stops two threads from each creating one.
    if (_bookDetailsDao != null) {
      return _bookDetailsDao;
    } else {
      synchronized(this) {
        if(_bookDetailsDao == null) {
          _bookDetailsDao = new BookDetailsDao_Impl(this);
        }
        return _bookDetailsDao;
      }
    }
  }
}
