/*
 * Builds GoogleCloudApiImpl for Dagger from a Context provider kept by the factory. Each get
 * fetches the Context and passes it to newInstance, which calls the constructor directly.
 */
package com.example.googlecloudmanager.data.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleCloudApiImpl_Factory implements Factory<GoogleCloudApiImpl> {
  private final Provider<Context> contextProvider;

  public GoogleCloudApiImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudApiImpl get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleCloudApiImpl_Factory create(Provider<Context> contextProvider) {
    return new GoogleCloudApiImpl_Factory(contextProvider);
  }

  /**
   * Usable without a factory when a Context is already at hand.
   */
  public static GoogleCloudApiImpl newInstance(Context context) {
    return new GoogleCloudApiImpl(context);
  }
}
