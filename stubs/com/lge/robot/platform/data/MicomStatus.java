// Stand-in for the robot SDK's micom sensor status (a SensorStatus with the watchdog state).
package com.lge.robot.platform.data;

public class MicomStatus extends SensorStatus {
    public enum WatchdogStatus {
        NORMAL(0), TRIGGERED(1), NOT_DEFINED(-1);

        private final int value;

        WatchdogStatus(int value) {
            this.value = value;
        }

        public static WatchdogStatus getStatus(int value) {
            for (WatchdogStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return NOT_DEFINED;
        }
    }

    private WatchdogStatus watchdogStatus;

    public void setWatchdogStatus(WatchdogStatus watchdogStatus) {
        this.watchdogStatus = watchdogStatus;
    }
}
