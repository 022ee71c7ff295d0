/*
 * Every public method reaches the one static SkyDatabaseHelper through db() and binds its filters
 * as string arguments built by args(). Highlights and page counts have no key column in these
 * queries, so a row is found again by its range or its layout, and a new one is written as
 * delete-then-insert under the same selection. A bookmark is looked up by a window of chapter
 * positions rather than by equality. Chapter text uses SQLite's replace-on-conflict, and the last
 * position is an update that falls back to an insert. Because the helper is static, terminate()
 * ends the database for every instance at once.
 */
package com.sylevio.skytj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrevan.epub.Highlight;
import com.syrevan.epub.Highlights;
import com.syrevan.epub.ItemRef;
import com.syrevan.epub.PageInformation;
import com.syrevan.epub.PagingInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The reader's local store in Books.db (SkyDatabaseHelper): highlights, bookmarks, page counts per
 * layout, extracted chapter text and the last position of each book. initialize() must have run
 * (SkyReader does it) before an instance is used; terminate() closes the database.
 */
public class DbAdapter {

    /**
     * Set only by initialize() and cleared by terminate(); while it is null, db() throws, so every
     * query fails.
     */
    private static SkyDatabaseHelper helper;

    /**
     * A highlight is identified by its book, chapter and text range.
     */
    private static final String HIGHLIGHT_RANGE =
            "BookCode=? AND ChapterIndex=? AND StartIndex=? AND StartOffset=? AND EndIndex=? AND EndOffset=?";
    /**
     * A page count is valid only for the layout it was counted with.
     */
    private static final String PAGING_LAYOUT =
            "BookCode=? AND ChapterIndex=? AND FontName=? AND FontSize=? AND LineSpacing=? AND Width=? AND Height=? AND IsPortrait=?";

    /**
     * Synchronized and idempotent: a second call keeps the existing helper. Whatever context is
     * passed, only its application context reaches the helper.
     */
    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = SkyDatabaseHelper.getInstance(context.getApplicationContext());
        }
    }

    /**
     * Drops both this reference and the helper's own singleton, so that initialize() can run again
     * after terminate().
     */
    public static synchronized void terminate() {
        if (helper != null) {
            helper.close();
            SkyDatabaseHelper.clearInstance();
            helper = null;
        }
    }

    /**
     * Asks the helper for the writable database on every call. It throws IllegalStateException
     * before initialize() or after terminate().
     */
    private SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("DbAdapter.initialize has not been called");
        return helper.getMyWritableDatabase();
    }

    /**
     * A new SimpleDateFormat is built on each call because the class is not thread-safe. Locale.US
     * keeps the digits ASCII, so the stored texts sort in time order.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Selection arguments are bound as text. String.valueOf turns a double such as 0.25 into
     * "0.25" and a null Integer into "null".
     */
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) result[i] = String.valueOf(values[i]);
        return result;
    }

    // ---- highlights

    /** A highlight is known by its range: inserting one again (the notes fetched on each opening) replaces it. */
    public void insertHighlight(Highlight highlight) {
        // The delete must come first: without it, fetching the same notes again would add a
        // duplicate row for the same range.
        db().delete("Highlight", HIGHLIGHT_RANGE, rangeArgs(highlight));
        ContentValues values = new ContentValues();
        values.put("BookCode", highlight.bookCode);
        values.put("Code", highlight.code);
        values.put("ChapterIndex", highlight.chapterIndex);
        values.put("PageIndex", highlight.pageIndex);
        values.put("StartIndex", highlight.startIndex);
        values.put("StartOffset", highlight.startOffset);
        values.put("EndIndex", highlight.endIndex);
        values.put("EndOffset", highlight.endOffset);
        values.put("Color", highlight.color);
        values.put("Text", highlight.text);
        values.put("Note", highlight.note);
        values.put("IsNote", highlight.isNote ? 1 : 0);
        values.put("Style", highlight.style);
        // A replaced highlight takes the time of its latest insert, not of its first one.
        values.put("CreatedDate", now());
        db().insert("Highlight", null, values);
    }

    public void updateHighlight(Highlight highlight) {
        ContentValues values = new ContentValues();
        values.put("Color", highlight.color);
        values.put("Note", highlight.note);
        values.put("IsNote", highlight.isNote ? 1 : 0);
        values.put("Style", highlight.style);
        // Only the style fields change; the range selects the row and Text stays as stored. If no
        // row has that range, nothing is written.
        db().update("Highlight", values, HIGHLIGHT_RANGE, rangeArgs(highlight));
    }

    public void deleteHighlight(Highlight highlight) {
        db().delete("Highlight", HIGHLIGHT_RANGE, rangeArgs(highlight));
    }

    public void deleteAllHighlights() {
        // No selection is given, so this removes the highlights of every book.
        db().delete("Highlight", null, null);
    }

    public Highlights fetchHighlights(Integer bookCode, int chapterIndex) {
        return queryHighlights("BookCode=? AND ChapterIndex=?", args(bookCode, chapterIndex));
    }

    public Highlights fetchAllHighlights(Integer bookCode) {
        return queryHighlights("BookCode=?", args(bookCode));
    }

    private String[] rangeArgs(Highlight h) {
        return args(h.bookCode, h.chapterIndex, h.startIndex, h.startOffset, h.endIndex, h.endOffset);
    }

    private Highlights queryHighlights(String selection, String[] selectionArgs) {
        Highlights highlights = new Highlights();
        // Sorting by chapter, then start index and offset, returns highlights in reading order.
        Cursor c = db().query("Highlight", null, selection, selectionArgs, null, null,
                "ChapterIndex, StartIndex, StartOffset");
        try {
            while (c.moveToNext()) {
                Highlight h = new Highlight();
                h.bookCode = c.getInt(c.getColumnIndexOrThrow("BookCode"));
                h.code = c.getInt(c.getColumnIndexOrThrow("Code"));
                h.chapterIndex = c.getInt(c.getColumnIndexOrThrow("ChapterIndex"));
                h.pageIndex = c.getInt(c.getColumnIndexOrThrow("PageIndex"));
                h.startIndex = c.getInt(c.getColumnIndexOrThrow("StartIndex"));
                h.startOffset = c.getInt(c.getColumnIndexOrThrow("StartOffset"));
                h.endIndex = c.getInt(c.getColumnIndexOrThrow("EndIndex"));
                h.endOffset = c.getInt(c.getColumnIndexOrThrow("EndOffset"));
                h.color = c.getInt(c.getColumnIndexOrThrow("Color"));
                h.text = c.getString(c.getColumnIndexOrThrow("Text"));
                h.note = c.getString(c.getColumnIndexOrThrow("Note"));
                h.isNote = c.getInt(c.getColumnIndexOrThrow("IsNote")) != 0;
                h.style = c.getInt(c.getColumnIndexOrThrow("Style"));
                highlights.addHighlight(h);
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            c.close();
        }
        return highlights;
    }

    // ---- bookmarks

    /**
     * The code of the bookmark that falls on the given page, or -1. A page covers the chapter
     * positions from its own pagePositionInChapter up to the next page's.
     */
    public int getBookmarkCode(PageInformation page) {
        // The window runs from just below this page's start to just below the next page's start;
        // the 1e-9 absorbs floating-point error. For example, with 4 pages and a position of 0.25
        // it spans 0.249999999 to 0.499999999, so a bookmark at 0.5 belongs to the next page.
        // Math.max keeps a count of 0 from dividing by zero; the page then spans a width of 1.
        double from = page.pagePositionInChapter - 1e-9;
        double to = page.pagePositionInChapter + 1.0 / Math.max(1, page.numberOfPagesInChapter) - 1e-9;
        Cursor c = db().rawQuery("SELECT Code FROM Bookmark WHERE BookCode=? AND ChapterIndex=?"
                        + " AND PagePositionInChapter>=? AND PagePositionInChapter<? ORDER BY Code LIMIT 1",
                args(page.bookCode, chapterOf(page), from, to));
        try {
            // The result is -1 when no row is in the window.
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Adds a bookmark for the page, or removes the one it already has.
     */
    public void toggleBookmark(PageInformation page) {
        int code = getBookmarkCode(page);
        if (code != -1) {
            // Only the bookmark that getBookmarkCode chose is removed. Others on the same page
            // stay and are found on the next toggle.
            deleteBookmarkByCode(code);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("BookCode", page.bookCode);
        // A null chapter is stored as -1, the same value the lookup binds, so the bookmark can be
        // found again.
        values.put("ChapterIndex", chapterOf(page));
        values.put("PagePositionInChapter", page.pagePositionInChapter);
        values.put("PagePositionInBook", page.pagePositionInBook);
        values.put("Description", page.chapterTitle);
        values.put("CreatedDate", now());
        db().insert("Bookmark", null, values);
    }

    public void deleteBookmarkByCode(int code) {
        db().delete("Bookmark", "Code=?", args(code));
    }

    public ArrayList<PageInformation> fetchBookmarks(Integer bookCode) {
        ArrayList<PageInformation> bookmarks = new ArrayList<PageInformation>();
        // Bookmarks come back in book order, whatever order they were added in.
        Cursor c = db().query("Bookmark", null, "BookCode=?", args(bookCode), null, null, "PagePositionInBook");
        try {
            while (c.moveToNext()) {
                PageInformation page = new PageInformation();
                page.code = c.getInt(c.getColumnIndexOrThrow("Code"));
                page.bookCode = c.getInt(c.getColumnIndexOrThrow("BookCode"));
                page.chapterIndex = c.getInt(c.getColumnIndexOrThrow("ChapterIndex"));
                page.pagePositionInChapter = c.getDouble(c.getColumnIndexOrThrow("PagePositionInChapter"));
                page.pagePositionInBook = c.getDouble(c.getColumnIndexOrThrow("PagePositionInBook"));
                page.chapterTitle = c.getString(c.getColumnIndexOrThrow("Description"));
                // datetime receives the CreatedDate text written by now().
                page.datetime = c.getString(c.getColumnIndexOrThrow("CreatedDate"));
                bookmarks.add(page);
            }
        } finally {
            c.close();
        }
        return bookmarks;
    }

    private static int chapterOf(PageInformation page) {
        return page.chapterIndex == null ? -1 : page.chapterIndex;
    }

    // ---- paging

    /**
     * Replaces any count stored for the same chapter and layout.
     */
    public void insertPagingInformation(PagingInformation paging) {
        SQLiteDatabase db = db();
        // Removes only the row with exactly this layout, so counts for other fonts, sizes or
        // orientations are kept.
        db.delete("Paging", PAGING_LAYOUT, layoutArgs(paging));
        ContentValues values = new ContentValues();
        values.put("BookCode", paging.bookCode);
        values.put("ChapterIndex", paging.chapterIndex);
        values.put("NumberOfPagesInChapter", paging.numberOfPagesInChapter);
        // A null font name is stored as "". layoutArgs maps null the same way, so the row matches
        // its own lookup.
        values.put("FontName", paging.fontName == null ? "" : paging.fontName);
        values.put("FontSize", paging.fontSize);
        values.put("LineSpacing", paging.lineSpacing);
        values.put("Width", paging.width);
        values.put("Height", paging.height);
        values.put("IsPortrait", paging.isPortrait ? 1 : 0);
        db.insert("Paging", null, values);
    }

    /**
     * The stored count for the chapter and layout of the given information, or null.
     */
    public PagingInformation fetchPagingInformation(PagingInformation paging) {
        ArrayList<PagingInformation> found = queryPaging(PAGING_LAYOUT, layoutArgs(paging));
        // Only the first row is returned if more than one matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Every stored count of the chapter, whatever its layout.
     */
    public ArrayList<PagingInformation> fetchPagingInformationsForScan(int bookCode, int chapterIndex) {
        return queryPaging("BookCode=? AND ChapterIndex=?", args(bookCode, chapterIndex));
    }

    private String[] layoutArgs(PagingInformation p) {
        // The order of these values must match the placeholders in PAGING_LAYOUT; reordering
        // either one silently binds the wrong columns.
        return args(p.bookCode, p.chapterIndex, p.fontName == null ? "" : p.fontName, p.fontSize, p.lineSpacing,
                p.width, p.height, p.isPortrait ? 1 : 0);
    }

    private ArrayList<PagingInformation> queryPaging(String selection, String[] selectionArgs) {
        ArrayList<PagingInformation> result = new ArrayList<PagingInformation>();
        Cursor c = db().query("Paging", null, selection, selectionArgs, null, null, null);
        try {
            while (c.moveToNext()) {
                PagingInformation p = new PagingInformation();
                p.bookCode = c.getInt(c.getColumnIndexOrThrow("BookCode"));
                p.chapterIndex = c.getInt(c.getColumnIndexOrThrow("ChapterIndex"));
                p.numberOfPagesInChapter = c.getInt(c.getColumnIndexOrThrow("NumberOfPagesInChapter"));
                // A font name saved as null comes back as "".
                p.fontName = c.getString(c.getColumnIndexOrThrow("FontName"));
                p.fontSize = c.getInt(c.getColumnIndexOrThrow("FontSize"));
                p.lineSpacing = c.getInt(c.getColumnIndexOrThrow("LineSpacing"));
                p.width = c.getInt(c.getColumnIndexOrThrow("Width"));
                p.height = c.getInt(c.getColumnIndexOrThrow("Height"));
                p.isPortrait = c.getInt(c.getColumnIndexOrThrow("IsPortrait")) != 0;
                result.add(p);
            }
        } finally {
            c.close();
        }
        return result;
    }

    // ---- chapter text and position

    public ItemRef fetchItemRef(int bookCode, int chapterIndex) {
        // Only the Text column is read, which is why getString(0) picks it.
        Cursor c = db().query("ItemRef", new String[]{"Text"}, "BookCode=? AND ChapterIndex=?",
                args(bookCode, chapterIndex), null, null, null);
        try {
            // Returns null when the chapter's text has not been stored.
            if (!c.moveToFirst()) return null;
            ItemRef itemRef = new ItemRef();
            itemRef.bookCode = bookCode;
            itemRef.chapterIndex = chapterIndex;
            itemRef.text = c.getString(0);
            return itemRef;
        } finally {
            c.close();
        }
    }

    public void insertItemRef(ItemRef itemRef) {
        ContentValues values = new ContentValues();
        values.put("BookCode", itemRef.bookCode);
        values.put("ChapterIndex", itemRef.chapterIndex);
        values.put("Text", itemRef.text);
        // If the insert conflicts with a unique constraint of the table, SQLite deletes the old
        // row and inserts this one instead of failing.
        db().insertWithOnConflict("ItemRef", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateItemRef(ItemRef itemRef) {
        ContentValues values = new ContentValues();
        values.put("Text", itemRef.text);
        // Unlike insertItemRef, this writes nothing when the chapter has no row yet.
        db().update("ItemRef", values, "BookCode=? AND ChapterIndex=?", args(itemRef.bookCode, itemRef.chapterIndex));
    }

    /**
     * Stores the book's last reading position (0..1), adding the book's row when it has none.
     */
    public void updatePosition(Integer bookCode, double position) {
        ContentValues values = new ContentValues();
        values.put("Position", position);
        values.put("LastRead", now());
        SQLiteDatabase db = db();
        // update returns the number of rows changed, so 0 means the book has no row. The insert
        // then reuses the same Position and LastRead values with BookCode added.
        if (db.update("Book", values, "BookCode=?", args(bookCode)) == 0) {
            values.put("BookCode", bookCode);
            db.insert("Book", null, values);
        }
    }
}
