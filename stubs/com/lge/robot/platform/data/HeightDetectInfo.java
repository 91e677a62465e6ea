// Stand-in for the robot SDK's height detection record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightDetectInfo implements Parcelable {
    public HeightDetectInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
