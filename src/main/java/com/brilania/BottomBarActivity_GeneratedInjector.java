/*
 * Hilt entry point declaring the method that injects a BottomBarActivity.
 */
package com.brilania;

public interface BottomBarActivity_GeneratedInjector {
  void injectBottomBarActivity(BottomBarActivity bottomBarActivity);
}
