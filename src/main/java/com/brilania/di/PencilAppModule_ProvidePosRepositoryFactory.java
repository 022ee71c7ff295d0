/*
 * Builds a POSRepository from an ApiService obtained through its provider, delegating the
 * construction to PencilAppModule.providePosRepository. Every get() creates a new repository,
 * because the factory holds no instance between calls.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.repository.POSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PencilAppModule_ProvidePosRepositoryFactory implements Factory<POSRepository> {
  private final PencilAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PencilAppModule_ProvidePosRepositoryFactory(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public POSRepository get() {
    // The ApiService is resolved on each call, so two calls may wrap different service instances.
    return providePosRepository(module, apiServiceProvider.get());
  }

  public static PencilAppModule_ProvidePosRepositoryFactory create(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PencilAppModule_ProvidePosRepositoryFactory(module, apiServiceProvider);
  }

  public static POSRepository providePosRepository(PencilAppModule instance, ApiService apiService) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePosRepository(apiService));
  }
}
