/*
 * Supplies NetConnectService through AppModule's provider method rather than the constructor.
 * get() resolves a ConnectivityManager and passes it to AppModule.INSTANCE, and the result is
 * null-checked before it is returned.
 */
package com.lge.support.fifth.application.data.di;

import android.net.ConnectivityManager;

import com.lge.support.fifth.application.data.NetConnectService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetConnectServiceFactory implements Factory<NetConnectService> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AppModule_ProvideNetConnectServiceFactory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetConnectService get() {
    // Each call does a fresh manager lookup and module call, because this factory caches nothing
    // itself.
    return provideNetConnectService(connectivityManagerProvider.get());
  }

  public static AppModule_ProvideNetConnectServiceFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new AppModule_ProvideNetConnectServiceFactory(connectivityManagerProvider);
  }

  public static NetConnectService provideNetConnectService(ConnectivityManager connectivityManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null service fails here at injection instead of later at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetConnectService(connectivityManager));
  }
}
