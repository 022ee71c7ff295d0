/*
 * Injects the named ApiService into ReviewListActivity's public apiService field, taking a value
 * from the provider on each injectMembers call.
 */
package com.brilania.ui.BookInfoSections;

import com.brilania.apiservices.ApiService;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ReviewListActivity_MembersInjector implements MembersInjector<ReviewListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ReviewListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReviewListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ReviewListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ReviewListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static, so the field can be set directly from a given service without going through a
   * provider.
   */
  @Named("APIService")
  public static void injectApiService(ReviewListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
