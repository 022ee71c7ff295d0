/*
 * Builds a WishlistRepository through PencilAppModule.provideRepository, giving it an ApiService
 * taken from the provider. Nothing is stored between calls, so each get() returns a new repository
 * over a freshly resolved service.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.repository.WishlistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PencilAppModule_ProvideRepositoryFactory implements Factory<WishlistRepository> {
  private final PencilAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PencilAppModule_ProvideRepositoryFactory(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WishlistRepository get() {
    // Resolves the ApiService dependency only when a repository is requested, then delegates to
    // the static helper.
    return provideRepository(module, apiServiceProvider.get());
  }

  public static PencilAppModule_ProvideRepositoryFactory create(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PencilAppModule_ProvideRepositoryFactory(module, apiServiceProvider);
  }

  public static WishlistRepository provideRepository(PencilAppModule instance,
      ApiService apiService) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(apiService));
  }
}
