/*
 * Supplies a DatabaseRepo to the dependency graph: get() takes a Context from the stored provider
 * and passes it, with the stored DatabaseModule, to the static provideRobotCommonRepo, which calls
 * the module's method and checks the result.
 */
package com.example.core_db.di;

import android.content.Context;

import com.example.core_db.DatabaseRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRobotCommonRepoFactory implements Factory<DatabaseRepo> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideRobotCommonRepoFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseRepo get() {
    // Nothing is cached here; every get() asks the context provider again and calls the module
    // again.
    return provideRobotCommonRepo(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideRobotCommonRepoFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideRobotCommonRepoFactory(module, contextProvider);
  }

  public static DatabaseRepo provideRobotCommonRepo(DatabaseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRobotCommonRepo(context));
  }
}
