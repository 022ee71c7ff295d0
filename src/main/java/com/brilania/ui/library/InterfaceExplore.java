/*
 * Declares one no-argument callback, sendStatus, that implementing classes must provide.
 */
package com.brilania.ui.library;

public interface InterfaceExplore {
    void sendStatus();
}
