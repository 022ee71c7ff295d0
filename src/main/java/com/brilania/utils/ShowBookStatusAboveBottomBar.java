/*
 * Contract for showing or hiding the last-read book status bar.
 */
package com.brilania.utils;

public interface ShowBookStatusAboveBottomBar {
  void showLastReadBookStatusBar();
  void hideLastReadBookStatusBar();
}
