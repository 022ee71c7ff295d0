/*
 * Builds OthersProfileViewModel instances for Dagger. get() obtains an OthersProfileRepository
 * from the held Provider each time it is called and hands it to newInstance, which runs the
 * injected constructor. create() wraps a provider in a new factory. newInstance lets a caller that
 * already holds a repository build the view model without going through a provider.
 */
package com.brilania.viewmodel;

import com.brilania.repository.OthersProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OthersProfileViewModel_Factory implements Factory<OthersProfileViewModel> {
  private final Provider<OthersProfileRepository> othersProfileRepositoryProvider;

  public OthersProfileViewModel_Factory(
      Provider<OthersProfileRepository> othersProfileRepositoryProvider) {
    this.othersProfileRepositoryProvider = othersProfileRepositoryProvider;
  }

  @Override
  public OthersProfileViewModel get() {
    return newInstance(othersProfileRepositoryProvider.get());
  }

  public static OthersProfileViewModel_Factory create(
      Provider<OthersProfileRepository> othersProfileRepositoryProvider) {
    return new OthersProfileViewModel_Factory(othersProfileRepositoryProvider);
  }

  public static OthersProfileViewModel newInstance(OthersProfileRepository othersProfileRepository) {
    return new OthersProfileViewModel(othersProfileRepository);
  }
}
