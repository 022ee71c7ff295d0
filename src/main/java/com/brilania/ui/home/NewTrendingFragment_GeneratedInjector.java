/*
 * Declares one method that injects dependencies into a given NewTrendingFragment.
 */
package com.brilania.ui.home;

public interface NewTrendingFragment_GeneratedInjector {
  void injectNewTrendingFragment(NewTrendingFragment newTrendingFragment);
}
