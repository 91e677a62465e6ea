/*
 * Supplies CloiMqttClient objects to Dagger: create always returns one shared factory object,
 * while each get call builds a new client.
 */
package com.example.core_mqtt.data;

import dagger.internal.Factory;

public final class CloiMqttClient_Factory implements Factory<CloiMqttClient> {
  @Override
  public CloiMqttClient get() {
    return newInstance();
  }

  public static CloiMqttClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloiMqttClient newInstance() {
    return new CloiMqttClient();
  }

  private static final class InstanceHolder {
    private static final CloiMqttClient_Factory INSTANCE = new CloiMqttClient_Factory();
  }
}
