/*
 * Declares an interface whose single method takes an AppController and returns nothing.
 */
package com.brilania.app;

public interface AppController_GeneratedInjector {
  void injectAppController(AppController appController);
}
