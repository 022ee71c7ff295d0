/*
 * Declares one hook that injects dependencies into an AboutBookFragment instance.
 */
package com.brilania.ui.BookInfoSections;

public interface AboutBookFragment_GeneratedInjector {
  void injectAboutBookFragment(AboutBookFragment aboutBookFragment);
}
