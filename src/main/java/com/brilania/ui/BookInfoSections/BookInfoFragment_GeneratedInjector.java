/*
 * Declares the injection entry point for BookInfoFragment instances.
 */
package com.brilania.ui.BookInfoSections;

public interface BookInfoFragment_GeneratedInjector {
  void injectBookInfoFragment(BookInfoFragment bookInfoFragment);
}
