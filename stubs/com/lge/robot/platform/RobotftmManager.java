// Stand-in for the robot SDK's factory-test-mode item store (this robot has none: getInstance gives null).
package com.lge.robot.platform;

public abstract class RobotftmManager {
    public static RobotftmManager getInstance() {
        return null;
    }

    public abstract boolean hwVarycontainsKey(String key);

    public abstract String getHwVariVal(String key);

    public abstract void writeRobotFtmItem(String key, String value);
}
