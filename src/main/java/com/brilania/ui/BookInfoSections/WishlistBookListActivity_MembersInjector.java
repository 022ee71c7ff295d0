/*
 * Dagger members injector that fills the public apiService field of WishlistBookListActivity.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectApiService, which assigns the field directly. The Named qualifier ties the field to the
 * "APIService" binding.
 */
package com.brilania.ui.BookInfoSections;

import com.brilania.apiservices.ApiService;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class WishlistBookListActivity_MembersInjector implements MembersInjector<WishlistBookListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public WishlistBookListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<WishlistBookListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new WishlistBookListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(WishlistBookListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  @Named("APIService")
  public static void injectApiService(WishlistBookListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
