/*
 * Builds an ArServiceImpl for the Dagger graph from two providers, a Context and an ArDataSource,
 * asking each provider for a value every time get is called.
 */
package com.lge.support.fifth.application.domain.ar;

import android.content.Context;

import com.lge.support.fifth.application.data.dataResource.ArDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArServiceImpl_Factory implements Factory<ArServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ArDataSource> arDataSourceProvider;

  public ArServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<ArDataSource> arDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.arDataSourceProvider = arDataSourceProvider;
  }

  @Override
  public ArServiceImpl get() {
    // Both providers are queried on every call, so whether the service or its inputs are shared
    // depends on how those providers are scoped, not on this factory.
    return newInstance(contextProvider.get(), arDataSourceProvider.get());
  }

  public static ArServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<ArDataSource> arDataSourceProvider) {
    return new ArServiceImpl_Factory(contextProvider, arDataSourceProvider);
  }

  public static ArServiceImpl newInstance(Context context, ArDataSource arDataSource) {
    return new ArServiceImpl(context, arDataSource);
  }
}
