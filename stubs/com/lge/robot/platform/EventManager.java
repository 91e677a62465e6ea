// Stand-in for the robot SDK's service-gateway event channel (no gateway here: never bound).
package com.lge.robot.platform;

import android.os.Message;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    public boolean isBound = false;

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public boolean sendMessage(Message msg) {
        return isBound;
    }
}
