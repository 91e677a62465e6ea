/*
 * Builds a NetConnectService by taking a ConnectivityManager from its provider and passing it to
 * the constructor. get() builds a new instance on every call, while newInstance() serves callers
 * that already hold a manager.
 */
package com.lge.support.fifth.application.data;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetConnectService_Factory implements Factory<NetConnectService> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetConnectService_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetConnectService get() {
    // The manager is looked up at each get(), not when the factory is created.
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetConnectService_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetConnectService_Factory(connectivityManagerProvider);
  }

  public static NetConnectService newInstance(ConnectivityManager connectivityManager) {
    return new NetConnectService(connectivityManager);
  }
}
