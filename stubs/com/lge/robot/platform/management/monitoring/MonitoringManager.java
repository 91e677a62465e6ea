// Stand-in for the robot SDK's monitoring manager: battery status and robot errors over the platform service's messages.
package com.lge.robot.platform.management.monitoring;

import android.os.Bundle;
import android.os.Message;

import com.lge.robot.platform.LGRobotManager;
import com.lge.robot.platform.LGRobotMessageListener;
import com.lge.robot.platform.data.Battery;
import com.lge.robot.platform.data.RobotError;

/**
 * Messages (block 67328): 67329 asks for the battery status; the platform service answers 67330
 * with "battery", sends 67331 with "battery" when the battery changes and 67332 with "error" on a
 * robot error.
 */
public class MonitoringManager implements LGRobotMessageListener {
    public static final int MONITORING = 67328;
    public static final int REQ_BATTERY_STATUS = 67329;
    public static final int RSP_BATTERY_STATUS = 67330;
    public static final int EVT_BATTERY = 67331;
    public static final int EVT_ERROR = 67332;

    private final LGRobotManager lgRobotManager;
    private MonitoringEventListener eventListener;
    private MonitoringResultListener resultListener;

    public MonitoringManager() {
        lgRobotManager = LGRobotManager.getInstance();
        lgRobotManager.setMessageListener(MONITORING, this);
    }

    public void setEventListener(MonitoringEventListener listener) {
        eventListener = listener;
    }

    public void setResultListener(MonitoringResultListener listener) {
        resultListener = listener;
    }

    /**
     * The status arrives later through the result listener.
     */
    public boolean getBatteryStatus() {
        return lgRobotManager.sendMessage(Message.obtain(null, REQ_BATTERY_STATUS));
    }

    @Override
    public void onMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case RSP_BATTERY_STATUS: {
                Battery battery = bundle.getParcelable("battery");
                if (resultListener != null) {
                    if (battery != null) {
                        resultListener.onResult(MonitoringResultListener.MonitoringType.BATTERY_STATUS, battery);
                    } else {
                        resultListener.onError(-1, "no battery status");
                    }
                }
            }
            break;
            case EVT_BATTERY: {
                Battery battery = bundle.getParcelable("battery");
                if (eventListener != null && battery != null) {
                    eventListener.onBatteryEvent(MonitoringEventListener.EventType.BATTERY_CHANGED, battery);
                }
            }
            break;
            case EVT_ERROR: {
                RobotError error = bundle.getParcelable("error");
                if (eventListener != null && error != null) {
                    eventListener.onError(error);
                }
            }
            break;
            default:
                break;
        }
    }
}
