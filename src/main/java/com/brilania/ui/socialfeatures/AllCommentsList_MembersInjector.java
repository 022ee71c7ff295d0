/*
 * Dagger members injector for AllCommentsList. It keeps a provider of ApiService and, on each
 * injectMembers call, asks the provider for an instance and stores it in the instance's apiService
 * field. The static injectApiService does that field assignment alone and can be called directly
 * with any ApiService.
 */
package com.brilania.ui.socialfeatures;

import com.brilania.apiservices.ApiService;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllCommentsList_MembersInjector implements MembersInjector<AllCommentsList> {
  private final Provider<ApiService> apiServiceProvider;

  public AllCommentsList_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AllCommentsList> create(Provider<ApiService> apiServiceProvider) {
    return new AllCommentsList_MembersInjector(apiServiceProvider) ;
  }

  @Override
  public void injectMembers(AllCommentsList instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  @Named("APIService")
  public static void injectApiService(AllCommentsList instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
