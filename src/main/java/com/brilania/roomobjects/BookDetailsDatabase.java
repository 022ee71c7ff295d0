/*
 * Room database that holds only the BookDetailsModel table, at schema version 6, and exposes its
 * DAO.
 */
package com.brilania.roomobjects;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {BookDetailsModel.class}, version = 6)
public abstract class BookDetailsDatabase extends RoomDatabase {
    public abstract BookDetailsDao bookDetailsDao();
}
