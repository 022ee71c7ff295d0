package com.brilania.roomobjects;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the single BookDetailsDatabase. Some callers read it on the main thread, so main-thread
 * queries are allowed; with no migrations written, a schema change rebuilds the database.
 */
public class DatabaseClient {

    private static final String DATABASE_NAME = "BookDetails";
    private static DatabaseClient instance;
    private final BookDetailsDatabase appDatabase;

    private DatabaseClient(Context context) {
        appDatabase = Room.databaseBuilder(context, BookDetailsDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context.getApplicationContext());
        }
        return instance;
    }

    public BookDetailsDatabase getAppDatabase() {
        return appDatabase;
    }
}
