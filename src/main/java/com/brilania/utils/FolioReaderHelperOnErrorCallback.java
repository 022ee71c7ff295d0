package com.brilania.utils;

/**
 * Receives the errors FolioReaderHelper meets while opening a book.
 */
public interface FolioReaderHelperOnErrorCallback {
    void onError(String error);
}
