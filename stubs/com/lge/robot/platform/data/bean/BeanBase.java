// Stand-in for the robot SDK's bean base class.
package com.lge.robot.platform.data.bean;

public class BeanBase {
}
