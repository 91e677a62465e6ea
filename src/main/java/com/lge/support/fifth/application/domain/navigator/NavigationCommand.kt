package com.lge.support.fifth.application.domain.navigator

/**
 * Sealed class representing a navigation command within the application.
 * It uses a sealed hierarchy to ensure all possible navigation actions are known at compile time.
 */

sealed class NavigationCommand {
    /** Command to navigate up one level in the navigation back stack. */
    object NavigateUp : NavigationCommand()
}
