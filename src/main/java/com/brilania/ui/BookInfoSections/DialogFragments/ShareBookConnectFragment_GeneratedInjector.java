/*
 * Declares the one method Hilt calls to inject a ShareBookConnectFragment.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

public interface ShareBookConnectFragment_GeneratedInjector {
  void injectShareBookConnectFragment(ShareBookConnectFragment shareBookConnectFragment);
}
