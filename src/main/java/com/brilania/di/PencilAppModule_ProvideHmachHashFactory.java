/*
 * Supplies a new HmacHash on each get() call through PencilAppModule.provideHmachHash, which needs
 * no other inputs.
 */
package com.brilania.di;

import com.brilania.utils.HmacHash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PencilAppModule_ProvideHmachHashFactory implements Factory<HmacHash> {
  private final PencilAppModule module;

  public PencilAppModule_ProvideHmachHashFactory(PencilAppModule module) {
    this.module = module;
  }

  @Override
  public HmacHash get() {
    return provideHmachHash(module);
  }

  public static PencilAppModule_ProvideHmachHashFactory create(PencilAppModule module) {
    return new PencilAppModule_ProvideHmachHashFactory(module);
  }

  public static HmacHash provideHmachHash(PencilAppModule instance) {
    // Fails with NullPointerException rather than returning null from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideHmachHash());
  }
}
