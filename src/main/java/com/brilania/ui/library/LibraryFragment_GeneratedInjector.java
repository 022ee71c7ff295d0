/*
 * Declares the method Hilt uses to inject dependencies into LibraryFragment.
 */
package com.brilania.ui.library;

public interface LibraryFragment_GeneratedInjector {
  void injectLibraryFragment(LibraryFragment libraryFragment);
}
