/*
 * Creates and upgrades the Books.db SQLite schema and hands out a shared writable connection.
 * onCreate builds the tables from DDL scripts in assets, which stringFromAssets reads. It then
 * seeds one default Setting row and six OPDS catalogue rows. onUpgrade adds columns to databases
 * made by schema versions 1 and 2. getInstance keeps one helper per process until clearInstance
 * drops it, and getMyWritableDatabase caches the connection in a static field that close releases.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SkyDatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "SQLiteOpenHelper";

	/**
	 * Holds the helper built by the first getInstance call and keeps that call's Context; contexts
	 * passed later are ignored until clearInstance.
	 */
	private static SkyDatabaseHelper mInstance = null;
	private final Context mContext;

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion;
	 * onUpgrade handles old versions 1 and 2.
	 */
	private static final int DATABASE_VERSION = 3;

	public static final String KEY_ID = "_id";
	public static final String DATABASE_NAME = "Books.db";

	/**
	 * Static, so every helper instance shares one cached connection.
	 */
	private static SQLiteDatabase myWritableDb;
	

	public SkyDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}
	
	public static SkyDatabaseHelper getInstance(Context context) {
		if (mInstance == null )
			mInstance = new SkyDatabaseHelper(context);
		return mInstance;
	}
	
	public static void clearInstance() {
		mInstance = null;
	}
	
	public SQLiteDatabase getMyWritableDatabase() {
		// Opens through getWritableDatabase if the cached connection was never made or has been
		// closed, for example after close().
		if (myWritableDb == null || !myWritableDb.isOpen()) {
			myWritableDb = getWritableDatabase();
		}
		
		return myWritableDb;
	}

	@Override
	public void close() {
		super.close();
		// Drops the cached reference so the next getMyWritableDatabase call opens a fresh
		// connection.
		if (myWritableDb !=null ) { 
			myWritableDb.close();
			myWritableDb = null;
		}
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Each script must hold a single statement, because execSQL runs one statement per call.
		// The Setting and OPDS tables must exist before the inserts below.
		db.execSQL(stringFromAssets("sql/book.ddl"));
		db.execSQL(stringFromAssets("sql/itemRef.ddl"));
		db.execSQL(stringFromAssets("sql/highlight.ddl"));
		db.execSQL(stringFromAssets("sql/bookmark.ddl"));
		db.execSQL(stringFromAssets("sql/paging.ddl"));
		db.execSQL(stringFromAssets("sql/setting.ddl"));

		// Seed row with BookCode 0. Its column list includes the Setting columns that onUpgrade
		// adds to older databases.
		db.execSQL("INSERT INTO Setting"
				+ "(BookCode,FontName,FontSize,LineSpacing,Foreground,Background,Theme,Brightness,TransitionType,LockRotation,MediaOverlay,TTS,AutoStartPlaying,AutoLoadNewChapter,HighlightTextToVoice)"
				+ " VALUES"
        + "(0,'',2,-1,-1,-1,0,1,2,1,1,0,1,1,1)");

		db.execSQL(stringFromAssets("sql/opds.ddl"));
		String opds1 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","FeedBooks TEST","Free ebooks in feedbooks.com","http://www.feedbooks.com/site/free_books.atom");
		String opds2 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","FeedBooks TEST","All  ebooks in feedbooks.com","http://www.feedbooks.com/catalog.atom");
		String opds3 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","Project Gutenberg TEST","The first producer of free ebooks","http://m.gutenberg.org/ebooks/?format=opds");
		String opds4 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","Smashwords TEST","Free Books by Independent Authors","http://www.smashwords.com/atom");
		String opds5 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","ManyBooks TEST","Onlie catalog for Manybooks.net","http://manybooks.net/opds/index.php");
		String opds6 = String.format(Locale.US,"INSERT INTO OPDS(Title,Description,URL) VALUES('%s','%s','%s')","SKY* Reader TEST","SKY* Reader Catalog Collection","http://www.syrevan21.com/opds.atom");
		db.execSQL(opds1);
		db.execSQL(opds2);
		db.execSQL(opds3);
		db.execSQL(opds4);
		db.execSQL(opds5);
		db.execSQL(opds6);
	}
	private String stringFromAssets(String assetName) {
		StringBuilder buf = new StringBuilder();
		String str="";
		InputStream assetStream = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		try {
			assetStream=mContext.getResources().getAssets().open(assetName, Context.MODE_WORLD_READABLE);
			isr = new InputStreamReader(assetStream);
			br = new BufferedReader(isr);
			// Lines are appended without a separator. A statement split over several lines
			// therefore needs whitespace at line ends or starts to keep its tokens apart.
			while ((str = br.readLine())!=null) {
				buf.append(str);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try { 
				if(isr!=null) isr.close();
				if(assetStream!=null) assetStream.close();
				if(br!=null) br.close();
			 } catch (Exception e){
				 e.getMessage();
			 }
		}
		
		return buf.toString();
	}
		
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("EPub", "Database Version : Old Version:" + oldVersion + "  New Version:" + newVersion);
		// Example: upgrading from version 1 runs both blocks, adding the Book and Setting columns;
		// upgrading from version 2 runs only the Setting block.
		if (oldVersion == 1){
			db.execSQL("ALTER TABLE Book ADD COLUMN Spread INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Book ADD COLUMN Orientation INTEGER DEFAULT 0");
		};
		// Version 1 and 2 databases gain the Setting columns that onCreate's seed row fills. The
		// defaults cover rows already present.
		if (oldVersion <= 2) {
			db.execSQL("ALTER TABLE Setting ADD COLUMN MediaOverlay INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE Setting ADD COLUMN TTS          INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Setting ADD COLUMN AutoStartPlaying INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE Setting ADD COLUMN AutoLoadNewChapter INTEGER DEFAULT 1");			
			db.execSQL("ALTER TABLE Setting ADD COLUMN HighlightTextToVoice INTEGER DEFAULT 1");						
		};

		resetAllPreferences(mContext);
	}
	private final void onUpgradeDropTables(SQLiteDatabase db) {
	}
	private final void resetAllPreferences(Context context) {
	}

}
