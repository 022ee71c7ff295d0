/*
 * Builds a ConnectRepository by handing PencilAppModule.provideConnectRepository an ApiService
 * taken from the injected provider. Because nothing is cached, every get() produces a new
 * repository over whatever ApiService the provider returns at that moment.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;
import com.brilania.repository.ConnectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PencilAppModule_ProvideConnectRepositoryFactory implements Factory<ConnectRepository> {
  private final PencilAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PencilAppModule_ProvideConnectRepositoryFactory(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConnectRepository get() {
    // The ApiService is fetched first, then passed to the static helper that the module method
    // runs through.
    return provideConnectRepository(module, apiServiceProvider.get());
  }

  public static PencilAppModule_ProvideConnectRepositoryFactory create(PencilAppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PencilAppModule_ProvideConnectRepositoryFactory(module, apiServiceProvider);
  }

  public static ConnectRepository provideConnectRepository(PencilAppModule instance,
      ApiService apiService) {
    // A null repository from the module fails here with NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectRepository(apiService));
  }
}
