/*
 * Supplies the POSViewModel key string as a Dagger Factory. create() returns a single shared
 * instance from a nested holder class initialized by the JVM on first access. get() and provide()
 * both return KeyModule.provide() through checkNotNullFromProvides, which fails on null.
 */
package com.brilania.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class POSViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static POSViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(POSViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final POSViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
