// Stand-in for the robot SDK's platform service connection listener.
package com.lge.robot.platform;

public interface LGRobotConnListener {
    void onConnected();

    void onDisconnected();
}
