// Stand-in for the LG LED system service and its client: holds the state last set on the robot's LEDs.
package com.lge.systemservice.core;

public class LedManager {
    public static int target = -1;
    public static int mode = -1;
    public static int cycleTime = 0;
    public static int color = -1;
    public static int brightness = 0;

    public void ledModeWithColor(int target, int mode, int cycleTime, int color, int brightness) {
        ledMode(target, mode, cycleTime);
        ledColor(target, color, brightness);
    }

    public void ledMode(int target, int mode, int cycleTime) {
        LedManager.target = target;
        LedManager.mode = mode;
        LedManager.cycleTime = cycleTime;
    }

    public void ledColor(int target, int color, int brightness) {
        LedManager.target = target;
        LedManager.color = color;
        LedManager.brightness = brightness;
    }
}
