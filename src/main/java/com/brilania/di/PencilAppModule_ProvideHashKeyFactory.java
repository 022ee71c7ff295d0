/*
 * Supplies the hash key string from PencilAppModule.provideHashKey; the SampleDownload client uses
 * it as the preference key for its signature.
 */
package com.brilania.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PencilAppModule_ProvideHashKeyFactory implements Factory<String> {
  private final PencilAppModule module;

  public PencilAppModule_ProvideHashKeyFactory(PencilAppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideHashKey(module);
  }

  public static PencilAppModule_ProvideHashKeyFactory create(PencilAppModule module) {
    return new PencilAppModule_ProvideHashKeyFactory(module);
  }

  public static String provideHashKey(PencilAppModule instance) {
    // Throws NullPointerException if the constant returned by the module is null.
    return Preconditions.checkNotNullFromProvides(instance.provideHashKey());
  }
}
