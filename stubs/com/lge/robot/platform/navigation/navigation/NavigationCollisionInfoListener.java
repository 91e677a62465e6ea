// Stand-in for the robot SDK's multi-robot collision info listener.
package com.lge.robot.platform.navigation.navigation;

import com.lge.robot.platform.BaseResultListener;
import com.lge.robot.platform.data.multiplanner.RpRobotStatus;

public interface NavigationCollisionInfoListener extends BaseResultListener {
    void onRobotStatus(RpRobotStatus status);

    void onNumOfWaitpositions(int num);
}
