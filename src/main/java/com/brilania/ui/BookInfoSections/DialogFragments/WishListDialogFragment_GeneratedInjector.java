/*
 * Hilt entry-point interface installed in the fragment component; its single method lets Hilt
 * inject dependencies into a WishListDialogFragment instance.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WishListDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WishListDialogFragment_GeneratedInjector {
  void injectWishListDialogFragment(WishListDialogFragment wishListDialogFragment);
}
