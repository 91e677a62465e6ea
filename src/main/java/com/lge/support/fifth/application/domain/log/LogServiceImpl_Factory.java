/*
 * Supplies LogServiceImpl to Dagger by combining three dependencies, a local log source, a remote
 * log source and a CloiRepository, each held behind its own provider. get reads the providers in
 * that order and hands the results to newInstance, the only place the constructor is called.
 * Nothing is kept between calls, so every get builds a new service.
 */
package com.lge.support.fifth.application.domain.log;

import com.example.core_cloi.CloiRepository;
import com.lge.support.fifth.application.data.dataResource.LogLocalDataSource;
import com.lge.support.fifth.application.data.dataResource.LogRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogServiceImpl_Factory implements Factory<LogServiceImpl> {
  private final Provider<LogLocalDataSource> logLocalDataSourceProvider;

  private final Provider<LogRemoteDataSource> logRemoteDataSourceProvider;

  private final Provider<CloiRepository> cloiRepositoryProvider;

  public LogServiceImpl_Factory(Provider<LogLocalDataSource> logLocalDataSourceProvider,
      Provider<LogRemoteDataSource> logRemoteDataSourceProvider,
      Provider<CloiRepository> cloiRepositoryProvider) {
    this.logLocalDataSourceProvider = logLocalDataSourceProvider;
    this.logRemoteDataSourceProvider = logRemoteDataSourceProvider;
    this.cloiRepositoryProvider = cloiRepositoryProvider;
  }

  @Override
  public LogServiceImpl get() {
    // If one provider throws, the exception propagates, no service is built and the providers
    // after it in the argument list are not called.
    return newInstance(logLocalDataSourceProvider.get(), logRemoteDataSourceProvider.get(), cloiRepositoryProvider.get());
  }

  public static LogServiceImpl_Factory create(
      Provider<LogLocalDataSource> logLocalDataSourceProvider,
      Provider<LogRemoteDataSource> logRemoteDataSourceProvider,
      Provider<CloiRepository> cloiRepositoryProvider) {
    return new LogServiceImpl_Factory(logLocalDataSourceProvider, logRemoteDataSourceProvider, cloiRepositoryProvider);
  }

  public static LogServiceImpl newInstance(LogLocalDataSource logLocalDataSource,
      LogRemoteDataSource logRemoteDataSource, CloiRepository cloiRepository) {
    return new LogServiceImpl(logLocalDataSource, logRemoteDataSource, cloiRepository);
  }
}
