// Stand-in for the robot SDK's power state listener.
package com.lge.robot.platform.power;

public interface IPowerStateListener {
    void onPowerStateChanged(int state);
}
