/*
 * Builds ConnectViewModel instances for Dagger. get() asks the held Provider for a
 * ConnectRepository on every call and passes it to newInstance, which calls the injected
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a repository.
 */
package com.brilania.viewmodel;

import com.brilania.repository.ConnectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectViewModel_Factory implements Factory<ConnectViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ConnectViewModel_Factory(Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public ConnectViewModel get() {
    return newInstance(connectRepositoryProvider.get());
  }

  public static ConnectViewModel_Factory create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ConnectViewModel_Factory(connectRepositoryProvider);
  }

  public static ConnectViewModel newInstance(ConnectRepository connectRepository) {
    return new ConnectViewModel(connectRepository);
  }
}
