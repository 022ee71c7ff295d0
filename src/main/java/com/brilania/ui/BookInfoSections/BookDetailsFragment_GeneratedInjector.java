/*
 * Declares one hook that injects dependencies into a BookDetailsFragment instance.
 */
package com.brilania.ui.BookInfoSections;

public interface BookDetailsFragment_GeneratedInjector {
  void injectBookDetailsFragment(BookDetailsFragment bookDetailsFragment);
}
