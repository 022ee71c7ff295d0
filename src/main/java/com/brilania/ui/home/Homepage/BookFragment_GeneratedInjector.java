/*
 * Declares the one method that accepts a BookFragment for injection.
 */
package com.brilania.ui.home.Homepage;

public interface BookFragment_GeneratedInjector {
  void injectBookFragment(BookFragment bookFragment);
}
