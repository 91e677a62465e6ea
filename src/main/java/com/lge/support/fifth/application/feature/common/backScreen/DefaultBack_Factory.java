/*
 * Builds DefaultBack objects from nine providers: an outer Context, a Display, a
 * ComponentActivity, five view models and an MQTT client. The constructor and create() only store
 * the providers. get() queries them all at call time and passes the results, in constructor order,
 * to newInstance(), which calls the DefaultBack constructor. Nothing is cached, so each get()
 * gives a new DefaultBack, while any sharing of the view models or the client between calls
 * depends on how the providers are bound.
 */
package com.lge.support.fifth.application.feature.common.backScreen;

import android.content.Context;
import android.view.Display;

import androidx.activity.ComponentActivity;

import com.example.core_mqtt.data.AppMqttClient;
import com.lge.support.fifth.application.domain.ar.ArViewModel;
import com.lge.support.fifth.application.feature.common.SharedViewModel;
import com.lge.support.fifth.application.feature.common.bootCheck.BootCheckViewModel;
import com.lge.support.fifth.application.feature.docent.DocentViewModel;
import com.lge.support.fifth.application.feature.infoExhibition.InfoExhibitionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBack_Factory implements Factory<DefaultBack> {
  /**
   * Kept apart from activityProvider; the constructor receives both, and this class does not
   * relate the two.
   */
  private final Provider<Context> outerContextProvider;

  private final Provider<Display> displayProvider;

  private final Provider<ComponentActivity> activityProvider;

  /**
   * Supplies the SharedViewModel, which the constructor receives as its viewModel argument.
   */
  private final Provider<SharedViewModel> viewModelProvider;

  private final Provider<DocentViewModel> docentViewModelProvider;

  private final Provider<ArViewModel> arViewModelProvider;

  private final Provider<InfoExhibitionViewModel> infoExhibitionViewModelProvider;

  private final Provider<AppMqttClient> appMqttClientProvider;

  private final Provider<BootCheckViewModel> bootCheckViewModelProvider;

  public DefaultBack_Factory(Provider<Context> outerContextProvider,
      Provider<Display> displayProvider, Provider<ComponentActivity> activityProvider,
      Provider<SharedViewModel> viewModelProvider,
      Provider<DocentViewModel> docentViewModelProvider,
      Provider<ArViewModel> arViewModelProvider,
      Provider<InfoExhibitionViewModel> infoExhibitionViewModelProvider,
      Provider<AppMqttClient> appMqttClientProvider,
      Provider<BootCheckViewModel> bootCheckViewModelProvider) {
    this.outerContextProvider = outerContextProvider;
    this.displayProvider = displayProvider;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.docentViewModelProvider = docentViewModelProvider;
    this.arViewModelProvider = arViewModelProvider;
    this.infoExhibitionViewModelProvider = infoExhibitionViewModelProvider;
    this.appMqttClientProvider = appMqttClientProvider;
    this.bootCheckViewModelProvider = bootCheckViewModelProvider;
  }

  @Override
  public DefaultBack get() {
    // Arguments are evaluated left to right, so outerContext is requested first and
    // bootCheckViewModel last; an exception from any provider stops the rest, and no DefaultBack
    // is returned.
    return newInstance(outerContextProvider.get(), displayProvider.get(), activityProvider.get(), viewModelProvider.get(), docentViewModelProvider.get(), arViewModelProvider.get(), infoExhibitionViewModelProvider.get(), appMqttClientProvider.get(), bootCheckViewModelProvider.get());
  }

  public static DefaultBack_Factory create(Provider<Context> outerContextProvider,
      Provider<Display> displayProvider, Provider<ComponentActivity> activityProvider,
      Provider<SharedViewModel> viewModelProvider,
      Provider<DocentViewModel> docentViewModelProvider,
      Provider<ArViewModel> arViewModelProvider,
      Provider<InfoExhibitionViewModel> infoExhibitionViewModelProvider,
      Provider<AppMqttClient> appMqttClientProvider,
      Provider<BootCheckViewModel> bootCheckViewModelProvider) {
    return new DefaultBack_Factory(outerContextProvider, displayProvider, activityProvider, viewModelProvider, docentViewModelProvider, arViewModelProvider, infoExhibitionViewModelProvider, appMqttClientProvider, bootCheckViewModelProvider);
  }

  /**
   * Builds directly from ready values; the nine arguments go straight to the constructor in the
   * same order, so a reordered constructor must be matched here and in get().
   */
  public static DefaultBack newInstance(Context outerContext, Display display,
      ComponentActivity activity, SharedViewModel viewModel, DocentViewModel docentViewModel,
      ArViewModel arViewModel, InfoExhibitionViewModel infoExhibitionViewModel,
      AppMqttClient appMqttClient, BootCheckViewModel bootCheckViewModel) {
    return new DefaultBack(outerContext, display, activity, viewModel, docentViewModel, arViewModel, infoExhibitionViewModel, appMqttClient, bootCheckViewModel);
  }
}
