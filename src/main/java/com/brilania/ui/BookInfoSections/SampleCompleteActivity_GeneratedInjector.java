/*
 * Hilt entry point installed in ActivityComponent that declares the method through which
 * SampleCompleteActivity receives its injected members.
 */
package com.brilania.ui.BookInfoSections;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SampleCompleteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SampleCompleteActivity_GeneratedInjector {
  void injectSampleCompleteActivity(SampleCompleteActivity sampleCompleteActivity);
}
