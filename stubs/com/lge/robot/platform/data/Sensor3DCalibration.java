// Stand-in for the robot SDK's 3D sensor calibration record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Sensor3DCalibration implements Parcelable {
    public Sensor3DCalibration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
