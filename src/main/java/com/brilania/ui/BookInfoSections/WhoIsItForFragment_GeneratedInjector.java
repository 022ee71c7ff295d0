/*
 * Declares the hook Hilt uses to inject members into WhoIsItForFragment.
 */
package com.brilania.ui.BookInfoSections;

public interface WhoIsItForFragment_GeneratedInjector {
  void injectWhoIsItForFragment(WhoIsItForFragment whoIsItForFragment);
}
