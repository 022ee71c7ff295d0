/*
 * Declares one method that receives a ShortsFragment to be injected.
 */
package com.brilania.ui.home.Homepage;

public interface ShortsFragment_GeneratedInjector {
  void injectShortsFragment(ShortsFragment shortsFragment);
}
