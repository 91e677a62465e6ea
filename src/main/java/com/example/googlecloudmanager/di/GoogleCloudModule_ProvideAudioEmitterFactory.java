/*
 * Supplies AudioEmitter to Dagger through GoogleCloudModule's provideAudioEmitter, which takes no
 * inputs. create returns one shared factory object, and each get asks the module again.
 */
package com.example.googlecloudmanager.di;

import com.example.googlecloudmanager.data.service.AudioEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleCloudModule_ProvideAudioEmitterFactory implements Factory<AudioEmitter> {
  @Override
  public AudioEmitter get() {
    return provideAudioEmitter();
  }

  public static GoogleCloudModule_ProvideAudioEmitterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioEmitter provideAudioEmitter() {
    // A null from the module throws here instead of reaching the code that takes this emitter.
    return Preconditions.checkNotNullFromProvides(GoogleCloudModule.INSTANCE.provideAudioEmitter());
  }

  private static final class InstanceHolder {
    private static final GoogleCloudModule_ProvideAudioEmitterFactory INSTANCE = new GoogleCloudModule_ProvideAudioEmitterFactory();
  }
}
