package com.lge.support.fifth.application.domain.navigator

import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base class holding the shared navigation state of the application.
 * It exposes a shared flow of NavigationCommands which represent navigation events,
 * along with the current NavController, the page info callback and the back flag.
 */
abstract class Navigator {

    /**
     * A MutableSharedFlow that emits NavigationCommand objects.
     * This flow is used to propagate navigation events to observers (e.g., UI controllers).
     * The flow replays no previous events and allows buffering of up to Int.MAX_VALUE events.
     */

    val navigationCommands: MutableSharedFlow<NavigationCommand> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
    )

    /**
     * StateFlow holding the current [NavController] instance.
     * It is `null` initially.
     */

    val navControllerFlow: MutableStateFlow<NavController?> = MutableStateFlow(null)

    /**
     * StateFlow holding a lambda function used to update page information.
     * This provides a way to communicate navigation-related updates back to the UI,
     * promoting a reactive state management pattern. It is `null` initially.
     */

    val updatePageInfo: MutableStateFlow<((String) -> Unit)?> = MutableStateFlow(null)

    /**
     * StateFlow indicating if the current navigation flow is a "back" action.
     * This can be used to apply specific UI transitions or logic based on back navigation.
     * It defaults to `false`.
     */

    val isBack: MutableStateFlow<Boolean> = MutableStateFlow(false)

}
