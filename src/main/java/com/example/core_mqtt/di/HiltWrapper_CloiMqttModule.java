/*
 * Dagger module that only includes CloiMqttModule, adding no bindings itself.
 */
package com.example.core_mqtt.di;

@dagger.Module(
    includes = {
        CloiMqttModule.class
    }
)
public final class HiltWrapper_CloiMqttModule {
}
