package com.sylevio.skytj;

/**
 * Implemented by the app to receive the open, read and sample-complete events that SkyReader
 * relays.
 */
public interface SkyReaderBookEventListener {

    /**
     * Callback when a book event is received.
     *
     * @param event
     */
    void folioBookEvent(FolioBookEvent.Datum event);
}
