// Stand-in for the robot SDK's JSON conversion interface (Gson).
package com.lge.robot.platform.data;

import com.google.gson.Gson;

public interface IJsonConvertible {
    default String toJsonString() {
        return new Gson().toJson(this);
    }
}
