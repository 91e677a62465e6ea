/*
 * Exposes the robot manager's connection state as a cold Flow: each collection starts the service
 * with a listener that emits true on connect and false on disconnect.
 */
package com.example.core_cloi.service

import android.content.Context
import com.lge.robot.platform.LGRobotConnListener
import com.lge.robot.platform.LGRobotManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RobotPlatform @Inject constructor(
    @ApplicationContext private val context: Context,
    private val lgRobotManager: LGRobotManager
) {
    fun connectRobotManager(): Flow<Boolean> = callbackFlow {
        val listener = object : LGRobotConnListener {
            override fun onConnected() {
                trySend(true)
            }

            override fun onDisconnected() {
                trySend(false)
            }
        }
        lgRobotManager.initService(context, listener)

        // Keeps the flow open until the collector cancels, then finishes the service so it does
        // not outlive the collection.
        awaitClose {
            lgRobotManager.finishService()
        }
    }
}
