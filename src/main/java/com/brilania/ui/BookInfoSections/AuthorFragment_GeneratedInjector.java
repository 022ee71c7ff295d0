/*
 * Declares one hook that injects dependencies into an AuthorFragment instance.
 */
package com.brilania.ui.BookInfoSections;

public interface AuthorFragment_GeneratedInjector {
  void injectAuthorFragment(AuthorFragment authorFragment);
}
