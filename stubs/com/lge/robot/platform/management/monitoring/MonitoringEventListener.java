// Stand-in for the robot SDK's monitoring event listener (battery, error, emergency and component events).
package com.lge.robot.platform.management.monitoring;

import com.lge.robot.platform.data.Battery;
import com.lge.robot.platform.data.RobotError;
import com.lge.robot.platform.data.SensorStatus;

public interface MonitoringEventListener {
    enum EventType {
        BATTERY_CHANGED
    }

    enum ComponentType {
    }

    void onBatteryEvent(EventType eventType, Battery battery);

    void onError(RobotError error);

    void onEmergencyEvent(SensorStatus sensorStatus);

    void onComponentEvent(ComponentType componentType, String componentName);
}
