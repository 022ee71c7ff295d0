/*
 * Builds POSViewModel instances for Dagger. get() fetches a POSRepository from the held Provider
 * on every call and passes it to newInstance, which calls the injected constructor. create() wraps
 * a provider in a new factory, and newInstance serves callers that already own a repository.
 */
package com.brilania.viewmodel;

import com.brilania.repository.POSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class POSViewModel_Factory implements Factory<POSViewModel> {
  private final Provider<POSRepository> posRepositoryProvider;

  public POSViewModel_Factory(Provider<POSRepository> posRepositoryProvider) {
    this.posRepositoryProvider = posRepositoryProvider;
  }

  @Override
  public POSViewModel get() {
    return newInstance(posRepositoryProvider.get());
  }

  public static POSViewModel_Factory create(Provider<POSRepository> posRepositoryProvider) {
    return new POSViewModel_Factory(posRepositoryProvider);
  }

  public static POSViewModel newInstance(POSRepository posRepository) {
    return new POSViewModel(posRepository);
  }
}
