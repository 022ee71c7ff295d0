/*
 * Supplies the OthersProfileViewModel key string as a Dagger Factory. create() returns one shared
 * instance, held in a nested holder class that the JVM initializes on first access. Both get() and
 * provide() return KeyModule.provide() after checkNotNullFromProvides fails on a null value.
 */
package com.brilania.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OthersProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OthersProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
