/*
 * Fills MainActivity's appMqttClient field from a provider. injectMembers asks the provider for a
 * client and hands it to the static setter, which other callers can also use when they already
 * hold a client.
 */
package com.lge.support.fifth.application;

import com.example.core_mqtt.data.AppMqttClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppMqttClient> appMqttClientProvider;

  public MainActivity_MembersInjector(Provider<AppMqttClient> appMqttClientProvider) {
    this.appMqttClientProvider = appMqttClientProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppMqttClient> appMqttClientProvider) {
    return new MainActivity_MembersInjector(appMqttClientProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection, so whether instances share one client depends on
    // that provider's scoping.
    injectAppMqttClient(instance, appMqttClientProvider.get());
  }

  public static void injectAppMqttClient(MainActivity instance, AppMqttClient appMqttClient) {
    // The direct field write needs appMqttClient to be non-private and visible from this package.
    instance.appMqttClient = appMqttClient;
  }
}
