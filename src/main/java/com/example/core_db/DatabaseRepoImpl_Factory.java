/*
 * Builds DatabaseRepoImpl instances for a Dagger graph from an Android Context provider. Each
 * get() resolves the Context and constructs a new repository through newInstance. create() wraps a
 * provider in a factory.
 */
package com.example.core_db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseRepoImpl_Factory implements Factory<DatabaseRepoImpl> {
  private final Provider<Context> contextProvider;

  public DatabaseRepoImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseRepoImpl get() {
    // The Context is fetched at each call rather than cached in the factory.
    return newInstance(contextProvider.get());
  }

  public static DatabaseRepoImpl_Factory create(Provider<Context> contextProvider) {
    return new DatabaseRepoImpl_Factory(contextProvider);
  }

  public static DatabaseRepoImpl newInstance(Context context) {
    return new DatabaseRepoImpl(context);
  }
}
