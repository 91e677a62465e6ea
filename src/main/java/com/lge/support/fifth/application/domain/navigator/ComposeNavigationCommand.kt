package com.lge.support.fifth.application.domain.navigator

import androidx.navigation.NavOptions

/**
 * Sealed class for navigation commands specific to Jetpack Compose Navigation.
 * Extends the generic [NavigationCommand] class to provide Compose-compatible navigation actions.
 */
sealed class ComposeNavigationCommand : NavigationCommand() {
    /**
     * Represents a command to navigate to a specific route.
     * @param route The target navigation route.
     * @param options Optional NavOptions for configuring the navigation (e.g., launchSingleTop).
     */
    data class NavigateToRoute(val route: String, val options: NavOptions? = null) :
        ComposeNavigationCommand()

    /**
     * Represents a command to pop up navigation back stack to a specific route.
     * @param route The target route to pop up to.
     * @param inclusive Whether to also pop off the target route itself.
     */
    data class PopUpToRoute(
        val route: String,
        val inclusive: Boolean,
    ) : ComposeNavigationCommand()

    /**
     * Represents a command to navigate up and return some result.
     * @param T: The type of the navigation result.
     * @param key: The key to depend upon when collecting the result in the source view.
     * @param result: The result of the destination view.
     * @param route: The target route where the result is intended to be delivered.
     */

    data class NavigateUpWithResult<T>(
        val key: String,
        val result: T,
        val route: String? = null,
    ) : ComposeNavigationCommand()
}
