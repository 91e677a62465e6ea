// Stand-in for the robot SDK's obstacle area record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ObstacleArea implements Parcelable {
    public ObstacleArea() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
