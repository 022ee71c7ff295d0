/*
 * Supplies the "SampleDownload" ApiService by handing an OkHttpClient from its provider to
 * PencilAppModule.provideRetrofit. The provider delivers the unqualified OkHttpClient binding,
 * which in PencilAppModule is the client that adds the signature header.
 */
package com.brilania.di;

import com.brilania.apiservices.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PencilAppModule_ProvideRetrofitFactory implements Factory<ApiService> {
  private final PencilAppModule module;

  private final Provider<OkHttpClient> okHttpClientWithHeaderProvider;

  public PencilAppModule_ProvideRetrofitFactory(PencilAppModule module,
      Provider<OkHttpClient> okHttpClientWithHeaderProvider) {
    this.module = module;
    this.okHttpClientWithHeaderProvider = okHttpClientWithHeaderProvider;
  }

  @Override
  public ApiService get() {
    // Each call resolves a client and builds a new Retrofit service over it.
    return provideRetrofit(module, okHttpClientWithHeaderProvider.get());
  }

  public static PencilAppModule_ProvideRetrofitFactory create(PencilAppModule module,
      Provider<OkHttpClient> okHttpClientWithHeaderProvider) {
    return new PencilAppModule_ProvideRetrofitFactory(module, okHttpClientWithHeaderProvider);
  }

  public static ApiService provideRetrofit(PencilAppModule instance,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null instead of a service.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient));
  }
}
