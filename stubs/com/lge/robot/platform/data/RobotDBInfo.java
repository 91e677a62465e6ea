// Stand-in for the robot SDK's robot DB key/value record.
package com.lge.robot.platform.data;

public class RobotDBInfo {
    public String key;
    public String valueString;
    public int valueInt;
    public float valueFloat;
    public boolean valueBoolean;
}
