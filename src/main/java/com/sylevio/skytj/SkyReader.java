/*
 * Serves as the app-side entry to the reader: a lazily created singleton starts the book and
 * sample-book activities with their launch extras, and relays what those screens report back over
 * the local broadcast manager. Construction initializes DbAdapter and registers four receivers:
 * one for saved read locators and three for book events. Each receiver forwards its payload to
 * whichever listener is currently set. clear() drops the listeners but leaves the receivers
 * registered, while stop() terminates DbAdapter, unregisters the receivers and discards the
 * singleton, so the next getInstance() builds and registers afresh.
 */
package com.sylevio.skytj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SkyReader {

    private static final String TAG = SkyReader.class.getSimpleName();

    /**
     * Extra keys shared with the reader screens; both sides must use these exact strings.
     */
    public static final String EXTRA_SEND_BOOKMARK = "com.skyreader.extra.SEND_BOOKMARK";
    public static final String EXTRA_ADD_BOOKMARK = "com.skyreader.extra.ADD_BOOKMARK";
    public static final String EXTRA_BOOKMARK_LOCATION = "com.skyreader.extra.BOOKMARK_LOCATION";
    public static final String EXTRA_CHAPTER_ID = "com.skyreader.extra.CHAPTER_ID";
    public static final String EXTRA_CHAPTER_NAME = "com.skyreader.extra.CHAPTER_NAME";
    public static final String EXTRA_BOOK_ID = "com.skyreader.extra.BOOK_ID";
    public static final String EXTRA_BOOK_NAME = "com.skyreader.extra.BOOK_NAME";
    public static final String EXTRA_BOOK_TYPE = "com.skyreader.extra.BOOK_TYPE";
    public static final String EXTRA_PAGE_NUMBER = "com.skyreader.extra.PAGE_NUMBER";
    public static final String EXTRA_ABOUT_BOOK = "com.skyreader.extra.ABOUT_BOOK";
    public static final String EXTRA_PORT_NUMBER = "com.skyreader.extra.PORT_NUMBER";
    public static final String EXTRA_DATA_LIST = "com.skyreader.extra.DATA_LIST";

    /**
     * Event actions; each string is also the key of the bundle extra and of the value stored
     * inside that bundle, as the receivers below expect.
     */
    public static final String SKYREADER_BOOK_EVENT_READ = "com.skyreader.event.BOOK_EVENT_READ";
    public static final String SKYREADER_BOOK_EVENT_OPEN = "com.skyreader.event.BOOK_EVENT_OPEN";
    public static final String SKYREADER_BOOK_EVENT_SAMPLE_COMPLETE = "com.skyreader.event.SAMPLE_BOOK_COMPLETE";

    public static final String EXTRA_READ_LOCATOR = "com.skyreader.extra.READ_LOCATOR";
    public static final String ACTION_SAVE_READ_LOCATOR = "com.skyreader.action.SAVE_READ_LOCATOR";
    /**
     * The close and closed action strings end in FOLIOREADER rather than SKYREADER, so senders and
     * filters must use these constants rather than retyped text.
     */
    public static final String ACTION_CLOSE_SKYREADER = "com.skyreader.action.CLOSE_FOLIOREADER";
    public static final String ACTION_SKYREADER_THEME_MODE_CHANGED = "com.skyreader.action.THEME_MODE_CHANGED";
    public static final String ACTION_SKYREADER_CLOSED = "com.skyreader.action.FOLIOREADER_CLOSED";

    private Context context;
    /**
     * Shared instance created by getInstance() and reset to null by stop().
     */
    private static SkyReader singleton = null;
    /**
     * Holds the value last passed to setReadLocator().
     */
    double readLocator;
    private ReadLocatorListener readLocatorListener;

    /**
     * Receives every book event from the three event receivers; while it is null, events are only
     * logged.
     */
    private SkyReaderBookEventListener skyReaderBookEventListener;

    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    /**
     * Handles the open event; it logs book id, word count, location and origin before forwarding.
     * The intent must carry the bundle extra, since a missing bundle would throw on the lookup.
     */
    private BroadcastReceiver folioBookEventOpenListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(SkyReader.class.getSimpleName(), "Event broadcast OPEN from folio activity!");

            if (skyReaderBookEventListener != null) {
                // the event data is stored in the bundle under the same key as the action
                Bundle event = intent.getBundleExtra(SKYREADER_BOOK_EVENT_OPEN);
                FolioBookEvent.Datum data = (FolioBookEvent.Datum) event.get(SKYREADER_BOOK_EVENT_OPEN);
                Log.i(SkyReader.class.getSimpleName(), "Book Event: " + data.getBookId() + " wc: " + data.getWordCount() + " location: " + data.getBookLocation() + " origin: " + data.getAction());
                skyReaderBookEventListener.folioBookEvent(data);
            } else {
                Log.i(SkyReader.class.getSimpleName(), "folio book event listener is null");
            }
        }
    };

    private BroadcastReceiver folioBookEventReadListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(SkyReader.class.getSimpleName(), "Event broadcast from folio page fragment!");

            if (skyReaderBookEventListener != null) {
                // Same bundle layout as the open event, but keyed by the read action and forwarded
                // without logging the fields.
                Bundle event = intent.getBundleExtra(SKYREADER_BOOK_EVENT_READ);
                FolioBookEvent.Datum data = (FolioBookEvent.Datum) event.get(SKYREADER_BOOK_EVENT_READ);

                skyReaderBookEventListener.folioBookEvent(data);
            } else {
                Log.i(SkyReader.class.getSimpleName(), "folio book event listener is null");
            }
        }
    };

    private BroadcastReceiver folioBookEventSampleBookCompleteListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(SkyReader.class.getSimpleName(), "Event broadcast from folio page fragment!");

            if (skyReaderBookEventListener != null) {
                // Same lookup keyed by the sample-complete action; all three events reach the
                // listener through the one folioBookEvent callback, with no separate argument
                // saying which action delivered it.
                Bundle event = intent.getBundleExtra(SKYREADER_BOOK_EVENT_SAMPLE_COMPLETE);
                FolioBookEvent.Datum data = (FolioBookEvent.Datum) event.get(SKYREADER_BOOK_EVENT_SAMPLE_COMPLETE);
                skyReaderBookEventListener.folioBookEvent(data);
            } else {
                Log.i(SkyReader.class.getSimpleName(), "folio book event listener is null");
            }
        }
    };


    /**
     * Each construction registers all four receivers; unregisterListeners(), reached only through
     * stop() on the singleton, removes them.
     */
    public SkyReader(Context context) {
        this.context = context;

//        Initializing db adapter
        DbAdapter.initialize(this.context);

        // Registering callback broadcasts
        LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(this.context);

        // readLocatorReceiver is declared further down, but field initializers all run before this
        // constructor body, so it is already non-null here.
        localBroadcastMgr.registerReceiver(readLocatorReceiver,
                new IntentFilter(ACTION_SAVE_READ_LOCATOR));
        localBroadcastMgr.registerReceiver(folioBookEventReadListener,
                new IntentFilter(SKYREADER_BOOK_EVENT_READ));
        localBroadcastMgr.registerReceiver(folioBookEventOpenListener,
                new IntentFilter(SKYREADER_BOOK_EVENT_OPEN));
        localBroadcastMgr.registerReceiver(folioBookEventSampleBookCompleteListener,
                new IntentFilter(SKYREADER_BOOK_EVENT_SAMPLE_COMPLETE));
    }

    /**
     * Built on the first call with AppContext.get(); later calls reuse it until stop() resets the
     * field.
     */
    public static SkyReader getInstance() {
        if(singleton==null) {
            singleton = new SkyReader(AppContext.get());
        }
        return singleton;
    }

    public SkyReader openBook(int rawId, String bookName, String title, Integer bookType, String currentPage, boolean checkData) {
        // Extras use plain string keys (BOOKCODE, BOOKNAME, TITLE, BOOKTYPE, POSITION, CONNECTION)
        // that the book activity must read back with the same spelling.
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("BOOKCODE", rawId);
        intent.putExtra("BOOKNAME", bookName);
        intent.putExtra("TITLE", title);
        intent.putExtra("BOOKTYPE", bookType);
        intent.putExtra("POSITION", currentPage);
        intent.putExtra("CONNECTION", checkData);
        // Starting an activity from a non-activity context requires NEW_TASK, and the constructor
        // accepts any context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Returns the static singleton rather than this, so calls can be chained off
        // getInstance().
        return singleton;
    }

    public SkyReader openSampleBook(int rawId, String bookName, String title, Integer bookType, String currentPage, boolean checkData, String LastSamplePage,
                                    String lastReadPage, Integer WrittenType) {
        Intent intent = new Intent(context, SampleBookReaderActivity.class);
        intent.putExtra("BOOKCODE", rawId);
        intent.putExtra("BOOKNAME", bookName);
        intent.putExtra("TITLE", title);
        intent.putExtra("BOOKTYPE", bookType);
        intent.putExtra("POSITION", currentPage);
        intent.putExtra("CONNECTION", checkData);
        // Adds three sample-specific extras whose keys are mixed-case, unlike the shared
        // upper-case ones above.
        intent.putExtra("LastSamplePage", LastSamplePage);
        intent.putExtra("lastReadPage", lastReadPage);
        intent.putExtra("WrittenType", WrittenType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        return singleton;
    }

    public SkyReader setReadLocatorListener(ReadLocatorListener listener) {
        this.readLocatorListener = listener;
        return singleton;
    }

    /**
     * Stores the locator only; nothing is sent to a reader screen here.
     */
    public SkyReader setReadLocator(double locator) {
        this.readLocator = locator;
        return singleton;
    }

    /**
     * Use this to update the event listener
     * @param listener
     */
    public void setSkyReaderBookEventListener(SkyReaderBookEventListener listener) {
        this.skyReaderBookEventListener = listener;
    }


    public void close() {
        // Sends the close action over the local broadcast manager; this class registers no
        // receiver for that action.
        Intent intent = new Intent(ACTION_CLOSE_SKYREADER);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private BroadcastReceiver readLocatorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires the extra to be present as a Double; unboxing a missing extra throws.
            double readLocator = (Double) intent.getSerializableExtra(EXTRA_READ_LOCATOR);
            // Without a listener the locator is dropped silently.
            if(readLocatorListener!=null) {
                readLocatorListener.saveReadLocator(readLocator);
            }
        }
    };

    /**
     * Receivers stay registered after this, so later broadcasts still arrive but hit the
     * null-listener branches.
     */
    public static synchronized void clear() {
        if(singleton!=null) {
            singleton.readLocatorListener=null;
            singleton.skyReaderBookEventListener=null;
        }
    }

    /**
     * Order: DbAdapter is terminated, then receivers are unregistered, then the field is cleared;
     * the next getInstance() initializes DbAdapter and registers receivers again.
     */
    public static synchronized void stop() {
        if(singleton!=null) {
            DbAdapter.terminate();
            singleton.unregisterListeners();
            singleton = null;
        }
    }

    private void unregisterListeners() {
        // Unregistering callback broadcasts
        LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(context);
        localBroadcastMgr.unregisterReceiver(readLocatorReceiver);
        localBroadcastMgr.unregisterReceiver(folioBookEventReadListener);
        localBroadcastMgr.unregisterReceiver(folioBookEventOpenListener);
        localBroadcastMgr.unregisterReceiver(folioBookEventSampleBookCompleteListener);
    }
}
