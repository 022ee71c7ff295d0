/*
 * Builds a HomeRepository from an ApiService drawn from its provider, delegating construction to
 * PencilAppModule.provideHomeRepository. No result is cached, so each get() yields a distinct
 * repository instance.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.repository.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PencilAppModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final PencilAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PencilAppModule_ProvideHomeRepositoryFactory(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeRepository get() {
    // Resolves the ApiService dependency at call time rather than at construction, so creating
    // this factory triggers no network setup.
    return provideHomeRepository(module, apiServiceProvider.get());
  }

  public static PencilAppModule_ProvideHomeRepositoryFactory create(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PencilAppModule_ProvideHomeRepositoryFactory(module, apiServiceProvider);
  }

  public static HomeRepository provideHomeRepository(PencilAppModule instance,
      ApiService apiService) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeRepository(apiService));
  }
}
