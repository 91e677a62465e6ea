// Stand-in for the robot SDK's external event id table.
package com.lge.robot.platform;

public class ExternalEventIndex {
}
