/*
 * Supplies FaceDetectRepository to Dagger by calling provideFaceDetectRepository on the
 * FaceDetectModule singleton. The factory is one shared object, created on first use through its
 * holder class, and each get asks the module again.
 */
package com.example.face_detect.di;

import com.example.face_detect.FaceDetectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceDetectModule_ProvideFaceDetectRepositoryFactory implements Factory<FaceDetectRepository> {
  @Override
  public FaceDetectRepository get() {
    return provideFaceDetectRepository();
  }

  public static FaceDetectModule_ProvideFaceDetectRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FaceDetectRepository provideFaceDetectRepository() {
    // Throws if the module returns null, so no null repository reaches dependents.
    return Preconditions.checkNotNullFromProvides(FaceDetectModule.INSTANCE.provideFaceDetectRepository());
  }

  private static final class InstanceHolder {
    private static final FaceDetectModule_ProvideFaceDetectRepositoryFactory INSTANCE = new FaceDetectModule_ProvideFaceDetectRepositoryFactory();
  }
}
