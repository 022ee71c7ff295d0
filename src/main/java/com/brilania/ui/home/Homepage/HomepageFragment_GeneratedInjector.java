/*
 * Declares the hook that injects dependencies into a HomepageFragment instance.
 */
package com.brilania.ui.home.Homepage;

public interface HomepageFragment_GeneratedInjector {
  void injectHomepageFragment(HomepageFragment homepageFragment);
}
