/*
 * Supplies the unqualified ApiService from PencilAppModule.provideService, which takes its
 * instance from HttpRef rather than building a client in this module.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PencilAppModule_ProvideServiceFactory implements Factory<ApiService> {
  private final PencilAppModule module;

  public PencilAppModule_ProvideServiceFactory(PencilAppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideService(module);
  }

  public static PencilAppModule_ProvideServiceFactory create(PencilAppModule module) {
    return new PencilAppModule_ProvideServiceFactory(module);
  }

  public static ApiService provideService(PencilAppModule instance) {
    // Throws NullPointerException if HttpRef yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideService());
  }
}
