// Stand-in for the robot SDK's monitoring result listener (answers to monitoring requests).
package com.lge.robot.platform.management.monitoring;

import com.lge.robot.platform.BaseResultListener;

public interface MonitoringResultListener extends BaseResultListener {
    enum MonitoringType {
        BATTERY_STATUS
    }

    void onResult(MonitoringType monitoringType, Object result);
}
