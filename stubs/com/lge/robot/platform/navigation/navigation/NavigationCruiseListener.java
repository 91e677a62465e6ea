// Stand-in for the robot SDK's cruise path listener.
package com.lge.robot.platform.navigation.navigation;

import com.lge.robot.platform.data.PosXYZDeg;

import java.util.ArrayList;

public interface NavigationCruiseListener {
    void onCruisePath(ArrayList<PosXYZDeg> paths);
}
