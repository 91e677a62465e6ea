// Stand-in for the robot SDK's wheel velocity record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WheelVelocity implements Parcelable {
    public WheelVelocity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
