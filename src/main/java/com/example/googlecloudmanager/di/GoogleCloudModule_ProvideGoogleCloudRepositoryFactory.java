/*
 * Supplies GoogleCloudRepository to Dagger by passing a Context, a GoogleCloudApiImpl and an
 * AudioEmitter to GoogleCloudModule's provideGoogleCloudRepository. It mirrors
 * GoogleCloudRepositoryImpl_Factory, but here the module, not this class, decides which object is
 * returned. get pulls each dependency from its provider in parameter order at call time, and the
 * module's result is then null-checked.
 */
package com.example.googlecloudmanager.di;

import android.content.Context;

import com.example.googlecloudmanager.data.GoogleCloudRepository;
import com.example.googlecloudmanager.data.service.AudioEmitter;
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleCloudModule_ProvideGoogleCloudRepositoryFactory implements Factory<GoogleCloudRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleCloudApiImpl> apiProvider;

  /**
   * Provider for the AudioEmitter passed as the module's am argument.
   */
  private final Provider<AudioEmitter> amProvider;

  public GoogleCloudModule_ProvideGoogleCloudRepositoryFactory(Provider<Context> contextProvider,
      Provider<GoogleCloudApiImpl> apiProvider, Provider<AudioEmitter> amProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.amProvider = amProvider;
  }

  @Override
  public GoogleCloudRepository get() {
    return provideGoogleCloudRepository(contextProvider.get(), apiProvider.get(), amProvider.get());
  }

  public static GoogleCloudModule_ProvideGoogleCloudRepositoryFactory create(
      Provider<Context> contextProvider, Provider<GoogleCloudApiImpl> apiProvider,
      Provider<AudioEmitter> amProvider) {
    return new GoogleCloudModule_ProvideGoogleCloudRepositoryFactory(contextProvider, apiProvider, amProvider);
  }

  public static GoogleCloudRepository provideGoogleCloudRepository(Context context,
      GoogleCloudApiImpl api, AudioEmitter am) {
    // Throws on a null module result, so dependents never receive null.
    return Preconditions.checkNotNullFromProvides(GoogleCloudModule.INSTANCE.provideGoogleCloudRepository(context, api, am));
  }
}
