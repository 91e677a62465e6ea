// Stand-in for the robot SDK's base result listener.
package com.lge.robot.platform;

public interface BaseResultListener {
    void onError(int errorCode, String errorMsg);
}
