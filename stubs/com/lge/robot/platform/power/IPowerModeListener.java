// Stand-in for the robot SDK's power mode listener.
package com.lge.robot.platform.power;

public interface IPowerModeListener {
    void onPowerModeChanged(int mode);

    void onReturnPowerMode(int mode);
}
