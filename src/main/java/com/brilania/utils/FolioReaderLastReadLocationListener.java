package com.brilania.utils;

/**
 * Marks the object FolioReaderHelper keeps as its last-read-location listener.
 */
public interface FolioReaderLastReadLocationListener {
}
