// Stand-in for the robot SDK's JSON bean base class.
package com.lge.robot.platform.data;

public class JsonBaseBean {
}
