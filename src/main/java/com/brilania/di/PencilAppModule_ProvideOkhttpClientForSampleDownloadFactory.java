/*
 * Builds the signing OkHttpClient by passing a logging interceptor and the hash key to
 * PencilAppModule.provideOkhttpClientForSampleDownload. Both dependencies come from providers that
 * are read on every get(), so each client gets its own interceptor and the key the provider
 * returns at that time. The resulting client is the unqualified OkHttpClient that
 * PencilAppModule_ProvideRetrofitFactory consumes.
 */
package com.brilania.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory implements Factory<OkHttpClient> {
  private final PencilAppModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<String> hashkeyProvider;

  public PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory(PencilAppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<String> hashkeyProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.hashkeyProvider = hashkeyProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the interceptor provider is called before the key
    // provider.
    return provideOkhttpClientForSampleDownload(module, loggingInterceptorProvider.get(), hashkeyProvider.get());
  }

  public static PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory create(
      PencilAppModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<String> hashkeyProvider) {
    return new PencilAppModule_ProvideOkhttpClientForSampleDownloadFactory(module, loggingInterceptorProvider, hashkeyProvider);
  }

  public static OkHttpClient provideOkhttpClientForSampleDownload(PencilAppModule instance,
      HttpLoggingInterceptor loggingInterceptor, String hashkey) {
    // A null client from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClientForSampleDownload(loggingInterceptor, hashkey));
  }
}
