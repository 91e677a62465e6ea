/*
 * Supplies GoogleCloudApiImpl to Dagger by passing a provided Context to GoogleCloudModule's
 * provideGoogleCloudApi, unlike GoogleCloudApiImpl_Factory, which calls the constructor itself.
 * The factory keeps its Context provider, so create makes a new factory on each call, and get
 * reads the Context at call time.
 */
package com.example.googlecloudmanager.di;

import android.content.Context;

import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleCloudModule_ProvideGoogleCloudApiFactory implements Factory<GoogleCloudApiImpl> {
  private final Provider<Context> contextProvider;

  public GoogleCloudModule_ProvideGoogleCloudApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudApiImpl get() {
    return provideGoogleCloudApi(contextProvider.get());
  }

  public static GoogleCloudModule_ProvideGoogleCloudApiFactory create(
      Provider<Context> contextProvider) {
    return new GoogleCloudModule_ProvideGoogleCloudApiFactory(contextProvider);
  }

  public static GoogleCloudApiImpl provideGoogleCloudApi(Context context) {
    // A null result fails here rather than later, where it is used.
    return Preconditions.checkNotNullFromProvides(GoogleCloudModule.INSTANCE.provideGoogleCloudApi(context));
  }
}
