/*
 * Tells Hilt to supply the singleton CloiMqttClient wherever an AppMqttClient is injected, so the
 * whole app shares one client.
 */
package com.example.core_mqtt.di

import com.example.core_mqtt.data.AppMqttClient
import com.example.core_mqtt.data.CloiMqttClient
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class CloiMqttModule {
    @Binds
    @Singleton
    abstract fun provideCloiMqttClient(cloiNavigator: CloiMqttClient): AppMqttClient
}
