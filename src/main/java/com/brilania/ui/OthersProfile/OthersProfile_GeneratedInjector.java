/*
 * Declares one method that takes an OthersProfile instance to inject into.
 */
package com.brilania.ui.OthersProfile;

public interface OthersProfile_GeneratedInjector {
  void injectOthersProfile(OthersProfile othersProfile);
}
