/*
 * Speaks one greeting prompt on first composition: "main_t2" after back navigation or when the
 * store's isGnBHome flag is set, otherwise "main_t1".
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.util.LocalMainViewModel

@Composable
fun MainTTSEffect() {
    val mainViewModel = LocalMainViewModel.current

    val isBack by mainViewModel.isNavigateBack().collectAsStateWithLifecycle()
    val store by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // The Unit key runs this once per entry into composition, using the flag values read at that
    // moment.
    LaunchedEffect(key1 = Unit) {
        if(!isBack && !store.isGnBHome) {
            mainViewModel.localSpeak("main_t1", 0L)
        } else {
            mainViewModel.localSpeak("main_t2", 0L)
            // Clears the flag so a later entry without back navigation speaks "main_t1".
            mainViewModel.setGnBHome(false)
        }
    }
}
