/*
 * Hilt entry point in the fragment component, through which Hilt injects the dependencies that
 * SocialConnectPostFragment declares.
 */
package com.brilania.ui.socialfeatures;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SocialConnectPostFragment_GeneratedInjector {
  void injectSocialConnectPostFragment(SocialConnectPostFragment socialConnectPostFragment);
}
