package com.lge.support.fifth.application.domain.navigator

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.onSubscription
import timber.log.Timber

/**
 * Abstract base class for navigators compatible with Jetpack Compose Navigation.
 * This class extends the generic [Navigator] base class, providing a foundation for
 * navigation handling within a Compose application. It introduces Compose-specific
 * navigation functions and management of navigation commands.
 *
 * Concrete implementations of this class are responsible for providing the actual
 * navigation logic.
 */
abstract class AppComposeNavigator : Navigator() {

    /**
     * Asynchronously handles navigation commands from the [navigationCommands] flow.
     * It listens for [NavigationCommand] emissions and delegates handling to
     * [handleComposeNavigationCommand].
     *
     * On subscription, the given [navController] is stored in [navControllerFlow] and
     * [onUpdate] in [updatePageInfo].
     *
     * @param navController The [NavController] instance to use for executing navigation actions.
     * @param onUpdate A callback stored in [updatePageInfo] that receives the route being shown.
     */

    suspend fun handleNavigationCommands(navController: NavController, onUpdate: (String) -> Unit) {
        // Storing the controller and callback in onSubscription runs once the collector is
        // registered, so commands emitted from then on reach it. The flow replays nothing, so
        // commands emitted before subscription are lost.
        navigationCommands.onSubscription {
            navControllerFlow.value = navController
            updatePageInfo.value = onUpdate
        }.collect { command ->
            Timber.i("HC navLOG $command")
            // Commands are applied one at a time, in emission order, on the collecting coroutine.
            handleComposeNavigationCommand(
                navController,
                command,
            )
        }
    }

    /**
     * Handles a specific [NavigationCommand] by executing the appropriate operation on the [NavController].
     * This method is `private`, indicating it's an internal detail of how [handleNavigationCommands] delegates.
     *
     * @param navController The [NavController] used to perform the navigation.
     * @param navigationCommand The [NavigationCommand] to be handled.
     */

    private fun handleComposeNavigationCommand(
        navController: NavController,
        navigationCommand: NavigationCommand,
    ) {
        when (navigationCommand) {
            is ComposeNavigationCommand.NavigateToRoute -> {
                Timber.i("this.backQueue.size:NavigateToRoute ${navController.currentBackStack.value.size}")
                navController.navigate(navigationCommand.route, navigationCommand.options)
            }

            NavigationCommand.NavigateUp -> {
                Timber.i("this.backQueue.size:NavigateUp ${navController.currentBackStack.value.size}")
                // The back queue counts the graph entry as well as the start destination, so two
                // or fewer entries means there is nothing above the first screen, and the up
                // command is ignored.
                if (navController.currentBackStack.value.size <= 2) return
                navController.navigateUp()
            }

            is ComposeNavigationCommand.PopUpToRoute -> {
                Timber.i("this.backQueue.size:PopUpToRoute ${navController.currentBackStack.value.size}")
                // With saveState false, the state of popped entries is discarded instead of being
                // kept for a later restore. Nothing is popped if the route is not on the stack.
                navController.popBackStack(
                    navigationCommand.route,
                    navigationCommand.inclusive,
                    saveState = false,
                )
            }

            is ComposeNavigationCommand.NavigateUpWithResult<*> -> navUpWithResult(
                navController = navController,
                navigationCommand = navigationCommand,
            )
        }
    }

    /**
     * Handles the [ComposeNavigationCommand.NavigateUpWithResult] command by setting the result
     * in the savedStateHandle of the target entry, then popping back to the route or navigating up.
     */

    private fun <T> navUpWithResult(
        navController: NavController,
        navigationCommand: ComposeNavigationCommand.NavigateUpWithResult<T>,
    ) {
        // getBackStackEntry throws if the route is not on the back stack. With no route, the
        // result goes to the entry directly below the current one.
        val previousBackStackEntry = navigationCommand.route
            ?.let { navController.getBackStackEntry(it) }
            ?: navController.previousBackStackEntry

        // The result is written before popping, so the target entry already holds it when it
        // becomes current. With no target entry, the result is dropped.
        previousBackStackEntry?.savedStateHandle?.set(
            navigationCommand.key,
            navigationCommand.result,
        )
        if (navigationCommand.route != null) {
            // Not inclusive, so the target route stays on top and is the screen that reads the
            // result.
            navController.popBackStack(
                route = navigationCommand.route,
                inclusive = false,
            )
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Navigates to a specified route.
     *
     * @param route The destination route string.
     * @param isNavigateBack A Boolean flag indicating if this navigation is part of a 'back' operation,
     * defaulting to `false`.
     * @param optionsBuilder An optional lambda to configure a [NavOptionsBuilder] for additional navigation options
     * (e.g., `launchSingleTop`), defaulting to `null`.
     */

    abstract fun navigate(
        route: String,
        isNavigateBack: Boolean = false,
        optionsBuilder: (NavOptionsBuilder.() -> Unit)? = null,
    )

    /**
     * Navigates to a specified route and clears the back stack.
     *
     * @param route The target navigation route.
     */

    abstract fun navigateAndClearBackStack(route: String)

    /** Navigates one level up in the navigation hierarchy. */

    abstract fun navigateUp()

    /**
     * Navigates up to a specific route, optionally including it in the pop operation.
     *
     * @param route The route to navigate up to.
     * @param inclusive Whether the [route] itself should also be popped from the back stack.
     */

    abstract fun popUpTo(route: String, inclusive: Boolean)

    /**
     * Navigates up and publishes the [result] of the destination.
     *
     * @param T: The type of the navigation result.
     * @param key: The key to depend upon when collecting the result in the source view.
     * @param result: The result of the destination view.
     */

    abstract fun <T> navigateBackWithResult(key: String, result: T, route: String?)

}
