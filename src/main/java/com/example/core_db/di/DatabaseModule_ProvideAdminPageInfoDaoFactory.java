/*
 * Supplies an AdminInfoDao to the dependency graph: get() takes a CommonDatabase from the stored
 * provider and passes it, with the stored DatabaseModule, to the static provideAdminPageInfoDao,
 * which calls the module's method of the same name and checks the result.
 */
package com.example.core_db.di;

import com.example.core_db.dao.AdminInfoDao;
import com.example.core_db.service.CommonDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAdminPageInfoDaoFactory implements Factory<AdminInfoDao> {
  private final DatabaseModule module;

  private final Provider<CommonDatabase> databaseProvider;

  public DatabaseModule_ProvideAdminPageInfoDaoFactory(DatabaseModule module,
      Provider<CommonDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AdminInfoDao get() {
    // Nothing is cached here; every get() asks the database provider again and calls the module
    // again.
    return provideAdminPageInfoDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAdminPageInfoDaoFactory create(DatabaseModule module,
      Provider<CommonDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAdminPageInfoDaoFactory(module, databaseProvider);
  }

  public static AdminInfoDao provideAdminPageInfoDao(DatabaseModule instance,
      CommonDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminPageInfoDao(database));
  }
}
