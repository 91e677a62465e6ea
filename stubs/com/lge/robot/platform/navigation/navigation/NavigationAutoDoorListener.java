// Stand-in for the robot SDK's auto-door listener.
package com.lge.robot.platform.navigation.navigation;

public interface NavigationAutoDoorListener {
    void onAutoDoorEvent(int event, String poiId);
}
