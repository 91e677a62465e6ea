/*
 * Builds InformationServiceImpl for Dagger from an InformationDataSource provider, reading the
 * provider on every get so no instance is cached here.
 */
package com.lge.support.fifth.application.domain.information;

import com.lge.support.fifth.application.data.dataResource.InformationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationServiceImpl_Factory implements Factory<InformationServiceImpl> {
  /**
   * The only state; it is final and set once in the constructor, so one factory always draws from
   * the same provider.
   */
  private final Provider<InformationDataSource> informationDataSourceProvider;

  public InformationServiceImpl_Factory(
      Provider<InformationDataSource> informationDataSourceProvider) {
    this.informationDataSourceProvider = informationDataSourceProvider;
  }

  @Override
  public InformationServiceImpl get() {
    return newInstance(informationDataSourceProvider.get());
  }

  public static InformationServiceImpl_Factory create(
      Provider<InformationDataSource> informationDataSourceProvider) {
    return new InformationServiceImpl_Factory(informationDataSourceProvider);
  }

  public static InformationServiceImpl newInstance(
      InformationDataSource informationDataSource) {
    return new InformationServiceImpl(informationDataSource);
  }
}
