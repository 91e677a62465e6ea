/*
 * Callback interface that is told when a service connects or disconnects.
 */
package com.lge.thirdpartylib.listener

interface ServiceConnectionListener {
    fun onConnected()
    fun onDisconnected()
}
