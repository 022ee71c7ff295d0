/*
 * Supplies the HttpLoggingInterceptor from PencilAppModule.provideLoggingInterceptor. Both
 * client-building factories take a provider of this type, and each get() yields a fresh
 * interceptor set to level NONE.
 */
package com.brilania.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PencilAppModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final PencilAppModule module;

  public PencilAppModule_ProvideLoggingInterceptorFactory(PencilAppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static PencilAppModule_ProvideLoggingInterceptorFactory create(PencilAppModule module) {
    return new PencilAppModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(PencilAppModule instance) {
    // Throws NullPointerException if the module returns null instead of an interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
