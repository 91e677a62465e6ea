// Stand-in for the robot SDK's IMU data record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IMUData implements Parcelable {
    public IMUData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
