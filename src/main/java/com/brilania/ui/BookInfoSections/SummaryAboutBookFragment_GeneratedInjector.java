/*
 * Hilt entry point installed in FragmentComponent that declares the method through which
 * SummaryAboutBookFragment receives its injected members.
 */
package com.brilania.ui.BookInfoSections;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SummaryAboutBookFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SummaryAboutBookFragment_GeneratedInjector {
  void injectSummaryAboutBookFragment(SummaryAboutBookFragment summaryAboutBookFragment);
}
