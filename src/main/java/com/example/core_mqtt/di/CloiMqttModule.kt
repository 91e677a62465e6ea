package com.example.core_mqtt.di

import com.example.core_mqtt.data.AppMqttClient
import com.example.core_mqtt.data.CloiMqttClient
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CloiMqttModule {
    /**
     * Singleton binding, so every AppMqttClient injection gets the same CloiMqttClient instance.
     */
    @Binds
    @Singleton
    abstract fun provideCloiMqttClient(cloiNavigator: CloiMqttClient): AppMqttClient
}
