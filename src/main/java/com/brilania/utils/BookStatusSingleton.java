/*
 * Holds one process-wide ShowBookStatusAboveBottomBar reference, so one component can register it
 * and another can fetch it through the lazily created shared instance. The getter returns null
 * until something has been stored with the setter.
 */
package com.brilania.utils;

public class BookStatusSingleton {
    private static BookStatusSingleton instance;
    private ShowBookStatusAboveBottomBar bookStatusAboveBottomBarInteractor;

    private BookStatusSingleton() {
        // Private constructor to prevent external instantiation.
    }

    public static BookStatusSingleton getInstance() {
        if (instance == null) {
            instance = new BookStatusSingleton();
        }
        return instance;
    }

    public ShowBookStatusAboveBottomBar getBookStatusAboveBottomBarInteractor() {
        return bookStatusAboveBottomBarInteractor;
    }

    public void setBookStatusAboveBottomBarInteractor(ShowBookStatusAboveBottomBar interactor) {
        bookStatusAboveBottomBarInteractor = interactor;
    }
}
