/*
 * Turns each navigation request into a command emitted on the shared navigationCommands flow,
 * which handleNavigationCommands in the base class collects and runs on the NavController.
 * Alongside each emit it sets isBack and passes the route it expects to be shown next to the
 * updatePageInfo callback, without waiting for the command to run. The callback and the controller
 * are only set once handleNavigationCommands has subscribed, so earlier calls skip the page update
 * and navigateUp finds no previous entry.
 */
package com.lge.support.fifth.application.domain.navigator

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import javax.inject.Inject
import timber.log.Timber

/**
 * Concrete implementation of the Navigator within the application.
 * This class extends [AppComposeNavigator] to provide
 * Compose Navigation capabilities.
 *
 * The `@Inject` constructor indicates that Dagger can provide instances of
 * `CloiNavigator`, and its Singleton scope (`@Singleton` in `NavigationModule`)
 * ensures that a single instance is shared across the application.
 */

class CloiNavigator @Inject constructor() : AppComposeNavigator() {

    override fun navigate(
        route: String,
        isNavigateBack: Boolean,
        optionsBuilder: (NavOptionsBuilder.() -> Unit)?,
    ) {
        // The extra buffer is Int.MAX_VALUE, so tryEmit does not fail while the collector is busy;
        // with no replay, a command emitted before anyone subscribes is not delivered later.
        navigationCommands.tryEmit(
            ComposeNavigationCommand.NavigateToRoute(route, optionsBuilder?.let { navOptions(it) }),
        )
        isBack.value = isNavigateBack
        updatePageInfo.value?.invoke(route)
        Timber.i("HC navigate route: $route")
    }

    override fun navigateAndClearBackStack(route: String) {
        navigationCommands.tryEmit(
            ComposeNavigationCommand.NavigateToRoute(route, navOptions { popUpTo(0) }),
        )
        isBack.value = false
        updatePageInfo.value?.invoke(route)
    }

    override fun navigateUp() {
        navigationCommands.tryEmit(NavigationCommand.NavigateUp)
        // Read right after emitting, when previousBackStackEntry is taken as the page that going
        // up will reveal.
        val argRoute = navControllerFlow.value?.previousBackStackEntry?.destination?.route
        isBack.value = true
        argRoute?.let { route ->
            Timber.i("HC navigateUp route: $route")
            when {
                // Route patterns keep placeholders, so the saved argument is substituted to give
                // the callback a concrete route, e.g. "move-interactive/{interactiveId}" with id
                // "7" becomes "move-interactive/7"; with no argument the page update is skipped.
                route.contains("move-interactive") -> {
                    val iRouteId =
                        navControllerFlow.value?.previousBackStackEntry?.arguments?.getString("interactiveId")
                    if (iRouteId != null) {
                        val argRouteInteractive = route.replace("{interactiveId}", iRouteId)
                        Timber.i("HC navigateUp argRoute Interactive: $argRouteInteractive")
                        updatePageInfo.value?.invoke(argRouteInteractive)
                    } else {
                        return
                    }
                }

                route.contains("move-docent") -> {
                    val docentId =
                        navControllerFlow.value?.previousBackStackEntry?.arguments?.getString("docentId")
                    if (docentId != null) {
                        val argRouteDocent = route.replace("{docentId}", docentId)
                        Timber.i("HC navigateUp argRoute docentId: $argRouteDocent")
                        updatePageInfo.value?.invoke(argRouteDocent)
                    } else {
                        return
                    }
                }

                else -> {
                    updatePageInfo.value?.invoke(route)
                }
            }
        }
    }

    /**
     * Example: stack [home, list, detail] and popUpTo("list", true) gives indexOfLast 1, so the
     * shown route is "home"; a route absent from the stack gives index -2, null, and no page
     * update.
     */
    override fun popUpTo(route: String, inclusive: Boolean) {
        // With inclusive, the page shown afterwards is the entry below route's.
        val shownRoute = if (!inclusive) route else navControllerFlow.value?.currentBackStack?.value
            ?.let { stack -> stack.getOrNull(stack.indexOfLast { it.destination.route == route } - 1) }?.destination?.route
        navigationCommands.tryEmit(ComposeNavigationCommand.PopUpToRoute(route, inclusive))
        isBack.value = true
        shownRoute?.let { updatePageInfo.value?.invoke(it) }
    }

    /**
     * With a null route the handler goes up one entry, but no page update is sent here.
     */
    override fun <T> navigateBackWithResult(key: String, result: T, route: String?) {
        navigationCommands.tryEmit(
            ComposeNavigationCommand.NavigateUpWithResult(
                key = key,
                result = result,
                route = route,
            ),
        )
        isBack.value = true
        route?.let { updatePageInfo.value?.invoke(it) }
    }
}
