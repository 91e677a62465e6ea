// Stand-in for the robot SDK's wheel status record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WheelStatus implements Parcelable {
    public WheelStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
