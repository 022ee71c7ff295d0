/*
 * Builds HomePageViewModel instances for Dagger. get() pulls a HomeRepository from the held
 * Provider on every call and passes it to newInstance, which invokes the injected constructor.
 * create() wraps a provider in a new factory, and newInstance can be used directly when a
 * repository is already at hand.
 */
package com.brilania.viewmodel;

import com.brilania.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public HomePageViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public HomePageViewModel get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static HomePageViewModel_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new HomePageViewModel_Factory(homeRepositoryProvider);
  }

  public static HomePageViewModel newInstance(HomeRepository homeRepository) {
    return new HomePageViewModel(homeRepository);
  }
}
