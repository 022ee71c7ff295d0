/*
 * Builds an OthersProfileRepository by giving PencilAppModule.provideOthersProfileRepository an
 * ApiService from the stored provider. Each get() call resolves that dependency anew and returns a
 * separate repository, since nothing is kept between calls.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.repository.OthersProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PencilAppModule_ProvideOthersProfileRepositoryFactory implements Factory<OthersProfileRepository> {
  private final PencilAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PencilAppModule_ProvideOthersProfileRepositoryFactory(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OthersProfileRepository get() {
    // Asks the provider for the ApiService at the moment a repository is requested, not when the
    // factory is created.
    return provideOthersProfileRepository(module, apiServiceProvider.get());
  }

  public static PencilAppModule_ProvideOthersProfileRepositoryFactory create(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PencilAppModule_ProvideOthersProfileRepositoryFactory(module, apiServiceProvider);
  }

  public static OthersProfileRepository provideOthersProfileRepository(PencilAppModule instance,
      ApiService apiService) {
    // checkNotNullFromProvides guarantees a non-null repository or throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOthersProfileRepository(apiService));
  }
}
