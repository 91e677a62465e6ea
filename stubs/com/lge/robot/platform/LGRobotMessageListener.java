// Stand-in for the robot SDK's platform service message listener.
package com.lge.robot.platform;

import android.os.Message;

public interface LGRobotMessageListener {
    void onMessage(Message msg);
}
