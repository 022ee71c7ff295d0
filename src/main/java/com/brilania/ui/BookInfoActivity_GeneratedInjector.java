/*
 * Hilt entry point installed in the activity component; Hilt calls injectBookInfoActivity to fill
 * a BookInfoActivity instance's injected fields.
 */
package com.brilania.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint @InstallIn(ActivityComponent.class) @OriginatingElement(topLevelClass = BookInfoActivity.class) public interface BookInfoActivity_GeneratedInjector {
void injectBookInfoActivity( BookInfoActivity bookInfoActivity);
}
