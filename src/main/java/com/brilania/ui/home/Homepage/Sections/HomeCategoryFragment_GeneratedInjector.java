/*
 * Declares the single method through which Hilt injects dependencies into HomeCategoryFragment.
 */
package com.brilania.ui.home.Homepage.Sections;

public interface HomeCategoryFragment_GeneratedInjector {
  void injectHomeCategoryFragment(HomeCategoryFragment unsafeCastedInstance);
}
