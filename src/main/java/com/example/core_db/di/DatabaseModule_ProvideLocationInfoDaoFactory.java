/*
 * Supplies a LocationInfoDao to the dependency graph: get() takes a CommonDatabase from the stored
 * provider and passes it, with the stored DatabaseModule, to the static provideLocationInfoDao,
 * which calls the module's method and checks the result.
 */
package com.example.core_db.di;

import com.example.core_db.dao.LocationInfoDao;
import com.example.core_db.service.CommonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLocationInfoDaoFactory implements Factory<LocationInfoDao> {
  private final DatabaseModule module;

  private final Provider<CommonDatabase> databaseProvider;

  public DatabaseModule_ProvideLocationInfoDaoFactory(DatabaseModule module,
      Provider<CommonDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationInfoDao get() {
    // Nothing is cached here; every get() asks the database provider again and calls the module
    // again.
    return provideLocationInfoDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideLocationInfoDaoFactory create(DatabaseModule module,
      Provider<CommonDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLocationInfoDaoFactory(module, databaseProvider);
  }

  public static LocationInfoDao provideLocationInfoDao(DatabaseModule instance,
      CommonDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationInfoDao(database));
  }
}
