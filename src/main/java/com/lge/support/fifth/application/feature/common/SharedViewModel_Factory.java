/*
 * Builds SharedViewModel instances for Dagger from twelve injected providers. The constructor or
 * create() stores one Provider per dependency. get() asks every provider for a value at call time
 * and hands the values to newInstance(), which calls the SharedViewModel constructor directly. No
 * instance is cached here, so each get() yields a new SharedViewModel, and whether dependencies
 * are shared across calls is decided by the providers. Field, parameter and argument orders all
 * follow the constructor's parameter list.
 */
package com.lge.support.fifth.application.feature.common;

import android.content.Context;

import com.example.core_cloi.CloiRepository;
import com.example.core_db.DatabaseRepoImpl;
import com.example.face_detect.FaceDetectRepository;
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl;
import com.lge.support.fifth.application.data.NetConnectService;
import com.lge.support.fifth.application.data.dataResource.ChatbotLinker;
import com.lge.support.fifth.application.domain.ar.ArService;
import com.lge.support.fifth.application.domain.docent.DocentService;
import com.lge.support.fifth.application.domain.information.InformationService;
import com.lge.support.fifth.application.domain.log.LogService;
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  /**
   * Holds providers rather than values, so dependencies are resolved on each get() instead of when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GoogleCloudRepositoryImpl> googleRepositoryProvider;

  private final Provider<DatabaseRepoImpl> robotCommonRepoProvider;

  private final Provider<NetConnectService> netConnectServiceProvider;

  private final Provider<CloiRepository> cloiRepositoryProvider;

  private final Provider<FaceDetectRepository> faceDetectRepositoryProvider;

  private final Provider<AppComposeNavigator> appComposeNavigatorProvider;

  private final Provider<DocentService> docentServiceProvider;

  private final Provider<ArService> arServiceProvider;

  private final Provider<InformationService> informationServiceProvider;

  /**
   * Supplies the ChatbotLinker that reaches the constructor as its externalDataLinker argument;
   * the name differs from the type, so match it by position when editing.
   */
  private final Provider<ChatbotLinker> externalDataLinkerProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency; a null provider would fail only later, when get() dereferences it.
   */
  public SharedViewModel_Factory(Provider<Context> contextProvider,
      Provider<GoogleCloudRepositoryImpl> googleRepositoryProvider,
      Provider<DatabaseRepoImpl> robotCommonRepoProvider,
      Provider<NetConnectService> netConnectServiceProvider,
      Provider<CloiRepository> cloiRepositoryProvider,
      Provider<FaceDetectRepository> faceDetectRepositoryProvider,
      Provider<AppComposeNavigator> appComposeNavigatorProvider,
      Provider<DocentService> docentServiceProvider, Provider<ArService> arServiceProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ChatbotLinker> externalDataLinkerProvider,
      Provider<LogService> logServiceProvider) {
    this.contextProvider = contextProvider;
    this.googleRepositoryProvider = googleRepositoryProvider;
    this.robotCommonRepoProvider = robotCommonRepoProvider;
    this.netConnectServiceProvider = netConnectServiceProvider;
    this.cloiRepositoryProvider = cloiRepositoryProvider;
    this.faceDetectRepositoryProvider = faceDetectRepositoryProvider;
    this.appComposeNavigatorProvider = appComposeNavigatorProvider;
    this.docentServiceProvider = docentServiceProvider;
    this.arServiceProvider = arServiceProvider;
    this.informationServiceProvider = informationServiceProvider;
    this.externalDataLinkerProvider = externalDataLinkerProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public SharedViewModel get() {
    // Java evaluates arguments left to right, so providers are queried from context through to
    // logService; if one throws, the later ones are never called and no view model is built.
    return newInstance(contextProvider.get(), googleRepositoryProvider.get(), robotCommonRepoProvider.get(), netConnectServiceProvider.get(), cloiRepositoryProvider.get(), faceDetectRepositoryProvider.get(), appComposeNavigatorProvider.get(), docentServiceProvider.get(), arServiceProvider.get(), informationServiceProvider.get(), externalDataLinkerProvider.get(), logServiceProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it adds no checks or caching.
   */
  public static SharedViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GoogleCloudRepositoryImpl> googleRepositoryProvider,
      Provider<DatabaseRepoImpl> robotCommonRepoProvider,
      Provider<NetConnectService> netConnectServiceProvider,
      Provider<CloiRepository> cloiRepositoryProvider,
      Provider<FaceDetectRepository> faceDetectRepositoryProvider,
      Provider<AppComposeNavigator> appComposeNavigatorProvider,
      Provider<DocentService> docentServiceProvider, Provider<ArService> arServiceProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ChatbotLinker> externalDataLinkerProvider,
      Provider<LogService> logServiceProvider) {
    return new SharedViewModel_Factory(contextProvider, googleRepositoryProvider, robotCommonRepoProvider, netConnectServiceProvider, cloiRepositoryProvider, faceDetectRepositoryProvider, appComposeNavigatorProvider, docentServiceProvider, arServiceProvider, informationServiceProvider, externalDataLinkerProvider, logServiceProvider);
  }

  /**
   * Creates the view model from values already in hand, bypassing the providers; the twelve
   * arguments pass through unchanged and in the same order, so a reordered constructor must be
   * matched here and in get().
   */
  public static SharedViewModel newInstance(Context context,
      GoogleCloudRepositoryImpl googleRepository, DatabaseRepoImpl robotCommonRepo,
      NetConnectService netConnectService, CloiRepository cloiRepository,
      FaceDetectRepository faceDetectRepository, AppComposeNavigator appComposeNavigator,
      DocentService docentService, ArService arService, InformationService informationService,
      ChatbotLinker externalDataLinker, LogService logService) {
    return new SharedViewModel(context, googleRepository, robotCommonRepo, netConnectService, cloiRepository, faceDetectRepository, appComposeNavigator, docentService, arService, informationService, externalDataLinker, logService);
  }
}
