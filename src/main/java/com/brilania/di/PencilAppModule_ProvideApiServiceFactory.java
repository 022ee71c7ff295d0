/*
 * Supplies the "APIService" ApiService by passing a logging interceptor, fetched from its
 * provider, to PencilAppModule.provideApiService. No instance is cached, so each get() asks the
 * provider again and builds a new client and Retrofit service.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PencilAppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final PencilAppModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public PencilAppModule_ProvideApiServiceFactory(PencilAppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public ApiService get() {
    // The provider is consulted on every call, so each ApiService gets its own interceptor.
    return provideApiService(module, loggingInterceptorProvider.get());
  }

  public static PencilAppModule_ProvideApiServiceFactory create(PencilAppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new PencilAppModule_ProvideApiServiceFactory(module, loggingInterceptorProvider);
  }

  public static ApiService provideApiService(PencilAppModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(loggingInterceptor));
  }
}
