package com.brilania.utils;

/**
 * Lets the bottom-bar screens turn the profile tab's clicks off and on.
 */
public interface DisableTheIconInterface {
    void disableTheIcon();

    void enableTheIcon();

    void onError(String errorMsg);
}
