/*
 * Builds GoogleCloudRepositoryImpl for Dagger from three providers: a Context, a
 * GoogleCloudApiImpl and an AudioEmitter. Unlike the holder-based factories, create returns a new
 * factory on each call, because each factory must keep its own providers. get pulls one value from
 * each provider, in constructor order, and passes them to newInstance, so each call yields a new
 * repository.
 */
package com.example.googlecloudmanager.data;

import android.content.Context;

import com.example.googlecloudmanager.data.service.AudioEmitter;
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleCloudRepositoryImpl_Factory implements Factory<GoogleCloudRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleCloudApiImpl> apiProvider;

  private final Provider<AudioEmitter> audioEmitterProvider;

  public GoogleCloudRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<GoogleCloudApiImpl> apiProvider, Provider<AudioEmitter> audioEmitterProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.audioEmitterProvider = audioEmitterProvider;
  }

  @Override
  public GoogleCloudRepositoryImpl get() {
    // Dependencies are fetched here, on each call, rather than when the factory is built.
    return newInstance(contextProvider.get(), apiProvider.get(), audioEmitterProvider.get());
  }

  public static GoogleCloudRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<GoogleCloudApiImpl> apiProvider, Provider<AudioEmitter> audioEmitterProvider) {
    return new GoogleCloudRepositoryImpl_Factory(contextProvider, apiProvider, audioEmitterProvider);
  }

  public static GoogleCloudRepositoryImpl newInstance(Context context, GoogleCloudApiImpl api,
      AudioEmitter audioEmitter) {
    return new GoogleCloudRepositoryImpl(context, api, audioEmitter);
  }
}
